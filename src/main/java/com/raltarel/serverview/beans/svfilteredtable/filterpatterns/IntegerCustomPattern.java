/*
 * Matches Integer values against one or two integer comparisons whose operands arrive as text. The
 * constructor parses the strings, resolves operation names to codes and drops an incomplete second
 * part. It then picks the connector and stores everything through the NumberCustomPattern setters.
 * isMatch unboxes the stored operands, compares each with the candidate in match and joins the
 * results with the connector.
 */
package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

import com.raltarel.serverview.beans.svfilteredtable.exceptions.FilterFormatException;

public class IntegerCustomPattern extends NumberCustomPattern
{
    public IntegerCustomPattern(String operand1String,
                                String operation1Name)
                                                      throws FilterFormatException
    {
        // With null for the second operand and name, the normalization below removes the second
        // part and the andMode of true ends up as OR.
        this(operand1String, operation1Name, true, null, null);
    }

    public IntegerCustomPattern(String operand1String, String operation1Name,
                                boolean andMode,
                                String operand2String, String operation2Name)
                                                                             throws FilterFormatException
    {
        Integer operand1 = getIntegerValue(operand1String);
        Integer operand2 = getIntegerValue(operand2String);
        int operation1 = NumberCustomPattern.getOperationCodeByName(operation1Name);
        int operation2 = NumberCustomPattern.getOperationCodeByName(operation2Name);
        int connector;
        // An empty second operand string or an unknown second operation name removes the second
        // part entirely.
        if (null == operand2 || NONE == operation2)
        {
            operand2 = null;
            operation2 = NONE;
        }

        // Checking operand2 alone is enough because the step above makes operand2 null whenever
        // operation2 is NONE, so this agrees with isSecondPartDefined.
        if (andMode && null != operand2)
        {
            connector = AND;
        }
        else
        {
            connector = OR;
        }

        setOperand1(operand1);
        setOperation1(operation1);
        setOperand2(operand2);
        setOperation2(operation2);
        setConnector(connector);
    }

    /**
     * Test a candidate for a match
     * @return true if candidate is a match
     */
    public boolean isMatch(Object candidate)
    {
        boolean result = false;
        // Only Integer candidates can match; a Long or Double with the same value returns false.
        if (candidate instanceof Integer)
        {
            int candidateValue = ((Integer)candidate).intValue();
            // Unboxing needs a non-null first operand, so a pattern that is tested has to be built
            // from a non-empty first operand string.
            boolean r1 = match(getOperation1(), ((Integer)getOperand1()).intValue(),
                               candidateValue);

            boolean r2 = false;
            if (NONE != getOperation2())
            {
                r2 = match(getOperation2(), ((Integer)getOperand2()).intValue(),
                           candidateValue);
            }

            // Example: GREATER_EQUAL 10, AND, LESS 20 matches 10 through 19; with OR it matches
            // every Integer, since each is at least 10 or below 20.
            result = AND == getConnector() ? (r1 && r2) :
                     (r1 || r2);
        }
        return result;
    }

   /**
    * Compares two Integers
    * @param operator operator
    * @param operand1 pattern value
    * @param operand2 candidate value
    * @return true if two integers comply
    */
    private boolean match(int operator, int operand1, int operand2)
    {
        boolean result = false;
        switch (operator)
        {
            // The pattern value comes first and the candidate second: LESS_EQUAL with pattern 5
            // tests 5 >= candidate, true for 5 and below; an unknown code returns false.
            case NumberCustomPattern.CODE_EQUAL: result = operand1 == operand2;
                break;
            case NumberCustomPattern.CODE_GREATER: result = operand1 < operand2;
                break;
            case NumberCustomPattern.CODE_LESS: result = operand1 > operand2;
                break;
            case NumberCustomPattern.CODE_GREATER_EQUAL:
                result = operand1 <= operand2;
                break;
            case NumberCustomPattern.CODE_LESS_EQUAL:
                result = operand1 >= operand2;
                break;
        }
        return result;
    }

    /**
     * Creates Integer from string
     * @param value string representation of integer
     * @return integer value or null (if string is null or empty)
     */
    private Integer getIntegerValue(String value) throws FilterFormatException
    {
        Integer integerValue = null;
        if (null != value && !"".equals(value))
        {
            try
            {
                // Integer.valueOf takes only decimal digits with an optional sign; "3.5", " 7" or
                // "3000000000", which is beyond the int range, throw NumberFormatException,
                // reported as FilterFormatException with WRONG_FORMAT.
                integerValue = Integer.valueOf(value);
            }
            catch (NumberFormatException e)
            {
                throw new FilterFormatException(FilterFormatException.WRONG_FORMAT);
            }
        }
        return integerValue;
    }

}
