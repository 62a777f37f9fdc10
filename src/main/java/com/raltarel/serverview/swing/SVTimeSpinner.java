package com.raltarel.serverview.swing;

import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Spinner holding an hour and minute, shown as HH:mm. The date part of the value is not displayed.
 */
public class SVTimeSpinner extends SVSpinner
{
	// ---- Class VARIABLES
	private static final long serialVersionUID = 1L;
	// Manage colors to flash on error.
	private Color inputErrorColor = Color.RED;
	// Optional check box.
	SVCheckBox checkBox = null;
	
	public SVTimeSpinner()
	{
		// Create a new spinner that represents a time using hour and minute values
		SpinnerDateModel sm = new SpinnerDateModel();
		// The minute field is the default unit stepped by the spinner arrows.
		sm.setCalendarField(Calendar.MINUTE);
		// Initialize spinner value (HH:mm - hour & minutes)
		Calendar time = Calendar.getInstance();
		// A cleared Calendar yields the epoch at local midnight, so the spinner starts at 00:00.
		time.clear(); // Makes no sense to have a real (or default) date
		sm.setValue(time.getTime());
		setModel(sm);
		// Set editor format:
		setEditor(new JSpinner.DateEditor(this, "HH:mm"));
		// Set editor numbers-only text field:
		((JSpinner.DefaultEditor)getEditor()).getTextField().addKeyListener(
			new JSpinnerKeyListener());
	}

	@Override
	protected String paramString()
	{
		return "SVTimeSpinner";
	}

	/**
	 * Returns true if and only if time is valid from the user's
	 * point of view.
	 *  
	 * @return TRUE / FALSE
	 */
	public boolean isValidTime()
	{
		// getCalendarValue fills every field via setTime when the model has a Date. This is false
		// only when no model Date exists.
		return isValidCalendarValue(getCalendarValue());
	}

	/**
	 * Sets spinner date (time) value.
	 * 
	 * Valid object types: Date, Calendar (SpinnerDateModel value).
	 */
	@Override
	public void setValue(Object obj)
	{
		// Any other type, including null, is ignored. An invalid Calendar is replaced with a
		// cleared one, giving 00:00.
		if (obj instanceof Calendar)
			setCalendarValue((Calendar)obj);
		if (obj instanceof Date)
			super.setValue(obj);
	}
	
	/**
	 * Returns <CODE>String</CODE> value of time.
	 * 
	 * @return <CODE>String</CODE> value of time (for 'HH:mm' format)
	 */
	public String getStringValue()
	{
		// getCalendarValue never returns null, so an empty calendar formats as "00:00" rather than
		// "".
		String time = "";
		// Date format:
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		// Obtain calendar value of time:
		Calendar t = getCalendarValue();
		if (t != null)
		{
			// Obtain date (time) of a calendar entry:
			Date d = t.getTime();
			// Convert date to time string in given format:
			if (d != null)
				time = sdf.format(d);
		}
		return time;
	}
	
	/**
	 * Returns <CODE>int</CODE> representing hour.
	 * 
	 * @return int representing hour.
	 */
	public int getHour() 
	{
		// HOUR is the 12-hour field, 0 to 11. For 14:30 this returns 2, while getHourOfDay returns
		// 14.
		return getCalendarValue().get(Calendar.HOUR);
	}

	/**
	 * Returns <CODE>int<CODE> representing hour of the day.
	 * 
	 * @return int representing hour of the day.
	 */
	public int getHourOfDay() 
	{
		return getCalendarValue().get(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * Returns <CODE>int</CODE> representing minutes.
	 * 
	 * @return int representing minutes.
	 */
	public int getMinute() 
	{
		return getCalendarValue().get(Calendar.MINUTE);
	}
	
	/**
	 * Returns time in form of Calendar.
	 * 
	 * If the spinner represents invalid time the calendar retrned will
	 * NOT be initialized!
	 * 
	 * @return time in form of Calendar
	 */
    private Calendar getCalendarValue() 
    {
    	// Calendar to return
    	Calendar time = Calendar.getInstance();
    	// Returned as is when there is no model Date; its fields then read 0 and isSet is false.
    	time.clear();
    	// The spinner's time value is always treated as valid:
		if (true)
		{
			SVTrace.print(3, getClass().getName() + ".getValue Valid time!");
			// For now, assume we can get a valid date from the model:
			SpinnerDateModel model = (SpinnerDateModel)getModel();
			if (model != null)
			{
				Date sTime = (Date)model.getValue();
				// Set calendar value from spinner's date / time:
				if (sTime != null)
				{
					SVTrace.print(3, getClass().getName() + ".getValue Time (Date): " + sTime);
					time.setTime(sTime);
					SVTrace.print(3, getClass().getName() + ".getValue Time (Calendar): " + time);
				}
			}
		}
		else
			SVTrace.print(2, getClass().getName() + ".getValue Invalid time! (return empty calendar value)");
		return time;
    }
    
	/**
	 * Sets the value from the provided Calendar instance. 
	 * 
	 * If the provided Calendar doesn't have a time an empty
	 * calendar will be used instead.
	 * 
	 * @param calendarValue
	 */
	private void setCalendarValue(Calendar calendarValue) 
	{
		// Local calendar date / time
		Calendar localCalendar = Calendar.getInstance();
		// Empty (but initialized!) calendar by default
		localCalendar.clear();
		// Set date / calendar value:
		if (isValidCalendarValue(calendarValue))
			localCalendar = (Calendar)calendarValue.clone();
        // Update date using model value
		Date sTime = localCalendar.getTime();
		// The stored Date keeps the full timestamp of the given calendar, date included. The
		// editor shows only HH:mm.
		SpinnerDateModel model = (SpinnerDateModel)getModel();
		if (model != null)
			model.setValue(sTime);
    }

    /**
     * Private method to flash the time spinner's background color. <BR>
     * <BR>
     * It is used to inform the user of an illegal operation, such as
     * pressing a non-numeric key in a numeric spin field.
     * It's a little less intrusive than popping up a message box.
     */
    private synchronized void flashBackgroundColor() 
    {
    	// To flash background color: we have to take it back
    	// from a text field :(
        JSpinner.DateEditor editor = (JSpinner.DateEditor) getEditor();
        if (editor != null)
        {
            // This runs on the thread started by reportInputError, not the event thread, so the
            // color changes are queued with invokeLater.
            final JFormattedTextField textField = editor.getTextField();
            if (textField != null)
            {
                // Set 'error message' color and sleep a bit, then
                // reset the spin field's color again:
                final Color[] saveColor = new Color[1];
                // saveColor lets the restoring runnable read the color captured by the first one;
                // the event queue runs them in order.
                try {
                	SwingUtilities.invokeLater(new Runnable() {
                		@Override
                		public void run() { saveColor[0] = textField.getBackground(); textField.setBackground(inputErrorColor); }
                	});
                	// Sleeping here holds the flash for 50 ms without blocking the event thread.
                	Thread.sleep(50);
                	SwingUtilities.invokeLater(new Runnable() {
                		@Override
                		public void run() { textField.setBackground(saveColor[0]); }
                	});
                } catch (InterruptedException e) { 
                	SwingUtilities.invokeLater(new Runnable() {
                		@Override
                		public void run() { setBackground(saveColor[0]); }
                	});
                }
            }
        }
    }

    /**
     * Private method to report input errors.
     */
    private void reportInputError() 
    {
        // Each rejected key starts a thread. flashBackgroundColor is synchronized, so overlapping
        // flashes on one spinner run one after another.
        Thread flashThread = new Thread(new FlashColorThread());
        flashThread.start();
    }
    
    private static boolean isValidCalendarValue(Calendar calendarValue)
    {
    	boolean isValid = false;
    	if (calendarValue != null)
    		isValid = calendarValue.isSet(Calendar.HOUR_OF_DAY);
    	return isValid;
    }

	public static void main(String[] args) 
	{
		try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
		catch (Exception exc) {}
		// Create time spinner:
		final SVTimeSpinner timeSpinner = new SVTimeSpinner();
		// Get value button:
		SVButton button = new SVButton("Get");
		// Get value label:
		final SVLabel lbl = new SVLabel();
		// Button action:
		button.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				if (timeSpinner.isValidTime() == true)
					lbl.setText("Valid: " + timeSpinner.getStringValue());
				else
					lbl.setText("Invalid: " + timeSpinner.getStringValue());
			}
		});
		// Set optional JSpinner 'default' value:
		timeSpinner.setValue(Calendar.getInstance());
		// Empty (but initialized) calendar?
		Calendar time = Calendar.getInstance();
		time.clear();
		// Initial value inside.
		if (timeSpinner.isValidTime() == true)
			lbl.setText("Valid: " + timeSpinner.getStringValue());
		else
			lbl.setText("Invalid: " + timeSpinner.getStringValue());
		// Create time spinner frame:
		SVFrame frame = new SVFrame();
		frame.setLayout(new GridLayout(2, 1));
		frame.setDefaultCloseOperation(SVFrame.EXIT_ON_CLOSE);
		frame.setTitle("SVTimeSpinner Test");
		// Panel with time spinner:
		JPanel timePanel = new SVPanel();
		// Panel with button & label:
		JPanel buttonPanel = new SVPanel();
		buttonPanel.setLayout(new GridLayout(1, 3));
		// Construct & show time spinner:
        timePanel.add(timeSpinner);
        buttonPanel.add(button);
        buttonPanel.add(lbl);
        frame.add(timePanel);
        frame.add(buttonPanel);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
	}
	
	/**
	 * Runs off the event thread: it beeps first, then flashes.
	 */
	class FlashColorThread implements Runnable 
    {
		@Override
		public void run() 
		{
			// First, beep.
			getToolkit().beep();
			// Second, flash the background color:
			flashBackgroundColor();
		}
    }
	
    // 
    // JSpinnerKeyListener class - used only to filter 
    // non-numeric characters
	// to allow only digits and ':' to be typed in:
    //
    private class JSpinnerKeyListener extends KeyAdapter 
    {
        @Override
        public void keyTyped(KeyEvent event) 
        {
        	// Init text field check:
        	Component comp = event.getComponent();
        	// Process event:
            if (comp instanceof JTextField) 
            {
            	// Temporary character:
                char c = event.getKeyChar();
                // Backspace and delete arrive as the characters with those key codes and pass
                // through, as does the ':' separator. Everything else is consumed.
                if (!Character.isDigit(c) && 
                	 (c != KeyEvent.VK_BACK_SPACE) && 
                	 (c != KeyEvent.VK_DELETE) &&
                	 (c != ':')) 
                {
                	reportInputError();
                    event.consume();
                }
            }
        }
    }
}
