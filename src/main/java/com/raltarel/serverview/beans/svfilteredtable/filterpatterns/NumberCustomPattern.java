/*
 * Shared storage for the numeric patterns: operands are held as Number and the operation and
 * connector codes as ints. Subclass constructors write them through the setters, and they are read
 * back through the ComplexCustomPattern getters. Until set, every code is NONE and both operands
 * are null.
 */
package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

public abstract class NumberCustomPattern extends ComplexCustomPattern
{
    private int operation1 = NONE;
    private Number operand1;
    /**
     * A connector left at NONE acts like OR in the subclasses' isMatch, because they test only for
     * AND.
     */
    private int connector = NONE;
    private int operation2 = NONE;
    private Number operand2;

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

    public void setOperation1(int operation1)
    {
        this.operation1 = operation1;
    }

    public void setOperand1(Number operand1)
    {
        this.operand1 = operand1;
    }

    public void setConnector(int connector)
    {
        this.connector = connector;
    }

    public void setOperation2(int operation2)
    {
        this.operation2 = operation2;
    }

    public void setOperand2(Number operand2)
    {
        this.operand2 = operand2;
    }

    public boolean isSecondPartDefined()
    {
        // 0 is the value of NONE, so this needs both a second operand and a known second
        // operation.
        return null != getOperand2() && 0 != getOperation2();
    }
}
