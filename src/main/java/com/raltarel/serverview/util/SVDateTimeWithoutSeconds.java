package com.raltarel.serverview.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time value without seconds and milliseconds.
 */
public class SVDateTimeWithoutSeconds extends Date {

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
     * Short format for time only values.
     * 
     * Use implicit values from SVIntl:
     *     From: "TimeFormat.short_format"
     */    
    private static final DateFormat TIMEFORMAT =
                new SimpleDateFormat(SVIntl.getInstance().getString("TimeFormat.short_format"));

    /**
     * Initializes this <code>SVDateTimeWithoutSeconds</code> object to represent the current time.
     */
    public SVDateTimeWithoutSeconds() {
        // Calendar.getInstance() uses the default time zone and locale. Example: 10:15:42.250
        // becomes 10:15:00.000.
        setTime(nullSeconds(Calendar.getInstance()));
    }

    /**
     * Initializes this <code>SVDateTimeWithoutSeconds</code> object to represent a specified
     * number of milliseconds, with seconds and milliseconds cleared.
     *
     * @param     date   the number of milliseconds since January 1, 1970, 00:00:00 GMT.
     */
    public SVDateTimeWithoutSeconds(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        setTime(nullSeconds(calendar));
    }
    
    /**
     * Modifies the calendar passed in.
     */
    private long nullSeconds(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Allocates a <code>SVDateTimeWithoutSeconds</code> object and initializes
     * it from a string parsed with the default format.
     *
     * @param   dateStr the <code>String</code> represents the date and time.
     */
    public SVDateTimeWithoutSeconds(String dateStr) throws ParseException {
        // Seconds and milliseconds are not cleared here; a pattern with seconds keeps them.
        try {
            setTime(FORMAT.parse(dateStr).getTime());
        }
        catch (ParseException pex) {
                SVTrace.printError("SVDateWithoutTime: called with illegal string value!");
                throw pex;
        }
    }

    /**
     * Allocates a <code>SVDateTimeWithoutSeconds</code> object and initializes
     * it from a string parsed with the given format.
     *
     * @param   dateStr the <code>String</code> represents the date and time.
     */
    public SVDateTimeWithoutSeconds(String dateStr, DateFormat format) throws ParseException {
        // Same as above: the parsed value keeps any seconds the given format reads.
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
     * The shared instance; changes made through it affect every caller and toString().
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
    
    /**
     * Unlike SVDateTime, the time pattern comes from SVIntl, not a fixed "HH:mm:ss".
     */
    public static DateFormat getTimeFormat() {
        return TIMEFORMAT;
    }    
    
    public static String getTimeFormatPattern() {
        return ((SimpleDateFormat) TIMEFORMAT).toPattern();
    }    
    
    @Override
    public String toString() {
        return FORMAT.format(Long.valueOf(getTime()));
    }
}
