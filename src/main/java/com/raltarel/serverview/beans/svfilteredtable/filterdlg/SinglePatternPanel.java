/*
 * Provides the String-column custom filter panel: an instruction label above a scroll pane that
 * holds a column-specific label and a single pattern text field. The field receives focus whenever
 * the panel is shown. PanelController reads and writes the field through getCustomFilter and
 * clears it with clearFilter. isConsistent and activateInconsistControl give this panel the same
 * validation calls as the complex panels.
 */
package com.raltarel.serverview.beans.svfilteredtable.filterdlg;

import com.raltarel.serverview.beans.svfilteredtable.util.TableHelper;
import com.raltarel.serverview.swing.SVFormPanel;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SVTrace;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.MessageFormat;

import javax.swing.JScrollPane;

/**
 * This panel is to be shown when user chooses the custom filter mode for a column of type String. A textField is shown for defining the pattern.
 * 
 */
public class SinglePatternPanel extends SVFormPanel {

    /**
     * Both messages are looked up from the bundle once, when the class is initialised.
     */
    private static final String ENTER_FILTER = TableHelper.getBundleMessage("dlg.custom.enter_label");
    private static final String COLUMN_PATTERN = TableHelper.getBundleMessage("dlg.custom.single_pattern");

    private SVTextField customFilter = new SVTextField();

    /**
     * Constructor.
     * @param columnName name of column
     */
    public SinglePatternPanel(String columnName) {
        super();
        SVTrace.print(4, "SinglePatternPanel", "Creation of panel for defining filter for String type.");

        setLayout(new GridBagLayout());

        SVPanel customPane = new SVPanel(new GridBagLayout());

        // The column name is substituted into the bundle pattern for this label.
        SVLabel label = new SVLabel(MessageFormat.format(COLUMN_PATTERN, columnName));
        customPane.add(label, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 3, 0, 3), 0, 0));
        customPane.add(customFilter, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
        SVLabel instructions = new SVLabel(ENTER_FILTER);
        JScrollPane customScroll = new JScrollPane(customPane);
        // Instructions sit in row 0 at natural size. The scroll pane in row 1 takes all extra
        // space in both directions.
        add(instructions, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        add(customScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Focus is requested when the panel becomes visible, because a component that is not
        // showing cannot receive focus.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                customFilter.requestFocusInWindow();
            }
        });
    }

    public SVTextField getCustomFilter() {
        return customFilter;
    }

    public void clearFilter() {
        customFilter.setText("");
    }

    /**
     * Both empty and non-empty text satisfy one of the two alternatives, so a String filter passes
     * with or without a pattern.
     */
    public boolean isConsistent() {
        return ((null != customFilter.getText()) && (0 < customFilter.getText().length()))
                || ((null == customFilter.getText()) || (0 == customFilter.getText().length()));
    }

    /**
     * The text field is the only control here, so it always receives focus.
     */
    public void activateInconsistControl() {
        customFilter.requestFocus();
    }


}
