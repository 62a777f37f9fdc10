package com.raltarel.serverview.swing;

import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Class <CODE>TextFieldDateEditor</CODE> is the text field date editor of a
 * JDateChooser. The chooser it belongs to (its owner) passes the focus it
 * gets on to this text field, so that requestFocus() on the chooser lets the
 * user type the date.
 */
@SuppressWarnings("serial")
public class TextFieldDateEditor extends JTextFieldDateEditor
{
	/**
	 * Sets the date chooser that shows this editor; the focus the chooser
	 * gets goes on to this editor.
	 * 
	 * @param owner the date chooser this editor belongs to
	 */
	public void setOwner(JDateChooser owner)
	{
		owner.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				requestFocusInWindow();
			}
		});
	}
}
