/*
 * Renders table column headers in fixed colors that SVColorHandler supplies once, when the class
 * loads. Each call chooses an alignment from the column class and installs a new
 * TableHeaderLabelUI with it. It then sets the label's own alignment from
 * getDefaultAlignmentByClass. Depending on that UI alignment and on whether the text nearly fills
 * the cell, the UI moves the laid-out text 5 pixels sideways.
 */
package com.raltarel.serverview.beans.svfilteredtable;

import com.raltarel.serverview.beans.svfilteredtable.util.TableConstants;
import com.raltarel.serverview.util.SVColorHandler;
import com.raltarel.serverview.util.SVImageIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicLabelUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.View;

/**
 * Рендерер заголовков таблицы, значение по умолчанию выравнивается по левому краю, иконка по центру
 */
public class SVFilteredHeaderRenderer extends DefaultTableCellRenderer implements TableConstants{

	private static final Color HEADER_BACKGROUND;
	private static final Color HEADER_FOREGROUND;
    private static final Color GRID_COLOR;
	
	static{
		SVColorHandler colorHandler = SVColorHandler.getInstance();
		HEADER_BACKGROUND = colorHandler.getBackgrColor(SVColorHandler.svBackgroundIds.TableColumnHeader);
		HEADER_FOREGROUND = colorHandler.getForgroundColor(SVColorHandler.svForegroundIds.TableColumnHeader);
		GRID_COLOR = colorHandler.getBorderColor(SVColorHandler.svBorderIds.TableColumnHeader);
	}
    
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		String text = (value == null) ? "" : value.toString();
		setText(text);
		
		int align = SwingConstants.LEFT;
		Class columnCls = table.getColumnClass(column);
		
		// Numeric classes align right and icon classes center; this first choice is kept only by
		// the UI installed below.
		if(Integer.class == columnCls || Long.class == columnCls || Short.class == columnCls || 
			Double.class == columnCls || Float.class == columnCls) {
			align = SwingConstants.RIGHT;
		} else if(Icon.class == columnCls || SVImageIcon.class == columnCls) {
			align = SwingConstants.CENTER;
		}
		
		setHorizontalAlignment(align);
		// A fresh UI instance is created on every render call.
		setUI(new TableHeaderLabelUI(align));
		// This second choice treats Byte as numeric and SVImageIcon as not centered, so for those
		// classes the label and its UI end up with different alignments.
		align = getDefaultAlignmentByClass(table, column);
		setHorizontalAlignment(align);
		
		// Lines on the bottom and right only draw the grid between header cells.
		setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, GRID_COLOR));
		setBackground(HEADER_BACKGROUND);
		setForeground(HEADER_FOREGROUND);
		return this;
	}
    
	private int getDefaultAlignmentByClass(JTable table, int column) {
		int align = SwingConstants.LEFT;
		Class columnCls = table.getColumnClass(column);
		
		if(Icon.class == columnCls) {
			align = SwingConstants.CENTER;
		} else if(Integer.class == columnCls || Double.class == columnCls || 
			Float.class == columnCls || Long.class == columnCls ||
			Byte.class == columnCls || Short.class == columnCls) {
			align = SwingConstants.RIGHT;
		}
		
		return align;
	}
	
	
	protected class TableHeaderLabelUI extends BasicLabelUI{
		
		private int alignment;
		
		public TableHeaderLabelUI(int align){
			super();
			alignment = align;
		}
		
		 @Override
		 protected String layoutCL(JLabel label,
				FontMetrics fontMetrics, String text, Icon icon, Rectangle viewR,
				Rectangle iconR, Rectangle textR) {
			
			String retVal = super.layoutCL(label, fontMetrics, text, icon, viewR, iconR, textR);
			 
			 // For alignment 4 or 11, text moves 5 pixels right when its width plus 5 reaches the
			 // view width, otherwise 5 pixels left. Example: view width 100 and text width 60 give
			 // 65, so it moves left; text width 97 gives 102, so it moves right.
			 if(4 == alignment || 11 == alignment) {
				int html   = SwingUtilities.computeStringWidth(fontMetrics, text);
				// For labels with an HTML view, the string width is replaced by the width
				// getTextRectangle returns, when that is not null.
				View v = (View) label.getClientProperty("html");
                if (v != null) {
                    
					Rectangle r = getTextRectangle(label);
					if(null != r){
						html = r.width;
					}
				}
				
				if(html + 5 >= viewR.getWidth()) {
					textR.setBounds((int)textR.getX() + 5, (int)textR.getY(), (int)textR.getWidth(), (int)textR.getHeight());
				} else {
					textR.setBounds((int)textR.getX() - 5, (int)textR.getY(), (int)textR.getWidth(), (int)textR.getHeight());
				}
				
			 }
			 
			 // Alignment 2 always moves the text 5 pixels right.
			 if(2 == alignment) {
				 textR.setBounds((int)textR.getX() + 5, (int)textR.getY(), (int)textR.getWidth(), (int)textR.getHeight());
			 }
			 
			 return retVal;
		 }
		 
		// Вычисляет прямоугольник текста метки
		private Rectangle getTextRectangle(JLabel label) {
			String text = label.getText();
			Icon icon = (label.isEnabled()) ? label.getIcon() : label.getDisabledIcon();
			
			if ((icon == null) && (text == null)) {
				return null;
			}

			Rectangle paintIconR = new Rectangle();
			Rectangle paintViewR = new Rectangle();
			Rectangle paintViewInsets = new Rectangle();
			// The layout area is the label's size minus its insets.
			Insets viewInsets = label.getInsets(new Insets(0, 0, 0, 0));
			paintViewInsets.x = viewInsets.left;
			paintViewInsets.y = viewInsets.top;
			paintViewInsets.width = label.getWidth() - (viewInsets.left + viewInsets.right);
			paintViewInsets.height = label.getHeight() - (viewInsets.top + viewInsets.bottom);
			
			// A label without a Graphics context yields no rectangle, and layoutCL then keeps the
			// string width.
			Graphics gr = label.getGraphics();
			if(null == gr) {
				return null;
			}
			FontMetrics fontMetrics = gr.getFontMetrics();

			SwingUtilities.layoutCompoundLabel(label, fontMetrics, text, icon,
					label.getVerticalAlignment(), label.getHorizontalAlignment(),
					label.getVerticalTextPosition(), label.getHorizontalTextPosition(), 
					paintViewInsets, paintViewR, paintIconR, label.getIconTextGap());

			// Returns the icon rectangle filled in by layoutCompoundLabel; its width is what
			// layoutCL uses.
			return paintIconR;
		}
		 
	}
}
