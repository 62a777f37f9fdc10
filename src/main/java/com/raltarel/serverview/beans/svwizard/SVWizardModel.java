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
	private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);

	private final HashMap<Object, SVWizardPanelDescriptor> m_Panels = new HashMap<Object, SVWizardPanelDescriptor>();

	private SVWizardPanelDescriptor m_CurrentPanel = null;

	// Buttons are enabled when they are created
	private boolean m_BackButtonEnabled = true;
	private boolean m_NextFinishButtonEnabled = true;
	private boolean m_FinishButtonEnabled = true;
	private boolean m_CancelButtonEnabled = true;
	private boolean m_HelpButtonEnabled = true;

	private boolean m_FtzVisibleAgain = true;

	/**
	 * Adds a listener for the property changes of the model.
	 * @param listener The listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		m_PropertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Registers a panel under its identifier.
	 * @param id The unique identifier of the panel
	 * @param descriptor The descriptor of the panel
	 */
	public void registerPanel(Object id, SVWizardPanelDescriptor descriptor)
	{
		m_Panels.put(id, descriptor);
	}

	/**
	 * @return The descriptor of the current panel, null before the first panel is set.
	 */
	public SVWizardPanelDescriptor getCurrentPanelDescriptor()
	{
		return m_CurrentPanel;
	}

	/**
	 * Makes the registered panel with the given identifier the current one.
	 * The change is fired even if the panel stays the same, so that the listeners
	 * show the current panel again.
	 * @param id The identifier of the panel
	 */
	public void setCurrentPanel(Object id)
	{
		m_CurrentPanel = m_Panels.get(id);
		m_PropertyChangeSupport.firePropertyChange("currentPanelDescriptorProperty", null, m_CurrentPanel);
	}

	/**
	 * @param text The text of the back button
	 */
	public void setBackButtonText(String text)
	{
		m_PropertyChangeSupport.firePropertyChange("backButtonTextProperty", null, text);
	}

	/**
	 * @param text The text of the next button
	 */
	public void setNextFinishButtonText(String text)
	{
		m_PropertyChangeSupport.firePropertyChange("nextButtonTextProperty", null, text);
	}

	/**
	 * @param text The text of the finish button
	 */
	public void setFinishButtonText(String text)
	{
		m_PropertyChangeSupport.firePropertyChange("finishButtonTextProperty", null, text);
	}

	/**
	 * @param text The text of the cancel button
	 */
	public void setCancelButtonText(String text)
	{
		m_PropertyChangeSupport.firePropertyChange("cancelButtonTextProperty", null, text);
	}

	/**
	 * @param text The text of the help button
	 */
	public void setHelpButtonText(String text)
	{
		m_PropertyChangeSupport.firePropertyChange("helpButtonTextProperty", null, text);
	}

	/**
	 * @return True if the back button is enabled
	 */
	public boolean getBackButtonEnabled()
	{
		return m_BackButtonEnabled;
	}

	/**
	 * @param enabled True to enable the back button
	 */
	public void setBackButtonEnabled(boolean enabled)
	{
		boolean oldEnabled = m_BackButtonEnabled;
		m_BackButtonEnabled = enabled;
		m_PropertyChangeSupport.firePropertyChange("backButtonEnabledProperty", oldEnabled, enabled);
	}

	/**
	 * @return True if the next button is enabled
	 */
	public boolean getNextFinishButtonEnabled()
	{
		return m_NextFinishButtonEnabled;
	}

	/**
	 * @param enabled True to enable the next button
	 */
	public void setNextFinishButtonEnabled(boolean enabled)
	{
		boolean oldEnabled = m_NextFinishButtonEnabled;
		m_NextFinishButtonEnabled = enabled;
		m_PropertyChangeSupport.firePropertyChange("nextButtonEnabledProperty", oldEnabled, enabled);
	}

	/**
	 * @return True if the finish button is enabled
	 */
	public boolean getFinishButtonEnabled()
	{
		return m_FinishButtonEnabled;
	}

	/**
	 * @param enabled True to enable the finish button
	 */
	public void setFinishButtonEnabled(boolean enabled)
	{
		boolean oldEnabled = m_FinishButtonEnabled;
		m_FinishButtonEnabled = enabled;
		m_PropertyChangeSupport.firePropertyChange("finishButtonEnabledProperty", oldEnabled, enabled);
	}

	/**
	 * @return True if the cancel button is enabled
	 */
	public boolean getCancelButtonEnabled()
	{
		return m_CancelButtonEnabled;
	}

	/**
	 * @param enabled True to enable the cancel button
	 */
	public void setCancelButtonEnabled(boolean enabled)
	{
		boolean oldEnabled = m_CancelButtonEnabled;
		m_CancelButtonEnabled = enabled;
		m_PropertyChangeSupport.firePropertyChange("cancelButtonEnabledProperty", oldEnabled, enabled);
	}

	/**
	 * @return True if the help button is enabled
	 */
	public boolean getHelpButtonEnabled()
	{
		return m_HelpButtonEnabled;
	}

	/**
	 * @param enabled True to enable the help button
	 */
	public void setHelpButtonEnabled(boolean enabled)
	{
		boolean oldEnabled = m_HelpButtonEnabled;
		m_HelpButtonEnabled = enabled;
		m_PropertyChangeSupport.firePropertyChange("helpButtonEnabledProperty", oldEnabled, enabled);
	}

	/**
	 * @return True if the welcome panel shall be shown again
	 */
	public boolean getFtzVisibleAgain()
	{
		return m_FtzVisibleAgain;
	}

	/**
	 * @param visible True if the welcome panel shall be shown again
	 */
	public void setFtzVisibleAgain(boolean visible)
	{
		m_FtzVisibleAgain = visible;
	}
}
