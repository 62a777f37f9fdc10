/*
 * Checks SVWizard's buttons and navigation against three descriptors that always report themselves
 * validated. The fields initialize in declaration order, so m_Wizard exists before register adds
 * first, second and third, and that registration order is the order Back and Next walk. JUnit
 * makes a fresh instance for each test, so each test starts with a new wizard.
 */
package com.raltarel.serverview.beans.svwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * The button rules of the wizard model as SVWizard shows them: texts and enabled states
 * reach the buttons, Back and Next follow the panel order, a panel that is not validated
 * keeps the wizard and its tree node.
 */
public class SVWizardModelTest
{
	private SVWizard m_Wizard = new SVWizard();
	private SVWizardPanelDescriptor m_First = register("first", true);
	private SVWizardPanelDescriptor m_Second = register("second", true);
	private SVWizardPanelDescriptor m_Third = register("third", true);

	/**
	 * Builds a descriptor whose validation answer is fixed by valid and registers it under its id
	 * with the tree path "Model/Group/<id>". It then reloads the tree's DefaultTreeModel so the
	 * tree's view reflects the added node.
	 */
	private SVWizardPanelDescriptor register(String id, final boolean valid)
	{
		SVWizardPanelDescriptor descriptor = new SVWizardPanelDescriptor(id, new JPanel())
		{
			@Override
			public boolean isPanelValidatedAndReadyToSave()
			{
				return valid;
			}
		};
		m_Wizard.registerWizardPanel(id, descriptor, "Model/Group/" + id);
		((DefaultTreeModel) m_Wizard.getNavigateTree().getModel()).reload();
		return descriptor;
	}

	@Test
	public void backAndNextFollowThePanelOrder()
	{
		// Before any panel is current, the Next button already carries its text.
		assertEquals("Next >", m_Wizard.nextButton.getText());
		m_Wizard.setCurrentPanel("first");
		// The first registered panel has no predecessor, so Back is off.
		assertFalse(m_Wizard.backButton.isEnabled());
		assertTrue(m_Wizard.nextButton.isEnabled());

		m_Wizard.nextButton.doClick();
		assertSame(m_Second, m_Wizard.getModel().getCurrentPanelDescriptor());
		assertTrue(m_Wizard.backButton.isEnabled() && m_Wizard.nextButton.isEnabled());

		m_Wizard.nextButton.doClick();
		assertSame(m_Third, m_Wizard.getModel().getCurrentPanelDescriptor());
		assertTrue(m_Wizard.backButton.isEnabled());
		// Third is the last panel, so Next turns off while Finish is on.
		assertFalse(m_Wizard.nextButton.isEnabled());
		assertTrue(m_Wizard.finishButton.isEnabled());

		m_Wizard.backButton.doClick();
		assertSame(m_Second, m_Wizard.getModel().getCurrentPanelDescriptor());
		// Finish's state set on the model reaches the button directly, whatever the current panel.
		m_Wizard.getModel().setFinishButtonEnabled(false);
		assertFalse(m_Wizard.finishButton.isEnabled());
	}

	@Test
	public void aPanelThatIsNotValidatedKeepsTheWizardAndItsTreeNode()
	{
		SVWizardPanelDescriptor invalid = register("invalid", false);
		m_Wizard.setCurrentPanel("invalid");
		NavigateTree tree = m_Wizard.getNavigateTree();

		// Asks the tree to switch to first while the current panel reports that it is not
		// validated. Both the model and the tree's selection must stay on the invalid panel.
		tree.setSelectionPath(new TreePath(tree.searchNode(new SVWizardNodeData(m_First)).getPath()));
		assertSame(invalid, m_Wizard.getModel().getCurrentPanelDescriptor());
		assertSame(invalid, ((SVWizardNodeData) tree.getSelectedObject()).getPanelDescriptor());
	}
}
