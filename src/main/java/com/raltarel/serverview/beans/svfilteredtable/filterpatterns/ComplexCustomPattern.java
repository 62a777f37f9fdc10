/*
 * Base for filter patterns that test a value against one or two comparisons joined by a connector.
 * It maps the localized operation names, read from the resource bundle when the class loads, to
 * small integer codes and back. Dialogs can therefore show names while subclasses match on codes.
 * Subclasses supply the two operands, their operation codes and the connector through the abstract
 * getters.
 */
package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

import com.raltarel.serverview.beans.svfilteredtable.util.TableHelper;

public abstract class ComplexCustomPattern implements CustomPattern
{

    public static final String STR_GREATER = TableHelper.getBundleMessage("dlg.custom.operation.g");
    public static final String STR_GREATER_EQUAL = TableHelper.getBundleMessage("dlg.custom.operation.ge");
    public static final String STR_EQUAL = TableHelper.getBundleMessage("dlg.custom.operation.e");
    public static final String STR_LESS_EQUAL = TableHelper.getBundleMessage("dlg.custom.operation.le");
    public static final String STR_LESS = TableHelper.getBundleMessage("dlg.custom.operation.l");
    /**
     * NONE, AND and OR describe the connector, and NONE also marks an undefined operation; AND and
     * OR share the values 1 and 2 with CODE_LESS and CODE_LESS_EQUAL, so connector and operation
     * codes are not interchangeable.
     */
    public static final int NONE = 0;
    public static final int AND = 1;
    public static final int OR = 2;
    /**
     * Subclasses compare the candidate against the pattern operand, so CODE_GREATER holds when the
     * candidate is above the operand and CODE_LESS when it is below.
     */
    static final int CODE_LESS = 1;
    static final int CODE_LESS_EQUAL = 2;
    static final int CODE_EQUAL = 3;
    static final int CODE_GREATER = 4;
    static final int CODE_GREATER_EQUAL = 5;

    /**
     * Gets operation code by name.
     * @param operationName localized operation name
     * @return operation code or "NONE" code 
     */
    public static int getOperationCodeByName(String operationName)
    {
        // A name that equals none of the five bundle strings, including null, yields NONE; the
        // comparison is exact, case included.
        int result = NONE;
        if (STR_GREATER.equals(operationName))
        {
            result = CODE_GREATER;
        }
        else if (STR_GREATER_EQUAL.equals(operationName))
        {
            result = CODE_GREATER_EQUAL;
        }
        else if (STR_EQUAL.equals(operationName))
        {
            result = CODE_EQUAL;
        }
        else if (STR_LESS_EQUAL.equals(operationName))
        {
            result = CODE_LESS_EQUAL;
        }
        else if (STR_LESS.equals(operationName))
        {
            result = CODE_LESS;
        }
        return result;
    }

    /**
     * Gets operation name by code.
     * @param operationCode operation code
     * @return operation name or empty string
     */
    public static String getOperationNameByCode(int operationCode)
    {
        // Reverses getOperationCodeByName: codes 1 to 5 give their localized names, and NONE or
        // any other value gives an empty string, e.g. 3 gives STR_EQUAL and 7 gives "".
        String result = "";
        if (CODE_GREATER == operationCode)
        {
            result = STR_GREATER;
        }
        else if (CODE_GREATER_EQUAL == operationCode)
        {
            result = STR_GREATER_EQUAL;
        }
        else if (CODE_EQUAL == operationCode)
        {
            result = STR_EQUAL;
        }
        else if (CODE_LESS_EQUAL == operationCode)
        {
            result = STR_LESS_EQUAL;
        }
        else if (CODE_LESS == operationCode)
        {
            result = STR_LESS;
        }
        return result;
    }

    /**
     * Returns true if the second part of the pattern is defined
     * @return false if there is only the first part of the pattern
     */
    public abstract boolean isSecondPartDefined();
    public abstract Object getOperand1();
    public abstract int getOperation1();
    public abstract int getConnector();
    public abstract Object getOperand2();
    public abstract int getOperation2();
}
