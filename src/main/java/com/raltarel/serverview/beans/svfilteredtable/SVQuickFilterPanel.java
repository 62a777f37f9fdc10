package com.raltarel.serverview.beans.svfilteredtable;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.SVColorHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The class represents quickfilter panel.
 * SVQuickFilterPanel controls quick fiter for a keys groupe enumarated in
 * a table column.<br>
 */
@SuppressWarnings(value = {"serial","unchecked"})
public class SVQuickFilterPanel extends SVPanel {

    /**
     * The attribute defines background colour.
     */
    private static final Color BACKGROUND = SVColorHandler.getInstance().getBackgrColor(SVColorHandler.svBackgroundIds.CentralContentArea);
    
    /**
     * The attribute identifies control table.
     */
    private SVFilteredTable table;
    
    /**
     * This attribute identifies column that is controlled by filter panel.
     */
    private int column;
       
    /**
     * These attributes define GUI attributes of quick filter.
     */
    private List<SVCheckBox> quickPanelKeys; 
    // Entry i holds the column values that key i stands for. It pairs by index with quickPanelKeys
    // and checkBoxes, so all three lists keep the same size and order.
    private List<List> quickPanelValues; 
    private List<SVCheckBox> checkBoxes;
    private SVPanel quickPanel;
    private JScrollPane tablePanel;
        
    /**
     * This operation sets up quick filter panel.
     * It shall be called only once for a quick filter panel.
     * 
     * @param table a table to be controlled by quick filter panel
     * @param column a table column to be controlled by quick filter panel
     * @param quickPanelKeys keys of quick filter panel
     * @param quickPanelValues values of quick filter panel
     */
    public void setQuickPanel(SVFilteredTable table, int column, List<Icon> quickPanelKeys, List<List> quickPanelValues) {
        if(null == table) {
            throw new IllegalArgumentException("Quick filter panel is not defined properly. Filtered table is not defined");
        }
        // The model is cast to SVFilteredTableModel throughout this class, so any other model is
        // rejected here instead of failing later with a ClassCastException.
        if(!(table.getModel() instanceof SVFilteredTableModel)) {
            throw new IllegalArgumentException("Quick filter panel is not defined properly. "
                    + "Filtered table model shall be instance of SVFilteredTableModel");
        }
        // Keys and values pair by index, so their lists must be the same length. Two empty lists
        // pass this check and give a panel with no keys.
        if(column < 0 || column >= table.getColumnCount() 
                || null == quickPanelKeys || null == quickPanelValues
                || quickPanelValues.size() != quickPanelKeys.size()) {
            /* Either table is not defined or quick filter column is not correct or
             * quick panel keys are not defined or filter values of keys are not defined
             * or keys and values do not correspond to each other. */
            throw new IllegalArgumentException("Quick filter panel is not defined properly. "
                    + "Either table is not defined or quick filter column is not correct or "
                    + "quick panel keys are not defined or filter values of keys are not defined "
                    + "or keys and values do not correspond to each other.");
        }
        // Initialisation of attributes
        this.table = table;
        this.column = column;
        this.quickPanelValues = quickPanelValues;
        // initControls reads this.table, this.column and this.quickPanelValues, so all three must
        // be assigned before it runs.
        this.initControls(quickPanelKeys);
    }
    
    /**
     * This operation returns a table controlled by quick filter panel.
     * 
     * @return a table controlled by quick filter panel
     */
    public SVFilteredTable getTable() {
        return this.table;
    }
	
	/**
	 * This operation creates and initiates controls for quick filter.
	 */
	private void initControls(List<Icon> quickPanelKeys) {
		
		this.setLayout(new GridBagLayout());

		//Creation of quick filter panel
		this.quickPanel = this.getQuickPanel();
        
        // Creation of components of quick filter panel
        int index = 0;
		this.checkBoxes = new ArrayList<SVCheckBox>();
		this.quickPanelKeys = new ArrayList<SVCheckBox>();
        QuickKeysListener quickKeysListener = new QuickKeysListener();
        CheckBoxListener checkBoxListener = new CheckBoxListener();
        // Check box i goes in grid column 2*i+1 and its key in column 2*i+2, which leaves column 0
        // for the leading component. For example, three keys take columns 1 to 6.
        while(index < quickPanelKeys.size()) {
            SVCheckBox checkBox = new SVCheckBox();
            checkBox.addActionListener(checkBoxListener);
            this.checkBoxes.add(checkBox);
            SVCheckBox qpKey = new SVCheckBox("", quickPanelKeys.get(index));
            qpKey.setFocusPainted(false);
            qpKey.setIconTextGap(3);
            qpKey.addActionListener(quickKeysListener);
            this.quickPanelKeys.add(qpKey);
            // Every key gets weight 1.0, but only the last key fills its cell.
            boolean isLast = this.quickPanelKeys.size() - 1 == index;

            // An ipadx of -4 trims four pixels from the check box's preferred width.
            this.quickPanel.add(checkBox, 
                    new GridBagConstraints(2 * index + 1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), -4, 0));
            this.quickPanel.add(qpKey, 
                    new GridBagConstraints(2 * index + 2, 0, 1, 1, 1.0, 1.0,
                    GridBagConstraints.WEST, isLast ? GridBagConstraints.BOTH : GridBagConstraints.NONE, 
                    new Insets(0,0,0,10), 0, 0));
            index++;
        }

    	// Counts and check states are refreshed after every applied filter and every model change,
    	// so the labels follow the current data.
    	this.table.addFilterListener(new FilterListener() {
			public void filterApplied() {
		        SVQuickFilterPanel.this.updateQuickFilterPanel();
			}
    		
    	});

		table.getModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent tme) {
		        SVQuickFilterPanel.this.updateQuickFilterPanel();
			}
    		
    	});
    	
		tablePanel = new JScrollPane(this.table);
        tablePanel.getViewport().setBackground(BACKGROUND);
		this.add(this.quickPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		this.add(tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 
				GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
		
    	// The column filter starts as the union of all keys' values, so every key's values are in
    	// the filter at first.
    	List qpFilterValues = new ArrayList();
    	for(List values: this.quickPanelValues) {
    		qpFilterValues.addAll(values);
    	}
    	((SVFilteredTableModel) this.table.getModel()).setFilterToColumn(column, qpFilterValues);
        
    	//Initialisation of number of elements in quick filter panel
    	this.updateQuickFilterPanel();
	}
	
	/**
	 * This function gives the scroll pane that contains the controlled table.
	 * 
	 * @return scroll pane with the table
	 */
	public JScrollPane getTablePanel() {
		return tablePanel;
	}

	/**
	 * This function gives quick filter panel element.
	 * 
	 * @return quick panel element
	 */
	private SVPanel getQuickPanel() {
		if(null == this.quickPanel) {
			this.quickPanel = new SVPanel();
			this.quickPanel.setLayout(new GridBagLayout());
		}
		return this.quickPanel;
	}

	/**
	 * This operation sets user defined leading panel in quick filter panel.
	 * 
	 * @param panelElem a leading panel
	 */
	public void setLeadingComponent(Component panelElem) {
		this.getQuickPanel().add(panelElem, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
	}

	/**
	 * This operation updates quick filter panel numbers.
	 */
	public void updateQuickFilterPanel() {
        SVFilteredTableModel model = (SVFilteredTableModel) this.table.getModel();
        List columnData = model.readColumnData(this.column);

    	for(int i = 0; i < this.quickPanelKeys.size(); i++) {
			SVCheckBox key = this.quickPanelKeys.get(i);
    		List values = this.quickPanelValues.get(i);
    		int rows = 0;
            for (int rowInd = 0; rowInd < columnData.size(); rowInd++) {
                // Each column entry is cast to ElementData. The counts of entries whose element is
                // among the key's values are summed. For example, with key values {A, B} and
                // column data A×3, B×2, C×5, the label shows 5.
                ElementData elemCount = (ElementData) columnData.get(rowInd);

                if (values.contains(elemCount.getElement())) {
                    rows += elemCount.getCount();
                }
            }
            
            // Write a number of element to quick filter panel;
            key.setText(rows + "");
            
            // Write state of quick filter
            this.checkBoxes.get(i).setSelected(model.isInStandardFilter(this.column, values));
    	}
		this.updateTableColumnHeader();
	}

	/**
	 * This operation updates table column header according to states of quick filter keys.
	 */
	private void updateTableColumnHeader() {
		SVFilteredTableColumn tableColumn = (SVFilteredTableColumn) table.getColumnModel().getColumn(this.column);
		/* This attribute stays true while every non-empty quick filter key is checked. Otherwise
		 * the column header shall represent applied filter. */ 
		boolean columnFilterApplied = true;
		// The loop stops at the first key that has rows but is unchecked. Keys with a count of 0
		// never mark the header. For example, counts 4, 0, 2 with boxes on, off, on leave the
		// header unmarked. Unchecking the third box marks it.
		for(int j = 0; columnFilterApplied && j < this.checkBoxes.size(); j++) {
			int elems = Integer.parseInt(this.quickPanelKeys.get(j).getText());
			// && binds tighter than ||, so this reads: 0 == elems || (elems > 0 && selected).
			columnFilterApplied = 0 == elems || elems > 0 && this.checkBoxes.get(j).isSelected();
		}
		tableColumn.setFilterApplied(!columnFilterApplied);
		table.getTableHeader().repaint();
	}
	
	/**
	 * This operation applies corresponding filter to filtered table according to changes
	 * of quick filter.
	 * 
	 * @param selected a parameter that shows whether new selected state of quick filter
	 * @param ind an index of quick filter check box that is processed
	 */
	private void applyFilter(boolean selected, int ind) {
		SVFilteredTableModel model = ((SVFilteredTableModel) table.getModel());
		
		// The filter is rebuilt from scratch as the union of all checked keys' values. Key ind is
		// included only when both its box and the selected argument are on. If no box is checked,
		// an empty list is set.
		List filter = new ArrayList();
		for(int i = 0; i < this.quickPanelKeys.size(); i++) {
			// Select filter check box
			if(this.checkBoxes.get(i).isSelected() && (i != ind || selected)) {
				List values = this.quickPanelValues.get(i);
        		filter.addAll(values);
			}
		}
		model.setFilterToColumn(this.column, filter);
		
		this.updateTableColumnHeader();
	}

    /**
     * The class implements listener that reacts to changes of quick filter elements
     * (check boxes).
     */
    private class QuickKeysListener implements ActionListener {
        /**
         * Listener method of quick filter keys.
         *
         * @param evt event object with GUI event
         */
        public void actionPerformed(ActionEvent evt) {
        	SVCheckBox key = (SVCheckBox) evt.getSource();
            // The key's position in quickPanelKeys gives the index of its paired check box.
            int pozInd = SVQuickFilterPanel.this.quickPanelKeys.indexOf(key);
            SVCheckBox checkBox = SVQuickFilterPanel.this.checkBoxes.get(pozInd);
            // doClick toggles the paired check box and fires its ActionEvent. Clicking the icon
            // key therefore goes through CheckBoxListener and applyFilter just like clicking the
            // box itself.
            checkBox.doClick();
        }
    }

    /**
     * The class implements listener that reacts to changes of check boxes
     * of quick filter.
     */
    private class CheckBoxListener implements ActionListener {
        /**
         * Listener method of quick filter check boxes.
         *
         * @param evt event object with GUI event
         */
        public void actionPerformed(ActionEvent evt) {
        	SVCheckBox key = (SVCheckBox) evt.getSource();
            int pozInd = SVQuickFilterPanel.this.checkBoxes.indexOf(key);
            boolean selected = key.isSelected();

            SVQuickFilterPanel.this.applyFilter(selected, pozInd);
        }
    }
}
