/*
 * Matches Float values against one or two numeric comparisons whose operands arrive as text. The
 * constructor parses both operand strings and converts operation names to codes through the
 * inherited lookup. It then drops an incomplete second part and stores everything through the
 * NumberCustomPattern setters. isMatch unboxes the stored Float operands, compares each with the
 * candidate in match, and joins the results with the connector.
 */
package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

import com.raltarel.serverview.beans.svfilteredtable.exceptions.FilterFormatException;

public class FloatCustomPattern extends NumberCustomPattern
{
    public FloatCustomPattern(String operand1String,
                              String operation1Name)
                                                    throws FilterFormatException
    {
        // Passing null for the second operand and name makes the normalization below remove the
        // second part, so the andMode of true ends up as OR.
        this(operand1String, operation1Name, true, null, null);
    }

    public FloatCustomPattern(String operand1String, String operation1Name,
                              boolean andMode,
                              String operand2String, String operation2Name)
                                                                          throws FilterFormatException
    {
        Float operand1 = getFloatValue(operand1String);
        Float operand2 = getFloatValue(operand2String);
        int operation1 = NumberCustomPattern.getOperationCodeByName(operation1Name);
        int operation2 = NumberCustomPattern.getOperationCodeByName(operation2Name);

        // An empty or missing second operand string, or an unknown second operation name, removes
        // the second part entirely.
        if (null == operand2 || NONE == operation2)
        {
            operand2 = null;
            operation2 = NONE;
        }

        setOperand1(operand1);
        setOperation1(operation1);
        setOperand2(operand2);
        setOperation2(operation2);

        // isSecondPartDefined reads the values just stored by the setters, so the setters have to
        // run before this call.
        setConnector(andMode && (isSecondPartDefined()) ?
            AND :
            OR);
    }

    /**
     * Test a candidate for a match
     * @return true if candidate is a match
     */
    public boolean isMatch(Object candidate)
    {
        boolean result = false;
        // Only Float candidates can match; a Double or Integer with the same numeric value returns
        // false.
        if (candidate instanceof Float)
        {
            float candidateValue = ((Float)candidate).floatValue();
            // Unboxing needs a non-null first operand, so a pattern that is tested has to be built
            // from a non-empty first operand string.
            boolean r1 = match(getOperation1(), ((Float)getOperand1()).floatValue(),
                               candidateValue);

            boolean r2 = false;
            if (NONE != getOperation2())
            {
                r2 = match(getOperation2(), ((Float)getOperand2()).floatValue(),
                           candidateValue);
            }

            result = AND == getConnector() ? (r1 && r2) :
                     (r1 || r2);
        }
        return result;
    }

   /**
    * Compares two Floats
    * @param operator operator
    * @param operand1 pattern value
    * @param operand2 candidate value
    * @return true if two floats comply
    */
    private boolean match(int operator, float operand1, float operand2)
    {
        boolean result = false;
        switch (operator)
        {
            // The pattern value comes first and the candidate second: GREATER with pattern 2.5 and
            // candidate 3.0 tests 2.5 < 3.0, which is true. Any comparison with NaN is false, and
            // an unknown code returns false.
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
     * Creates Float from string
     * @param value string representation of float
     * @return float value or null (if string is null or empty)
     */
    private Float getFloatValue(String value) throws FilterFormatException
    {
        Float floatValue = null;
        if (null != value && !"".equals(value))
        {
            try
            {
                // Float.valueOf accepts forms such as "1e3", "2.5f" or "NaN" and ignores
                // surrounding whitespace; any other text becomes a FilterFormatException with
                // WRONG_FORMAT.
                floatValue = Float.valueOf(value);
            }
            catch (NumberFormatException e)
            {
                throw new FilterFormatException(FilterFormatException.WRONG_FORMAT);
            }

        }
        return floatValue;
    }

}
