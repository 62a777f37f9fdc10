package com.raltarel.serverview.beans.svfilteredtable.filterdlg;

import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.ComplexCustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.util.TableHelper;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVFormPanel;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVRadioButton;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * This class represents GUI panel for defining complex filter pattern.
 * User interface contains two pairs of combobox, that choose logical operation
 * (less orderly, less or equals, equals, greater or equals, greater), and
 * field for inserting a value, that is compared by this sign.
 * These the two pairs are separated by radio buttons, that determine choosing
 * between logical AND or logical OR.
 * The value fields are created by subclasses according to the operand type.
 */
public abstract class ComplexPatternPanel extends SVFormPanel {
	
	/**
	 * The constant is a translated string representation of logical operator AND.
	 */
	private static String AND = TableHelper.getBundleMessage("dlg.custom.and");
	/**
	 * The constant is a translated string representation of logical operator OR.
	 */
	private static String OR = TableHelper.getBundleMessage("dlg.custom.or");
	/**
	 * The constant is an explanation label shown above the filter controls.
	 */
	private static String EXPLANATION = TableHelper.getBundleMessage("dlg.custom.enter_label");
	/**
	 * The constant is a label of button, that clears filter definition in dialog,
	 * when the button is pressed.
	 */
	private static String CLEAR = TableHelper.getBundleMessage("dlg.custom.clear");
	/**
	 * The constant contains all operations for model of a combo box, for choosing one of specified type
	 * of logical operator.
	 */
	private static String[] ALL_OPERATIONS = new String[] { "", ComplexCustomPattern.STR_LESS,
			ComplexCustomPattern.STR_LESS_EQUAL, 
			ComplexCustomPattern.STR_EQUAL, 
			ComplexCustomPattern.STR_GREATER_EQUAL, 
			ComplexCustomPattern.STR_GREATER };
	/**
	 * This attribute represents logical operator (one from above described)
	 * that is before the first operand.
	 */
	private SVComboBox operation1;
	/**
	 * This attribute represents first entered operand that is compared to result of
	 * table filter.
	 */
	private JComponent value1;
	/**
	 * This attribute represents radio button, that defines whether logical AND
	 * is between custom filter operation patterns.
	 */
	private SVRadioButton andBtn;
	/**
	 * This attribute represents radio button, that defines whether logical OR
	 * is between custom filter operation patterns.
	 */
	private SVRadioButton orBtn;
	/**
	 * This attribute represents logical operator (one from above described)
	 * that is before the second operand.
	 */
	private SVComboBox operation2;
	/**
	 * This attribute represents second entered operand that is compared to result of
	 * table filter.
	 */
	private JComponent value2;
	
	/**
	 * This operation creates panel for definition of cell value filter pattern
	 * by complex logical operation comparing.
	 * 
	 * @param caption a caption to be placed as critierion description.
	 */
	public ComplexPatternPanel(String caption) {
		SVTrace.print(4, "ComplexPatternPanel", 
			"Creation of panel for defining filter for Date, Integer or Double");

		// Both labels show the same caption, one in front of each comparison row.
		SVLabel labelFrom = new SVLabel();
		labelFrom.setText(caption);
		SVLabel labelTo = new SVLabel();
		labelTo.setText(caption);

		/* Contents panel comprises question label, operand label, operation field,
		 * and should have grid bag layout. 
		 */
		this.setLayout(new GridBagLayout());
		
		// Creation of GUI controls for find pattern definition
		operation1 = createOperationCombo();
		operation2 = createOperationCombo();
		// createValueField is abstract and called from this constructor. Subclass overrides
		// therefore run before the subclass's own field initialisers and constructor body, so they
		// must not rely on subclass instance fields.
		value1 = createValueField();
		value2 = createValueField();

		andBtn = new SVRadioButton();
		andBtn.setText(AND);
		orBtn = new SVRadioButton();
		orBtn.setText(OR);
		// The ButtonGroup makes AND and OR mutually exclusive.
		ButtonGroup logicalOperation = new ButtonGroup();
		logicalOperation.add(andBtn);
		logicalOperation.add(orBtn);
		// AND is the default choice, and clearFilterControls restores it.
		andBtn.setSelected(true);

		// Clear button is initialised and injected to GUI
		SVButton clearButton = new SVButton();
		clearButton.setText(CLEAR);
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ComplexPatternPanel.this.clearFilterControls();
			}
		});

		// Creation of scroll panel and adding of components to scroll panel
		SVPanel secPanel = new SVPanel(new GridBagLayout());
		// Row 0 holds the first comparison, row 1 the AND/OR choice, row 2 the second comparison
		// and row 3 the clear button. The value fields get weightx 3.0, so they take the extra
		// width.
		secPanel.add(labelFrom, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		secPanel.add(operation1, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
		secPanel.add(value1, new GridBagConstraints(2, 0, 1, 1, 3.0, 0.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
		secPanel.add(andBtn, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,
			GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		secPanel.add(orBtn, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
			GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
		secPanel.add(labelTo, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		secPanel.add(operation2, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			new Insets(5, 0, 5, 5), 0, 0));
		secPanel.add(value2, new GridBagConstraints(2, 2, 1, 1, 3.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			new Insets(5, 0, 5, 5), 0, 0));
		// weighty 1.0 on the last row pushes the rows above it to the top. The button spans all
		// three columns, anchored to the right.
		secPanel.add(clearButton, new GridBagConstraints(0, 3, 3, 1, 0.0, 1.0,
			GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
		// Creation of scroll pane
		SVLabel questionLabel = new SVLabel(EXPLANATION);
    	JScrollPane scrollPane = new JScrollPane(secPanel);
		this.add(questionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 3, 0, 0), 0, 0));
		this.add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		
		/* This listener is called to initialisation the focus on first control of
		 * complex filter dialog.
		 */
		this.addComponentListener(new ComponentAdapter() {

			public void componentShown(ComponentEvent evt) {
				 // Focus moves to the first operation combo every time the panel is shown.
				 ComplexPatternPanel.this.operation1.requestFocusInWindow();
			}
			
		});
		SVTrace.print(4, "ComplexPatternPanel", "end");
	}

	/**
	 * This operation creates operation select combo box for Date or Integer find pattern
	 * selection.
	 * 
	 * @return combo box with operation select
	 */
	private SVComboBox createOperationCombo() {
		SVComboBox operationCombo = new SVComboBox();
		// The first entry is an empty string, which isOperationConsistent treats as no operation
		// chosen.
		operationCombo.setModel(new DefaultComboBoxModel(ALL_OPERATIONS));
		SVTextField auxField = new SVTextField();
		auxField.setText(ComplexCustomPattern.STR_GREATER_EQUAL);
		// A throwaway text field holding STR_GREATER_EQUAL is measured to size the combo, which is
		// then widened by 20 pixels. For example, a 30 px text width gives a 50 px combo.
		Dimension dim = auxField.getUI().getPreferredSize(auxField);
		dim.width += 20;
		operationCombo.setPreferredSize(dim);
		operationCombo.setMinimumSize(dim);
		return operationCombo;
	}

	/**
	 * This operation creates and gives a value componet for defining correspondent
	 * operation operand.
	 * 
	 * @return component for defining operand named value
	 */
	protected abstract JComponent createValueField();

	/**
	 * This operation clears content of filter dialog controls, when clear button is pressed,
	 * that is situated in the filter dialog.
	 */
	public void clearFilterControls() {
		// Both operations are set to the name for code 0, both values are cleared and AND is
		// reselected.
		this.getOperation1().setSelectedItem(ComplexCustomPattern.getOperationNameByCode(0));
		clearValueComponent(this.value1);
		this.getAndBtn().setSelected(true);
		this.getOperation2().setSelectedItem(ComplexCustomPattern.getOperationNameByCode(0));
		clearValueComponent(this.value2);
	}
	
	/**
	 * This method verifies consistency of form data. It shall be chacked whether
	 * both values (operands) are defined, if correspondent operation is specified,
	 * both operations are defined or both operations are empty.
	 * 
	 * @return true if all given data are consistent, false otherwise
	 */
	public abstract boolean isConsistent();

	/**
	 * This operation initialisation activation of control with inconsistent data.
	 */
	public abstract void activateInconsistControl();

	/**
	 * This operation cleans operation value of filter definition dialog.
	 */
	protected abstract void clearValueComponent(JComponent component);

	/**
	 * This operation checks whether operation is consistent one and is defined correctly.
	 * 
	 * @param operation checkable operation
	 * @return true if operation is correct, false otherwise
	 */
	protected boolean isOperationConsistent(SVComboBox operation) {
		// An operation counts as defined only when the selection is neither null nor the empty
		// first entry.
		return null != operation.getSelectedItem() && !"".equals(operation.getSelectedItem());
	}

	/**
	 * This operation sets first operand for selected value.
	 * 
	 * @param operandValue operand value assigned to corresponding controls.
	 */
	public void setOperand1(Object operandValue) {
		// The value is passed on unchanged. Each subclass casts it to the type its control
		// expects, so a value of another type throws ClassCastException.
		setOperandValue(value1, operandValue);
	}

	/**
	 * This operation sets second operand for selected value.
	 * 
	 * @param operandValue operand value assigned to corresponding controls.
	 */
	public void setOperand2(Object operandValue) {
		setOperandValue(value2, operandValue);
	}

	/**
	 * This operation sets operand for comparing it to value.
	 * 
	 * @param component GUI control representing value
	 * @param operandValue operand value assigned to corresponding controls.
	 */
	protected abstract void setOperandValue(JComponent component, Object operandValue);

	// Getter methods for attributes
	
	public SVComboBox getOperation1() {
		return operation1;
	}

	public JComponent getValue1() {
		return value1;
	}

	public SVRadioButton getAndBtn() {
		return andBtn;
	}

	public SVRadioButton getOrBtn() {
		return orBtn;
	}

	public SVComboBox getOperation2() {
		return operation2;
	}

	public JComponent getValue2() {
		return value2;
	}

}
