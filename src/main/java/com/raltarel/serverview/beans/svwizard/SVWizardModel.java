package com.raltarel.serverview.beans.svwizard;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;

/**
 * State of a wizard: the registered panels, the current panel and the texts and
 * enabled states of the buttons. Every change is reported to the listeners as a
 * property change ("currentPanelDescriptorProperty", "nextButtonTextProperty",
 * "backButtonEnabledProperty", ...).
 */
public class SVWizardModel
{
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    private final HashMap<Object, SVWizardPanelDescriptor> panels = new HashMap<Object, SVWizardPanelDescriptor>();

    private SVWizardPanelDescriptor currentPanel = null;

    // Buttons are enabled when they are created
    private boolean backButtonEnabled = true;
    private boolean nextFinishButtonEnabled = true;
    private boolean finishButtonEnabled = true;
    private boolean cancelButtonEnabled = true;
    private boolean helpButtonEnabled = true;

    private boolean ftzVisibleAgain = true;

    /**
     * Adds a listener for the property changes of the model.
     * @param listener The listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Registers a panel under its identifier.
     * @param id The unique identifier of the panel
     * @param descriptor The descriptor of the panel
     */
    public void registerPanel(Object id, SVWizardPanelDescriptor descriptor)
    {
        panels.put(id, descriptor);
    }

    /**
     * @return The descriptor of the current panel, null before the first panel is set.
     */
    public SVWizardPanelDescriptor getCurrentPanelDescriptor()
    {
        return currentPanel;
    }

    /**
     * Makes the registered panel with the given identifier the current one.
     * The change is fired even if the panel stays the same, so that the listeners
     * show the current panel again.
     * @param id The identifier of the panel
     */
    public void setCurrentPanel(Object id)
    {
        currentPanel = panels.get(id);
        propertyChangeSupport.firePropertyChange("currentPanelDescriptorProperty", null, currentPanel);
    }

    /**
     * @param text The text of the back button
     */
    public void setBackButtonText(String text)
    {
        propertyChangeSupport.firePropertyChange("backButtonTextProperty", null, text);
    }

    /**
     * @param text The text of the next button
     */
    public void setNextFinishButtonText(String text)
    {
        propertyChangeSupport.firePropertyChange("nextButtonTextProperty", null, text);
    }

    /**
     * @param text The text of the finish button
     */
    public void setFinishButtonText(String text)
    {
        propertyChangeSupport.firePropertyChange("finishButtonTextProperty", null, text);
    }

    /**
     * @param text The text of the cancel button
     */
    public void setCancelButtonText(String text)
    {
        propertyChangeSupport.firePropertyChange("cancelButtonTextProperty", null, text);
    }

    /**
     * @param text The text of the help button
     */
    public void setHelpButtonText(String text)
    {
        propertyChangeSupport.firePropertyChange("helpButtonTextProperty", null, text);
    }

    /**
     * @return True if the back button is enabled
     */
    public boolean getBackButtonEnabled()
    {
        return backButtonEnabled;
    }

    /**
     * @param enabled True to enable the back button
     */
    public void setBackButtonEnabled(boolean enabled)
    {
        boolean oldEnabled = backButtonEnabled;
        backButtonEnabled = enabled;
        propertyChangeSupport.firePropertyChange("backButtonEnabledProperty", oldEnabled, enabled);
    }

    /**
     * @return True if the next button is enabled
     */
    public boolean getNextFinishButtonEnabled()
    {
        return nextFinishButtonEnabled;
    }

    /**
     * @param enabled True to enable the next button
     */
    public void setNextFinishButtonEnabled(boolean enabled)
    {
        boolean oldEnabled = nextFinishButtonEnabled;
        nextFinishButtonEnabled = enabled;
        propertyChangeSupport.firePropertyChange("nextButtonEnabledProperty", oldEnabled, enabled);
    }

    /**
     * @return True if the finish button is enabled
     */
    public boolean getFinishButtonEnabled()
    {
        return finishButtonEnabled;
    }

    /**
     * @param enabled True to enable the finish button
     */
    public void setFinishButtonEnabled(boolean enabled)
    {
        boolean oldEnabled = finishButtonEnabled;
        finishButtonEnabled = enabled;
        propertyChangeSupport.firePropertyChange("finishButtonEnabledProperty", oldEnabled, enabled);
    }

    /**
     * @return True if the cancel button is enabled
     */
    public boolean getCancelButtonEnabled()
    {
        return cancelButtonEnabled;
    }

    /**
     * @param enabled True to enable the cancel button
     */
    public void setCancelButtonEnabled(boolean enabled)
    {
        boolean oldEnabled = cancelButtonEnabled;
        cancelButtonEnabled = enabled;
        propertyChangeSupport.firePropertyChange("cancelButtonEnabledProperty", oldEnabled, enabled);
    }

    /**
     * @return True if the help button is enabled
     */
    public boolean getHelpButtonEnabled()
    {
        return helpButtonEnabled;
    }

    /**
     * @param enabled True to enable the help button
     */
    public void setHelpButtonEnabled(boolean enabled)
    {
        boolean oldEnabled = helpButtonEnabled;
        helpButtonEnabled = enabled;
        propertyChangeSupport.firePropertyChange("helpButtonEnabledProperty", oldEnabled, enabled);
    }

    /**
     * @return True if the welcome panel shall be shown again
     */
    public boolean getFtzVisibleAgain()
    {
        return ftzVisibleAgain;
    }

    /**
     * @param visible True if the welcome panel shall be shown again
     */
    public void setFtzVisibleAgain(boolean visible)
    {
        ftzVisibleAgain = visible;
    }
}
