package com.raltarel.serverview.swing;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Class <CODE>DateTimeEditor</CODE> edits one date and time value with two
 * controls: a date chooser for the day and a time spinner for the time of
 * day. A time of MIDNIGHT counts as not entered.
 */
@SuppressWarnings("serial")
public class DateTimeEditor extends JComponent
{
	/**
	 * The empty value of the time spinner: 00:00:00 of the cleared calendar
	 * (1970-01-01), as the spinner's time format parses it.
	 */
	public static final Date MIDNIGHT;

	static
	{
		Calendar midnight = Calendar.getInstance();
		midnight.clear();
		MIDNIGHT = midnight.getTime();
	}

	private final JDateChooser m_DateControl;
	private final JSpinner m_TimeControl;

	/**
	 * Creates the editor.
	 * 
	 * @param datePattern date format pattern of the date chooser
	 * @param timePattern time format pattern of the time spinner
	 */
	public DateTimeEditor(String datePattern, String timePattern)
	{
		m_DateControl = new JDateChooser(null, datePattern);
		m_TimeControl = new SVSpinner();
		m_TimeControl.setModel(new SpinnerDateModel(MIDNIGHT, null, null, Calendar.MINUTE));
		m_TimeControl.setEditor(new JSpinner.DateEditor(m_TimeControl, timePattern));

		setLayout(new BorderLayout(5, 0));
		add(m_DateControl, BorderLayout.CENTER);
		add(m_TimeControl, BorderLayout.EAST);
	}

	/**
	 * Returns the entered day at the entered time of day.
	 * 
	 * @return the date and time, or null if the date is empty or the time is MIDNIGHT
	 */
	public Date getValue()
	{
		Date date = m_DateControl.getDate();
		Date time = (Date) m_TimeControl.getValue();
		if (null == date || MIDNIGHT.equals(time))
			return null;
		Calendar timeOfDay = Calendar.getInstance();
		timeOfDay.setTime(time);
		Calendar value = Calendar.getInstance();
		value.setTime(date);
		value.set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY));
		value.set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE));
		value.set(Calendar.SECOND, timeOfDay.get(Calendar.SECOND));
		value.set(Calendar.MILLISECOND, 0);
		return value.getTime();
	}

	/**
	 * Shows the day of the value in the date chooser and its time of day in
	 * the time spinner; null empties both.
	 * 
	 * @param value the date and time, or null
	 */
	public void setValue(Date value)
	{
		m_DateControl.setDate(value);
		Calendar time = Calendar.getInstance();
		time.clear();
		if (null != value)
		{
			Calendar day = Calendar.getInstance();
			day.setTime(value);
			time.set(Calendar.HOUR_OF_DAY, day.get(Calendar.HOUR_OF_DAY));
			time.set(Calendar.MINUTE, day.get(Calendar.MINUTE));
			time.set(Calendar.SECOND, day.get(Calendar.SECOND));
		}
		m_TimeControl.setValue(time.getTime());
	}

	/**
	 * Empties the date and sets the time to MIDNIGHT.
	 */
	public void clearValues()
	{
		setValue(null);
	}

	/**
	 * Moves the focus to the date chooser if the date is empty, otherwise to
	 * the time spinner.
	 */
	public void activateEmptyControl()
	{
		if (null == m_DateControl.getDate())
			m_DateControl.requestFocusInWindow();
		else
			((JSpinner.DefaultEditor) m_TimeControl.getEditor()).getTextField().requestFocusInWindow();
	}

	/**
	 * @return the date chooser
	 */
	public JDateChooser getDateControl()
	{
		return m_DateControl;
	}

	/**
	 * @return the time spinner; its value is a Date on 1970-01-01
	 */
	public JSpinner getTimeControl()
	{
		return m_TimeControl;
	}
}
