package com.raltarel.serverview.beans.svfilteredtable.filterdlg;

import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.ComplexCustomPattern;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.swing.TextFieldDateEditor;
import com.raltarel.serverview.util.SVDateWithoutTime;
import com.raltarel.serverview.util.SVTrace;
import com.toedter.calendar.JDateChooser;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * This class represents GUI panel for defining complex filter pattern,
 * for date values by using DateChooser component.
 */
@SuppressWarnings("serial")
public class DatePatternPanel extends ComplexPatternPanel {
	
	/**
	 * This operation creates panel for definition of cell value filter pattern
	 * by complex logical operation for date comparing.
	 * 
	 * @param caption a caption to be placed as critierion description.
	 */
	public DatePatternPanel(String caption) {
		super(caption);
		SVTrace.print(4, "DatePatternPanel", 
			"Creation of panel for defining filter for Date.");
	}

	/**
	 * This operation creates and gives a value component for date operands.
	 * 
	 * @return component for defining operand named value
	 */
	protected JComponent createValueField() {
		// Create date editor for dialog.
		TextFieldDateEditor dateEditor = new TextFieldDateEditor();
		// The chooser starts with no date and no format pattern. The editor is given to the
		// chooser and then told its owner, so each refers to the other.
		JDateChooser dateChooser = new JDateChooser(null, null, dateEditor);
		dateEditor.setOwner(dateChooser);
		// Definition of size of JComponent
		SVTextField auxField = new SVTextField();
		auxField.setText(ComplexCustomPattern.STR_GREATER_EQUAL);
		// The chooser takes the width of a text field holding STR_GREATER_EQUAL, without the extra
		// 20 pixels given to the operation combos.
		Dimension dim = auxField.getUI().getPreferredSize(auxField);
		dateChooser.setPreferredSize(dim);
		dateChooser.setMinimumSize(dim);
		
		return dateChooser;
	}

	/**
	 * This operation initialisation activation of control with inconsistent data.
	 */
	public void activateInconsistControl() {
		// Focus goes to the first missing entry in this order: operation 1, date 1, operation 2,
		// date 2. When all four are set, nothing is focused.
		if(!isOperationConsistent(getOperation1())) {
			getOperation1().requestFocus();
		} else {
			JDateChooser dateChooser1 = (JDateChooser) getValue1();
			if(null == dateChooser1.getDate()) {
				dateChooser1.requestFocus();
			} else if(!isOperationConsistent(getOperation2())) {
				getOperation2().requestFocus();
			} else {
				JDateChooser dateChooser2 = (JDateChooser) getValue2();
				if( null == dateChooser2.getDate()) {
					dateChooser2.requestFocus();
				}
			}
		}
	}

	/**
	 * This method verifies consistency of form data. It shall be chacked whether
	 * both values (operands) are defined, if correspondent operation is specified,
	 * both operations are defined or both operations are empty.
	 * 
	 * @return true if all given data are consistent, false otherwise
	 */
	public boolean isConsistent() { 
		JDateChooser dateChooser1 = (JDateChooser) getValue1();
		// A row is consistent when its operation and date are both set or both empty. For example,
		// an operation with no date makes the form inconsistent.
		boolean valConsistent = (isOperationConsistent(getOperation1()) && null != dateChooser1.getDate()) ||
				(!isOperationConsistent(getOperation1()) && null == dateChooser1.getDate());
		JDateChooser dateChooser2 = (JDateChooser) getValue2();
		valConsistent &= (isOperationConsistent(getOperation2()) && null != dateChooser2.getDate()) ||
				(!isOperationConsistent(getOperation2()) && null == dateChooser2.getDate());
		return valConsistent;
	}

	/**
	 * This operation cleans operation value, that is entered by DateChooser control.
	 */
	protected void clearValueComponent(JComponent component) {
		JDateChooser auxChooser = (JDateChooser) component;
		auxChooser.setDate(null);
	}

	/**
	 * This operation sets operand for comparing it to value.
	 * 
	 * @param component GUI control representing value
	 * @param operandValue operand value assigned to corresponding controls.
	 */
	protected void setOperandValue(JComponent component, Object operandValue) {
		((JDateChooser) component).setDate((SVDateWithoutTime) operandValue);
	}
}
