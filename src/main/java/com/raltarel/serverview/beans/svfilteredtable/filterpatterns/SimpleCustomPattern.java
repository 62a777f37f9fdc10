package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

/**
 * A pattern defined by a single value, which controls can show back to the user.
 */
public interface SimpleCustomPattern extends CustomPattern
{
    /**
     * For controls to display the pattern
     * @return value of the pattern
     */
    public Object getPatternValue();
}
