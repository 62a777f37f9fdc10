package com.raltarel.serverview.beans.svsimpletable;

import com.raltarel.serverview.util.SVColorHandler;

import java.awt.Color;

import javax.swing.JTable;

import org.jdesktop.swingx.decorator.Highlighter;

/**
 * The interface takes care of thr look and feel of the table.
 *
 * @see SVSimpleTable
 */
public interface SVSimpleTableLookAndFeelModel {

	/**
	 * Interface fields are resolved once, when the interface is initialized, so later color
	 * changes in the handler are not picked up.
	 */
	SVColorHandler SV_COLOR_HANDLER = SVColorHandler.getInstance();

	//Header color definitions
	Color HEADER_FOREGROUND_COLOR = SV_COLOR_HANDLER.getForgroundColor(SVColorHandler.svForegroundIds.TableColumnHeader);
	Color HEADER_BACKGROUND_COLOR = SV_COLOR_HANDLER.getBackgrColor(SVColorHandler.svBackgroundIds.TableColumnHeader);
	Color HEADER_BORDER_COLOR = SVColorHandler.getInstance().getBorderColor(SVColorHandler.svBorderIds.TableColumnHeader);
	// cell color definitions
	Color CELL_GRID_COLOR = SV_COLOR_HANDLER.getBorderColor(SVColorHandler.svBorderIds.TableCell);
	/**
	 * Uses the same id as NORMAL_BACKGROUND_COLOR, so the first stripe matches the table
	 * background.
	 */
	Color ZEBRA_1_COLOR = SV_COLOR_HANDLER.getBackgrColor(SVColorHandler.svBackgroundIds.TableCell);
	Color ZEBRA_2_COLOR = SV_COLOR_HANDLER.getBackgrColor(SVColorHandler.svBackgroundIds.TableCellAlt);

	Color SELECTED_FOREGROUND_COLOR = SV_COLOR_HANDLER.getForgroundColor(SVColorHandler.svForegroundIds.SelectedText);
	Color SELECTED_BACKGROUND_COLOR = SV_COLOR_HANDLER.getBackgrColor(SVColorHandler.svBackgroundIds.SelectedText);

	Color NORMAL_FOREGROUND_COLOR = SV_COLOR_HANDLER.getForgroundColor(SVColorHandler.svForegroundIds.Text);
	Color NORMAL_BACKGROUND_COLOR = SV_COLOR_HANDLER.getBackgrColor(SVColorHandler.svBackgroundIds.TableCell);

	/**
	 * Set the table to the required Look&Feel
	 */
	void setSvLookAndFeel(JTable table);

	/**
	 * @return the foreground color of the table headers.
	 */
	Color getHeaderForeground();

	/**
	 * @return the background color of the table headers.
	 */
	Color getHeaderBackground();

	/**
	 * @return the color of the table headers borders.
	 */
	Color getHeaderBoredrColor();

	/**
	 * @return the cell color highlighter
	 */
	Highlighter getZedraHighlighter();

	/**
	 * @return check if zedra look is enabled
	 */
	boolean isShowGridZebraLook();

	/**
	 * Sets ZEBRA rows
	 *
	 * @param showGridZebraLook
	 * @param table
	 */
	void setShowGridZebraLook(boolean showGridZebraLook, JTable table);
}
