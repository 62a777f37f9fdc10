package serverview.misc.devag.swing;

import com.raltarel.serverview.beans.svipaddress.SVIPAddress;
import com.raltarel.serverview.swing.SVIpV4AddressInput;
import com.raltarel.serverview.swing.SVTimeSpinner;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import serverview.misc.devag.scci.ScciUtils;

public class ComponentMap {

	private Vector<ComponentLink> ComponentLinkMap;
	
	/**
	 * Constructor
	 */
	public ComponentMap() {
		ComponentLinkMap = new Vector<ComponentLink>();
	}

	/**
	 * Create a componentLink entry
	 * @param comp The GUI component for which to create the component link entry.
	 * @return The created entry.
	 */
	public ComponentLink createComponentLinkEntry(Component comp) {
		return new ComponentLink(comp);
	}

	/**
	 * Register a checkbox component.
	 * @param comp The checkbox to register.
	 * @param initialState The initial state of the checkbox.
	 *
	 * @return A pointer to the created ComponentLink entry, or NULL, if no entry could be created.
	 */
	public ComponentLink registerComponent(JCheckBox comp, boolean initialState) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialState);
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/** 
	 * Initialize the link entry for a GUI checkbox.
	 * Same as registerComponent(JCheckBox, boolean) with additional parameters for CheckboxValueChecked and CheckboxValueUnchecked, 
	 * that can be added with 'selected' and 'unselected' values.
	 */
	public ComponentLink registerComponent(JCheckBox comp, boolean initialState, Integer CheckboxValueChecked, Integer CheckboxValueUnchecked) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialState);
			ComponentLinkEntry.CheckboxValueChecked = CheckboxValueChecked;
			ComponentLinkEntry.CheckboxValueUnchecked = CheckboxValueUnchecked;
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a radio button component.
	 *
	 * @param comp The radio button control to register.
	 * @param isActive Whether the radio button is initially active (selected).
	 *
	 * @return A pointer to the created ComponentLink entry, or NULL, if no entry could be created.
	 */
	public ComponentLink registerComponent(JRadioButton comp, boolean isActive) {
		ComponentLink ComponentLinkEntry = getComponentLinkEntry(comp);
		if (ComponentLinkEntry == null) {
			ComponentLinkEntry = createComponentLinkEntry(comp);
			if (ComponentLinkEntry != null) {
				ComponentLinkEntry.initEntry(comp, isActive);
				addComponentLinkEntry(ComponentLinkEntry);
			}
		}	
		return ComponentLinkEntry;
	}
	
	/**
	 * Register a combo box component.
	 *
	 * @param comp The combo box to register.
	 * @param selectedItem The initial selection value.
	 * @return A pointer to the created ComponentLink entry, or NULL, if no entry could be created.
	 */
	public ComponentLink registerComponent(JComboBox comp, Object selectedItem) {
		ComponentLink ComponentLinkEntry = getComponentLinkEntry(comp);
		if (ComponentLinkEntry == null) {
			ComponentLinkEntry = createComponentLinkEntry(comp);
			if (ComponentLinkEntry != null) {
				ComponentLinkEntry.initEntry(comp, selectedItem);
				addComponentLinkEntry(ComponentLinkEntry);
			}
		}	
		return ComponentLinkEntry;
	}

	/**
	 * Register an editable combobox entry field.
	 * @param comp The combo box to register.
	 * @param initialValue The initial combobox selection value.
	 * @param maxCharacters The maximum of characters allowed to enter.
	 *
	 * @return A ComponentLink entry object for the created entry, or NULL, if no entry could be created.
	 */
	public ComponentLink registerComponent(JComboBox comp, String initialValue, int maxCharacters) {
		ComponentLink ComponentLinkEntry = getComponentLinkEntry(comp);
		if (ComponentLinkEntry == null) {
			ComponentLinkEntry = createComponentLinkEntry(comp);
			if (ComponentLinkEntry != null) {
				ComponentLinkEntry.initEntry(comp, initialValue);
				ComponentLinkEntry.MaxInputLength = maxCharacters;
				addComponentLinkEntry(ComponentLinkEntry);
			}
		}	
		return ComponentLinkEntry;
	}

	/**
	 * Register a text input component. comp is the GUI component that accepts textual input, 
	 * like an edit box component. 
	 */
	public ComponentLink registerComponent(JTextField comp, String initialValue, int maxCharacters) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			ComponentLinkEntry.MaxInputLength = maxCharacters;
			ComponentLinkEntry.numberOnly = false;
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a text input component. comp is the GUI component that accepts textual input, 
	 * like an edit box component. 
	 */
	public ComponentLink registerComponent(JTextField comp, byte[] initialValue, int maxCharacters) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			ComponentLinkEntry.MaxInputLength = maxCharacters;
			ComponentLinkEntry.numberOnly = false;
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a hex input component.
	 */
	public ComponentLink registerComponentHex(JTextField comp, byte[] initialValue, int maxCharacters, boolean toUppercase) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			ComponentLinkEntry.MaxInputLength = maxCharacters;
			ComponentLinkEntry.hexNumberOnly = true;
			ComponentLinkEntry.toUppercase = toUppercase;
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}
	
	/**
	 * Register a number input component. comp is the GUI component that accepts textual input, 
	 * like an edit box component.
	 */
	public ComponentLink registerComponent(JTextField comp, String initialValue, int maxCharacters, boolean numberOnly) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			ComponentLinkEntry.MaxInputLength = maxCharacters;
			ComponentLinkEntry.numberOnly = numberOnly;
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a number input component with a minimum and a maximum value.
	 */
	public ComponentLink registerComponent(JTextField comp, int initialValue, int minValue, int maxValue) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			assert(minValue < maxValue);
			ComponentLinkEntry.initEntry(comp, initialValue);
			ComponentLinkEntry.numberOnly = true;
			ComponentLinkEntry.setMinValue(minValue);
			ComponentLinkEntry.setMaxValue(maxValue);
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a hex input component.
	 */
	public ComponentLink registerComponentHex(JTextField comp, String initialValue, int maxCharacters, boolean toUppercase) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			ComponentLinkEntry.MaxInputLength = maxCharacters;
			ComponentLinkEntry.hexNumberOnly = true;
			ComponentLinkEntry.toUppercase = toUppercase;
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}




	/**
	 *   Register a password input component. It starts with an empty initial value.
	 */
	public ComponentLink registerComponent(JPasswordInput comp, int maxCharacters) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, "");
			ComponentLinkEntry.MaxInputLength = maxCharacters;
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a multi-line input component.
	 */
	public ComponentLink registerComponent(JTextArea comp, String initialValue, int maxCharacters) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			ComponentLinkEntry.MaxInputLength = maxCharacters;
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a simple text label component, like a JLabel.
	 */
	public ComponentLink registerComponent(JLabel comp) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, "");
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a number spinner component with minimum, maximum and step value.
	 */
	public ComponentLink registerComponent(JSpinner comp, int initialValue, int minValue, int maxValue, int accelValue) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			ComponentLinkEntry.setMinValue(minValue);
			ComponentLinkEntry.setMaxValue(maxValue);
			ComponentLinkEntry.AccelValue = accelValue;		
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a number spinner component with minimum, maximum and step value,
	 * plus a multiplier and divider for the value.
	 */
	public ComponentLink registerComponent(JSpinner comp, int initialValue, int minValue, int maxValue, 
											  int accelValue, int multiplier, int divider) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			ComponentLinkEntry.setMinValue(minValue);
			ComponentLinkEntry.setMaxValue(maxValue);
			ComponentLinkEntry.AccelValue = accelValue;		
			ComponentLinkEntry.Multiplier = multiplier;		
			ComponentLinkEntry.Divider = divider;		
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a slider component
	 * @param comp The slider GUI component.
	 * @param initialValue The initial value of the slider.
	 * @param minValue The minimum allowable value of the slider.
	 * @param maxValue The maximum allowable value of the slider.
	 * @param accelValue The step value of the slider.
	 * @param multiplier Specifies a multiplier for the value set in the slider.
	 * @return A pointer to the created ComponentLink entry, or NULL, if no entry could be created.
	 */
	public ComponentLink registerComponent(JSlider comp,int initialValue,int minValue, int maxValue, int accelValue, int multiplier) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			ComponentLinkEntry.setMinValue(minValue);
			ComponentLinkEntry.setMaxValue(maxValue);
			ComponentLinkEntry.AccelValue = accelValue;		
			ComponentLinkEntry.Multiplier = multiplier;		
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a time spinner component
	 */
	public ComponentLink registerComponent(SVTimeSpinner comp) {
		Calendar initialValue = Calendar.getInstance();
		initialValue.clear();
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a time spinner component
	 */
	public ComponentLink registerComponent(SVTimeSpinner comp, String InitValue) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

		Date InitDate = new Date();
		try {
			InitDate = dateFormat.parse(InitValue);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		Calendar initialValue = Calendar.getInstance();
		initialValue.setTime(InitDate);
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a time spinner component
	 */
	public ComponentLink registerComponent(com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner comp) {
		Calendar initialValue = Calendar.getInstance();
		initialValue.clear();
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Register a time spinner component
	 */
	public ComponentLink registerComponent(com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner comp, String InitValue) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

		Date InitDate = new Date();
		try {
			InitDate = dateFormat.parse(InitValue);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		Calendar initialValue = Calendar.getInstance();
		initialValue.setTime(InitDate);
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initialValue);
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}
	
	/**
	 * Register an IP address control component.
	 */
	public ComponentLink registerComponent(SVIpV4AddressInput comp) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, new byte[0]);
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}
	
	public ComponentLink registerComponent(SVIPAddress comp) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, "");
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	public ComponentLink registerComponent(SVIPAddress comp, String initalValue) {
		ComponentLink ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, initalValue);
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}
	
	/**
	 * Register a table component.
	 */
	public ComponentLink registerComponent(JTable comp) {
		ComponentLink ComponentLinkEntry = getComponentLink(comp);
		if (null == ComponentLinkEntry)
			ComponentLinkEntry = createComponentLinkEntry(comp);
		if (ComponentLinkEntry != null) {
			ComponentLinkEntry.initEntry(comp, 0);
			addComponentLinkEntry(ComponentLinkEntry);
		}		
		return ComponentLinkEntry;
	}

	/**
	 * Retrieve a component link entry for a given GUI component which was previously registered.
	 * @param component The GUI component for which to lookup the entry.
	 * @return A pointer to the corresponding ComponentLink entry, or NULL, if not found.
	 */
	public ComponentLink getComponentLink(Component component) {
		return getComponentLinkEntry(component);
	}

	/**
	 * Set the desired component to its 'default' value.
	 * @param component The component whose value will be set to 'default'.
	 * @return True on success, False if the component was not found in the map or could not be set.
	 */
	public boolean setComponentToDefault(Component component) {
		boolean success = false;
		ComponentLink ComponentLinkEntry = getComponentLinkEntry(component);
		if (ComponentLinkEntry != null)	
			success = setComponentDefault(ComponentLinkEntry);
		return success;
	}

	/**
	 * Initialize the defaults of all registered GUI components.
	 * This function should be called when a dialog window is being initialized.
	 */
	public void initComponentDefaults() {
		for (int i = 0; i < ComponentLinkMap.size(); i++) {
			ComponentLink linkEntry = ComponentLinkMap.get(i);
			if (linkEntry != null)
				setComponentDefault(linkEntry);
		}
	}

	/**
	 * Set up the event handlers of all registered GUI components.
	 * This function should be called when a dialog window is being initialized.
	 */
	public void initComponentEvents() {
		for (int i = 0; i < ComponentLinkMap.size(); i++) {
			ComponentLink linkEntry = ComponentLinkMap.get(i);
			if (linkEntry != null)
			{
				Component component = linkEntry.getComponent();
				SVTrace.print(4, "initComponentEvents(): perform settings for component \"" + linkEntry.getComponentName() + "\" (" + component.getClass().getSimpleName() + ")");

				// setup Password control
				if (component instanceof JPasswordField) 
				{
					JPasswordField textField = ((JPasswordField)component);
					SVTrace.print(4, "initComponentEvents():   PasswordField - max chars = " + linkEntry.MaxInputLength);

					if (linkEntry.MaxInputLength != 0)
						textField.setDocument(new JTextFieldLimit(linkEntry, linkEntry.MaxInputLength));

					textField.setText((String)linkEntry.InitialValue);
				} 
				else if (component instanceof JTextField)
				{ 		// setup text/number entry fields
					JTextField textField = (JTextField)component;
					SVTrace.print(4, "initComponentEvents():   TextField - max chars = " + linkEntry.MaxInputLength + ", initial text = \"" + linkEntry.InitialValue + "\"");

					if (linkEntry.InitialValue instanceof Integer) {
						textField.addKeyListener(new NumericInputKeyListener(linkEntry));
					} else if (linkEntry.InitialValue instanceof String) {
						if (linkEntry.hexNumberOnly)
							textField.setDocument(new JTextFieldLimit(linkEntry, linkEntry.MaxInputLength, linkEntry.toUppercase, true));
						else if (linkEntry.MaxInputLength != 0)
							textField.setDocument(new JTextFieldLimit(linkEntry, linkEntry.MaxInputLength));
						if (linkEntry.numberOnly) {
							textField.addKeyListener(new NumericInputKeyListener(linkEntry));
						}
					} else if (linkEntry.InitialValue instanceof byte[]) {
							if (linkEntry.hexNumberOnly)
								textField.setDocument(new JTextFieldLimit(linkEntry, linkEntry.MaxInputLength, linkEntry.toUppercase, true));
							else if (linkEntry.MaxInputLength != 0)
								textField.setDocument(new JTextFieldLimit(linkEntry, linkEntry.MaxInputLength));
							if (linkEntry.numberOnly) {
								textField.addKeyListener(new NumericInputKeyListener(linkEntry));
							}
						}
					textField.addFocusListener(new textFieldFocusListener(linkEntry));
				} 
				else if (component instanceof JTextArea)
				{ 		// setup text entry fields
					JTextArea textArea = (JTextArea)component;
					SVTrace.print(4, "initComponentEvents():   TextArea - max chars = " + linkEntry.MaxInputLength + ", initial text = \"" + linkEntry.InitialValue + "\"");

					if(linkEntry.MaxInputLength != 0)
						textArea.setDocument(new JTextFieldLimit(linkEntry, linkEntry.MaxInputLength));
				}
				else if (component instanceof JPasswordInput)
				{ 		// setup Password control
					JPasswordInput passwordInput = (JPasswordInput)component;
					SVTrace.print(4, "initComponentEvents():   PasswordInput - max chars = " + linkEntry.MaxInputLength + ", initial text = \"" + linkEntry.InitialValue + "\"");

					if (linkEntry.MaxInputLength != 0)
						passwordInput.setTextFieldLimit(linkEntry.MaxInputLength);
				}
				else if (component instanceof JSpinner)
				{ 		// setup spinner control
					JSpinner Spinner = (JSpinner)component;
					JTextField tf = ((JSpinner.DefaultEditor)Spinner.getEditor()).getTextField();
					tf.addKeyListener(new JSpinnerKeyListener(linkEntry));
					tf.addPropertyChangeListener(new JSpinnerPropertyChangeListener(linkEntry));
					SVTrace.print(4, "initComponentEvents():   Spinner - Min Val: " + linkEntry.getMinValue() + ", Max Val: " + linkEntry.getMaxValue() + " Init Val: " + linkEntry.InitialValue);
				}
				else if (component instanceof JComboBox)
				{ 
					if (linkEntry.MaxInputLength != 0)
					{
						Component comp = ((JComboBox)component).getEditor().getEditorComponent();
						if (comp instanceof JTextField) {
							SVTrace.print(4, "initComponentEvents():   editable ComboBox test field - max chars = " + linkEntry.MaxInputLength + ", initial text = \"" + linkEntry.InitialValue + "\"");
							JTextField textField = (JTextField) comp;
							String selectedItemSave = textField.getText();
							textField.setDocument(new JTextFieldLimit(linkEntry, linkEntry.MaxInputLength));
							textField.setText(selectedItemSave);
						}
					}
				}
			}
		}
	}

	/**
	 * Initialise components with defaults and event handlers
	 */
	public void setupComponents() {
		initComponentEvents();
		initComponentDefaults();
	}

	/**
	 * Get a vector of all registered component links.
	 * @return A vector object, containing all registered component link entry pointers.
	 */
	public Vector<ComponentLink> getComponetLinkEntries() {
		return ComponentLinkMap;
	}
	
	/**
	 * Store the current values of all registered GUI components as their loaded values.
	 * This function should be called after a dialog window has been initialized and all default
	 * values of all components have been set by initComponentDefaults(). This function will retrieve
	 * each component's current value and store it in the ComponentLink entry. The intent is to enable
	 * isModified() to check whether the user changed settings for any of the components registered.
	 */
	public void setLoadedValues() {
		Vector<ComponentLink> linkEntries = getComponetLinkEntries();
		for (int index = 0; index < linkEntries.size();index++) {
			ComponentLink componentLink = linkEntries.get(index);
			SVTrace.print(4, "setLoadedValues():   checking component " + componentLink.getComponentName() + "...");
			if (componentLink.isSupported()) {
				Component component = componentLink.getComponent();
				if (component instanceof JCheckBox) {
					componentLink.LoadedValue = ((JCheckBox)component).isSelected();
				} else if (component instanceof JTextField) {
					componentLink.LoadedValue = ((JTextField)component).getText();
				} else if (component instanceof JTextArea) {
					componentLink.LoadedValue = ((JTextArea)component).getText();
				} else if (component instanceof JPasswordInput) {
					componentLink.LoadedValue = "";
				} else if (component instanceof SVIPAddress) {
					componentLink.LoadedValue = ((SVIPAddress)component).getText();
				} else if (component instanceof JSpinner) {
					SpinnerModel spinnerModel = ((JSpinner)component).getModel();
					if(spinnerModel != null) {
						componentLink.LoadedValue = spinnerModel.getValue();
					}
				} else if (component instanceof JSlider) {
					componentLink.LoadedValue = ((JSlider)component).getValue() * componentLink.Multiplier;
				} else if (component instanceof JComboBox) {
					componentLink.LoadedValue = ((JComboBox)component).getSelectedIndex();
				}
			}
		}
	}

	/**
	 * Check wether any settings of any registered components
	 * have been changed by the user.
	 * This routine compares all components' current values by the user against the
	 * value loaded or set initially by setLoadedValues. A component is modified,
	 * if the current value does not match the ComponentLink's LoadedValue member.
	 * @return TRUE, if any component tied to registered ComponentLink entries has been
	 * modified; otherwise FALSE.
	 */
	public boolean isModified() {
		boolean isModified = false;
		Vector<ComponentLink> linkEntries = getComponetLinkEntries();

		for (int index = 0; index < linkEntries.size();index++)
		{
			ComponentLink componentLink = linkEntries.get(index);

			SVTrace.print(4, "setLoadedValues():   checking component " + componentLink.getComponentName() + "...");
			if (componentLink.isSupported()) {	// skip unsupported components
				if (componentLink.LoadedValue != null) 
				{
					Component component = componentLink.getComponent();
					if (component instanceof JCheckBox) 
					{
						isModified = ((Boolean)componentLink.LoadedValue != ((JCheckBox)component).isSelected());
					}
					else if (component instanceof JTextField) 
					{
						isModified = !((String)componentLink.LoadedValue).equals(((JTextField)component).getText());
					}
					else if (component instanceof JTextArea) 
					{
						isModified = !componentLink.LoadedValue.equals(((JTextArea)component).getText());
					}
					else if (component instanceof JPasswordInput) 
					{
						isModified = ((JPasswordInput)component).isPasswordAvailable();
					}
					else if (component instanceof SVIPAddress) 
					{
						isModified = !componentLink.LoadedValue.equals(((SVIPAddress)component).getText());
					}
					else if (component instanceof JSpinner) 
					{
						SpinnerModel spinnerModel = ((JSpinner)component).getModel();
						if (spinnerModel != null) 
						{
							if (componentLink.LoadedValue instanceof Integer) 
							{
								isModified = ! ((Integer)componentLink.LoadedValue).equals((Integer)spinnerModel.getValue());
							}
							else if (componentLink.LoadedValue instanceof Date) 
							{
								assert(componentLink.Multiplier == 1); // Multiplier and Divider for time spinner not supported
								assert(componentLink.Divider == 1);
								isModified = ! (((Date)componentLink.LoadedValue).equals((Date)spinnerModel.getValue()));
							}
						}
					}
					else if (component instanceof JSlider) 
					{
						isModified = ! ((Integer)componentLink.LoadedValue).equals((Integer)((JSlider)component).getValue() * componentLink.Multiplier);
					}
					else if (component instanceof JComboBox) 
					{
						int SelectedIndex = ((JComboBox)component).getSelectedIndex();
						
						// a selected index of -1 means that no item is selected
						if (SelectedIndex != -1) 
							isModified = ! ((Integer)componentLink.LoadedValue).equals(SelectedIndex);
					}
				}
				else	// loaded value not set - report component to be changed!
					isModified = true;
			}
			else
				SVTrace.print(3, "setLoadedValues():   Unsupported component " + componentLink.getComponentName() + "skipped!");
			
			if (isModified) 
				break;
		}
		return isModified;
	}

	/**
	 * Find a matching component link entry from the component link map.
	 * @param component The component whose matching entry will be returned.
	 * @return A pointer to the matching ComponentLink object, or NULL, if not found.
	 */
	private ComponentLink getComponentLinkEntry(Component component) {
		ComponentLink foundLinkEntry = null;
		for (int i = 0; foundLinkEntry == null && i < ComponentLinkMap.size(); i++)	{
			ComponentLink linkEntry = ComponentLinkMap.get(i);
			if (component == linkEntry.getComponent())
				foundLinkEntry = linkEntry;
		}
		return foundLinkEntry;
	}

	/**
	 * Check if the componentLinkEntry is contained within the Map of ComponentLinks
	 * @return true, if ComponentLink is found in vector
	 */
	private boolean hasComponentLinkEntry(ComponentLink linkEntry) {
		return null != getComponentLinkEntry(linkEntry.getComponent());
	}

	/**
	 * Add the given component link entry to the built-in ComponentLinkMap map.
	 * @param linkEntry The component link entry for adding.
	 */
	private void addComponentLinkEntry(ComponentLink linkEntry) {
		assert(linkEntry.getComponent() != null);
		ComponentLinkMap.add(linkEntry);
	}

	/**
	 * Initialize the component for which linkEntry is passed with
	 * the initial value as passed into the registerComponent Function.
	 *
	 * @param linkEntry The entry of the component to initialize.
	 * @return True on success, False otherwise.
	 */
	private boolean setComponentDefault(ComponentLink linkEntry) {
		boolean success = false;
		if (linkEntry != null) 
		{
			Component component = linkEntry.getComponent();
			SVTrace.print(4, "initComponentDefaults(): perform settings for component \"" + linkEntry.getComponentName() + "\" (" + component.getClass().getSimpleName() + ")");
	
			if (component instanceof JCheckBox) 
			{ // setup checkbox control
				JCheckBox checkBox = (JCheckBox)component;
				SVTrace.print(4, "initComponentDefaults():   CheckBox - initial state = " + linkEntry.InitialValue);
	
				checkBox.setSelected((Boolean)linkEntry.InitialValue);
				success = true;
			}
			else if (component instanceof JRadioButton) 
			{ // setup radio button (option) control
				JRadioButton radioButton = (JRadioButton)component;
				SVTrace.print(4, "initComponentDefaults():   RadioButton - initial state = " + linkEntry.InitialValue);
	
				radioButton.setSelected((Boolean)linkEntry.InitialValue);
				success = true;
			} 
			else if (component instanceof JPasswordField) 
			{ // setup text control
				JPasswordField textField = (JPasswordField)component;
				SVTrace.print(4, "initComponentDefaults():   PasswordField - max chars = " + linkEntry.MaxInputLength);
			
				textField.setText((String)linkEntry.InitialValue);
				success = true;
			}
			else if (component instanceof JPasswordInput) 
			{ // setup text control
				JPasswordInput passwordField = (JPasswordInput)component;
				SVTrace.print(4, "initComponentDefaults():   PasswordField - max chars = " + linkEntry.MaxInputLength);
			
				if (!((String)linkEntry.InitialValue).isEmpty())
					passwordField.setText((String)linkEntry.InitialValue);
				else 
					passwordField.clearPassword();
				success = true;
			}
			else if (component instanceof JTextField) 
			{ // setup text control
				JTextField textField = (JTextField)component;
				SVTrace.print(4, "initComponentDefaults():   TextField - max chars = " + linkEntry.MaxInputLength + ", initial text = \"" + linkEntry.InitialValue + "\"");
	
				if (linkEntry.InitialValue instanceof Integer) {
					textField.setText(String.valueOf((Integer)linkEntry.InitialValue));
					success = true;
				}
				else if (linkEntry.InitialValue instanceof String) {
					textField.setText((String)linkEntry.InitialValue);
					success = true;
				}
				else if (linkEntry.InitialValue instanceof byte[]) {
					// a byte stream is shown as hex digits, two per byte
					StringBuilder hexText = new StringBuilder();
					for (byte b : (byte[])linkEntry.InitialValue)
						hexText.append(String.format("%02X", b));
					textField.setText(hexText.toString());
					success = true;
				}
			}
			else if (component instanceof JTextArea) 
			{ // setup text control
				JTextArea textArea = (JTextArea)component;
				SVTrace.print(4, "initComponentDefaults():   TextArea - max chars = " + linkEntry.MaxInputLength + ", initial text = \"" + linkEntry.InitialValue + "\"");
	
				textArea.setText((String)linkEntry.InitialValue);
				success = true;
			} 
			else if (component instanceof SVIpV4AddressInput) 
			{ // setup IP address control
				SVIpV4AddressInput IpV4Input = (SVIpV4AddressInput)component;
				SVTrace.print(4, "initComponentDefaults():   IpV4Input");
	
				if (linkEntry.InitialValue instanceof String) {
					IpV4Input.setAddressString((String)linkEntry.InitialValue);
					success = true;
				} else if (linkEntry.InitialValue instanceof byte[]) {
					IpV4Input.setAddress((byte[])linkEntry.InitialValue);
					success = true;
				}
				else {
					SVTrace.print(1, "initComponentDefaults(): ## ERROR! The initial value for IP4Address field \"" + linkEntry.getComponentName() + "\" is not a string or byte array!");
				}
			}
			else if (component instanceof SVIPAddress) 
			{ // setup IP address control
				SVIPAddress IpInput = (SVIPAddress)component;
				SVTrace.print(4, "initComponentDefaults():   SVIPAddress");

				if (linkEntry.InitialValue instanceof String) {
					IpInput.setText((String)linkEntry.InitialValue);
					success = true;
				} else if (linkEntry.InitialValue instanceof byte[]) {
					IpInput.setValue((byte[])linkEntry.InitialValue);
					success = true;
				}
				else {
					SVTrace.print(1, "initComponentDefaults(): ## ERROR! The initial value for SVIPAddress field \"" + linkEntry.getComponentName() + "\" is not a string or byte array!");
				}
			}
			else if (component instanceof JSpinner) 
			{ // setup spinner control
				JSpinner Spinner = (JSpinner)component;
				
				SpinnerModel spinnerModel = Spinner.getModel();
				if(spinnerModel instanceof SpinnerNumberModel) 
				{
					if (linkEntry.InitialValue instanceof Integer) {
	
						SpinnerNumberModel spinnerNumberModel = (SpinnerNumberModel)spinnerModel;
						spinnerNumberModel.setMinimum(linkEntry.getMinValue());
						spinnerNumberModel.setMaximum(linkEntry.getMaxValue());
						spinnerNumberModel.setStepSize(linkEntry.AccelValue);
						
						// maximum is not a multiple of the step size: extend it by one step
						if (linkEntry.getMaxValue() % linkEntry.AccelValue != 0)
							spinnerNumberModel.setMaximum(linkEntry.getMaxValue() + linkEntry.AccelValue);
						
						spinnerModel.setValue((Integer)linkEntry.InitialValue);
						SVTrace.print(4, "initComponentDefaults():   Number spinner init value: " + linkEntry.InitialValue + " (Min Val: " + linkEntry.getMinValue() + ", Max Val: " + linkEntry.getMaxValue() + ")");
						success = true;
					}
				} else if(spinnerModel instanceof SpinnerDateModel) 
				{
					if (linkEntry.InitialValue instanceof Calendar) {
						// Init time spinner
						
						Date date = ScciUtils.CalendarToDate((Calendar)linkEntry.InitialValue);
					
	
						spinnerModel.setValue(date);
						SVTrace.print(4, "initComponentDefaults():   Time spinner init value: " + date);
						success = true;
					}
				}
				else {
					SVTrace.print(1, "initComponentDefaults():   ERROR! Unsupported spinner model!");
				}
			} 
			else if (component instanceof com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner) 
			{ // setup time spinner control
	
				if (linkEntry.InitialValue instanceof Calendar) {
					((com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner)component).setValue((Calendar)linkEntry.InitialValue);
					success = true;
				}
				SVTrace.print(4, "initComponentDefaults():   Time Spinner - Init Val: " + linkEntry.InitialValue);
			}
			else if (component instanceof JSlider) 
			{ // setup Slider control
				((JSlider)component).setMinimum(linkEntry.getMinValue());
				((JSlider)component).setMaximum(linkEntry.getMaxValue());
				((JSlider)component).setValue((Integer)linkEntry.InitialValue);
				SVTrace.print(4, "initComponentDefaults():   JSlider - Init Val: " + linkEntry.InitialValue);
				success = true;
			} 
			else if (component instanceof JComboBox) 
			{ // setup ComboBox selection
				if (linkEntry.InitialValue != null && linkEntry.InitialValue instanceof Integer) 
				{
					
					if ((Integer)linkEntry.InitialValue < ((JComboBox)component).getItemCount()) {
						((JComboBox)component).setSelectedIndex((int)linkEntry.InitialValue);
						SVTrace.print(4, "initComponentDefaults():   JComboBox - Init Val: " + linkEntry.InitialValue);
						success = true;
					}
				}
			}
			else 
			{
				SVTrace.print(4, "initComponentDefaults(): unhandled component \"" + component.getClass().getSimpleName() + "\" - ignored"); 
			}
		}
		return success;
	}
	
	/*
	 * Key listeners
	 */

	/**
	 * Limit the maximum amount of characters which can be typed into an control, or an input string
	 */
	public class JTextFieldLimit extends PlainDocument {
	  private static final long serialVersionUID = 1L;
	  private int limit;
	  private ComponentLink LinkEntry;

	  JTextFieldLimit(ComponentLink linkEntry, int limit) {
	    LinkEntry = linkEntry;
		  this.limit = limit;
	  }
	  JTextFieldLimit(ComponentLink linkEntry, int limit, boolean upper, boolean hexOnly) {
		  LinkEntry = linkEntry;
		  this.limit = limit;
		  toUppercase = upper;
		  hexDigitsOnly = hexOnly;
	  }

	  @Override
	  public void insertString(int offset, String str, AttributeSet attr)
		throws BadLocationException {
		  if (str == null) {
		      return;
		  }

		      if ((getLength() + str.length()) > limit) {
		    	  // if one char is entered over the limit, report error behavior
		    	  if (str.length() == 1)
		    		  LinkEntry.reportInputErrorFlash(Color.RED);
		      }
		  
		  if (toUppercase)
			  str = str.toUpperCase();
		  String insertString = str.substring(0,Math.min(str.length(), limit-getLength()));

		  // if an insert operation is done, check if the string to insert is valid
		  if (hexDigitsOnly && !isHex(insertString)) {
			  insertString = "";
			  if (str.length() == 1)
				  LinkEntry.reportInputErrorFlash(Color.RED);
		  }
		  
		  if (insertString.length() > 0)
			  super.insertString(offset, insertString, attr);
		
	}
	  	private boolean isHex(String s){
	  		if (s.isEmpty())
	  			return false;
	  		for (char c : s.toCharArray()) {
	  			if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F')))
	  				return false;
	  		}
	  		return true;
	  	}
	  	private boolean toUppercase = false;
	  	private boolean hexDigitsOnly = false;
	}

	/* 
	 * Methods to override for Event handling
	 */
	protected void OnComponentChanged(Component Component, ComponentLink linkEntry) { 
		
		}

	/**
	 * Check the minimum value of a numeric text component once it has been changed.
	 * Once the text field loses focus, check the current value you just have entered,
	 * and replace it with the minimum, if the value is below the specified limit.
	 */
	private class textFieldFocusListener extends FocusAdapter {
	  private ComponentLink LinkEntry;

	  textFieldFocusListener(ComponentLink linkEntry) {
	    LinkEntry = linkEntry;
	  }

	  @Override
	  public void focusLost(FocusEvent e) {
		  	Component component = e.getComponent();

			if (false == IsValidMinimumInput(LinkEntry, (JTextField) component)) {
				LinkEntry.reportInputErrorFlash(Color.RED);
	            component.requestFocusInWindow();
				((JTextField) component).setText(Integer.toString(LinkEntry.getMinValue()));
			}
	  }	  
	}

	/**
	 * Check the value of a JSpinner's text component. Make sure that the
	 * value the user hase just entered via keyboard is within the specified limits.
	 * If the value is larger than specified, replace it with the maximum value,
	 * while if the value is below the specified minimum, replace it with the minimum.
	 */
	class JSpinnerPropertyChangeListener implements PropertyChangeListener {
		private ComponentLink LinkEntry;
		
		JSpinnerPropertyChangeListener(ComponentLink linkEntry) {
			LinkEntry = linkEntry;
		}

		@Override
		public void propertyChange(PropertyChangeEvent e) {
			
			if (e.getSource() instanceof JFormattedTextField && "value".equals(e.getPropertyName())) {
				
				// Check spinner value on property change to value
				SpinnerModel spinnerModel = ((JSpinner)LinkEntry.getComponent()).getModel();
				// Only number spinner handled
				if (spinnerModel instanceof SpinnerNumberModel) {
					Object val = spinnerModel.getValue();
					if (val instanceof Integer) {
						int intVal = (int)val;
						if (intVal > LinkEntry.getMaxValue()) {
							spinnerModel.setValue(LinkEntry.getMaxValue());	// set value to maximum possible
							LinkEntry.reportInputErrorFlash(Color.RED);
						} else if (intVal < LinkEntry.getMinValue()) {
							spinnerModel.setValue(LinkEntry.getMinValue());	// set value to minimum possible 
							LinkEntry.reportInputErrorFlash(Color.RED);
						}
						
					}
				}
			}
		}
	}

	/**
	 * Check the keyboard input of a JSpinner's text component. Only digits,
	 * backspace and delete are accepted, and a value larger than the specified
	 * maximum is replaced with the maximum value.
	 */
	public class JSpinnerKeyListener extends KeyAdapter {
		private ComponentLink LinkEntry;
		
		JSpinnerKeyListener(ComponentLink linkEntry) {
			LinkEntry = linkEntry;
		}

		@Override
		public void keyTyped(KeyEvent e) {
			// don't allow alphanumerics to be entered in numeric-only text controls --> flash instead 
			if (e.getComponent() instanceof JTextField) {
				char c = e.getKeyChar();
				if (!Character.isDigit(c) && c != KeyEvent.VK_BACK_SPACE && c != KeyEvent.VK_DELETE) {
					LinkEntry.reportInputErrorFlash(Color.RED);
					e.consume();
				}
			}
		}
		@Override
		public void keyReleased(KeyEvent e) {
			// check if the maximum of a numeric input value has been exceeded
	        Component component = e.getComponent();

			// check if window is a formatted text field (JSpinner value)
			if (component instanceof JFormattedTextField) {
				JFormattedTextField tf = (JFormattedTextField)component;
				if (!limitTextField(LinkEntry, tf)) {
					// if limitTextField returned false, consume latest keyboard event
					LinkEntry.reportInputErrorFlash(Color.RED);
					e.consume();
				}
			}
		}
	}

	/**
	 * Numeric Key listener
	 */
	public class NumericInputKeyListener extends KeyAdapter {
		private ComponentLink LinkEntry;
		
		NumericInputKeyListener(ComponentLink linkEntry) {
			LinkEntry = linkEntry;
		}
		
		@Override
		public void keyTyped(KeyEvent e) {
			// don't allow alphanumerics to be entered in numeric-only text controls --> flash instead 
			if (e.getComponent() instanceof JTextField) {
				if ((e.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) != KeyEvent.CTRL_DOWN_MASK) {	// ignore keys typed with CTRL held down
					char c = e.getKeyChar();
					if (!Character.isDigit(c) && c != KeyEvent.VK_BACK_SPACE && c != KeyEvent.VK_DELETE) {
						LinkEntry.reportInputErrorFlash(Color.RED);
						e.consume();
					}
				}
			}
		}
		
		@Override
		public void keyReleased(KeyEvent e) {
			// check if the maximum of a numeric input value has been exceeded
	        Component component = e.getComponent();

			// formatted text fields (JSpinner values) are handled by JSpinnerKeyListener
			if (!(component instanceof JFormattedTextField)) {
				if (component instanceof JTextField) {
					char c = e.getKeyChar();
					if(c != KeyEvent.VK_BACK_SPACE && c != KeyEvent.VK_DELETE) {
						JTextField textField = (JTextField)component;
						if (!limitTextField(LinkEntry, textField)) {
							LinkEntry.reportInputErrorFlash(Color.RED);
							// if limitTextField returned false, consume latest keyboard event
							e.consume();
						}
					}
				}
			}
		}
	}

	private static boolean limitTextField(ComponentLink linkEntry, JTextField textField) {
		boolean IsValidInput = true;		// assume the default to be a valid input
		String text = textField.getText();
		if (text.length() != 0 && linkEntry.getMaxValue() != 0) {
			try {
				int IntVal = Integer.valueOf(text);
				if (IntVal > linkEntry.getMaxValue()) {
					textField.setText(Integer.toString(linkEntry.getMaxValue()));
					IsValidInput = false; // value was clipped to the maximum
				}
			} catch (NumberFormatException nfe)	{
				IsValidInput = false;
			}
		} 
		return IsValidInput;
	}

	private static boolean IsValidMinimumInput(ComponentLink linkEntry, JTextField textField) {
		boolean IsValidInput = false;		// an empty or non-numeric input is invalid
		if (linkEntry.hasMinValue())
		{
			String text = textField.getText();
			if (text.length() != 0) {
				try {
					int IntVal = Integer.valueOf(text);
					if (IntVal >= linkEntry.getMinValue()) {
							IsValidInput = true;
					}
				} catch (NumberFormatException nfe)	{
					IsValidInput = false; 
				}
			}
		} else {
			IsValidInput = true; // no minvalue has been set
		}
		return IsValidInput;
	}
	
}
