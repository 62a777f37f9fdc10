/*
 * Shows a placeholder page: one bold, red, centred label that first shows a fixed message from
 * ResourceStrings and, after setPageTitle, shows a message formatted from the page title.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVLabel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

public class ScuPageNotImplemented extends CmPageBase {

	private static final long serialVersionUID = 1L;
	private SVLabel lblTextNotImplemented;

    /** Creates new form ScuPageNotImplemented */
    public ScuPageNotImplemented() {
        initComponents();
    }

    /**
     * Passes the title on to CmPageBase first, then fills it into the
     * PageNotImplemented_TitleMessageFormat pattern with String.format; if the pattern has no
     * placeholder, the title does not appear in the label.
     */
    @Override
    public void setPageTitle(String Title)
    {
    	super.setPageTitle(Title);
    	String Label =	String.format(ResourceStrings.getString("PageNotImplemented_TitleMessageFormat"),Title);
    	lblTextNotImplemented.setText(Label);
    }
    
    private void initComponents() {

        lblTextNotImplemented = new SVLabel();

        // Style 1 equals Font.BOLD, and 14 is the point size; if the named family is not
        // installed, Java substitutes a default family.
        lblTextNotImplemented.setFont(new Font("Microsoft Sans Serif", 1, 14));
        lblTextNotImplemented.setForeground(new Color(255, 0, 0));
        lblTextNotImplemented.setHorizontalAlignment(SwingConstants.CENTER);
        lblTextNotImplemented.setText(ResourceStrings.getString("PageNotImplmented_Message")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(lblTextNotImplemented, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addContainerGap())
        );
        // A fixed gap of 130 places the label partway down the page, and the bottom gap of at
        // least 156 takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(130, 130, 130)
                .add(lblTextNotImplemented)
                .addContainerGap(156, Short.MAX_VALUE))
        );
    }
}
