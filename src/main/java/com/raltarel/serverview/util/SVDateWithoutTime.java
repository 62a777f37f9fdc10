package com.raltarel.serverview.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date value without time of day.
 */
public class SVDateWithoutTime extends Date {

    /**
     * Short date format.
     */
    private static final DateFormat FORMAT =
                new SimpleDateFormat(SVIntl.getInstance().getString("DateFormat.short_format"));

    /**
     * Initializes this <code>SVDateWithoutTime</code> object to represent the current date.
     */
    public SVDateWithoutTime() {
        setTime(nullTime(Calendar.getInstance()));
    }

    /**
     * Initializes this <code>SVDateWithoutTime</code> object to represent the date of a
     * specified number of milliseconds, with the time of day cleared.
     *
     * @param     seconds   the number of milliseconds since January 1, 1970, 00:00:00 GMT.
     */
    public SVDateWithoutTime(long seconds) {
        // The argument is in milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds);
        setTime(nullTime(calendar));
    }
    
    /**
     * Both hour representations are set to midnight, so whichever one the calendar resolves from,
     * the result is 00:00 local time.
     */
    private long nullTime(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.AM_PM, 0);
        return calendar.getTimeInMillis();
    }    

    public SVDateWithoutTime(String dateStr) throws ParseException {
        // A clone keeps setLenient(false) off the shared FORMAT. Strict parsing rejects values
        // such as month 13 instead of rolling them into the next year.
        DateFormat df = (DateFormat) FORMAT.clone();
        df.setLenient(false);
        try {
            setTime(df.parse(dateStr).getTime());
        }
        catch (ParseException pex) {
                SVTrace.printError("SVDateWithoutTime: called with illegal string value!");
                throw pex;
        }
    }

    public static String getDateFormatPattern() {
        return ((SimpleDateFormat) FORMAT).toPattern();
    }
    
    /**
     * The shared instance; changes made through it affect every caller and toString().
     */
    public static DateFormat getDateFormat() {
        return FORMAT;
    }

    @Override
    public String toString() {
        return FORMAT.format(Long.valueOf(getTime()));
    }
}
