/*
 * Matches InetAddress values by ordering their raw address bytes against one or two address
 * operands joined by AND or OR. The constructor stores the operand byte arrays, resolves operation
 * names to codes and drops an incomplete second part. isMatch takes the candidate's bytes, and
 * match widens both sides so IPv4 and IPv6 share one ordering. compareArrays then decides the
 * order byte by byte. Representation modes and source values are kept beside the operands through
 * plain getters and setters.
 */
package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SVIPUtils;

import java.net.InetAddress;

public class InetAddressPattern extends ComplexCustomPattern
{
    private int operation1;
    private byte[] operand1;
    private IPMode operand1Mode;
    private Object operand1SourceValue;
    private int connector;
    private int operation2;
    private byte[] operand2;
    private IPMode operand2Mode;
    private Object operand2SourceValue;

    public InetAddressPattern(String operation1, byte[] address1,
                              boolean andMode,
                              String operation2, byte[] address2)
    {
        // The arrays are stored by reference, so later changes to them by the caller alter the
        // pattern.
        this.operand1 = address1;
        this.operand2 = address2;
        this.operation1 = getOperationCodeByName(operation1);
        this.operation2 = getOperationCodeByName(operation2);
        // A null second address or an unknown second operation clears both, so operand2 is
        // non-null whenever operation2 is set.
        if (null == this.operand2 || NONE == this.operation2)
        {
            this.operand2 = null;
            this.operation2 = NONE;
        }
        // AND only when requested and a second part exists, otherwise OR; a lone comparison then
        // gives r1 because r2 stays false.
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
     * Gets operand value 1 representation mode.
     * @return IP representation mode
     */
    public IPMode getOperand1Mode()
    {
        return operand1Mode;
    }

    public void setOperand1Mode(IPMode operand1Mode)
    {
        this.operand1Mode = operand1Mode;
    }

    /**
     * Gets operand value 1 source.
     */
    public Object getOperand1SourceValue()
    {
        return operand1SourceValue;
    }

    public void setOperand1SourceValue(Object operand1SourceValue)
    {
        this.operand1SourceValue = operand1SourceValue;
    }

    /**
     * Gets operand value 2 representation mode.
     * @return IP representation mode
     */
    public IPMode getOperand2Mode()
    {
        return operand2Mode;
    }

    public void setOperand2Mode(IPMode operand2Mode)
    {
        this.operand2Mode = operand2Mode;
    }

    /**
     * Gets operand value 2 source.
     */
    public Object getOperand2SourceValue()
    {
        return operand2SourceValue;
    }

    public void setOperand2SourceValue(Object operand2SourceValue)
    {
        this.operand2SourceValue = operand2SourceValue;
    }

    /**
     * Test a candidate for a match
     * @return true if candidate is a match
     */
    public boolean isMatch(Object candidate)
    {
        boolean result = false;
        if (candidate instanceof InetAddress)
        {
            // getAddress returns 4 bytes for IPv4 and 16 for IPv6, and match widens either length
            // before comparing.
            byte[] candidateValue = ((InetAddress)candidate).getAddress();

            boolean r1 = match(getOperation1(), (byte[])operand1, candidateValue);
            boolean r2 = false;
            if (NONE != getOperation2())
            {
                r2 = match(getOperation2(), (byte[])operand2, candidateValue);
            }
            result = AND == getConnector() ? r1 && r2 : r1 || r2;
        }
        return result;
    }

   /**
    * Compares two ip addresses
    * @param operator operator
    * @param operand1 first ip address
    * @param operand2 second ip address
    * @return true if two addresses comply
    */
    private boolean match(int operator, byte[] operand1, byte[] operand2)
    {
        boolean result = false;

        // bring both addresses to the 16-byte form before comparing
        operand1 = SVIPUtils.toLongByteArray(operand1);
        operand2 = SVIPUtils.toLongByteArray(operand2);

        int checkResult = compareArrays(operand2, operand1);
        switch (operator)
        {
            // An unknown operation code matches no case and returns false.
            case CODE_EQUAL: result = 0 == checkResult;
                break;
            case CODE_GREATER: result = 1 == checkResult;
                break;
            case CODE_LESS: result = -1 == checkResult;
                break;
            case CODE_GREATER_EQUAL: result = 1 == checkResult || 0 == checkResult;
                break;
            case CODE_LESS_EQUAL: result = -1 == checkResult || 0 == checkResult;
                break;
        }
        return result;
    }

    /**
     * Compares the first 16 entries of each array in order and returns 1, -1 or 0, so both arrays
     * need at least 16 bytes, which the widening in match provides.
     */
    private int compareArrays(byte[] a1, byte[] a2)
    {
        int result = 0;
        // The loop stops at the first differing byte, so an earlier byte outweighs all later ones.
        for (int i = 0; 0 == result && i < 16; i++)
        {
            // Java bytes are signed, so a byte of 192 reads as -64; each byte is passed through
            // SVIPUtils.unsigned before the comparison.
            int el1 = SVIPUtils.unsigned(a1[i]);
            int el2 = SVIPUtils.unsigned(a2[i]);
            if (el1 > el2)
            {
                result = 1;
            }
            else if (el1 < el2)
            {
                result = -1;
            }
        }
        return result;
    }


}
