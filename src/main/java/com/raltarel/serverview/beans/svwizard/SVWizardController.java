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
    private final SVWizard wizard;
    private String confirmMessage = null;

    /**
     * @param wizard The wizard whose buttons are handled
     */
    public SVWizardController(SVWizard wizard)
    {
        this.wizard = wizard;
    }

    /**
     * Sets the message the user has to confirm before the wizard is cancelled.
     * @param message The message, null for no confirmation
     */
    public void setConfirmMessage(String message)
    {
        confirmMessage = message;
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
            wizard.setCurrentPanel(getNeighbourIdentifier(-1));
        }
        else if (SVWizard.NEXT_BUTTON_ACTION_COMMAND.equals(command))
        {
            wizard.setCurrentPanel(getNeighbourIdentifier(1));
        }
        else if (SVWizard.FINISH_BUTTON_ACTION_COMMAND.equals(command))
        {
            wizard.close(SVWizard.FINISH_RETURN_CODE);
        }
        else if (SVWizard.CANCEL_BUTTON_ACTION_COMMAND.equals(command))
        {
            if (confirmMessage == null || JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog((Component) e.getSource(),
                    confirmMessage, SVWizard.CANCEL_TEXT, JOptionPane.YES_NO_OPTION))
            {
                wizard.close(SVWizard.CANCEL_RETURN_CODE);
            }
        }
        else if (SVWizard.HELP_BUTTON_ACTION_COMMAND.equals(command))
        {
            wizard.getHtmlHelpTextViewer().showHtmlHelpPageByTagName(wizard.getModel().getCurrentPanelDescriptor().getHelpTag());
        }
        else if (SVWizard.FTZ_VISIBLE_ACTION_COMMAND.equals(command))
        {
            wizard.getModel().setFtzVisibleAgain(!((AbstractButton) e.getSource()).isSelected());
        }
    }

    /**
     * Enables Back and Next if the current panel has a panel before or after it.
     */
    public void resetButtonsToPanelRules()
    {
        SVWizardModel model = wizard.getModel();

        model.setBackButtonEnabled(getNeighbourIdentifier(-1) != null);
        model.setNextFinishButtonEnabled(getNeighbourIdentifier(1) != null);
    }

    /**
     * @param step -1 for the previous panel, 1 for the next panel
     * @return The identifier of the panel registered before or after the current one, null if none
     */
    private Object getNeighbourIdentifier(int step)
    {
        int index = wizard.panels.indexOf(wizard.getModel().getCurrentPanelDescriptor()) + step;

        if (index < 0 || index >= wizard.panels.size())
            return null;

        return wizard.panels.get(index).getPanelDescriptorIdentifier();
    }
}
