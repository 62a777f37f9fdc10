package com.raltarel.serverview.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ServerView specific date and time value.
 */
public class SVDateTime extends Date {

    /**
     * Number of milliseconds for the elapsed time of a second.
     */
    protected static final long MilliSecondsPerSecond = 1000;

    /**
     * Date/time format.
     */
    private static final DateFormat FORMAT =
                new SimpleDateFormat(SVIntl.getInstance().getString("schedule.DateFormat"));
    
    /**
     * Short format used for Date only values.
     * 
     * Use implicit values from SVIntl:
     *     From: "DateFormat.short_format" (see: SVDateWithoutTime)
     */
    private static final DateFormat DATEFORMAT =
                new SimpleDateFormat(SVIntl.getInstance().getString("DateFormat.short_format"));

    /**
     * Short format for time only values. This is applied as constant "HH:mm:ss".
     * 
     * TIMEFORMAT is a constant = "HH:mm:ss" (24 hour notation without AM/PM information)
     */    
    private static final DateFormat TIMEFORMAT =
                new SimpleDateFormat("HH:mm:ss"); // independent from language

    /**
     * Initializes this <code>SVDateTime</code> object to represent the current time,
     * truncated to whole seconds.
     */
    public SVDateTime() {
        // Drops the milliseconds: 1234567 becomes 1234000.
        this(System.currentTimeMillis() / MilliSecondsPerSecond * MilliSecondsPerSecond);
    }

    /**
     * Initializes this <code>SVDateTime</code> object to represent a specified number of
     * milliseconds, truncated to whole seconds.
     *
     * @param     date   the number of milliseconds since January 1, 1970, 00:00:00 GMT.
     */
    public SVDateTime(long date) {
        // Integer division truncates toward zero, so negative values move forward: -1500 becomes
        // -1000.
        super(date / MilliSecondsPerSecond * MilliSecondsPerSecond);
    }

    /**
     * Allocates a <code>SVDateTime</code> object and initializes
     * it from a string parsed with the default format.
     *
     * @param   dateStr the <code>String</code> represents the date and time.
     */
    public SVDateTime(String dateStr) throws ParseException {
        this(dateStr, FORMAT);
    }

    /**
     * Allocates a <code>SVDateTime</code> object and initializes
     * it from a string parsed with the given format.
     *
     * @param   dateStr the <code>String</code> represents the date and time.
     */
    public SVDateTime(String dateStr, DateFormat format) throws ParseException {
        // Not truncated to seconds, unlike the numeric constructors; the value is whatever the
        // format yields.
        try {
            setTime(format.parse(dateStr).getTime());
        }
        catch (ParseException pex) {
                SVTrace.printError("SVDateWithoutTime: called with illegal string value!");
                throw pex;
        }
    }

    public static String getFormatPattern() {
        return ((SimpleDateFormat) FORMAT).toPattern();
    }    
    
    /**
     * Returns the shared instance, not a copy; changing its pattern or lenience affects parsing
     * and toString() of every instance.
     */
    public static DateFormat getFormat() {
        return FORMAT;
    }

    public static DateFormat getDateFormat() {
        return DATEFORMAT;
    }

    public static String getDateFormatPattern() {
        return ((SimpleDateFormat) DATEFORMAT).toPattern();
    }
    
    public static DateFormat getTimeFormat() {
        return TIMEFORMAT;
    }    
    
    public static String getTimeFormatPattern() {
        return ((SimpleDateFormat) TIMEFORMAT).toPattern();
    }    
    
    @Override
    public String toString() {
        // DateFormat.format(Object) accepts a Number as milliseconds, so the boxed time value
        // formats directly.
        return FORMAT.format(Long.valueOf(getTime()));
    }

}
