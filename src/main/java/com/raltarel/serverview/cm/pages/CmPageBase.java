package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import serverview.misc.devag.scci.ScciTypesMap;
import serverview.misc.devag.scci.ScciUtils;
import serverview.misc.devag.scciconfig.ScciPageBase;
import serverview.misc.devag.scciconfig.ScciStringAdapter;
import serverview.misc.devag.swing.ComponentLink;
import serverview.misc.devag.swing.JPasswordInput;

/**
 * Base for pages that bind CmTable columns to config space values and to single edit components
 * that show or edit one row of such a table.
 */
public abstract class CmPageBase extends ScciPageBase {

	/**
	 * Maps a table component to its edit components, indexed by column; unregistered columns hold
	 * null.
	 */
	private HashMap<Component, Vector<Component>> TableMap = new HashMap<Component, Vector<Component>>();

	protected boolean isWizardMode = false;

	public void setWizardMode(boolean isWizardMode) {
		this.isWizardMode = isWizardMode;
	}

	/*
	 * function to add a new simple ScciLink table entry
	 * @param inputTable	CmTable component
	 * @param configSpaceValueId
	 * @param configSpaceObjectId
	 * @param columnIndex	column index to add ScciStringAdapter to
	 * @param columnName
	 * @param columnCanEdit	true if the item can be edited
	 * @param hideColumn
	 * @param columnClass	the column class of the new table column
	 * @param DisplayStringAdapterClassName Class name of String adapter
	 * @return	the ComponentLink for this path entry
	 */
	protected ComponentLink AddItemConfigSpaceLink(CmTable inputTable, int configSpaceValueId, int configSpaceObjectId,
			int columnIndex, String columnName, boolean columnCanEdit, boolean hideColumn, Class columnClass,
			String DisplayStringAdapterClassName) {
		// The column is added before the link entry that refers to its index.
		inputTable.addColumn(columnIndex, columnName, columnCanEdit, !hideColumn, columnClass);
		ScciMap.addScciLinkEntry(this, inputTable, columnIndex, 57345, configSpaceValueId, -1,
				ScciTypes.GetConfigSpaceValueTypeEntry(configSpaceValueId), DisplayStringAdapterClassName);
		return ComponentMap.registerComponent(inputTable);
	}

	/*
	 * function to add a new simple ScciLink table entry
	 * @param inputTable	CmTable component
	 * @param configSpaceValueId
	 * @param configSpaceObjectId
	 * @param columnIndex	column index to add ScciStringAdapter to
	 * @param columnName
	 * @param columnCanEdit	true if the item can be edited
	 * @param hideColumn
	 * @param columnClass	the column class of the new table column
	 * @return	the ComponentLink for this path entry
	 */
	protected ComponentLink AddItemConfigSpaceLink(CmTable inputTable, int configSpaceValueId, int configSpaceObjectId,
			int columnIndex, String columnName, boolean columnCanEdit, boolean hideColumn, Class columnClass) {
		return AddItemConfigSpaceLink(inputTable, configSpaceValueId, configSpaceObjectId, columnIndex, columnName,
				columnCanEdit, hideColumn, columnClass, "");
	}

	/*
	 * function to add a new simple ScciLink table entry
	 * 
	 * @param inputTable CmTable component
	 * 
	 * @param configSpaceValueId
	 * 
	 * @param configSpaceObjectId
	 * 
	 * @param columnIndex column index to add ScciStringAdapter to
	 * 
	 * @param columnName
	 * 
	 * @param columnCanEdit true if the item can be edited
	 * 
	 * @param hideColumn
	 * 
	 * @param DisplayStringAdapterClassName Class name of String adapter
	 * 
	 * @return the ComponentLink for this path entry
	 */
	protected ComponentLink AddItemConfigSpaceLink(CmTable inputTable, int configSpaceValueId, int configSpaceObjectId,
			int columnIndex, String columnName, boolean columnCanEdit, boolean hideColumn,
			String DisplayStringAdapterClassName) {
		return AddItemConfigSpaceLink(inputTable, configSpaceValueId, configSpaceObjectId, columnIndex, columnName,
				columnCanEdit, hideColumn, String.class, DisplayStringAdapterClassName);
	}

	/*
	 * function to add a new simple ScciLink table entry
	 * 
	 * @param inputTable CmTable component
	 * 
	 * @param configSpaceValueId
	 * 
	 * @param configSpaceObjectId
	 * 
	 * @param columnIndex column index to add ScciStringAdapter to
	 * 
	 * @param columnName
	 * 
	 * @param columnCanEdit true if the item can be edited
	 * 
	 * @param hideColumn
	 * 
	 * @return the ComponentLink for this path entry
	 */
	protected ComponentLink AddItemConfigSpaceLink(CmTable inputTable, int configSpaceValueId, int configSpaceObjectId,
			int columnIndex, String columnName, boolean columnCanEdit, boolean hideColumn) {
		return AddItemConfigSpaceLink(inputTable, configSpaceValueId, configSpaceObjectId, columnIndex, columnName,
				columnCanEdit, hideColumn, String.class);
	}

	/*
	 * adds the given table Component Object to the TableMap
	 * 
	 * @param tableComponent
	 * @param component
	 */
	protected void addComponentRelation(Component tableComponent, Component component, int tableColumn) {
		// create new vector if the desired component is not available
		Vector<Component> components = TableMap.get(tableComponent);
		if (components == null) {
			components = new Vector<Component>();
			TableMap.put(tableComponent, components);
		}
		if (components != null) {
			// setSize pads with nulls so set() cannot go out of range; registering column 3 on an
			// empty vector gives size 4 with slots 0 to 2 null.
			if (tableColumn >= components.size()) {
				components.setSize(tableColumn + 1);
			}
			// A second registration for the same column replaces the earlier component.
			components.set(tableColumn, component);
		}
	}

	/*
	 * gets the assigned table component for the given component
	 * 
	 * @param component the given component
	 * 
	 * @return the table component or null if nothing is related to the given component
	 */
	protected Component getComponentRelation(Component component) {
		Component table = null;

		// Linear scan over all tables, comparing by identity; if a component sits in several
		// tables, HashMap iteration order decides which table is returned.
		Iterator it = TableMap.entrySet().iterator();
		while (table == null && it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();

			Vector comps = (Vector) entry.getValue();
			for (int i = 0; i < comps.size(); i++) {
				if (component == comps.get(i)) {
					table = (Component) entry.getKey();
				}
			}
		}

		return table;
	}

	/*
	 * gets the column index only if it is assigned to a CmTable object
	 * 
	 * @param component the input component
	 * 
	 * @return the column index in the table
	 */
	protected int getComponentRelationIndex(Component component) {
		int Index = -1;

		Iterator it = TableMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Vector comps = (Vector) entry.getValue();
			for (int i = 0; i < comps.size(); i++) {
				if (component == comps.get(i)) {
					Index = i;
					// This break ends only the column scan; later tables are still searched, so a
					// match found later overrides the index.
					break;
				}
			}
		}

		return Index;
	}

	/*
	 * get all related table components from the Table Map
	 * 
	 * @param table	the input table
	 * 
	 * @return	the Component array
	 */
	protected Component[] getTableComponents(Component table) {
		Component[] components = null;
		Vector<Component> comps = TableMap.get(table);
		if (comps != null) {
			components = comps.toArray(new Component[comps.size()]);
		}
		// Never returns null; unknown tables give an empty array, and padded columns come back as
		// null entries.
		return components != null ? components : new Component[0];
	}

	@Override
	public boolean getModifiedStoreData(ComponentLink linkEntry, Vector<SIP> storeSips, boolean modifiedOnly) {

		Component component = linkEntry.getComponent();
		if (component != null && component instanceof CmTable) {
			CmTable table = (CmTable) linkEntry.getComponent();

			// store all values of the table
			int rowCount = table.getRowCount();
			for (int row = 0; row < rowCount; row++) {
				// Every cell holding a ScciStringAdapter is stored, whether edited or not.
				for (int column = 0; column < table.getValueColumnCount(); column++) {
					try {
						ScciStringAdapter thisEntry = (ScciStringAdapter) table.getValue(column, row);
						if (thisEntry != null) {
							// Builds a new SIP with the adapter's OpCodeExt and ObjectId, then
							// copies the adapter's data into it.
							SIP sip = new SIP(57346, thisEntry.Sip.OpCodeExt(), thisEntry.Sip.ObjectId());
							sip.SetData(thisEntry.Sip);
							storeSips.add(sip);
						}
					} catch (ClassCastException e) {
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			return true;
		}
		return false;
	}

	@Override
	protected boolean applyDataToComponent(ComponentLink linkEntry, SIP Sip) {

		SVTrace.print(3, "applyDataToComponent(): handle SIP " + Sip);

		// A failed SIP is still reported as handled and leaves the table unchanged.
		if (Sip.Success()) {
			Component component = linkEntry.getComponent();

			if (component != null && component instanceof CmTable) {
				CmTable configTable = (CmTable) component;

				int column = ScciMap.mapScciOpCodeExtToTableColumn(component, Sip.OpCodeExt());
				// -1 means no column is mapped to this OpCodeExt, so the SIP is dropped but still
				// counts as handled.
				if (column != -1) {
					Object dataObject = ScciMap.createDisplayAdapter(component, Sip, column);
					if (dataObject != null) {
						// The SIP's ObjectId selects the table row.
						configTable.setValue(dataObject, column, Sip.ObjectId(), false);
					} else {
						SVTrace.print(1, "## ERROR! Failed to create display adapter!");
					}
				}

				linkEntry.LoadedValue = -1;
				return true;
			}
		} else { // Failed to get data
			SVTrace.print(3, "applyDataToComponent():   read failure or no data in SIP - ignored");
			return true;
		}
		// Reached only for a successful SIP whose component is not a CmTable.
		return false;
	}

	/*
	 * check if the CmTable entry within this page was modified
	 */
	@Override
	protected boolean isOtherComponentEntryModified(ComponentLink linkEntry) {
		boolean isModified = false;
		SVTrace.print(3, "isOtherComponentEntryModified():   checking for CmTable component " + linkEntry.getComponentName() + "...");

		Component component = linkEntry.getComponent();
		if (component != null && component instanceof CmTable) {
			isModified = ((CmTable) component).isModified();
		}
		if (isModified)
			SVTrace.print(3, "isOtherComponentEntryModified():     -> CmTable modified");
		return isModified;
	}

	/*
	 * sets the same Cell value from the TableComponent for the Component
	 * 
	 * @param component	the input component
	 * @param Row	the row within the TableComponent
	 * @return	true if the value was written
	 */
	protected boolean assignTableValue(Component component, int Row) {
		boolean success = false;

		// get All related table entries for this component
		CmTable TableComponent = (CmTable) getComponentRelation(component);
		assert TableComponent != null;
		if (TableComponent != null) {
			int ColumnIndex = getComponentRelationIndex(component);
			if (ColumnIndex != -1) {
				ScciStringAdapter Adapter = (ScciStringAdapter) TableComponent.getValue(ColumnIndex, Row);
				if (Adapter != null) {
					if (component instanceof JTextField) {
						((JTextField) component).setText(Adapter.toString());
						success = true;
					} else if (component instanceof JPasswordInput) {
						// Password inputs count as success without being written.
						success = true;
					} else
						assert false;
				}
			}
		}
		return success;
	}

	/*
	 * sets a TableComponent row
	 * 
	 * @param TableComponent	the table component
	 * @param Row	the row to set
	 */
	protected void setTableRow(CmTable TableComponent, int Row) {
		setTableRow(TableComponent, Row, false);
	}

	/*
	 * sets a TableComponent row
	 * 
	 * @param TableComponent the table component
	 * 
	 * @param Row the row to set
	 */
	protected void setTableRow(CmTable TableComponent, int Row, boolean forceSet) {

		SVTrace.print(4,"setTableRow: Set table row "+Row);

		// get All related table entries for this component
		Component[] components = getTableComponents(TableComponent);
		for (int i = 0; i < components.length; i++) {
			Component component = components[i];
			if (component != null) {

				SVTrace.print(4,"setTableRow: Row: "+Row+" found compoent: "+component.getName());
				
				// skip this item if the linked component is not enabled
				if (forceSet || component.isEnabled()) {

					// The column is looked up again across all tables rather than taken from i.
					int ColumnIndex = getComponentRelationIndex(component);
					if (ColumnIndex != -1) {

						// Create the ScciStringAdapter if it is still null
						ComponentLink linkEntry = ComponentMap.getComponentLink(TableComponent);
						// If the table has no link entry, nothing is written for this component.
						if (linkEntry != null) {
							// get the linked OpCode Ext
							int linkedOpCodeExt = ScciMap.mapTableColumnToScciOpCodeExt(TableComponent, ColumnIndex);
							ScciStringAdapter Adapter = (ScciStringAdapter) TableComponent.getValue(ColumnIndex, Row);
							// An empty cell gets a new adapter built from a SIP whose object id is
							// the row.
							if (Adapter == null) {
								Adapter = (ScciStringAdapter) ScciMap.createDisplayAdapter(TableComponent, new SIP(57345, linkedOpCodeExt, Row), ColumnIndex);
								TableComponent.setValue(Adapter, ColumnIndex, Row, false);
							}

							Object Value = null;
							if (component instanceof JTextField) {
								Value = ((JTextField) component).getText();
							} else if (component instanceof JPasswordInput) {
								// When no password is available, Value stays null and the cell
								// keeps its old data.
								if (((JPasswordInput) component).isPasswordAvailable()) {
									char[] passwd = ((JPasswordInput) component).getPassword();
									if (passwd != null) {
										Value = String.valueOf(passwd);
									}
								}
							} else if (component instanceof JComboBox) {
								// Try to evaluate the type
								ScciTypesMap.ConfigSpaceTypeEntry scciType = ScciMap.getScciType(TableComponent, linkedOpCodeExt);
								Object item = ((JComboBox) component).getSelectedItem();
								if (item instanceof ComboBoxScciItem) {
									ComboBoxScciItem scciComboBoxItem = (ComboBoxScciItem) ((JComboBox) component).getSelectedItem();
									// DT_DisplayString values store the display text; other types
									// store the enum value.
									if (scciType.getValueType().equalsIgnoreCase("DT_DisplayString")) {
										Value = scciComboBoxItem.toString();
									} else
										Value = scciComboBoxItem.getScciEnum();
								} else if (item instanceof String) {
									if (scciType.getValueType().equalsIgnoreCase("DT_DisplayString"))
										Value = (String) item;
									else {
										// Plain string items of a non-string type store the
										// selected index, -1 when nothing is selected.
										Value = ((JComboBox) component).getSelectedIndex();
									}
								}
							} else if (component instanceof JCheckBox) {
								Value = ((JCheckBox) component).isSelected() ? 1 : 0;
							} else {
								assert false;
							}

							// A null Value leaves the adapter's data and status untouched.
							if (Value != null) {
								ScciUtils.setSipData(Adapter.Sip, ScciMap.getScciType(TableComponent, linkedOpCodeExt), Value);
								Adapter.Sip.SetStatus(0);
							}
						}

					}
				}
				else
				{
					SVTrace.print(2,"setTableRow:  Skipped component \""+component.getName()+"\" - component is not enabled");
				}
			}
		}
	}

	/*
	 * assigns this row of values to the components
	 * 
	 * @param TableComponent the table component
	 * 
	 * @param Row the row to get the assigned values
	 * 
	 * @return true on success
	 */
	protected boolean assignTableRow(CmTable TableComponent, int Row) {
		// Only text fields and combo boxes set success; password inputs and check boxes are
		// written without changing it.
		boolean success = false;

		if (TableComponent != null) {
			// get All related table entries for this component
			Component[] components = getTableComponents(TableComponent);
			for (int i = 0; i < components.length; i++) {
				Component component = components[i];
				if (component != null) {
					int ColumnIndex = getComponentRelationIndex(component);
					if (ColumnIndex != -1) {
						SVTrace.print(2, "assignTableRow(): Row: " + Row + " Column: " + ColumnIndex + " Component: " + component.getName());
						Object tableValue = TableComponent.getValue(ColumnIndex, Row);
						if (tableValue != null && tableValue instanceof ScciStringAdapter) {
							ScciStringAdapter Adapter = (ScciStringAdapter) tableValue;
							if (component instanceof JTextField) {
								((JTextField) component).setText(Adapter.toString());
								success = true;
							} else if (component instanceof JPasswordInput) {
								// Empty adapter text clears the password rather than setting empty
								// text.
								if (Adapter.toString().isEmpty() == false) {
									((JPasswordInput) component).setText(Adapter.toString());
								} else {
									((JPasswordInput) component).clearPassword();
								}
							} else if (component instanceof JComboBox) {
								// match by ScciItem if the selected item is of the ScciItem class
								Object itemObject = ((JComboBox) component).getSelectedItem();
								// The matching mode depends on the currently selected item; with
								// no selection the string path below is used.
								if (itemObject != null && itemObject instanceof ComboBoxScciItem) {
									// Stays -1 if nothing matches, which clears the selection.
									int value = -1;
									// Check to all items and search for the item
									if (Adapter.Sip != null && Adapter.Sip.HasData()) {
										for (int j = 0; j < ((JComboBox) component).getItemCount(); j++) {
											Object tmpItemObject = ((JComboBox) component).getItemAt(j);
											// The first item that is not a ComboBoxScciItem
											// switches to using the data value as the index, e.g.
											// data 2 selects item 2.
											if (!(tmpItemObject instanceof ComboBoxScciItem)) {
												// use the data value as selected index
												value = Adapter.Sip.DataValue();
												break;
											}
											ComboBoxScciItem scciComboBoxItem = (ComboBoxScciItem) ((JComboBox) component).getItemAt(j);
											if (Adapter.Sip.DataValue() == scciComboBoxItem.getScciEnum()) {
												value = j;
												break;
											}
										}
									}
									else {
										// Check all items and search for the item
										for (int j = 0; j < ((JComboBox) component).getItemCount(); j++) {
											Object tmpItemObject = ((JComboBox) component).getItemAt(j);

											// skip all items that are no ComboBoxScciItem instances
											if (tmpItemObject instanceof ComboBoxScciItem) {
												ComboBoxScciItem scciComboBoxItem = (ComboBoxScciItem) ((JComboBox) component).getItemAt(j);
												if (Adapter.toString().equals(scciComboBoxItem.toString())) {
													value = j;
													break;
												}
											}
										}
									}
									((JComboBox) component).setSelectedIndex(value);
								} else {
									String selectedStringItem = Adapter.toString();
									// Empty text clears the selection.
									if (selectedStringItem.length() != 0) {
										((JComboBox) component).setSelectedItem(Adapter.toString());
									} else
										((JComboBox) component).setSelectedIndex(-1);
								}
								success = true;
							} else if (component instanceof JCheckBox) {
								// No data unchecks the box.
								if (Adapter.Sip.HasData()) {
									((JCheckBox) component).setSelected(Adapter.Sip.BoolValue());
								} else {
									((JCheckBox) component).setSelected(false);
								}
							} else
								assert false;
						}
					}
				}
			}
		}
		return success;
	}
}
