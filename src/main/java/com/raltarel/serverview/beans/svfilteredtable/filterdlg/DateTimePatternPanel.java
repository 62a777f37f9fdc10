package com.raltarel.serverview.beans.svfilteredtable.filterdlg;

import com.raltarel.serverview.swing.DateTimeEditor;
import com.raltarel.serverview.util.SVDateTime;
import com.raltarel.serverview.util.SVTrace;

import java.util.Date;

import javax.swing.JComponent;

/**
 * This class represents GUI panel for defining complex filter pattern,
 * for date and time values by a date time editor with one control for date
 * and second for time.
 */
@SuppressWarnings("serial")
public class DateTimePatternPanel extends ComplexPatternPanel {
	
	/**
	 * This operation creates panel for definition of cell value filter pattern
	 * by complex logical operation for date or date time comparing.
	 * 
	 * @param caption a caption to be placed as critierion description.
	 */
	public DateTimePatternPanel(String caption) {
		super(caption);
		SVTrace.print(4, "DatePatternPanel", 
			"Creation of panel for defining filter for date and time.");
	}

	/**
	 * This operation creates and gives a value component for date operands.
	 * 
	 * @return component for defining operand named value
	 */
	protected JComponent createValueField() {
		// Date and time patterns come from SVDateTime, so the editor shows seconds as that class
		// formats them.
		return new DateTimeEditor(SVDateTime.getDateFormatPattern(), SVDateTime.getTimeFormatPattern());
	}

	/**
	 * This method verifies consistency of form data. It shall be chacked whether
	 * both values (operands) are defined, if correspondent operation is specified,
	 * both operations are defined or both operations are empty.
	 * 
	 * @return true if all given data are consistent, false otherwise
	 */
	public boolean isConsistent() {
		DateTimeEditor dateTimeEditor1 = (DateTimeEditor) getValue1();
		// Row 1 is judged by isConsistentDateTimeEditor, where a midnight time counts as unset.
		// Row 2 is judged only by whether getValue() is null.
		boolean valConsistent = (isOperationConsistent(getOperation1()) && isConsistentDateTimeEditor(dateTimeEditor1)) ||
				(!isOperationConsistent(getOperation1()) && !isConsistentDateTimeEditor(dateTimeEditor1));
		DateTimeEditor dateTimeEditor2 = (DateTimeEditor) getValue2();
		valConsistent &= (isOperationConsistent(getOperation2()) && null != dateTimeEditor2.getValue()) ||
				(!isOperationConsistent(getOperation2()) && null == dateTimeEditor2.getValue()); 
		return valConsistent;
	}

	/**
	 * This operation gives true, if date time controls are consistent, i.e.
	 * date is defined and time is not midnight.
	 * 
	 * @param dateTimeEditor a date time editor
	 * @return true if date time controls contains consistent data.
	 */
	private boolean isConsistentDateTimeEditor(DateTimeEditor dateTimeEditor) {
		boolean isConsistent = null != dateTimeEditor.getDateControl().getDate();
		// A time equal to DateTimeEditor.MIDNIGHT counts as not entered, so a row 1 value at
		// exactly midnight is treated as empty.
		isConsistent &= !DateTimeEditor.MIDNIGHT.equals(dateTimeEditor.getTimeControl().getValue());
		return isConsistent;
	}

	/**
	 * This operation initialisation activation of control with inconsistent data.
	 */
	public void activateInconsistControl() {
		// Focus goes to the first missing entry: operation 1, value 1, operation 2, value 2.
		// Emptiness here means getValue() is null, not the midnight check.
		if(!isOperationConsistent(getOperation1())) {
			getOperation1().requestFocus();
		} else {
			DateTimeEditor dateTimeEditor1 = (DateTimeEditor) getValue1();
			if(null == dateTimeEditor1.getValue()) {
				dateTimeEditor1.activateEmptyControl();
			} else if(!isOperationConsistent(getOperation2())) {
				getOperation2().requestFocus();
			} else {
				DateTimeEditor dateTimeEditor2 = (DateTimeEditor) getValue2();
				if( null == dateTimeEditor2.getValue()) {
					dateTimeEditor2.activateEmptyControl();
				}
			}
		}
	}

	/**
	 * This operation cleans operation value, that is entered by two controls,
	 * one for date and other for time.
	 */
	protected void clearValueComponent(JComponent component) {
		((DateTimeEditor) component).clearValues();
	}

	/**
	 * This operation sets operand for comparing it to value.
	 * 
	 * @param component GUI control representing value
	 * @param operandValue operand value assigned to corresponding controls.
	 */
	protected void setOperandValue(JComponent component, Object operandValue) {
		((DateTimeEditor) component).setValue((Date)operandValue);
	}
	
}
