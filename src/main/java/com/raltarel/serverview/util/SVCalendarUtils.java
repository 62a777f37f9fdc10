package com.raltarel.serverview.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Provides some tools to handle or manipulate calendar structures.
 */
public class SVCalendarUtils {

    /**
     * Creates a highly usable calendar from a java.util.Date object.
     * 
     * @see #CalendarToDate(Calendar)
     * 
     * @param date
     *            the date object to be converted
     * @return a new instance of the {@link Calendar} class having no fields
     *         set. If the given parameter is not null, the resulting field
     *         set of the instance is determined by the result of
     *         {@link Calendar#setTime(Date)}, otherwise the resulting calendar
     *         is meaningless at all!
     */
    public static Calendar DateToCalendar(Date date) {

        // getInstance starts at the current time; clear() unsets every field, so a null date
        // yields a calendar where isSet is false for all fields.
        Calendar clndr = Calendar.getInstance();
        clndr.clear();

        if (date != null)
            clndr.setTime(date);

        return clndr;
    }

    /**
     * Creates a java.util.Date object from a Calendar object.
     * 
     * @param calendar
     *            the calendar object to be converted into a Date object
     * @return the date set associated with an instance of the {@link Date}
     *         class
     */
    public static Date CalendarToDate(Calendar calendar) {

        // Fallback result: a cleared calendar, whose getTime gives the epoch start in the default
        // time zone.
        Calendar clndr = Calendar.getInstance();
        clndr.clear();

        // Only a calendar with HOUR_OF_DAY set is used, even if other fields are set; any other
        // calendar falls back to the cleared one.
        if (isValidCalendarValue(calendar))
            clndr = (Calendar) calendar.clone();

        return clndr.getTime();
    }

    /**
     * Provides a convenient way to transform calendar values into a human
     * readable string.
     * 
     * @param calendar
     *            the calendar object to be string-ified
     * @param dateFormat
     *            the format of the string the calendar object shall be
     *            transformed to
     * @return a calendar value associated with the pattern and date properties
     *         of the given arguments
     */
    public static String CalendarToString(Calendar calendar, String dateFormat) {

        // A null calendar yields the empty string, not null.
        String clndrString = "";

        if (calendar != null) {
            // ensure that there is something to transform
            Date date = calendar.getTime();
            if (date != null) {
                // A new formatter is made on every call because SimpleDateFormat is not
                // thread-safe. A null or invalid pattern throws here.
                SimpleDateFormat simpleDateFmt = new SimpleDateFormat(dateFormat);
                clndrString = simpleDateFmt.format(date);
            }
        }

        return clndrString;
    }

    /**
     * Returns the value of a Calendar object converted to the number of
     * minutes since midnight, further called 'timestamp'. If the specified
     * Calendar object does not contain either the hour or the minute field,
     * -1 is returned.
     * <p>
     * The method ignores further fields the Calendar object may contain.
     * 
     * @param c the source Calendar object to convert
     * @return the number of minutes since midnight or -1 in case of failure
     */
    public static int calendarToMinutesSinceMidnight(Calendar c) {
        int result = -1;
        // Both fields must be explicitly set. A calendar built only through setTime reports them
        // set, while a cleared one does not.
        if (c != null && c.isSet(Calendar.HOUR_OF_DAY) && c.isSet(Calendar.MINUTE)) {
            try {
                // The result lies in 0..1439, e.g. 13:45 gives 13*60+45 = 825.
                result = (c.get(Calendar.HOUR_OF_DAY) * 60) + c.get(Calendar.MINUTE);
            } catch (ArrayIndexOutOfBoundsException ex) {
                // leave -1
            }
        }
        return result;
    }
    
    /**
     * Returns a new Calendar object with hour and minute fields set to a value extracted
     * from 'minutes' with the remaining fields remaining uninitialized and {@code false}
     * as result of Calendar.isSet(field).
     * <p>
     * If the 'minutes' parameter is negative or does not fit into a 24h clock, no
     * extraction is tried and a Calendar object with all fields not set is returned.
     * 
     * @param minutes The number of minutes to extract a Calendar object from
     * @return a Calendar object with hour and minute fields initialized or a Calendar
     * object with all fields not set.
     */
    public static Calendar calendarFromMinutesSinceMidnight(int minutes) {
        Calendar result = Calendar.getInstance();
        result.clear();
        if (minutes < 0)
            return result;
        
        // The input is split into hours and minutes, e.g. 825 gives h=13, m=45.
        int h = minutes/60;
        int m = minutes%60;

        // The last accepted value is 1439 (23:59); 1440 gives h=24 and returns the cleared
        // calendar.
        if (h >= 24)
            return result;
        try {
            result.set(Calendar.HOUR_OF_DAY, h);
            result.set(Calendar.MINUTE, m);
        } catch (ArrayIndexOutOfBoundsException ex) {
            // leave calendar not set
        }
        return result;
    }
    
    /**
     * Determines if the given calendar argument contains valid date properties.
     * 
     * @param calendar
     *            an instance of the {@link Calendar} class to be checked
     * @return {@code true} if the argument is not null and its hour of day
     *         field is set, otherwise {@code false}
     */
    private static boolean isValidCalendarValue(Calendar calendar) {

        // Only HOUR_OF_DAY is checked; date fields do not count.
        boolean isValid = false;

        if (calendar != null)
            isValid = calendar.isSet(Calendar.HOUR_OF_DAY);

        return isValid;
    }
}
