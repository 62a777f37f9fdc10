package com.raltarel.serverview.beans.svtimespinner;

import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVFrame;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class SVTimeSpinner extends SVPanel 
{
	private static final long serialVersionUID = 1L;
	private com.raltarel.serverview.swing.SVTimeSpinner jSpinner;
	private SVCheckBox jCheckBox;
	private Color inputErrorColor;
	private boolean showCheck;
	
	public SVTimeSpinner()
	{
		// Must run first; every later line uses jCheckBox and jSpinner.
		initComponents();

		// initialize fields
		this.showCheck = true;
		this.inputErrorColor = Color.RED;

		// Initialize the Check Box
		jCheckBox.setSelected(false);
		// The listener reacts only to user clicks, not to setSelected.
		jCheckBox.addActionListener( new CheckBoxActionListener() );

		// Initialize the Spinner
		this.jSpinner.setEnabled(false);
		((JSpinner.DefaultEditor)jSpinner.getEditor()).getTextField().addKeyListener( new JSpinnerKeyListener() );
	}

	@Override
	protected String  paramString()    
	{ 
		// Return a string representing the state of this component 
		return "SVTimeSpinnerWithCheck";
	}

	/**
	 * @return the current time of the spinner as "HH:mm"
	 */
	@Override
	public String toString()
	{
		// return a human readable string representation
		return getStringValue();
	}

	/**
	 * Returns true if the check box is set
	 * @return true if the check box is set
	 */
	public boolean isSelected()
	{
		// Unlike getSelected, this reports true whenever the check box is hidden, even if the
		// hidden box is unchecked.
		boolean isSelected = true;
		if( showCheck )
		{
			isSelected = this.jCheckBox.isSelected();
		}
		return isSelected;
	}

	/**
	 * Returns true if the time displayed in the time spinner is valid
	 * @return true if the time displayed in the time spinner is valid
	 */
	public boolean isValidTime()
	{
		return isValidCalendarValue( getValue() );
	}

	/**
	 * Returns the instance of SpinnerDateModel used by the spinner
	 * @return the spinner's date model
	 */
	public SpinnerDateModel getModel()
	{
		return (SpinnerDateModel) this.jSpinner.getModel();
	}

	/**
	 * Returns the calendar value of the time spinner unless the check box is visible and unchecked.
	 * In that case an empty calendar value will be returned, which is interpreted
	 * as the spinner time being "NULL":
	 *   calendar.clear();
	 *   assert (isValidCalendar( calendar ) == false );
	 * @return the calendar value of the spinner, or an empty calendar
	 */
	public Calendar getValue()
	{
		Calendar calendar = Calendar.getInstance();
		// A cleared calendar has no field set, so isValidCalendarValue rejects it. After setTime
		// every field is computed, so a read value always counts as valid.
		calendar.clear();
		boolean validTime = true;
		// Only the check box's visibility is tested, not showCheck. With the box hidden, the model
		// is always read, whatever the box's checked state.
		if( jCheckBox.isVisible() && ! jCheckBox.isSelected() )
		{
			validTime = false;
		}

		if( validTime )
		{
			// toggle the enabled state of the spinner once before reading the model
			boolean enabled = jSpinner.isEnabled();
			jSpinner.setEnabled( ! enabled );
			jSpinner.setEnabled( enabled );

			SVTrace.print(3, this.getClass().getName() + ".getValue Valid time!");
			SpinnerDateModel model = (SpinnerDateModel) jSpinner.getModel();
			if( model != null )
			{
				Date date = (Date) model.getValue();
				if( date != null )
				{
					SVTrace.print(3, this.getClass().getName() + ".getValue Time (Date): " + date );
					calendar.setTime( date );
					SVTrace.print(3, this.getClass().getName() + ".getValue Time (Calendar): " + calendar );
				}
			}
		}
		else 
		{
			SVTrace.print(2, this.getClass().getName() + ".getValue " + "Invalid time! (return empty calendar value)" );
		}

		return calendar;
	}

	/**
	 * Returns the string representing the current time in the field as "HH:mm"
	 * @return the string representing the current time in the field as "HH:mm"
	 */
	public String getStringValue()
	{
		String strTime = "";
		Calendar calendar = getValue();
		if( calendar != null )
		{
			Date timeDate = calendar.getTime();
			if( timeDate != null )
			{
				// An empty value still formats. A cleared calendar resolves to 1970-01-01 00:00
				// local time, so the result is "00:00" rather than "".
				SimpleDateFormat fmt = new SimpleDateFormat( "HH:mm" );
				strTime = fmt.format(timeDate);
			}
		}
		return strTime;
	}

	/**
	 * Sets the spinner time from the given calendar and selects the check box.
	 * If the passed in calendar is NULL or has no hour of day set, the field is set
	 * to an empty (cleared) calendar value and the check box is deselected.
	 * @param calendar Calendar or NULL. 
	 */
	public void setValue( Calendar calendar )
	{
		Calendar editCal = Calendar.getInstance();
		editCal.clear(); // start with empty 

		boolean validTime = isValidCalendarValue( calendar );
		if( validTime )
		{
			// The clone keeps later changes to the caller's calendar out of the spinner.
			editCal = (Calendar) calendar.clone(); // copy the given calendar
		}

		// For a null or invalid input this is the cleared calendar's time, midnight of 1970-01-01
		// local, so the field shows "00:00".
		Date timeDate = editCal.getTime();
		SpinnerDateModel model = (SpinnerDateModel) this.jSpinner.getModel();
		if( model != null )
		{
			model.setValue( timeDate );
		}

		// after updating the time field, the selection box will also be set accordingly
		setSelected(validTime);
	}

	/**
	 * Returns whether the check box is checked.
	 * @return the state of the check box
	 */
	public boolean getSelected()
	{
		return jCheckBox.isSelected();
	}

	/**
	 * Sets if the check box is enabled.  If it is set to enabled, the spinner will be enabled
	 * If the check box is not checked the spinner will be disabled
	 * @param enabled True to set the spinner state to enabled
	 */
	public void setSelected(boolean enabled)
	{
		// Programmatic JCheckBox.setSelected fires no ActionEvent, so CheckBoxActionListener does
		// not run here. Deselecting this way keeps the model's time. The property change fires
		// only when the state actually flips.
		if( enabled != jCheckBox.isSelected() )
		{
			jCheckBox.setSelected( enabled );
			// With the check box hidden, the spinner stays enabled whatever the selection.
			if( this.showCheck )
				jSpinner.setEnabled( enabled );

			firePropertyChange("selected", !enabled, enabled);
		}
	}

	/**
	 * Returns the enabled state of the check box.
	 * If the checkbox is unchecked, the spinner cannot be enabled.
	 */
	public boolean isEnabled()
	{
		boolean enabled = false;
		if( this.jCheckBox != null )
		{
			enabled = jCheckBox.isEnabled();
		}

		return enabled;
	}

	/**
	 * If the check box is shown, it gets the enabled state and the spinner follows it when the check box is checked.
	 * If the check box is hidden, only the spinner gets the enabled state.
	 * @param enabled
	 */
	public void setEnabled(boolean enabled)
	{
		// The null check covers calls made before initComponents has created the child components,
		// such as from a superclass constructor.
		if( this.jCheckBox != null )
		{
			if( this.showCheck )
			{
				// A disabled but checked box also disables the spinner. An unchecked box leaves
				// the spinner disabled either way.
				jCheckBox.setEnabled( enabled );
				if( jCheckBox.isSelected() )
				{
					jSpinner.setEnabled( enabled );
				}
			}
			else
			{
				jSpinner.setEnabled( enabled );
			}
		}
	}

	/**
	 * Returns the text set on the check box
	 * @return the text set on the check box
	 */
	public String getText()
	{
		String text = "";
		if( this.jCheckBox != null )
		{
			text = jCheckBox.getText();
		}

		return text;
	}

	/**
	 * Sets the text of the check box label
	 * @param text The text for the check box label
	 */
	public void setText(String text)
	{
		if( this.jCheckBox != null )
		{
			// text must not be null. A value equal to the current label is not set again.
			if( false == text.equals( this.jCheckBox.getText() ) )
			{
				this.jCheckBox.setText(text);
			}
		}
	}

	/**
	 * Returns true if the check box is visible (showCheck = true)
	 * @return true if the check box is visible (showCheck = true)
	 */
	public boolean getShowCheck()
	{
		return this.showCheck;
	}

	/**
	 * If set to true, the check box is made visible.  The spinner tracks the state of the check box.
	 * If set to false, the check box is made invisible.
	 * @param showCheck
	 */
	public synchronized void setShowCheck(boolean showCheck)
	{
		if( this.showCheck != showCheck )
		{
			this.showCheck = showCheck;

			if( showCheck )
			{
				this.jCheckBox.setVisible(true);
				this.jSpinner.setEnabled( this.jCheckBox.isSelected() );
			}
			else
			{
				this.jCheckBox.setVisible(false);
				// The hidden check box no longer gates the spinner, so it is enabled outright.
				// Showing the box again re-couples the spinner to the checked state.
				this.jSpinner.setEnabled( true );
			}
			firePropertyChange("showCheck", !showCheck, showCheck );
		}
	}

	@Override
	public void setToolTipText(String tip)
	{
		// Forwarded so the tip also appears while hovering over the spinner, which covers most of
		// the panel.
		super.setToolTipText(tip);
		if( this.jSpinner != null )
		{
			this.jSpinner.setToolTipText(tip);
		}
	}
	
	@Override
	public Color getForeground()
	{
		// Once the spinner exists, this reports the editor text field's color. That can differ
		// from what setForeground set on the panel.
		Color component = super.getForeground();
		if( this.jSpinner != null )
		{
			// The editor must be a JSpinner.DateEditor, else this cast throws ClassCastException.
			// The same holds in setBackground and flashBackgroundColor.
			JSpinner.DateEditor editor = (JSpinner.DateEditor) this.jSpinner.getEditor();
			if( editor != null )
			{
				JFormattedTextField textField = editor.getTextField();
				if( textField != null )
				{
					component = textField.getForeground();
				}
			}
		}
		return component;
	}

	/**
	 * Sets the foreground of the top panel only.
	 */
	@Override
	public void setForeground(Color component)
	{
		super.setForeground(component);
	}

	@Override
	public Color getBackground()
	{
		return super.getBackground();
	}
	
	/**
	 * Sets the background color for the top panel, the check box and the spinner text field component
	 */
	@Override
	public void setBackground(Color component)
	{
		// Only the editor text field is recolored, not the spinner's arrow buttons.
		super.setBackground(component);
		if( this.jCheckBox != null )
		{
			this.jCheckBox.setBackground(component);
		}
		if( this.jSpinner != null )
		{
			JSpinner.DateEditor editor = (JSpinner.DateEditor) this.jSpinner.getEditor();
			if( editor != null )
			{
				JFormattedTextField textField = editor.getTextField();
				if( textField != null )
				{
					textField.setBackground(component);
				}
			}
		}
	}

	/**
	 * Returns the type of editor (is it DateEditor or SpinnerListEditor ?)
	 * You can cast the component to the appropriate editor 
   *  DateEditor dateEditor = (DateEditor) jSvTimeSpinner.getEditor();
   *  SpinnerListEditor listEditor = (SpinnerListEditor) jSvTimeSpinner.getEditor();
   */
	public JComponent getEditor()
	{
		JComponent editor = null;
		if( this.jSpinner != null )
		{
			editor = this.jSpinner.getEditor();
		}
		return editor;
	}

	/**
	 * Sets the editor.
	 * A new JSpinnerKeyListener is added to the text field of the new editor.
	 * @param editor the JSpinner text field editor component
	 */
	public void setEditor(JComponent editor)
	{
		if( this.jSpinner != null )
		{
			// A replacement editor gets its own key filter. It must extend JSpinner.DefaultEditor
			// for the cast below to succeed.
			this.jSpinner.setEditor(editor);
			((JSpinner.DefaultEditor)jSpinner.getEditor()).getTextField().addKeyListener( new JSpinnerKeyListener() );
		}
	}	

	/**
	 * Returns the text field the time spinner uses
	 * @return the text field component for the time spinner
	 */
	public JFormattedTextField getTextField()
	{
		JFormattedTextField textField = null;
		if( this.jSpinner != null )
		{
			textField = ((JSpinner.DefaultEditor)jSpinner.getEditor()).getTextField();
		}
		return textField;

	}

	/**
	 * Briefly flashes the background of the spinner text field with the inputErrorColor
	 * to indicate an invalid input.
	 */
	private synchronized void flashBackgroundColor()
	{
		JSpinner.DateEditor editor = (JSpinner.DateEditor) this.jSpinner.getEditor();
		if( editor != null )
		{
			final JFormattedTextField textField = editor.getTextField();
			if( textField != null )
			{
				final Color[] background = new Color[1];
				try 
				{
					// The first runnable captures the current background on the event thread.
					// invokeLater runs runnables in order, so the restore below always sees the
					// captured color.
					SwingUtilities.invokeLater( new Runnable() {
						public void run() { background[0] = textField.getBackground(); textField.setBackground( inputErrorColor ); }
					} );
					Thread.sleep(50); // wait for 50 milliseconds
					SwingUtilities.invokeLater( new Runnable() {
						public void run() { textField.setBackground( background[0] ); }
					} );
				} 
				catch (InterruptedException ex) 
				{
					SwingUtilities.invokeLater( new Runnable() {
						public void run() { setBackground( background[0] ); }
					} );
				}
			}
		}
	}

	/**
	 * Forces a sound and Flashing of the background color with the inputErrorColor
	 */
	private void reportInputError()
	{
		// Key events arrive on the event dispatch thread. The beep and 50 ms sleep run on a new
		// thread per rejected key so typing is not blocked.
		new Thread( new FlashColorThread() ).start();
	}

	/**
	 * @return true if the calendar is not null and has the hour of day set
	 */
	private static boolean isValidCalendarValue( Calendar calendar )
	{
		boolean valid = false;
		if( calendar != null )
		{
			// Any calendar from Calendar.getInstance() passes. A cleared one fails, and so does
			// one with only the 12-hour HOUR field set.
			valid = calendar.isSet( Calendar.HOUR_OF_DAY );
		}
		return valid;
	}

	/**
	 * Main program used to instantiate the panel for testing 
	 */
	public static void main( String[] args)
	{
		try // apply platform look & feel
		{ 
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() ); 
		}
		catch ( Exception ex ) 
		{ 
		}


		final SVTimeSpinner timeSpinner = new SVTimeSpinner();
		final SVCheckBox checkBox = new SVCheckBox("Show Check");
		checkBox.setSelected(true);
		checkBox.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				timeSpinner.setShowCheck( checkBox.isSelected() );
			}
		} );
		final SVButton button = new SVButton("Get");
		final SVLabel  label = new SVLabel();
		button.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				if( timeSpinner.isValidTime() )
				{
					label.setText( "Valid: " + timeSpinner.getStringValue() );
				}
				else
				{
					label.setText( "Invalid: " + timeSpinner.getStringValue() );
				}
			}
		} );

		timeSpinner.setShowCheck( checkBox.isSelected() );
		// setValue with a full calendar also checks the box, so the first read below is valid.
		timeSpinner.setValue( Calendar.getInstance() );

		Calendar calendar = Calendar.getInstance();
		calendar.clear();

		if( timeSpinner.isValidTime() )
		{
			label.setText( "Valid: " + timeSpinner.getStringValue() );
		}
		else
		{
			label.setText( "Invalid: " + timeSpinner.getStringValue() );
		}


		SVFrame frame = new SVFrame();
		frame.setLayout( new GridLayout(2, 1) );
		frame.setDefaultCloseOperation(SVFrame.EXIT_ON_CLOSE);
		frame.setTitle("SVTimeSpinner Test");

		JPanel panelSVTimeSpinner = new SVPanel();
		JPanel panelControl = new SVPanel();
		panelControl.setLayout( new GridLayout(1, 3) );

		panelSVTimeSpinner.add(timeSpinner);
		panelControl.add(checkBox);
		panelControl.add(button);
		panelControl.add(label);
		frame.add(panelSVTimeSpinner);
		frame.add(panelControl);

		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible( true );    
	}

	/* (non-Javadoc)
	 * This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
 	private void initComponents() {
 		jCheckBox = new SVCheckBox();
 		jSpinner = new com.raltarel.serverview.swing.SVTimeSpinner();

 		jCheckBox.setFont(jCheckBox.getFont().deriveFont(jCheckBox.getFont().getStyle() | Font.BOLD));
 		jCheckBox.setText("On/Off");
 		jCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
 		jCheckBox.setMargin(new Insets(0, 0, 0, 0));

 		GroupLayout layout = new GroupLayout(this);
 		this.setLayout(layout);
 		layout.setHorizontalGroup(
 			layout.createParallelGroup(GroupLayout.LEADING)
 				.add(layout.createSequentialGroup()
 				.add(jCheckBox)
 				.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
 				.add(jSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
 		layout.setVerticalGroup(	
 			layout.createParallelGroup(GroupLayout.LEADING)
 				.add(layout.createParallelGroup(GroupLayout.BASELINE)
 				.add(jCheckBox)
 				.add(jSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

 	}
	// </editor-fold>//GEN-END:initComponents

	/**
	 * A KeyListener that only allows numbers 0-9, backspace, delete and ':'
	 * to enter a value.  If any other key is typed,
	 * the key event is rejected with a "beep".
	 */
	private class JSpinnerKeyListener extends KeyAdapter
	{
		public void keyTyped(KeyEvent evt)
		{
			if( evt.getComponent() instanceof JTextField )
			{
				char keyChar = evt.getKeyChar();
				// VK_BACK_SPACE and VK_DELETE equal the characters typed by those keys, so they
				// can be compared with getKeyChar. Rejected characters are consumed and never
				// reach the field.
				if( ! (Character.isDigit(keyChar) ||
						keyChar == KeyEvent.VK_BACK_SPACE ||
						keyChar == KeyEvent.VK_DELETE||
						keyChar == ':' ) )
				{
					reportInputError();
					evt.consume();
				}
			}
		}
	}

	/**
	 * Thread to report an invalid key input with a beep and flashing background color
	 */
	class FlashColorThread implements Runnable
	{
		public void run() 
		{
			SVTimeSpinner.this.getToolkit().beep();
			flashBackgroundColor();
		}
	}

	/**
	 * Ensures if the checkbox is unselected, the spinner is disabled.
	 * If the checkbox is unselected, the spinner value is reset to an empty (cleared) calendar time.
	 */
	class CheckBoxActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{
			Component source = (Component) evt.getSource();
			if( source instanceof JCheckBox )
			{
				jSpinner.setEnabled( jCheckBox.isSelected() );
				SVTimeSpinner.this.firePropertyChange("selected", ! jCheckBox.isSelected(), jCheckBox.isSelected() );

				// Unchecking by the user wipes the time. Checking again shows "00:00", not the
				// previous value.
				if( ! jCheckBox.isSelected() )
				{
					// reset the spinner to an empty time
					SpinnerDateModel model = (SpinnerDateModel) jSpinner.getModel();
					if( model != null )
					{

						Calendar cal = Calendar.getInstance();
						cal.clear();
						
						Date valueDate = cal.getTime();
						model.setValue( valueDate );
					}
				}	
			}
		}
	}
}
