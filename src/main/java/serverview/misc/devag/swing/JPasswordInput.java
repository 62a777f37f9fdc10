/*
 * Panel with a password field and a retype field that must match. Both fields start with a fixed
 * sentinel text, so getPassword and isPasswordAvailable can tell "nothing entered" apart from an
 * entry. Focus listeners and an input verifier check the pair as the user leaves a field. Leaving
 * the retype field runs the verifier, which records the match in retypeOk; the retype focus
 * listener then shows the error box, empties both fields and returns focus to the first field.
 * Moving focus to the configured cancel component skips these checks.
 */
package serverview.misc.devag.swing;

import com.raltarel.serverview.swing.dialogs.SVDialog;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JPasswordInput extends javax.swing.JPanel {

    /**
     * Placeholder kept in both fields while no password has been entered; getPassword maps it to
     * null.
     */
    private final String DefaultInitPassword = "!@@<+>?%%/||!*~";

    public JPasswordInput(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initComponents();
        installListener();
        // Each constructor builds the fields before installing listeners, because installListener
        // skips fields that are still null. The sentinel is put in last.
        clearPassword();
    }

    public JPasswordInput(java.awt.LayoutManager layout) {
        super(layout);
        initComponents();
        installListener();
        clearPassword();
    }

    public JPasswordInput(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initComponents();
        installListener();
        clearPassword();
    }

    /**
     * Creates new form JPasswordInput
     */
    public JPasswordInput() {
        initComponents();
        installListener();
        clearPassword();
    }

    public char[] getPassword() {
        char[] passwd = jPasswordField1.getPassword();
        // Only the first field is tested. After a failed check both fields are emptied rather than
        // reset to the sentinel, so an empty array is returned instead of null.
        if (false == DefaultInitPassword.equals(String.valueOf(passwd))) {
            return passwd;
        } else {
            return null;
        }
    }

    public boolean isPasswordAvailable() {
        // Applies the same sentinel test as getPassword, on the first field only.
        return (false == DefaultInitPassword.equals(String.valueOf(jPasswordField1.getPassword())));
    }

    public void setPassword(char[] newPassword) {
        // Does nothing until initComponents has created both fields.
        if (null != jPasswordField1 && null != jPasswordField2) {
            jPasswordField1.setText(String.valueOf(newPassword));
            jPasswordField2.setText(String.valueOf(newPassword));
        }
    }

    /**
     * final, so the constructors' call cannot reach a subclass override.
     */
    public final void clearPassword() {
        if (null != jPasswordField1 && null != jPasswordField2) {
            jPasswordField1.setText(DefaultInitPassword);
            jPasswordField2.setText(DefaultInitPassword);
        }
    }

    public void setText(String newPassword) {
        if (null != jPasswordField1 && null != jPasswordField2) {
            jPasswordField1.setText(newPassword);
            jPasswordField2.setText(newPassword);
        }
    }

    public boolean verifyPasswords() {
        // Compares the raw field contents, so two fields that both hold the sentinel count as
        // matching.
        return VerifyPassword(jPasswordField1.getPassword(), jPasswordField2.getPassword());
    }

    public boolean verifyInput() {
        // Unlike verifyPasswords, a mismatch here also shows the error box, empties both fields
        // and refocuses the first field.
        return VerifyPasswordInput();
    }

    public void setTextFieldLimit(int nChars) {
        // New documents start empty, so clearPassword puts the sentinel back in.
        // JPasswordFieldLimit accepts the sentinel even beyond the limit.
        jPasswordField1.setDocument(
                new JPasswordFieldLimit(nChars));

        jPasswordField2.setDocument(
                new JPasswordFieldLimit(nChars));
        clearPassword();
    }

    public String getErrorBoxMessage() {
        return ErrorBoxMessage;
    }

    public void setErrorBoxMessage(String Message) {
        this.ErrorBoxMessage = Message;
    }

    public String getErrorBoxTitle() {
        return ErrorBoxCaption;
    }

    public void setErrorBoxTitle(String Title) {
        this.ErrorBoxCaption = Title;
    }

    public Component getCancelComponent() {
        return cancelComponent;
    }

    public void setCancelComponent(Component component) {
        cancelComponent = component;
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    @Override
    public void setEnabled(boolean bEnabled) {
        Component[] components = getComponents();
        // With no children yet, the call is ignored entirely, including the panel's own enabled
        // state.
        if (0 != components.length) {
            super.setEnabled(bEnabled);

            for (int i = 0; i < components.length; i++) {
                components[i].setEnabled(bEnabled);
            }
        }
    }

    @Override
    public java.awt.Color getForeground() {
        Component[] components = getComponents();
        if (0 != components.length) {
            // Reports the colour of the first child, the password field, or black when there are
            // no children.
            return components[0].getForeground();
        }
        return java.awt.Color.black;
    }

    @Override
    public void setForeground(java.awt.Color newColor) {
        Component[] components = getComponents();
        if (0 != components.length) {
            for (int i = 0; i < components.length; i++) {
                components[i].setForeground(newColor);
            }
        }
    }

    @Override
    public void requestFocus() {
        super.requestFocus();
        // The first field is focused last, so it ends up holding focus.
        jPasswordField1.requestFocus();
    }

    private class JPasswordFocusListener extends FocusAdapter {

        @Override
        public void focusGained(FocusEvent e) {
        }

        @Override
        public void focusLost(FocusEvent e) {
            // Temporary losses, such as focus leaving the window, are ignored.
            if (false == e.isTemporary()) {
                if (e.getOppositeComponent() != cancelComponent) {
                    // Moving from the first field into the retype field is normal entry, so the
                    // pair is checked only when focus goes elsewhere.
                    if (e.getComponent() == jPasswordField1 &&
                            e.getOppositeComponent() != jPasswordField2) {
                        VerifyPasswordInput();
                    }
                }
            }

        }
    }

    private class JPasswordRetypeFocusListener extends FocusAdapter {

        @Override
        public void focusGained(FocusEvent e) {
            // Reset on entry, so leaving the field without a fresh verifier result counts as a
            // mismatch.
            retypeOk = false;
        }

        @Override
        public void focusLost(FocusEvent e) {
            if (false == e.isTemporary()) {
                // Swing consults the input verifier before focus leaves the field, so retypeOk
                // already holds the match result here.
                if (false == retypeOk) {
                    if (e.getOppositeComponent() != cancelComponent) {
                        showUserMessage();
                        jPasswordField1.setText("");
                        jPasswordField2.setText("");
                        jPasswordField1.requestFocus();
                    }
                }
            }
        }
    }

    private class JPasswordInputVerifier extends InputVerifier {

        @Override
        public boolean verify(JComponent component) {
            // Only the retype field is compared here; the first field is checked by its focus
            // listener.
            if (jPasswordField2 == component) {
                retypeOk = VerifyPassword(jPasswordField1.getPassword(), jPasswordField2.getPassword());
            }
            // Always return true; only the match result is recorded for the focus listener
            return true;
        }
    }

    private class JPasswordFieldLimit extends PlainDocument {

        private int limit;
        private static final long serialVersionUID = 1L;

        JPasswordFieldLimit(int limit) {
            this.limit = limit;
        }

        public void insertString(int offset, String str, AttributeSet attr)
                throws BadLocationException {
            // A null string is ignored without a beep.
            if (str != null) {
                // An insert is accepted only if the whole string fits; otherwise nothing is
                // inserted and it beeps. Example: with limit 8 and 6 characters present, pasting
                // "abc" gives 9 > 8 and is rejected whole. The sentinel is always allowed into an
                // empty document, so clearPassword works for any limit.
                if ((getLength() + str.length()) <= limit
                        || (0 == getLength() && DefaultInitPassword.equals(str))) {
                    super.insertString(offset, str, attr);
                } else {
                    Toolkit.getDefaultToolkit().beep();
                }
            }
        }
    }

    private boolean VerifyPasswordInput() {
        if (false == VerifyPassword(jPasswordField1.getPassword(), jPasswordField2.getPassword())) {
            showUserMessage();
            jPasswordField1.setText("");
            jPasswordField2.setText("");
            jPasswordField1.requestFocus();
            return false;
        }
        return true;
    }

    private boolean VerifyPassword(char[] Password, char[] RetypedPassword) {
        boolean passwordOk = true;
        // Two empty arrays count as a match. Example: "abc" and "abd" have equal length but differ
        // at index 2, so the result is false; "ab" and "abc" fail on length.
        if (0 != Password.length
                || 0 != RetypedPassword.length) {
            passwordOk = (Password.length == RetypedPassword.length);
            if (passwordOk) {
                for (int i = 0; i < Password.length; i++) {
                    if (Password[i] != RetypedPassword[i]) {
                        passwordOk = false;
                    }
                }
            }
        }
        return passwordOk;
    }

    private void showUserMessage() {
        // Shown relative to the parent container, with the configurable message and caption.
        JOptionPane.showMessageDialog(getParent(), ErrorBoxMessage, ErrorBoxCaption, JOptionPane.ERROR_MESSAGE);
    }

    private void installListener() {
        if (null != jPasswordField1) {
            jPasswordField1.addFocusListener(new JPasswordFocusListener());
        }

        if (null != jPasswordField2) {
            jPasswordField2.addFocusListener(new JPasswordRetypeFocusListener());
        }

        if (null != jPasswordField2) {
            jPasswordField2.setInputVerifier(new JPasswordInputVerifier());
        }
    }
    /**
     * Starts true; set to false whenever the retype field gains focus, and updated by the
     * verifier.
     */
    private boolean retypeOk = true;
    /**
     * Focus moving to this component skips the checks, so pressing a Cancel button does not bring
     * up the error box.
     */
    private Component cancelComponent = null;
    private String ErrorBoxCaption = "Password verification failed";
    private String ErrorBoxMessage = "The password you retyped does not match!";

    private static final long serialVersionUID = 1L;

    // Variables declaration - do not modify
    private com.raltarel.serverview.swing.SVPasswordField jPasswordField1;
    private com.raltarel.serverview.swing.SVPasswordField jPasswordField2;
    // End of variables declaration

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /*
         * Set the Nimbus look and feel
         */
        try {
            // Standalone example: picks Nimbus when it is installed and otherwise keeps the
            // default look and feel; failures are only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(JPasswordInput.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(JPasswordInput.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(JPasswordInput.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(JPasswordInput.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        /*
         * Create and display the form
         */
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Closing the window or pressing Cancel exits the program.
                final SVDialog dialog = new SVDialog(new JFrame(), true);

                final JPasswordInput passwordInput = new JPasswordInput();

                dialog.setLayout(new java.awt.FlowLayout());
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });

                com.raltarel.serverview.swing.SVButton cancelButton =
                        new com.raltarel.serverview.swing.SVButton("Cancel");
                cancelButton.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        dialog.setVisible(false);
                        System.exit(0);
                    }
                });

                com.raltarel.serverview.swing.SVButton okButton =
                        new com.raltarel.serverview.swing.SVButton("Ok");
                okButton.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Ok hides the dialog only when both fields match; otherwise focus returns
                        // to the first field.
                        if (true == passwordInput.verifyPasswords()) {
                            dialog.setVisible(false);
                        } else {
                            passwordInput.requestFocus();
                        }
                    }
                });

                // Registering Cancel lets the user click it without triggering the mismatch check.
                passwordInput.setCancelComponent(cancelButton);

                dialog.add(passwordInput);
                dialog.add(okButton);
                dialog.add(cancelButton);
                dialog.setTitle("Please enter password");
                dialog.pack();
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);

                // Runs after setVisible returns and uses the sentinel test to print whether a
                // password was typed.
                if (passwordInput.isPasswordAvailable()) {
                    System.out.println("Password entered: " + String.valueOf(passwordInput.getPassword()));
                } else {
                    System.out.println("No password entered");
                }
                System.exit(0);
            }
        });
    }

    private void initComponents() {

        jPasswordField1 = new com.raltarel.serverview.swing.SVPasswordField();
        jPasswordField2 = new com.raltarel.serverview.swing.SVPasswordField();

        // This literal is the same text as DefaultInitPassword, so a freshly built form reads as
        // "no password".
        jPasswordField1.setText("!@@<+>?%%/||!*~");
        jPasswordField1.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N

        jPasswordField2.setText("!@@<+>?%%/||!*~");
        jPasswordField2.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N

        // The fields are stacked vertically with a related gap, and both stretch horizontally from
        // a preferred width of 134.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jPasswordField1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                .add(jPasswordField2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(jPasswordField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPasswordField2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
    }
}
