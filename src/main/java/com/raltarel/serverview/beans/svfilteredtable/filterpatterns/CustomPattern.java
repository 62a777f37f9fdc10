package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

import com.raltarel.serverview.beans.svfilteredtable.util.TableHelper;

public interface CustomPattern
{
    /**
     * This is an interface constant, read from the bundle when the interface initializes. It is
     * the message used for RegexpSyntaxException.
     */
    String REGEXP_EXC_TEXT = TableHelper.getBundleMessage("dlg.regexp.exc.wrongformat");
    /**
     * Test a candidate for a match
     * @return true if candidate is a match
     */
    boolean isMatch(Object candidate);
}
