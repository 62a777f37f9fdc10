package com.raltarel.serverview.beans.svwizard;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

/**
 * Handles the buttons of a wizard: Back and Next go to the neighbouring panel
 * in the order of registration, Finish and Cancel close the wizard (Cancel after
 * the confirm message, if one is set), Help shows the help of the current panel.
 */
public class SVWizardController implements ActionListener
{
	private final SVWizard m_Wizard;
	private String m_ConfirmMessage = null;

	/**
	 * @param wizard The wizard whose buttons are handled
	 */
	public SVWizardController(SVWizard wizard)
	{
		m_Wizard = wizard;
	}

	/**
	 * Sets the message the user has to confirm before the wizard is cancelled.
	 * @param message The message, null for no confirmation
	 */
	public void setConfirmMessage(String message)
	{
		m_ConfirmMessage = message;
	}

	/**
	 * Acts on the action commands of the wizard buttons.
	 * @param e The action event
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();

		if (SVWizard.BACK_BUTTON_ACTION_COMMAND.equals(command))
		{
			m_Wizard.setCurrentPanel(getNeighbourIdentifier(-1));
		}
		else if (SVWizard.NEXT_BUTTON_ACTION_COMMAND.equals(command))
		{
			m_Wizard.setCurrentPanel(getNeighbourIdentifier(1));
		}
		else if (SVWizard.FINISH_BUTTON_ACTION_COMMAND.equals(command))
		{
			m_Wizard.close(SVWizard.FINISH_RETURN_CODE);
		}
		else if (SVWizard.CANCEL_BUTTON_ACTION_COMMAND.equals(command))
		{
			if (m_ConfirmMessage == null || JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog((Component) e.getSource(),
					m_ConfirmMessage, SVWizard.CANCEL_TEXT, JOptionPane.YES_NO_OPTION))
			{
				m_Wizard.close(SVWizard.CANCEL_RETURN_CODE);
			}
		}
		else if (SVWizard.HELP_BUTTON_ACTION_COMMAND.equals(command))
		{
			m_Wizard.getHtmlHelpTextViewer().showHtmlHelpPageByTagName(m_Wizard.getModel().getCurrentPanelDescriptor().getHelpTag());
		}
		else if (SVWizard.FTZ_VISIBLE_ACTION_COMMAND.equals(command))
		{
			m_Wizard.getModel().setFtzVisibleAgain(!((AbstractButton) e.getSource()).isSelected());
		}
	}

	/**
	 * Enables Back and Next if the current panel has a panel before or after it.
	 */
	public void resetButtonsToPanelRules()
	{
		SVWizardModel model = m_Wizard.getModel();

		model.setBackButtonEnabled(getNeighbourIdentifier(-1) != null);
		model.setNextFinishButtonEnabled(getNeighbourIdentifier(1) != null);
	}

	/**
	 * @param step -1 for the previous panel, 1 for the next panel
	 * @return The identifier of the panel registered before or after the current one, null if none
	 */
	private Object getNeighbourIdentifier(int step)
	{
		int index = m_Wizard.panels.indexOf(m_Wizard.getModel().getCurrentPanelDescriptor()) + step;

		if (index < 0 || index >= m_Wizard.panels.size())
			return null;

		return m_Wizard.panels.get(index).getPanelDescriptorIdentifier();
	}
}
