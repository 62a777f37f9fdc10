package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

import com.raltarel.serverview.beans.svfilteredtable.exceptions.RegexpSyntaxException;
import com.raltarel.serverview.beans.svfilteredtable.util.TableHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringCustomPattern implements SimpleCustomPattern
{
    private String source; // stored for use by getPatternValue method
    private Pattern compiledPattern;

    public StringCustomPattern(String candidate) throws RegexpSyntaxException
    {
        source = candidate;
        // The conversion is done by TableHelper. A syntax error in its result is reported as
        // RegexpSyntaxException with the bundle message.
        String regexpString = TableHelper.convertStringToRegexpString(candidate);
        try
        {
            if (null != regexpString)
            {
                compiledPattern = Pattern.compile(regexpString);
            }
        }
        catch(PatternSyntaxException e)
        {
            throw new RegexpSyntaxException(REGEXP_EXC_TEXT);
        }
    }

    /**
     * Test a candidate for a match
     * @return true if candidate is a match
     */
    public boolean isMatch(Object candidate)
    {
        // The candidate text is lowercased before matching, and matches() requires the whole text
        // to match. A null candidate is tested as the empty string.
        boolean canString = null != candidate && null != candidate.toString();
        Matcher matcher = (canString) ? compiledPattern.matcher(candidate.toString().toLowerCase()) :
            compiledPattern.matcher("");
        return matcher.matches();
    }

    /**
     * For controls to display the pattern
     * @return value of the pattern
     */
    public String getPatternValue()
    {
        return source;
    }
}
