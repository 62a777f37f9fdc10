package com.raltarel.serverview.beans.svwizard;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeDataImpl;

/**
 * User object of a node of the navigation tree: a wizard panel, or a path node
 * that has a display text only. Panel nodes are equal by their descriptor,
 * path nodes by their text.
 */
public class SVWizardNodeData extends SVGenericTreeNodeDataImpl
{
	private SVWizardPanelDescriptor m_PanelDescriptor = null;

	/**
	 * Creates a path node.
	 */
	public SVWizardNodeData()
	{
	}

	/**
	 * Creates the node of a panel.
	 * @param descriptor The descriptor of the panel
	 */
	public SVWizardNodeData(SVWizardPanelDescriptor descriptor)
	{
		m_PanelDescriptor = descriptor;
	}

	/**
	 * Creates the node of a panel.
	 * @param descriptor The descriptor of the panel
	 * @param displayText The text shown in the tree
	 */
	public SVWizardNodeData(SVWizardPanelDescriptor descriptor, String displayText)
	{
		m_PanelDescriptor = descriptor;
		setDisplayText(displayText);
	}

	/**
	 * @return The descriptor of the panel, null for a path node
	 */
	public SVWizardPanelDescriptor getPanelDescriptor()
	{
		return m_PanelDescriptor;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof SVWizardNodeData))
			return false;

		SVWizardNodeData other = (SVWizardNodeData) obj;
		if (m_PanelDescriptor != null || other.m_PanelDescriptor != null)
			return m_PanelDescriptor == other.m_PanelDescriptor;

		return getDisplayText().equals(other.getDisplayText());
	}

	@Override
	public int hashCode()
	{
		return m_PanelDescriptor != null ? m_PanelDescriptor.hashCode() : getDisplayText().hashCode();
	}
}
