package com.raltarel.serverview.beans.svwizard;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeDataImpl;

/**
 * User object of a node of the navigation tree: a wizard panel, or a path node
 * that has a display text only. Panel nodes are equal by their descriptor,
 * path nodes by their text.
 */
public class SVWizardNodeData extends SVGenericTreeNodeDataImpl
{
    private SVWizardPanelDescriptor panelDescriptor = null;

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
        panelDescriptor = descriptor;
    }

    /**
     * Creates the node of a panel.
     * @param descriptor The descriptor of the panel
     * @param displayText The text shown in the tree
     */
    public SVWizardNodeData(SVWizardPanelDescriptor descriptor, String displayText)
    {
        panelDescriptor = descriptor;
        setDisplayText(displayText);
    }

    /**
     * @return The descriptor of the panel, null for a path node
     */
    public SVWizardPanelDescriptor getPanelDescriptor()
    {
        return panelDescriptor;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof SVWizardNodeData))
            return false;

        SVWizardNodeData other = (SVWizardNodeData) obj;
        if (panelDescriptor != null || other.panelDescriptor != null)
            return panelDescriptor == other.panelDescriptor;

        return getDisplayText().equals(other.getDisplayText());
    }

    @Override
    public int hashCode()
    {
        return panelDescriptor != null ? panelDescriptor.hashCode() : getDisplayText().hashCode();
    }
}
