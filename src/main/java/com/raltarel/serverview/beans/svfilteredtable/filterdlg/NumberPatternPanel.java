/*
 * Provides the filter panel for numeric columns, using a plain SVTextField for each operand. Each
 * field is sized once from a sample text. A part is consistent when a valid operation comes with
 * non-empty text, or when neither is present. activateInconsistControl focuses the first control
 * that fails, in the order operation 1, value 1, operation 2, value 2. setOperandValue writes an
 * operand's toString into the field.
 */
package com.raltarel.serverview.beans.svfilteredtable.filterdlg;

import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.ComplexCustomPattern;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Dimension;

import javax.swing.JComponent;

public class NumberPatternPanel extends ComplexPatternPanel {

   
    /**
     * Constructor.
     * @param columnName name of column
     */
    public NumberPatternPanel(String columnName) {
        super(columnName);
        SVTrace.print(4, "NumberPatternPanel", "Creation of panel for defining filter for Integer or Double.");
    } 
		
    @Override
    protected JComponent createValueField() {
        SVTextField field = new SVTextField();
        // A sample text is set only to measure the UI's preferred size. Fixing that size and then
        // clearing the text keeps the empty field at that width instead of shrinking it.
        field.setText(ComplexCustomPattern.STR_GREATER_EQUAL);
        Dimension textFieldDim = field.getUI().getPreferredSize(field);
        field.setPreferredSize(textFieldDim);
        field.setText(null);
        return field;
    }
    

    /**
     * Each part is consistent if a chosen operation has a value, or no operation has no value.
     */
    @Override
    public boolean isConsistent() {
        boolean cons1 = true;
        String val1 = ((SVTextField) getValue1()).getText();
        // Null text and empty text are treated the same. For example, "" with no valid operation
        // counts as consistent, while "5" with no valid operation does not.
        if ((isOperationConsistent(getOperation1()) && (null != val1) && (0 < val1.length()))
                || !isOperationConsistent(getOperation1()) && ((null == val1) || (0 == val1.length()))) {
            cons1 = true;
        }
        else {
            cons1 = false;
        }
        boolean cons2 = true;
        String val2 = ((SVTextField) getValue2()).getText();
        if ((isOperationConsistent(getOperation2()) && (null != val2) && (0 < val2.length()))
                || !isOperationConsistent(getOperation2()) && ((null == val2) || (0 == val2.length()))) {
            cons2 = true;
        }
        else {
            cons2 = false;
        }
        return cons1 && cons2;
    }

    @Override
    public void activateInconsistControl() {
        // Only the first failing control gets focus. Value 2 is examined only after operation 1,
        // value 1 and operation 2 all pass.
        if (!isOperationConsistent(getOperation1())) {
            getOperation1().requestFocus();
        }
        else {
            String val1 = ((SVTextField) getValue1()).getText();
            if ((null == val1) || (0 == val1.length())) {
                getValue1().requestFocus();
            }
            else {
                if (!isOperationConsistent(getOperation2())) {
                    getOperation2().requestFocus();

                }
                else {
                    String val2 = ((SVTextField) getValue2()).getText();
                    if ((null == val2) || (0 == val2.length())) {
                        getValue2().requestFocus();
                    }
                }
            }
        }
       

    }

    @Override
    protected void clearValueComponent(JComponent comp) {
        ((SVTextField) comp).setText("");
    }

	@Override
	protected void setOperandValue(JComponent c, Object value) {
		// A null operand leaves the field's current text unchanged, so a field that should end up
		// empty has to be cleared beforehand.
		if(null != value) {
			((SVTextField)c).setText(value.toString());
		}
		
	}
}
