package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVLabel;

import java.awt.Font;

import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

/**
 * Class <CODE>ScuPageGroup</CODE> is the page of a component group in the page tree:
 * it has no configuration values and shows the group's title (the component display name).
 */
public class ScuPageGroup extends CmPageBase {

	private static final long serialVersionUID = 1L;
	private SVLabel lblGroupTitle;

    /** Creates new form ScuPageGroup */
    public ScuPageGroup() {
        initComponents();
    }

    /**
     * Sets the page title and shows it on the page.
     */
    @Override
    public void setPageTitle(String Title)
    {
    	super.setPageTitle(Title);
    	lblGroupTitle.setText(Title);
    }

    private void initComponents() {

        lblGroupTitle = new SVLabel();

        lblGroupTitle.setFont(lblGroupTitle.getFont().deriveFont(Font.BOLD, 14));
        lblGroupTitle.setHorizontalAlignment(SwingConstants.CENTER);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(lblGroupTitle, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(130, 130, 130)
                .add(lblGroupTitle)
                .addContainerGap(156, Short.MAX_VALUE))
        );
    }
}
