/*
 * Shows an icon followed by a text label in a left-aligned row, used by the dialog as its top
 * header. Text calls go straight to the text label, while the icon is both stored here and shown
 * on the icon label.
 */
package com.raltarel.serverview.beans.svdialog;

import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SVDialogHeader extends SVPanel {
    private ImageIcon icon;

    /**
     * Creates a new instance of SVDialogHeader
     */
    public SVDialogHeader () {
        initComponents ();
    }

    public void setText (String text) {
        headerText.setText (text);
    }

    public String getText () {
        return headerText.getText ();
    }

    public Icon getHeaderIcon () {
        return (icon);
    }

    public void setIcon (ImageIcon icon) {
        this.icon = icon;
        headerIcon.setIcon (icon);
    }

    public ImageIcon getIcon (ImageIcon icon) {
        return (icon);
    }

    private void initComponents () {
        headerIcon = new SVLabel ();
        headerText = new SVLabel ();


        // The icon label is added first, so it always sits to the left of the text.
        this.setLayout (new java.awt.FlowLayout (java.awt.FlowLayout.LEFT));

        this.add (headerIcon);
        // This placeholder shows until setText replaces it.
        headerText.setText ("HeaderText");
        this.add (headerText);
    }

    private SVLabel headerIcon;
    private SVLabel headerText;
}
