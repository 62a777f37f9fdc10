package com.raltarel.serverview.beans.svsimpletable;

import java.awt.Color;

import javax.swing.JTable;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * This implementation of the SVSimpleTableLookAndFeelModel interface
 * takes care of the look and feel of the table.
 * 
 * @see SVSimpleTableLookAndFeelModel
 * @see SVSimpleTable
 */
public class SVSimpleTableLookAndFeelModelImpl implements
		SVSimpleTableLookAndFeelModel {
	/**
	 * Creates a new SVSimpleTableLookAndFeelModelImpl.
	 */
	public SVSimpleTableLookAndFeelModelImpl() {
	}

	/**
	 * Holds the forground color of the table headers.
	 */
	private Color headerForeground = HEADER_FOREGROUND_COLOR;
	/**
	 * Holds the background color of the table headers.
	 */
	private Color headerBackground = HEADER_BACKGROUND_COLOR;
	/**
	 * Holds the color of the header borders.
	 */
	private Color headerBoredrColor = HEADER_BORDER_COLOR;
	/**
	 * Holds the highlighter object
	 */
	private Highlighter zedraHighlighter;

	/**
	 * Holds whether the zebra highlighter is currently set on the table.
	 */
	private boolean showGridZebraLook = true;

	/**
	 * Set the table to the required Look&Feel
	 */
	@Override
	public void setSvLookAndFeel(JTable table) {
		// The grid color comes from the shared constant, not from a field of this model.
		table.setGridColor(CELL_GRID_COLOR);

		// create highlighter
		setZedraHighlighter(HighlighterFactory.createAlternateStriping(ZEBRA_1_COLOR, ZEBRA_2_COLOR));
		// The highlighter must be created first; with a null highlighter this call would remove
		// all highlighters instead.
		setShowGridZebraLook(true, table);

		// selection and normal colors
		table.setSelectionForeground(SELECTED_FOREGROUND_COLOR);
		table.setSelectionBackground(SELECTED_BACKGROUND_COLOR);
		table.setForeground(NORMAL_FOREGROUND_COLOR);
		// SVSimpleTable also copies this background to the viewport when it is placed in a scroll
		// pane.
		table.setBackground(NORMAL_BACKGROUND_COLOR);
	}

	/**
	 * @return a Color object,which represents the forground color of the table
	 *         headers.
	 */
	@Override
	public Color getHeaderForeground() {
		return headerForeground;
	}

	/**
	 * Set the forground color of the table headers.
	 */
	public void setHeaderForeground(Color headerForeground) {
		this.headerForeground = headerForeground;
	}

	/**
	 * @return a Color object, which represents the background color of the table
	 *         headers.
	 */
	@Override
	public Color getHeaderBackground() {
		return headerBackground;
	}

	/**
	 * Set the background color of the table headers.
	 */
	public void setHeaderBackground(Color headerBackground) {
		this.headerBackground = headerBackground;
	}

	/**
	 * @return The color of the table header borders.
	 */
	@Override
	public Color getHeaderBoredrColor() {
		return headerBoredrColor;
	}

	/**
	 * Set the color of the table header borders.
	 */
	public void setHeaderBoredrColor(Color headerBoredrColor) {
		this.headerBoredrColor = headerBoredrColor;
	}

	/**
	 * Return cell color highlighter
	 * 
	 * @return the cell color highlighter
	 */
	@Override
	public Highlighter getZedraHighlighter() {
		return zedraHighlighter;
	}

	/**
	 * set cell color highlighter
	 * 
	 * @param zedraHighlighter
	 */
	public void setZedraHighlighter(Highlighter zedraHighlighter) {
		this.zedraHighlighter = zedraHighlighter;
	}

	/**
	 * @return check if zedra look is already enabled. 
	 */
	@Override
	public boolean isShowGridZebraLook() {
		return showGridZebraLook;
	}

	/**
	 *Sets ZEBRA rows to desired state
	 */
	@Override
	public void setShowGridZebraLook(boolean showGridZebraLook, JTable table) {
		// The flag is stored even when no highlighter exists, so it can be true while no stripes
		// are shown.
		this.showGridZebraLook = showGridZebraLook;

		// Replaces every highlighter on the table; the cast requires a JXTable, and any other
		// JTable throws a ClassCastException.
		if ( showGridZebraLook && getZedraHighlighter() != null) {			
			((JXTable)table).setHighlighters((Highlighter) getZedraHighlighter());
		} else {
			((JXTable)table).setHighlighters();
		}
	}
}
