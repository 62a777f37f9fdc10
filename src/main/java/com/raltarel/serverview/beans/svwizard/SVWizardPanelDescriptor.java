package com.raltarel.serverview.beans.svwizard;

import java.awt.Component;

/**
 * One panel of a wizard: its identifier, its component and the calls the wizard
 * makes around showing and leaving it. Derived classes override the calls they need.
 */
public class SVWizardPanelDescriptor
{
    private final Object identifier;
    private final Component panelComponent;
    private SVWizard wizard = null;
    private boolean shown = false;

    /**
     * @param identifier The identifier of the panel (unique within its wizard)
     * @param panelComponent The component shown for the panel
     */
    public SVWizardPanelDescriptor(Object identifier, Component panelComponent)
    {
        this.identifier = identifier;
        this.panelComponent = panelComponent;
    }

    /**
     * @return The identifier of the panel
     */
    public Object getPanelDescriptorIdentifier()
    {
        return identifier;
    }

    /**
     * @return The component shown for the panel
     */
    public Component getPanelComponent()
    {
        return panelComponent;
    }

    /**
     * @param wizard The wizard the panel is registered with
     */
    public void setWizard(SVWizard wizard)
    {
        this.wizard = wizard;
    }

    /**
     * @return The wizard the panel is registered with
     */
    public SVWizard getWizard()
    {
        return wizard;
    }

    /**
     * @param inactive The inactive flag of the wizard
     */
    public void setInactive(boolean inactive)
    {
    }

    /**
     * @return True if the wizard shall put the component into a scroll pane
     */
    public boolean isEmbeddedScrolling()
    {
        return false;
    }

    /**
     * Called when the panel is registered, after setWizard().
     */
    public void initWizardPanelDescriptor()
    {
    }

    /**
     * @return True if the panel may be left; false keeps the wizard on it
     */
    public boolean isPanelValidatedAndReadyToSave()
    {
        return true;
    }

    /**
     * Called before the panel is shown.
     */
    public void aboutToDisplayPanel()
    {
    }

    /**
     * Called when the panel is shown; derived classes call this base method.
     */
    public void displayingPanel()
    {
        shown = true;
    }

    /**
     * Called before the panel is left or the wizard finishes.
     */
    public void aboutToHidePanel()
    {
    }

    /**
     * @return The help tag of the panel, null for none
     */
    public String getHelpTag()
    {
        return null;
    }

    /**
     * @return True if the panel has been shown
     */
    public boolean isShown()
    {
        return shown;
    }
}
