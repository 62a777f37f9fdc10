package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

import com.raltarel.serverview.beans.svfilteredtable.exceptions.FilterFormatException;

/**
 * D o u b l e   m a t c h i n g   p a t t e r n
 *
 * Matches value using patterns with = >= <= for one or two arguments connected
 * using "and" or "or"
 */
public class DoubleCustomPattern extends NumberCustomPattern
{
    public DoubleCustomPattern(String operand1String,
                               String operation1Name)
                                                      throws FilterFormatException
    {
        this(operand1String, operation1Name, true, null, null);
    }

    public DoubleCustomPattern(String operand1String, String operation1Name,
                               boolean andMode,
                               String operand2String, String operation2Name)
                                                                            throws FilterFormatException
    {
        // A null or empty string gives null, and unparsable text raises FilterFormatException.
        // Double.valueOf also accepts forms such as "1e3" and "NaN".
        Double operand1 = getDoubleValue(operand1String);
        Double operand2 = getDoubleValue(operand2String);
        int operation1 = NumberCustomPattern.getOperationCodeByName(operation1Name);
        int operation2 = NumberCustomPattern.getOperationCodeByName(operation2Name);


        // If either half of the second part is missing, both are dropped, so isSecondPartDefined
        // sees a consistent pair.
        if (null == operand2 || NONE == operation2)
        {
            operand2 = null;
            operation2 = NONE;
        }

        setOperand1(operand1);
        setOperation1(operation1);
        setOperand2(operand2);
        setOperation2(operation2);

        // AND is set only when the normalized second part exists. Otherwise OR lets the first
        // comparison alone decide.
        setConnector(andMode && (isSecondPartDefined()) ?
            AND : OR);
    }

    /**
     * Test a candidate for a match
     * @return true if candidate is a match
     */
    public boolean isMatch(Object candidate)
    {
        boolean result = false;
        // Only Double candidates are tested; Integer or Float values return false.
        if (candidate instanceof Double)
        {
            double candidateValue = ((Double)candidate).doubleValue();
            boolean r1 = match(getOperation1(), ((Double)getOperand1()).doubleValue(),
                               candidateValue);

            boolean r2 = false;
            if (NONE != getOperation2())
            {
                r2 = match(getOperation2(), ((Double)getOperand2()).doubleValue(),
                           candidateValue);
            }

            result = AND == getConnector() ? (r1 && r2) :
                     (r1 || r2);
        }
        return result;
    }

   /**
    * Compares two doubles
    * @param operator operator
    * @param operand1 pattern value
    * @param operand2 candidate value
    * @return true if two doubles comply
    */
    private boolean match(int operator, double operand1, double operand2)
    {
        // The pattern value is on the left, so GREATER is operand1 < operand2: "> 5" matches 7
        // because 5 < 7. A NaN on either side makes every comparison false, including EQUAL.
        boolean result = false;
        switch (operator)
        {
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
     * Creates double from string
     * @param value string representation of double
     * @return double value or null (if string is null)
     */
    private Double getDoubleValue(String value) throws FilterFormatException
    {
        Double doubleValue = null;
        if (null != value && !"".equals(value))
        {
            try
            {
                doubleValue = Double.valueOf(value);
            }
            catch (NumberFormatException e)
            {
                throw new FilterFormatException(FilterFormatException.WRONG_FORMAT);
            }

        }
        return doubleValue;
    }
}
