/*
 * Matches Date values against one or two date comparisons joined by AND or OR. The constructor
 * resolves the operation names to codes and turns an incomplete second part into no second part.
 * isMatch then evaluates each defined comparison through match and combines the results with the
 * connector. Objects that are not Dates never match.
 */
package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

import com.raltarel.serverview.beans.svfilteredtable.exceptions.FilterFormatException;

import java.util.Date;

public class DateCustomPattern extends ComplexCustomPattern
{
    private int operation1;
    private Date operand1;
    private int connector;
    private int operation2;
    private Date operand2;

    public DateCustomPattern(Date operand1, String operation1,
                             boolean andMode,
                             Date operand2, String operation2)
                                                              throws FilterFormatException
    {
        this.operand1 = operand1;
        this.operand2 = operand2;
        this.operation1 = getOperationCodeByName(operation1);
        this.operation2 = getOperationCodeByName(operation2);
        // The second part counts only with both a date and a known operation; clearing both keeps
        // operand2 non-null whenever operation2 is set, which isMatch relies on since it checks
        // only operation2.
        if (null == this.operand2 || NONE == this.operation2)
        {
            this.operand2 = null;
            this.operation2 = NONE;
        }
        // AND is chosen only when requested and the second part exists, otherwise OR; a single
        // comparison then yields r1 alone because r2 stays false.
        connector = andMode && (isSecondPartDefined()) ? AND : OR;
    }

    public boolean isSecondPartDefined()
    {
        return getOperand2() != null && getOperation2() != NONE;
    }

    public Object getOperand1()
    {
        return operand1;
    }

    public int getOperation1()
    {
        return operation1;
    }

    public int getConnector()
    {
        return connector;
    }

    public Object getOperand2()
    {
        return operand2;
    }

    public int getOperation2()
    {
        return operation2;
    }

    /**
     * Test a candidate for a match
     * @return true if candidate is a match
     */
    public boolean isMatch(Object candidate)
    {
        boolean result = false;
        if (candidate instanceof Date)
        {
            boolean r1 = match(getOperation1(), operand1, (Date)candidate);
            boolean r2 = false;
            if (NONE != getOperation2())
            {
                r2 = match(getOperation2(), operand2, (Date)candidate);
            }
            // Example: GREATER with date A, AND, LESS with date B matches only candidates strictly
            // after A and strictly before B; with OR it matches anything after A or before B.
            result = (AND == getConnector()) ? r1 && r2 : r1 || r2;
        }
        return result;
    }

   /**
    * Compares two dates
    * @param operator operator
    * @param operand1 first date
    * @param operand2 second date
    * @return true if two dates comply
    */
    private boolean match(int operator, Date operand1, Date operand2)
    {
        boolean result = false;
        switch (operator)
        {
            // The pattern date comes first and the candidate second, so GREATER means the
            // candidate lies after the pattern date; equality compares exact millisecond times,
            // and an unknown code falls through to false.
            case CODE_EQUAL: result = operand1.equals(operand2);
                break;
            case CODE_GREATER: result = operand1.before(operand2);
                break;
            case CODE_LESS: result = operand1.after(operand2);
                break;
            case CODE_GREATER_EQUAL: result = operand1.before(operand2) || operand1.equals(operand2);
                break;
            case CODE_LESS_EQUAL: result = operand1.after(operand2) || operand1.equals(operand2);
                break;
        }
        return result;
    }

}
