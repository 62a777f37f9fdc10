/*
 * Builds a settings page with one titled group of six labelled inputs for mail settings: sender,
 * subject, a multi-line message, administrator name, administrator phone and a server URL. The
 * constructor creates and lays out every widget with GroupLayout. initPage then passes each input
 * to the inherited AddItemConfigSpaceLink together with a number. initPage therefore relies on the
 * constructor having run first. Labels take their text from ResourceStrings and are not passed to
 * any link call.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextArea;
import com.raltarel.serverview.swing.SVTextField;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Page holding the mail inputs; all state lives in the component fields declared at the end of the
 * class.
 */
public class ScuPageIrmcMail extends CmPageBase {
    private static final long serialVersionUID = 1L;

    /** Creates new form ScuPageIrmcMail */
    public ScuPageIrmcMail() {       
        // Must complete before initPage runs, because every link call there passes one of the
        // fields assigned here; without it those calls would receive null.
        initComponents();
    }

    /**
     * Registers one link per input and then reports success; each call gives a field, its own
     * number, and the same 0 and 63 arguments.
     */
    @Override
    public boolean initPage()
    {
        // Mail
        AddItemConfigSpaceLink(txtMailFrom, 4737, 0, 63, "MailFrom@domain.com");
        // Subject, message, admin name and admin phone use the four-argument form, while the
        // sender and server URL calls add a string as a fifth argument.
        AddItemConfigSpaceLink(txtMailSubject, 4740, 0, 63);
        // The message link is given the text area itself, not the scroll pane that wraps it, so
        // the link works on the text component directly.
        AddItemConfigSpaceLink(txtMailMessage, 4741, 0, 63);
        AddItemConfigSpaceLink(txtMailAdminName, 4742, 0, 63);
        AddItemConfigSpaceLink(txtMailAdminPhone, 4743, 0, 63);
        AddItemConfigSpaceLink(txtMailServerUrl, 4748, 0, 63, "http://www.server.com");


         // No path returns false, so callers always see success whatever the link calls did.
         return true;
    }

 
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any is configured, because the layout code below
        // refers to all of them and to the scroll pane's view.
        sVPanel1 = new SVPanel();
        lblMailFrom = new SVLabel();
        txtMailFrom = new SVTextField();
        lblMailSubject = new SVLabel();
        txtMailSubject = new SVTextField();
        lblMailMessage = new SVLabel();
        lblMailAdminName = new SVLabel();
        txtMailAdminName = new SVTextField();
        lblMailAdminPhone = new SVLabel();
        txtMailAdminPhone = new SVTextField();
        lblMailServerUrl = new SVLabel();
        txtMailServerUrl = new SVTextField();
        jScrollPane1 = new JScrollPane();
        txtMailMessage = new SVTextArea();

        setName("Form"); // NOI18N

        // The titled border gives the whole group its heading; its text comes from ResourceStrings
        // under the given key, like every label.
        sVPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcMail_MailGroup")));
        sVPanel1.setName("sVPanel1"); // NOI18N

        // Right-aligned text combines with the equal-width label column set up in the horizontal
        // group, so each label's text ends flush against its field.
        lblMailFrom.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMailFrom.setText(ResourceStrings.getString("PageIrmcMail_MailFrom"));
        // OR-ing Font.BOLD into the current style keeps any existing style bits, so an italic base
        // font becomes bold italic, and deriveFont(int) keeps the family and size. The same
        // pattern repeats for each label.
        lblMailFrom.setFont(lblMailFrom.getFont().deriveFont(lblMailFrom.getFont().getStyle() | Font.BOLD));
        lblMailFrom.setName("lblMailFrom"); // NOI18N

        txtMailFrom.setName("txtMailFrom"); // NOI18N

        lblMailSubject.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMailSubject.setText(ResourceStrings.getString("PageIrmcMail_MailSubject"));
        lblMailSubject.setFont(lblMailSubject.getFont().deriveFont(lblMailSubject.getFont().getStyle() | Font.BOLD));
        lblMailSubject.setName("lblMailSubject"); // NOI18N

        txtMailSubject.setName("txtMailSubject"); // NOI18N

        lblMailMessage.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMailMessage.setText(ResourceStrings.getString("PageIrmcMail_MailMessage"));
        lblMailMessage.setFont(lblMailMessage.getFont().deriveFont(lblMailMessage.getFont().getStyle() | Font.BOLD));
        lblMailMessage.setName("lblMailMessage"); // NOI18N

        lblMailAdminName.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMailAdminName.setText(ResourceStrings.getString("PageIrmcMail_AdministratorName"));
        lblMailAdminName.setFont(lblMailAdminName.getFont().deriveFont(lblMailAdminName.getFont().getStyle() | Font.BOLD));
        lblMailAdminName.setName("lblMailAdminName"); // NOI18N

        txtMailAdminName.setName("txtMailAdminName"); // NOI18N

        lblMailAdminPhone.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMailAdminPhone.setText(ResourceStrings.getString("PageIrmcMail_AdministratorPhone"));
        lblMailAdminPhone.setFont(lblMailAdminPhone.getFont().deriveFont(lblMailAdminPhone.getFont().getStyle() | Font.BOLD));
        lblMailAdminPhone.setName("lblMailAdminPhone"); // NOI18N

        txtMailAdminPhone.setName("txtMailAdminPhone"); // NOI18N

        lblMailServerUrl.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMailServerUrl.setText(ResourceStrings.getString("PageIrmcMail_ServerURL"));
        lblMailServerUrl.setFont(lblMailServerUrl.getFont().deriveFont(lblMailServerUrl.getFont().getStyle() | Font.BOLD));
        lblMailServerUrl.setName("lblMailServerUrl"); // NOI18N

        txtMailServerUrl.setName("txtMailServerUrl"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Twenty columns and five rows set the area's preferred size, which the vertical layout
        // uses to size the message row.
        txtMailMessage.setColumns(20);
        // Wrapping long lines keeps message text within the visible width instead of requiring
        // horizontal scrolling.
        txtMailMessage.setLineWrap(true);
        txtMailMessage.setRows(5);
        // Copies the single-line field's font so the message text matches the other inputs rather
        // than using the text area's own default font.
        txtMailMessage.setFont(txtMailFrom.getFont());
        txtMailMessage.setName("txtMailMessage"); // NOI18N
        // The area lives inside the scroll pane, so the layouts below place jScrollPane1 and never
        // the area itself.
        jScrollPane1.setViewportView(txtMailMessage);

        // The inner layout arranges labels and inputs inside the bordered panel; the outer layout
        // further down only positions that panel.
        GroupLayout sVPanel1Layout = new GroupLayout(sVPanel1);
        sVPanel1.setLayout(sVPanel1Layout);
        // The label column is a TRAILING parallel group created non-resizable, and each label may
        // stretch to Short.MAX_VALUE, so every label takes the width of the widest one. The input
        // column gives each input a preferred width of 268 that can grow without limit, so extra
        // page width goes to the inputs, not the labels.
        sVPanel1Layout.setHorizontalGroup(
            sVPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(sVPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, lblMailSubject, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblMailAdminName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblMailAdminPhone, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblMailServerUrl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblMailFrom, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblMailMessage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtMailServerUrl, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                    .add(txtMailSubject, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, txtMailAdminName, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                    .add(txtMailAdminPhone, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                    .add(txtMailFrom, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Single-line rows use BASELINE groups so label and field text share one baseline. The
        // message row is a LEADING group instead: the scroll pane starts after a related gap,
        // while the label is pushed down by a fixed 12 pixels. Fixed gaps of 9 and 8 pixels then
        // separate the next rows. The last container gap can grow to Short.MAX_VALUE, so any extra
        // height gathers below the server URL row instead of spreading between rows.
        sVPanel1Layout.setVerticalGroup(
            sVPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(sVPanel1Layout.createSequentialGroup()
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtMailFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblMailFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblMailSubject, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtMailSubject, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(sVPanel1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(sVPanel1Layout.createSequentialGroup()
                        .add(12, 12, 12)
                        .add(lblMailMessage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .add(9, 9, 9)
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblMailAdminName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtMailAdminName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(8, 8, 8)
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblMailAdminPhone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtMailAdminPhone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblMailServerUrl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtMailServerUrl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout sizes the page itself, so it is bound to this rather than to the inner
        // panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The bordered panel fills the page width between two container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(sVPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically the panel is held at its preferred height, and extra space falls into the
        // trailing gap, keeping the group at the top of the page.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(sVPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane jScrollPane1;
    /**
     * Labels are referenced only by the layout code; initPage never uses them.
     */
    private SVLabel lblMailAdminName;
    private SVLabel lblMailAdminPhone;
    private SVLabel lblMailFrom;
    private SVLabel lblMailMessage;
    private SVLabel lblMailServerUrl;
    private SVLabel lblMailSubject;
    private SVPanel sVPanel1;
    /**
     * The five text fields here and the text area below are the only components initPage passes to
     * AddItemConfigSpaceLink.
     */
    private SVTextField txtMailAdminName;
    private SVTextField txtMailAdminPhone;
    private SVTextField txtMailFrom;
    private SVTextArea txtMailMessage;
    private SVTextField txtMailServerUrl;
    private SVTextField txtMailSubject;
    // End of variables declaration//GEN-END:variables

}
