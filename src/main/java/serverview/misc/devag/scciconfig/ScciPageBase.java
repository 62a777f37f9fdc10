/*
 * Binds Swing components on a configuration page to SCCI values and keeps track of whether each
 * one has been changed. Subclasses register components through the AddItemConfigSpaceLink
 * overloads, which record the SCCI request in ScciMap and the initial state in ComponentMap.
 * createPage creates a subclass by name and runs initComponentDependencies, which sets up the
 * enable rules, the components and the machine-database limitations. Loading goes through
 * getInputRequestData and putInputReplyData, and storing through validatePageInputs,
 * getModifiedStoreData and handleStorageResults. Modification checks compare each component with
 * its InitialValue, which both loads and successful stores refresh.
 */
package serverview.misc.devag.scciconfig;

import com.raltarel.serverview.beans.svipaddress.SVIPAddress;
import com.raltarel.serverview.swing.SVIpV4AddressInput;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTimeSpinner;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVComponentEnableHandler;
import com.raltarel.serverview.util.SVIPUtils;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import serverview.misc.devag.scci.ScciTypesMap;
import serverview.misc.devag.scci.ScciUtils;
import serverview.misc.devag.swing.AttentionColorHandler;
import serverview.misc.devag.swing.ComponentLink;
import serverview.misc.devag.swing.ComponentMap;
import serverview.misc.devag.swing.JPasswordInput;
import serverview.misc.devag.util.MachineDatabase;

/**
 * ScciPage - Base class for a SCCI configuration page.
 */
abstract public class ScciPageBase extends SVPanel implements ScciConfigPage
{

    // Structure representing one entry in a combo box
    public class ComboBoxScciItem
    {
        /**
         * The item the combo box showed before wrapping. toString delegates to it, so the list
         * still displays the same text after translation.
         */
        private Object ComponentItem; // original combo box item

        /**
         * The value sent to SCCI for this item and matched against reply data. It does not depend
         * on the item's position in the list.
         */
        private int ScciEnum; // assigned SCCI enum value

        ComboBoxScciItem( Object componentItem, int scciEnum )
        {
            ComponentItem = componentItem;
            ScciEnum = scciEnum;
        }

        @Override
        public String toString()
        {
            // A wrapped null item is shown as empty text.
            return ComponentItem != null ? ComponentItem.toString() : "";
        }

        public int getScciEnum()
        {
            return ScciEnum;
        }

        /**
         * Replaces the displayed item but keeps the SCCI enum, so a relabelled entry still stores
         * the same value.
         */
        public void setComponentItem( Object item )
        {
            ComponentItem = item;
        }
    };

    // Background color definitions
    protected final Color BGCOLOR_WRONG_INPUT = Color.RED;

    /**
     * Used in getModifiedComponentStoreData for a linked, supported component that reached the
     * store step but produced no packet.
     */
    protected final Color BGCOLOR_DB_PROBLEM = Color.MAGENTA;

    /**
     * Passed to handleComponentError when handleStorageResults gets a failed store reply for a
     * supported component.
     */
    protected final Color BGCOLOR_STORE_FAILED = new Color( 255, 102, 102 ); // light red

    // Maximum input string lengths
    public static final int MAX_LENGTH_127CHARS = 127;

    /**
     * Character limits that subclasses pass as maxCharacters. This class only forwards them to
     * ComponentMap.registerComponent and never reads them itself.
     */
    public static final int MAX_LENGTH_126CHARS = 126;

    public static final int MAX_LENGTH_256CHARS = 256;

    public static final int MAX_LENGTH_64CHARS = 64;

    public static final int MAX_LENGTH_47CHARS = 47;

    public static final int MAX_LENGTH_62CHARS = 62;

    public static final int MAX_LENGTH_63CHARS = 63;

    public static final int MAX_LENGTH_4CHARS = 4;

    public static final int MAX_LENGTH_60CHARS = 60;

    public static final int MAX_LENGTH_31CHARS = 31;

    public static final int MAX_LENGTH_10CHARS = 10;

    public static final int MAX_LENGTH_16CHARS = 16;

    public static final int MAX_LENGTH_15CHARS = 15;

    public static final int MAX_LENGTH_48CHARS = 48;

    public static final int MAX_LENGTH_20CHARS = 20;

    public static final int MAX_LENGTH_12CHARS = 12;

    // Internal members
    private boolean DataWereImported = false; // marker: data were manually imported

    private Object userObject = null; // the user client may assign an object to the page

    /**
     * Returned by getPageTitle and toString, and printed by isDataModified.
     */
    private String PageTitle; // title for the page site

    /**
     * Filled from the pageName argument of createPage through setPageName, and returned by
     * getPageName.
     */
    private String PageClassName; // page class name

    /**
     * Collects master/slave enable rules from the AddItem...On... methods.
     * initComponentDependencies attaches its listeners, and putInputReplyData re-evaluates the
     * rules after a load that needs no follow-up requests.
     */
    private SVComponentEnableHandler EnableHandler = new SVComponentEnableHandler(); // handler for enabling/disabling of components on the page

    /**
     * Per component: op-code, extension, object id, SCCI type and, for combo boxes and radio
     * groups, the enum for each index. Used to build requests, to build store packets and to match
     * replies back to components.
     */
    protected ScciLinkMap ScciMap = new ScciLinkMap(); // map for requests/values -SCCI translation for page components

    protected AttentionColorHandler ErrorColorHandler = new AttentionColorHandler(); // handler to set attention colors of components (e.g. errors)

    /**
     * One ComponentLink per registered component, holding InitialValue, LoadedValue, the supported
     * flag, the checkbox values and the scaling factors. Every page-wide loop in this class walks
     * its entries.
     */
    protected ComponentMap ComponentMap = new ComponentMap(); // map for general components master data

    // SCCI type map as class member since the same types are used by all components
    protected static ScciTypesMap ScciTypes = new ScciTypesMap();

    // Feature list - must be set from derived classes if components have to be limited by the machine database
    protected MachineDatabase.SystemFeatureList FeatureList;

    // URL for images
    protected URL ImagesUrl;

    // Code base URL
    protected URL CodeBase;

    // Status management
    protected ScciPageStatus PageStatus = ScciPageStatus.PAGE_CREATED;

    // Internationalized string resources
    protected SVIntl ResourceStrings = SVIntl.getInstance();

    /*
    ***********************************************************************
    Protected methods for easier access of components data
    ***********************************************************************
     */
    // Static factory to create an instance of a class derived from this base class
    public static ScciPageBase createClass( String packageName, String className )
    {
        // Returns null on every failure. createPage takes null as the signal to try the default
        // class, which is why a missing class is traced only at level 4.
        ScciPageBase Page = null;
        String fullClassName = "";

        try {
            fullClassName = packageName + "." + className;
            SVTrace.print( 3, "    create class: " + fullClassName );

            // Dynamic loading with call of the default ctor
            Class<?> c = Class.forName( fullClassName );
            // Needs a public no-argument constructor. Without one, getConstructor throws
            // NoSuchMethodException, the generic catch handles it and null is returned.
            Constructor ctor = c.getConstructor();
            // A loaded class that does not extend ScciPageBase throws ClassCastException here,
            // which also lands in the generic catch.
            Page = (ScciPageBase) ctor.newInstance();
        }
        catch ( ClassNotFoundException e ) {
            SVTrace.print( 4, "ScciPageBase class \"" + fullClassName + "\" not found" );
        }
        catch ( IllegalArgumentException e ) {
            SVTrace.print( 1, "## ERROR! ScciPageBase class \"" + fullClassName + "\" invalid ctor arguments!" );
            e.printStackTrace();
        }
        catch ( Exception e ) {
            SVTrace.print( 1, "## ERROR! Could not instanciate ScciPageBase class \"" + className + "\":" + e );
            e.printStackTrace();
        }

        return Page;
    }

    // Static factory to create and initialize a page derived from this base class
    public static ScciPageBase createPage(
        String classPath,
        String className,
        String defaultClassName,
        String pageName,
        String pageTitle,
        boolean showPage,
        URL ImagesUrl,
        URL codeBaseUrl,
        MachineDatabase.SystemFeatureList featureList )
    {
        ScciPageBase page = null;

        try {
            // Create the page instance dynamically by its class name
            SVTrace.print( 3, "  Creating page  \"" + pageName + "\" (" + className + "):" );
            SVTrace.print( 4, "  Creating page with class path \"" + classPath + "\"" );
            page = createClass( classPath, className );
            // Fallback example: if the class named by className is missing and defaultClassName
            // names an existing class, the page is an instance of that default class. An empty
            // default name leaves page null.
            if ( page == null && !defaultClassName.isEmpty() ) {
                SVTrace.print( 3, "  -> page not found, create default page..." );
                page = createClass( classPath, defaultClassName ); // use default page if specific page is not available
            }
            // The assert fires only when assertions are enabled. Otherwise a null page is simply
            // returned to the caller.
            assert ( page != null );

            if ( page != null ) {
                // Initialize the page
                SVTrace.print( 3, "  Initializing page  \"" + pageName + "\" (" + className + "):" );
                // Visibility, name, title and URLs are set before initComponentDependencies, so
                // initPage and onPageCreated can already use them.
                page.setVisible( showPage );
                page.setPageName( pageName );
                page.setPageTitle( pageTitle );
                page.setImagesUrl( ImagesUrl );
                page.setCodeBaseUrl( codeBaseUrl );

                // The featureList argument only decides whether limitations run. The restrictions
                // themselves are read from the FeatureList field, which this factory does not set.
                page.initComponentDependencies( featureList ); // initialize component dependencies
                // Runs last, once components, enable rules and limitations are in place.
                page.onPageCreated();
            }
        } catch ( Exception e ) {
            // An exception during initialization is logged, and the page object created so far is
            // returned anyway, possibly only partly initialized.
            SVTrace.printError( "## Exception in createPage(): " + e );
        }

        return page;
    }

    /**
     * Wraps the item at componentIndex in a ComboBoxScciItem carrying translatedIndex, keeping its
     * position and text. Example: items Off and On with arguments (1, 5) leave On at index 1;
     * storing sends 5, and a reply of 5 selects index 1 again.
     */
    protected void addComboBoxIndexTranslation( JComboBox comboBox, int componentIndex, int translatedIndex )
    {
        // When assertions are disabled, an index at or beyond the item count is ignored without
        // any trace.
        assert ( componentIndex < comboBox.getItemCount() );

        if ( componentIndex < comboBox.getItemCount() ) {
            ComboBoxScciItem scciComboBoxItem = new ComboBoxScciItem( comboBox.getItemAt( componentIndex ), translatedIndex );
            // JComboBox has no replace operation, so the item is removed and the wrapper is
            // inserted at the same index.
            comboBox.removeItemAt( componentIndex );
            comboBox.insertItemAt( scciComboBoxItem, componentIndex );
        }
    }

    /**
     * Entry i of the array is applied to item i, so the array must follow the item order; entries
     * past the item count are skipped. Example: {0, 3, 7} on three items makes them send 0, 3 and
     * 7.
     */
    protected void addComboBoxIndexTranslations( JComboBox comboBox, int translatedIndexes[] )
    {
        for ( int index = 0; index < translatedIndexes.length; index++ ) {
            assert ( index < comboBox.getItemCount() );
            if ( index < comboBox.getItemCount() ) {
                ComboBoxScciItem scciComboBoxItem = new ComboBoxScciItem( comboBox.getItemAt( index ), translatedIndexes[ index ] );
                comboBox.removeItemAt( index );
                comboBox.insertItemAt( scciComboBoxItem, index );
            }
        }
    }

    /**
     * Wraps the first nrIndexes items with their own position as enum, so 3 maps 0 to 0, 1 to 1
     * and 2 to 2. applyDefaultComponentLimitations needs every item wrapped before it can filter a
     * combo box.
     */
    protected void addComboBoxDirectTranslations( JComboBox combo, int nrIndexes )
    {
        for ( int i = 0; i < nrIndexes; i++ ) {
            addComboBoxIndexTranslation( combo, i, i );
        }
    }

    /*
     * Check box component
     */
    protected ComponentLink AddItemConfigSpaceLink( JCheckBox checkBox, int configSpaceValueId, int configSpaceObjectId, boolean initialState )
    {
        // 'value' corresponds to 'on' or 'off'
        ScciMap.addScciLinkEntry( this,
            checkBox,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        // Like every link overload, records index 0 and op-code 57345 in ScciMap. The boolean
        // initial state is what loading falls back to when a reply has no data.
        return ComponentMap.registerComponent( checkBox, initialState );
    }

    /*
     * Check box component - alternative version
     * In this version you can map non-default hardware values to the checked/unchecked states.
     */
    protected ComponentLink AddItemConfigSpaceLink( JCheckBox checkBox, int configSpaceValueId, int configSpaceObjectId, boolean initialState, Integer checkedValue, Integer uncheckedValue )
    {
        // 'value' corresponds to 'on' or 'off'
        ScciMap.addScciLinkEntry( this,
            checkBox,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        // Storing uses checkedValue and uncheckedValue instead of the default 1 and 0 only when
        // both are non-null. Loading also honours a single one and treats every other value as the
        // opposite state.
        return ComponentMap.registerComponent( checkBox, initialState, checkedValue, uncheckedValue );
    }

    /*
     * Radio box component
     */
    protected ComponentLink AddItemConfigSpaceLink( JRadioButton radioButton, int configSpaceValueId, int configSpaceObjectId, boolean initialState, int scciEnum )
    {
        // All buttons of a group share one SCCI link keyed by the group's first button, so the
        // whole group stores a single enum value. Each button adds its position and scciEnum to
        // that shared link.
        Component component = getButtonGroupFirstButton( radioButton ); // take first button to handle the whole group via first item
        // The position in the ButtonGroup enumeration. The same positions are passed to
        // getScciEnum when loading, storing and checking for changes, so the group's order must
        // stay as it was at registration.
        int componentIndex = getButtonGroupButtonIndex( radioButton );

        ScciMap.addScciLinkEntry( this,
            component,
            componentIndex,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ),
            scciEnum );

        // The button itself, not the first button, goes into ComponentMap, so every button keeps
        // its own Boolean InitialValue and LoadedValue.
        return ComponentMap.registerComponent( radioButton, initialState );
    }

    /*
     * Combo box components
     * Note: The componentIndex is the position and the scciEnum is the SCCI enum value.
     */
    protected ComponentLink AddItemConfigSpaceLink( JComboBox comboBox, int configSpaceValueId, int configSpaceObjectId, int initialIndex, int componentIndex, int scciEnum )
    {
        // Records componentIndex with scciEnum in ScciMap, then wraps the item so that storing can
        // read the enum straight from the selected item.
        ScciMap.addScciLinkEntry( this,
            comboBox,
            componentIndex,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ),
            scciEnum );

        // Use translation function to handle index translation
        addComboBoxIndexTranslation( comboBox, componentIndex, scciEnum );

        // initialIndex is an item position, not an SCCI enum. An Integer initial value selects the
        // index-based branches in load, store, modification check and error restore.
        return ComponentMap.registerComponent( comboBox, Integer.valueOf( initialIndex ) );
    }

    protected ComponentLink AddItemConfigSpaceLink( JComboBox comboBox, int configSpaceValueId, int configSpaceObjectId, int initialIndex )
    {
        // No wrapping here: unless the items were wrapped by other calls, storing sends the
        // selected index itself and replies are used directly as the index.
        ScciMap.addScciLinkEntry( this,
            comboBox,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return ComponentMap.registerComponent( comboBox, Integer.valueOf( initialIndex ) );
    }

    // Combo box with a string as initial value
    protected ComponentLink AddItemConfigSpaceLink( JComboBox comboBox, int configSpaceValueId, int configSpaceObjectId, String initialText )
    {
        // A String initial value selects the text branches: storing sends the selected item cast
        // to String, and a reply selects the item whose text equals it. A null initial text is
        // replaced because those branches call equals and casts on it.
        ScciMap.addScciLinkEntry( this,
            comboBox,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        // Avoid a null initial value
        if ( initialText == null ) {
            initialText = "";
        }

        return ComponentMap.registerComponent( comboBox, initialText );
    }

    /*
     * Text component
     */
    protected ComponentLink AddItemConfigSpaceLink( JTextField inputTextField, int configSpaceValueId, int configSpaceObjectId, int maxCharacters, String initialText )
    {
        ScciMap.addScciLinkEntry( this,
            inputTextField,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        // Registered with a String initial value, so the field is stored and loaded as plain text
        // and compared with String equality.
        return ComponentMap.registerComponent( inputTextField, initialText, maxCharacters );
    }

    /*
     * Text component
     */
    protected ComponentLink AddItemConfigSpaceLink( JTextField inputTextField, int configSpaceValueId, int configSpaceObjectId, int maxCharacters )
    {
        // Delegates with an empty initial text, so a field whose read fails shows nothing.
        return AddItemConfigSpaceLink( inputTextField, configSpaceValueId, configSpaceObjectId, maxCharacters, "" );
    }

    /*
     * Text Input component in hex stream
     */
    protected ComponentLink AddItemConfigSpaceLink( JTextField inputTextField, int configSpaceValueId, int configSpaceObjectId, int maxCharacters, byte[] initalStream )
    {
        ScciMap.addScciLinkEntry( this,
            inputTextField,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        // A byte[] initial value makes storing convert the text with stringtoHexByteStream, and
        // loading print each byte as two uppercase hex digits, e.g. bytes 0x0A and 0xFF become
        // 0AFF.
        return ComponentMap.registerComponent( inputTextField, initalStream, maxCharacters );
    }

    /*
     * Text Input component in hex stream, registered as hex component
     */
    protected ComponentLink AddItemConfigSpaceLinkHex( JTextField inputTextField, int configSpaceValueId, int configSpaceObjectId, int maxCharacters, byte[] initalStream )
    {
        ScciMap.addScciLinkEntry( this,
            inputTextField,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        // Same SCCI link as the byte[] text overload, but the component is registered through
        // registerComponentHex with the extra flag true.
        return ComponentMap.registerComponentHex( inputTextField, initalStream, maxCharacters, true );
    }

    /*
     * Number input component with range evaluation
     */
    protected ComponentLink AddItemConfigSpaceLink( JTextField inputNumericTextField, int configSpaceValueId, int configSpaceObjectId, int initialValue, int minValue, int maxValue )
    {
        // The Integer initial value makes storing parse the text with Integer.valueOf and send
        // null data for an empty field. The modification check treats an empty field as 0.
        ComponentLink componentLink = ComponentMap.registerComponent( inputNumericTextField, initialValue, minValue, maxValue );
        ScciMap.addScciLinkEntry( this,
            inputNumericTextField,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return componentLink;
    }

    /*
     * TextArea component
     */
    protected ComponentLink AddItemConfigSpaceLink( JTextArea inputTextArea, int configSpaceValueId, int configSpaceObjectId, int maxCharacters )
    {
        // This overload always starts from an empty String initial value, so a failed read clears
        // the area.
        ComponentLink componentLink = ComponentMap.registerComponent( inputTextArea, "", maxCharacters );
        ScciMap.addScciLinkEntry( this,
            inputTextArea,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return componentLink;
    }

    /*
     * TextArea component
     */
    protected ComponentLink AddItemConfigSpaceLink( JTextArea inputTextArea, int configSpaceValueId, int configSpaceObjectId, int maxCharacters, String initialText )
    {
        ComponentLink componentLink = ComponentMap.registerComponent( inputTextArea, initialText, maxCharacters );
        ScciMap.addScciLinkEntry( this,
            inputTextArea,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return componentLink;
    }

    /*
     * Password input component
     */
    protected ComponentLink AddItemConfigSpaceLink( JPasswordInput inputTextField, int configSpaceValueId, int configSpaceObjectId, int maxCharacters )
    {
        // Password links have no initial value. They count as modified, and are stored, only while
        // isPasswordAvailable is true, and a successful store resets both link values to null.
        ComponentLink componentLink = ComponentMap.registerComponent( inputTextField, maxCharacters );
        ScciMap.addScciLinkEntry( this,
            inputTextField,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return componentLink;
    }

    /*
     * JLabel component
     */
    protected ComponentLink AddItemConfigSpaceLink( JLabel label, int configSpaceValueId, int configSpaceObjectId )
    {
        // Labels only receive data: replies set their text, and they never count as modified or
        // produce store packets.
        ComponentLink componentLink = ComponentMap.registerComponent( label );
        ScciMap.addScciLinkEntry( this,
            label,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return componentLink;
    }

    /*
     * JSpinner component
     */
    protected ComponentLink AddItemConfigSpaceLink( JSpinner inputSpinner, int configSpaceValueId, int configSpaceObjectId, int initialValue, int minValue, int maxValue, int accelValue )
    {
        // Delegates with multiplier 1 and divider 1, so the spinner value and the SCCI value are
        // the same.
        return AddItemConfigSpaceLink( inputSpinner, configSpaceValueId, configSpaceObjectId, initialValue, minValue, maxValue, accelValue, 1, 1 );
    }

    protected ComponentLink AddItemConfigSpaceLink( JSpinner inputSpinner, int configSpaceValueId, int configSpaceObjectId, int initialValue, int minValue, int maxValue, int accelValue, int multiplier, int divider )
    {
        // Storing sends value * multiplier / divider and loading shows data / multiplier *
        // divider, both in integer arithmetic. With multiplier 60 and divider 1, spinner 5 sends
        // 300, and a reply of 300 or of 330 shows 5.
        ComponentLink componentLink = ComponentMap.registerComponent( inputSpinner, initialValue, minValue, maxValue, accelValue, multiplier, divider );
        ScciMap.addScciLinkEntry( this,
            inputSpinner,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return componentLink;
    }

    /*
     * JSlider component
     */
    protected ComponentLink AddItemConfigSpaceLink( JSlider inputSlider, int configSpaceValueId, int configSpaceObjectId, int initialValue, int minValue, int maxValue, int accelValue, int multiplier )
    {
        // Sliders scale by multiplier only. Slider 7 with multiplier 10 stores 70; a reply of 75
        // sets the slider to 7 and records 75 as LoadedValue, the scaled value the modification
        // check compares against.
        ComponentLink componentLink = ComponentMap.registerComponent( inputSlider, initialValue, minValue, maxValue, accelValue, multiplier );
        ScciMap.addScciLinkEntry( this,
            inputSlider,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return componentLink;
    }

    /*
     * SVTimeSpinner component 
     */
    protected ComponentLink AddItemConfigSpaceLink( SVTimeSpinner inputTimeSpinner, int configSpaceValueId, int configSpaceObjectId )
    {
        ScciMap.addScciLinkEntry( this,
            inputTimeSpinner,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        // How load, store and modification check treat this spinner depends on which instanceof
        // branch its class matches in those methods.
        return ComponentMap.registerComponent( inputTimeSpinner );
    }

    protected ComponentLink AddItemConfigSpaceLink( SVTimeSpinner inputTimeSpinner, int configSpaceValueId, int configSpaceObjectId, String InitValue )
    {
        ScciMap.addScciLinkEntry( this,
            inputTimeSpinner,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return ComponentMap.registerComponent( inputTimeSpinner, InitValue );
    }

    /**
     * The beans SVTimeSpinner works on Calendar values. Storing sends minutes since midnight
     * computed by ScciUtils, and loading converts the reply back, or falls back to the default or
     * null depending on the reply status.
     */
    protected ComponentLink AddItemConfigSpaceLink( com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner inputTimeSpinner, int configSpaceValueId, int configSpaceObjectId )
    {
        ScciMap.addScciLinkEntry( this,
            inputTimeSpinner,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return ComponentMap.registerComponent( inputTimeSpinner );
    }

    protected ComponentLink AddItemConfigSpaceLink( com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner inputTimeSpinner, int configSpaceValueId, int configSpaceObjectId, String InitValue )
    {
        ScciMap.addScciLinkEntry( this,
            inputTimeSpinner,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return ComponentMap.registerComponent( inputTimeSpinner, InitValue );
    }

    /*
     * SVIpV4AddressInput component
     */
    protected ComponentLink AddItemConfigSpaceLink( SVIpV4AddressInput inputIpField, int configSpaceValueId, int configSpaceObjectId )
    {
        // The type of initial value ComponentMap records decides the format: with a String the
        // address string is sent and compared, with a byte[] the raw address bytes.
        ComponentLink componentLink = ComponentMap.registerComponent( inputIpField );
        ScciMap.addScciLinkEntry( this,
            inputIpField,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return componentLink;
    }

    /*
     * SVIPAddress component
     */
    protected ComponentLink AddItemConfigSpaceLink( SVIPAddress inputIpField, int configSpaceValueId, int configSpaceObjectId )
    {
        // SVIPAddress links are handled with String values only. Load, store and comparison all
        // pass the text through makeShortIPv6Address, so an all-zero address becomes empty text.
        ComponentLink componentLink = ComponentMap.registerComponent( inputIpField );
        ScciMap.addScciLinkEntry( this,
            inputIpField,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return componentLink;
    }

    protected ComponentLink AddItemConfigSpaceLink( SVIPAddress inputIpField, int configSpaceValueId, int configSpaceObjectId, String initialValue )
    {
        ComponentLink componentLink = ComponentMap.registerComponent( inputIpField, initialValue );
        ScciMap.addScciLinkEntry( this,
            inputIpField,
            0,
            57345,
            configSpaceValueId,
            configSpaceObjectId,
            ScciTypes.GetConfigSpaceValueTypeEntry( configSpaceValueId ) );

        return componentLink;
    }

    /*
     * Enable/disable functions
     */
    /*
     * Add item enabled like the master component
     */
    public void AddItemEnabledLikeComponent( Component masterItem, Component slaveItem )
    {
        // Rules are only collected here. They take effect once initComponentDependencies adds the
        // listeners and calls updateEnableDependencies.
        EnableHandler.AddItemEnabledLikeComponent( masterItem, slaveItem );
    }

    /*
     * Add item enabled on checked: Enabled if checked
     */
    protected void AddItemEnableOnChecked( JCheckBox masterItem, Component slaveItem )
    {
        EnableHandler.AddItemEnableOnChecked( masterItem, slaveItem );
    }

    /*
     * Add item disabled on checked: Disabled if checked
     */
    protected void AddItemDisableOnChecked( JCheckBox masterItem, Component slaveItem )
    {
        EnableHandler.AddItemDisableOnChecked( masterItem, slaveItem );
    }

    /*
     * Add item enabled on checked: Enabled if checked
     */
    protected void AddItemEnableOnChecked( JRadioButton masterItem, Component slaveItem )
    {
        EnableHandler.AddItemEnableOnChecked( masterItem, slaveItem );
    }

    /*
     * Add item disabled on checked: Disabled if checked
     */
    protected void AddItemDisableOnChecked( JRadioButton masterItem, Component slaveItem )
    {
        EnableHandler.AddItemDisableOnChecked( masterItem, slaveItem );
    }

    protected void AddItemDisableOnSelected( JComboBox masterItem, int masterValue, Component slaveItem )
    {
        EnableHandler.AddItemDisableOnSelected( masterItem, masterValue, slaveItem );
    }

    protected void updateEnableDependencies()
    {
        // Re-evaluates all collected rules. The base class calls it twice during initialization
        // and again after a load that produced no follow-up requests.
        EnableHandler.updateEnableDependencies();
    }

    public void setImagesUrl( URL ImagesUrl )
    {
        SVTrace.print( 3, "Set images URL to: " + ImagesUrl );
        this.ImagesUrl = ImagesUrl;
    }

    public void setCodeBaseUrl( URL codeBaseUrl )
    {
        SVTrace.print( 3, "Set code base URL to: " + codeBaseUrl );
        this.CodeBase = codeBaseUrl;
    }

    public MachineDatabase.SystemFeatureList getFeatureList()
    {
        return FeatureList;
    }

    public void setFeatureList( MachineDatabase.SystemFeatureList featureList )
    {
        assert ( featureList != null );
        // applyComponentLimitations reads this field. Without this call, limitations have no
        // restrictions to apply, even when initComponentDependencies receives a feature list.
        FeatureList = featureList;
    }

    /**
     * Initialize page members for the page
     * Should be overwritten to do page specific initializations
     *
     * @return True for success
     */
    public boolean initPage()
    {
        // The base returns false, and initComponentDependencies ignores the result. Components and
        // links created by an override exist before the listeners, setup and limitations are
        // applied.
        return false;
    }

    /**
     * Get the page title
     *
     * @return String with title
     */
    @Override
    public String getPageTitle()
    {
        return PageTitle;
    }

    public void setPageTitle( String title )
    {
        PageTitle = title;
    }

    /**
     * Get the page program name
     *
     * @return String with page name
     */
    @Override
    public String getPageName()
    {
        return PageClassName;
    }

    public void setPageName( String name )
    {
        PageClassName = name;
    }

    /**
     * Get a user object assigned to the page
     *
     * @return Object
     */
    public Object getUserObject()
    {
        return userObject;
    }

    /**
     * Set a user object
     */
    public void setUserObject( Object userObject )
    {
        this.userObject = userObject;
    }

    /*
     * Page status handling
     */
    @Override
    public ScciPageStatus getPageStatus()
    {
        return PageStatus;
    }

    @Override
    public void setPageStatus( ScciPageStatus pageStatus )
    {
        // Callers drive the status; isLoading and isSaving only compare against it.
        PageStatus = pageStatus;
    }

    public boolean isLoading()
    {
        return ScciPageStatus.PAGE_LOADING == PageStatus;
    }

    public boolean isSaving()
    {
        return ScciPageStatus.PAGE_SAVING == PageStatus;
    }

    public boolean isPageReloadSupported()
    {
        // Neither this flag nor isPageSaveSupported is read anywhere in this class; overrides can
        // return false for callers that check them.
        return true;
    }

    public boolean isPageSaveSupported()
    {
        return true;
    }

    /*
     * Special handling for manually imported data
     */
    public void setPageDataImported( boolean imported )
    {
        // Only stored and returned here; no other method of this class reads it.
        DataWereImported = imported;
    }

    public boolean isPageDataImported()
    {
        return DataWereImported;
    }

    @Override
    public String toString()
    {
        // A page's string form is its title, which is null until setPageTitle has been called.
        return getPageTitle();
    }

    /**
     * Inheriting class must provide proper configuration dependencies
     * Query data, adjust enables, adjust behavior of components if needed.
     *
     * @param featureList list of features of the machine
     * @throws IllegalAccessException
     */
    public void initComponentDependencies( MachineDatabase.SystemFeatureList featureList ) throws IllegalAccessException
    {
        SVTrace.print( 3, "Init page..." );
        // initPage runs first, so the components and links it registers exist before listeners,
        // setup and limitations are applied.
        initPage(); // initialize page members

        SVTrace.print( 3, "Update enable dependencies..." );
        // Listeners go in before the first update, so later user changes to a master keep its
        // slaves in step.
        EnableHandler.addActionListeners( this ); // add action listeners for enable/disable controls
        EnableHandler.updateEnableDependencies(); // call update method to adapt components at the beginning

        SVTrace.print( 3, "Setup components..." );
        // Runs after the first enable update and before the limitations, so the limitations work
        // on components that have already been set up.
        ComponentMap.setupComponents();

        // Only a null argument skips this step; the restrictions applied come from the FeatureList
        // field.
        if ( null != featureList ) {
            SVTrace.print( 3, "Apply component limitations..." );
            applyComponentLimitations(); // located before the update of enable dependencies
        }

        SVTrace.print( 3, "Update enable dependencies..." );
        EnableHandler.updateEnableDependencies(); // update again after the limitations were applied
    }

    public void onPageCreated()
    {
        // Do nothing ...must be overwritten
    }

    /**
     * Call-back method called when all SCCI queries have finished
     *
     * @param Requests All requests (including results) sent from the base class for this page
     */
    @Override
    public void onLoadPageFinished( Vector<SIP> Requests )
    {
        // Do nothing (must be overwritten, if necessary)
    }

    /**
     * Call-back method called when all SCCI stores  have finished
     *
     * @param Requests All requests (including results) sent from the base class for this page
     */
    @Override
    public void onSavePageFinished( Vector<SIP> Requests )
    {
        // Do nothing (must be overwritten, if necessary)
    }

    /**
     * Notifies the page that it is changing its visibility state.
     *
     * @param showPage
     */
    @Override
    public void OnPageChanging( boolean showPage )
    {
        int index;

        SVTrace.print( 4, "OnPageChanging(): Commit spinner controls on page hide" );
        // Only hiding commits; showing a page does nothing here. commitEdit moves text typed into
        // a spinner's editor into its model, so the store and modification paths read the typed
        // value.
        if ( !showPage ) {
            Vector linkEntries = ComponentMap.getComponetLinkEntries(); // get component entries...
            for ( index = 0; index < linkEntries.size(); index++ ) {
                ComponentLink linkEntry = (ComponentLink) linkEntries.get( index ); // get component entry...
                Component component = linkEntry.getComponent();
                // Ensure that all spinner content will be stored before page change-over.
                if ( component instanceof JSpinner ) {
                    try {
                        ( (JSpinner) component ).commitEdit();
                        SVTrace.print( 4, "OnPageChanging(): Commit spinner control " + component.getName() );
                    }
                    catch ( ParseException ex ) {
                        // A parse failure is logged, the spinner keeps its previous model value,
                        // and the loop goes on with the next component.
                        Logger.getLogger( ScciPageBase.class.getName() ).log( Level.SEVERE, null, ex );
                    }
                }
            }
        }
    }

    /**
     * Notifies the page that it is has changed its visibility state.
     *
     * @param showPage
     */
    @Override
    public void OnPageChanged( boolean showPage )
    {
        // Do nothing...
    }

    // Callback method - return true if the component data was applied by the overwritten method
    protected boolean onApplyDataToComponent( ComponentLink linkEntry, SIP Sip )
    {
        // Returning true skips every built-in branch for that component in the private
        // applyDataToComponent, including the LoadedValue and InitialValue updates, which the
        // override must then make itself.
        return false;
    }

    /**
     * Apply machine database limitations to a specific component
     *
     * @param component the component to apply the limitations to
     * @param featureProp the feature property to use
     * @return true if the limitations could be applied by the overwritten method
     */
    protected boolean onApplyComponentLimitations( Component component, MachineDatabase.FeatureProperty featureProp )
    {
        // Returning true skips applyDefaultComponentLimitations and also the setSupported update
        // for that component.
        return false;
    }

    /**
     * Validate all inputs on this page
     *
     * @param modifiedOnly if true, only the modified component entries will be checked
     * @return true for valid inputs or false if some wrong input was entered
     */
    public boolean validatePageInputs( boolean modifiedOnly )
    {
        int index;
        boolean inputsValid = true;

        SVTrace.print( 3, "--------------------------------------------------------------------------------------------------------------" );
        SVTrace.print( 3, "validatePageInputs(): validate all modified components on page" );

        Vector linkEntries = ComponentMap.getComponetLinkEntries(); // get component entries...
        for ( index = 0; index < linkEntries.size(); index++ ) {
            ComponentLink linkEntry = (ComponentLink) linkEntries.get( index ); // get component entry...
            SVTrace.print( 3, "validatePageInputs():   checking component " + linkEntry.getComponentName() + "..." );

            // Unsupported components are skipped entirely and keep any color they already have.
            if ( linkEntry.isSupported() ) {
                // Colors are cleared one component at a time, so after an early break the
                // components later in the list keep colors from earlier runs.
                ErrorColorHandler.setAttentionColor( linkEntry.getComponent(), null ); // reset color before check inputs
                boolean isModified = isComponentEntryModified( linkEntry );
                // With modifiedOnly false every supported component is checked.
                // isComponentEntryModified is called either way.
                if ( isModified || !modifiedOnly ) {
                    if ( false == linkEntry.hasValidInput() ) {
                        inputsValid = false;
                        ErrorColorHandler.setAttentionColor( linkEntry.getComponent(), BGCOLOR_WRONG_INPUT );
                        // Validation stops at the first invalid input, so at most one component is
                        // marked red per call.
                        break;
                    }
                }
            }
        }

        return inputsValid;
    }

    // Return the list of SCCI requests to get the data of all supported components on the page
    @Override
    public Vector<SIP> getInputRequestData()
    {
        Vector<SIP> requestSips = new Vector<SIP>();

        // Get all supported component requests
        Vector linkEntries = ComponentMap.getComponetLinkEntries(); // get component entries...
        for ( int i = 0; i < linkEntries.size(); i++ ) {
            ComponentLink linkEntry = (ComponentLink) linkEntries.get( i ); // get component entry...
            // Every request of every registered component is collected in ComponentMap order.
            // Unlike validation and storing, there is no isSupported filter here.
            SIP[] Requests = ScciMap.getComponentScciRequest( linkEntry.getComponent() );
            for ( int j = 0; j < Requests.length; j++ ) {
                SVTrace.print( 3, "Component: \"" + linkEntry.getComponentName() + "\" SCCI Link: " + Requests[ j ] );
                requestSips.add( Requests[ j ] );
            }
        }

        return requestSips;
    }

    // Distribute replied page data to the components and return additional requests
    @Override
    public Vector<SIP> putInputReplyData( Vector<SIP> replySips, boolean initial )
    {
        boolean onComponentHandled;

        SVTrace.print( 3, "--------------------------------------------------------------------------------------------------------------" );

        Vector<SIP> additionalRequests = new Vector<SIP>();

        // A first pass only traces all replies, before any component is changed.
        int nrSips = replySips.size();
        for ( int i = 0; i < nrSips; i++ ) {
            SVTrace.print( 4, "putInputReplyData(): SIP[" + i + "]: " + replySips.get( i ) );
        }

        for ( int i = 0; i < nrSips; i++ ) {
            SIP sip = replySips.get( i );

            // Handle component specific actions
            onComponentHandled = OnComponentReplyData( sip, additionalRequests );
            // A subclass that handles a reply in OnComponentReplyData may add follow-up requests
            // to additionalRequests. The built-in application is then skipped for that reply.
            if ( false == onComponentHandled ) {
                // When initial is true, loaded values also become the new InitialValue, the
                // baseline for later modification checks.
                applyDataToComponent( sip, initial );
            }
        }

        // Enable rules are re-evaluated only when this batch produced no follow-up requests;
        // otherwise the returned requests go back to the caller and the update waits.
        if ( additionalRequests.isEmpty() ) {
            EnableHandler.updateEnableDependencies(); // all components identified, so we can update dependent enables
        }
        else {
            SVTrace.print( 3, "putInputReplyData(): " + additionalRequests.size() + " additional requests available" );
        }
        SVTrace.print( 3, "--------------------------------------------------------------------------------------------------------------" );

        return additionalRequests;
    }

    protected boolean OnComponentReplyData( SIP replyData, Vector<SIP> additionalRequests )
    {
        return false;
    } // return true if the component was handled

    protected String getComponentText( Component component )
    {
        // Null means the component's own text is used. An override can supply other text for text
        // fields; both storing and modification checks take it.
        return null;
    }

    protected boolean getModifiedStoreData( ComponentLink linkEntry, Vector<SIP> storeSips, boolean modifiedOnly )
    {
        // Hook for component types that getModifiedComponentStoreData does not know. An override
        // adds its packets to storeSips itself and returns true.
        return false;
    }

    protected boolean getModifiedComponentStoreData( Vector<SIP> storeSips, boolean modifiedOnly, ComponentLink componentLink )
    {
        Component component;
        // success is never set to false, so the result is true on every path. Problems are
        // reported through attention colors instead.
        boolean success = true;

        // One SIP per component
        if ( componentLink.isSupported() ) {
            component = componentLink.getComponent();

            // Components without an SCCI link produce nothing. For a radio group, the link is held
            // by the group's first button.
            ScciLinkMap.ScciComponentLink scciLink = ScciMap.getScciLink( component );
            if ( scciLink != null ) {
                // With modifiedOnly false, every linked, supported component produces a packet
                // whether it changed or not.
                if ( !modifiedOnly || isComponentEntryModified( componentLink ) ) {
                    SIP Sip = null;
                    // Set for radio buttons other than the first, so their null Sip is not taken
                    // as missing data further down.
                    boolean bMultipleRequests = false;

                    if ( component instanceof JCheckBox ) {
                        boolean checkBoxSelected = ( (JCheckBox) component ).isSelected();
                        SVTrace.print( 3, "getModifiedStoreData():     selected = " + checkBoxSelected );

                        // The defaults are 1 and 0. With custom values 5 and 9 set, a checked box
                        // sends 5 and an unchecked one 9.
                        int checkValue = 1; // per default (SCCI mode)
                        int uncheckValue = 0;
                        if ( componentLink.CheckboxValueChecked != null && componentLink.CheckboxValueUnchecked != null ) {
                            checkValue = componentLink.CheckboxValueChecked;
                            uncheckValue = componentLink.CheckboxValueUnchecked;
                        }

                        Sip = getRequestPacket( componentLink, Integer.valueOf( checkBoxSelected ? checkValue : uncheckValue ) );
                    }
                    else if ( component instanceof JRadioButton ) {
                        JRadioButton radioButton = (JRadioButton) component;
                        JRadioButton firstRadioButton = (JRadioButton) getButtonGroupFirstButton( radioButton );
                        // Only the first button builds the group's packet: it walks the group,
                        // finds the selected button's position and sends the enum registered for
                        // that position. Example: enums 2, 4 and 8 with the third button selected
                        // send 8; no selection gives no packet and a magenta mark.
                        if ( radioButton == firstRadioButton ) { // take first radio button to handle all radio buttons within the group
                            ButtonGroup buttonGroup = ( (DefaultButtonModel) (radioButton).getModel() ).getGroup();
                            if ( buttonGroup != null ) {
                                Enumeration<AbstractButton> buttons = buttonGroup.getElements();

                                int componentIndex = 0;
                                while ( buttons.hasMoreElements() ) {
                                    JToggleButton thisButton = (JToggleButton) buttons.nextElement();
                                    if ( thisButton.isSelected() ) { // found selected button - get corresponding translation to SCCI for enum value
                                        int ScciEnum = ScciMap.getScciEnum( firstRadioButton, componentIndex ); // use first radio button for SCCI selection
                                        SVTrace.print( 3, "getModifiedStoreData():     selected radio button = " + componentIndex + "(" + ScciEnum + ")" );
                                        Sip = getRequestPacket( componentLink, Integer.valueOf( ScciEnum ) );
                                        break;
                                    }
                                    componentIndex++;
                                }
                            }
                        }
                        else { // avoid multiple requests for the same radio button group
                            bMultipleRequests = true;
                        }
                    }
                    else if ( component instanceof JTextField ) {
                        // getComponentText lets a subclass supply converted text; null falls back
                        // to the raw field text.
                        String stringValue = getComponentText( component );
                        if ( null == stringValue ) {
                            stringValue = ( (JTextField) component ).getText();
                        }
                        SVTrace.print( 3, "getModifiedStoreData():     data = " + stringValue );

                        // Distinguish between string, integer or byte stream type
                        if ( componentLink.InitialValue instanceof String ) {
                            Sip = getRequestPacket( componentLink, stringValue );
                        }
                        else if ( componentLink.InitialValue instanceof Integer ) {
                            // Non-numeric text such as 12a makes Integer.valueOf throw
                            // NumberFormatException, which propagates to the catch in
                            // getModifiedStoreData.
                            if ( stringValue.length() != 0 ) {
                                Sip = getRequestPacket( componentLink, Integer.valueOf( stringValue ) );
                            }
                            else { // empty field
                                // getRequestPacket calls SetNullData for a null value, so an empty
                                // numeric field is sent as null data rather than 0.
                                Sip = getRequestPacket( componentLink, null ); // returns a SIP with null data
                            }
                        }
                        else if ( componentLink.InitialValue instanceof byte[] ) {
                            // When the hex conversion returns null, no packet is built and the
                            // component is marked magenta below.
                            byte[] byteStream = ScciUtils.stringtoHexByteStream( stringValue );
                            if ( byteStream != null ) {
                                Sip = getRequestPacket( componentLink, byteStream );
                            }
                        }
                        else {
                            SVTrace.print( 1, "## ERROR! The initial value for text field \"" + componentLink.getComponentName() + "\" is not a string or integer!" );
                        }
                    }
                    else if ( component instanceof JTextArea ) {
                        String Value = ( (JTextArea) component ).getText();
                        SVTrace.print( 3, "getModifiedStoreData():     data = " + Value );

                        if ( componentLink.InitialValue instanceof String ) {
                            Sip = getRequestPacket( componentLink, Value );
                        }
                        else {
                            SVTrace.print( 1, "## ERROR! The initial value for text field \"" + componentLink.getComponentName() + "\" is not a string or integer!" );
                        }
                    }
                    else if ( component instanceof JPasswordInput ) {
                        // The password is sent only while isPasswordAvailable reports a new entry;
                        // otherwise Sip stays null.
                        boolean bPasswordAvailable = ( (JPasswordInput) component ).isPasswordAvailable();
                        if ( bPasswordAvailable ) {
                            SVTrace.print( 3, "getModifiedStoreData():     password was changed" );
                            char[] txtPassword = ( (JPasswordInput) component ).getPassword();
                            // The typed characters are turned into a String before encoding.
                            Sip = getRequestPacket( componentLink, String.valueOf( txtPassword ) );
                        }
                        else {
                            SVTrace.print( 3, "getModifiedStoreData():     password was not changed" );
                        }
                    }
                    else if ( component instanceof SVIpV4AddressInput ) {
                        SVTrace.print( 3, "getModifiedStoreData():     data = " + ( (SVIpV4AddressInput) component ).getAddressString() );
                        // The type of the initial value picks the wire form: dotted text for a
                        // String, raw bytes for a byte[].
                        if ( componentLink.InitialValue instanceof String ) {
                            Sip = getRequestPacket( componentLink, ( (SVIpV4AddressInput) component ).getAddressString() );
                        }
                        else if ( componentLink.InitialValue instanceof byte[] ) {
                            Sip = getRequestPacket( componentLink, ( (SVIpV4AddressInput) component ).getAddress() );
                        }
                        else {
                            SVTrace.print( 1, "## ERROR! The initial value for text field \"" + componentLink.getComponentName() + "\" is not a string or byte array!" );
                        }
                    }
                    else if ( component instanceof SVIPAddress ) {
                        SVTrace.print( 3, "getModifiedStoreData():     data = " + ( (SVIPAddress) component ).getText() );
                        if ( componentLink.InitialValue instanceof String ) {
                            Sip = getRequestPacket( componentLink, ( (SVIPAddress) component ).getText() );
                        }
                        else {
                            SVTrace.print( 1, "## ERROR! The initial value for text field \"" + componentLink.getComponentName() + "\" is not a string or byte array!" );
                            assert ( false );
                        }
                    }
                    else if ( component instanceof JSpinner ) {
                        SpinnerModel spinnerModel = ( (JSpinner) component ).getModel();
                        if ( spinnerModel != null ) {
                            if ( spinnerModel instanceof SpinnerNumberModel ) {
                                if ( componentLink.InitialValue instanceof Integer ) {
                                    // The multiplication is done before the division, in integer
                                    // arithmetic. Spinner 7 with multiplier 15 and divider 2 sends
                                    // 105 / 2 = 52.
                                    int Value = ( (Integer) spinnerModel.getValue() ) * componentLink.Multiplier / componentLink.Divider;
                                    SVTrace.print( 3, "getModifiedStoreData():     data = " + Value );
                                    Sip = getRequestPacket( componentLink, Integer.valueOf( Value ) );
                                }
                            }
                            else if ( spinnerModel instanceof SpinnerListModel ) {
                                SVTrace.print( 1, "getModifiedStoreData(): WARNING! SpinnerListModel NOT supported!" );
                            }
                            else if ( spinnerModel instanceof SpinnerDateModel ) {
                                // A date spinner sends only the time of day, as minutes since
                                // midnight computed by ScciUtils from a Calendar set to the
                                // spinner's date.
                                Date date = (Date) spinnerModel.getValue();
                                if ( date != null ) {
                                    SVTrace.print( 1, "getModifiedStoreData(): Time (Date): " + date );
                                    Calendar calendarValue = Calendar.getInstance();
                                    calendarValue.clear();
                                    calendarValue.setTime( date );
                                    SVTrace.print( 1, "getModifiedStoreData(): Time (Calendar): " + calendarValue );
                                    int minutesSinceMidnight = ScciUtils.calendarToMinutesSinceMidnight( calendarValue );
                                    SVTrace.print( 3, "getModifiedStoreData():            Minutes since midnight: " + minutesSinceMidnight );
                                    Sip = getRequestPacket( componentLink, Integer.valueOf( minutesSinceMidnight ) );
                                }
                            }
                            else { // fallback
                                SVTrace.print( 1, "getModifiedStoreData(): ERROR! Unsupported SpinnerListModel!" );
                            }
                        }
                    }
                    else if ( component instanceof com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner ) {
                        // The spinner's Calendar is sent as minutes since midnight.
                        Calendar Value = ( (com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner) component ).getValue();
                        SVTrace.print( 3, "getModifiedStoreData():     data = " + ( (com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner) component ).getStringValue() );
                        int minutesSinceMidnight = ScciUtils.calendarToMinutesSinceMidnight( Value );
                        SVTrace.print( 3, "getModifiedStoreData():            Minutes since midnight: " + minutesSinceMidnight );
                        Sip = getRequestPacket( componentLink, Integer.valueOf( minutesSinceMidnight ) );
                    }
                    else if ( component instanceof JSlider ) {
                        int Value = ( (JSlider) component ).getValue();
                        SVTrace.print( 3, "getModifiedStoreData():     data = " + Value );
                        Sip = getRequestPacket( componentLink, Integer.valueOf( Value * componentLink.Multiplier ) );
                    }
                    else if ( component instanceof JComboBox ) {
                        // Disabled combo boxes produce no packet. With modifiedOnly true they
                        // never get here, because the modification check also reports disabled
                        // combo boxes as unmodified.
                        if ( component.isEnabled() ) { // store only if enabled!

                            // Store string or integer data depending on the initial value type
                            JComboBox comboBox = (JComboBox) component;
                            if ( componentLink.InitialValue instanceof String ) {
                                // A String initial value assumes String items; the cast would fail
                                // on a ComboBoxScciItem.
                                String selectedData = (String) comboBox.getSelectedItem(); // get selected string data
                                Sip = getRequestPacket( componentLink, selectedData );
                                SVTrace.print( 3, "getModifiedStoreData(): JComboBox - selected string data = \"" + selectedData + "\"" );
                            }
                            else if ( componentLink.InitialValue instanceof Integer ) {
                                int selectedValue = -1;

                                // Get the enum value for SCCI
                                Object itemObject = comboBox.getSelectedItem(); // get selected object...
                                // Wrapped items send their SCCI enum, unwrapped items their
                                // position. With wrapped enums 10, 20 and 30 and the second item
                                // selected, 20 is sent; unwrapped, the same selection sends 1.
                                if ( itemObject != null && itemObject instanceof ComboBoxScciItem ) {
                                    ComboBoxScciItem scciComboBoxItem = (ComboBoxScciItem) itemObject;
                                    if ( scciComboBoxItem != null ) {
                                        selectedValue = scciComboBoxItem.getScciEnum();
                                    }
                                }
                                else {
                                    selectedValue = comboBox.getSelectedIndex(); // per default: take selected numeric index as SCCI enum value
                                }

                                // -1 means nothing is selected, so no packet is built and the box
                                // is marked magenta below.
                                if ( selectedValue != -1 ) {
                                    SVTrace.print( 3, "getModifiedStoreData(): JComboBox - selected index = " + selectedValue );
                                    Sip = getRequestPacket( componentLink, Integer.valueOf( selectedValue ) );
                                }
                            }
                            else {
                                assert ( false );
                            }
                        }
                    }
                    else if ( component instanceof JLabel ) {
                        // Label components do not deliver any data to store!
                        SVTrace.print( 4, "getModifiedStoreData():     JLabel ignored" );
                    }
                    else if ( getModifiedStoreData( componentLink, storeSips, modifiedOnly ) ) {
                        SVTrace.print( 3, "getModifiedStoreData():   got data from component " + componentLink.getComponentName() + "..." );
                    }
                    else {
                        SVTrace.print( 1, "getModifiedStoreData():   #Error! Unhandled component" + componentLink.getComponentName() );
                    }

                    // Put the created SIP for component data to the array...
                    if ( Sip != null && !Sip.IsEmpty() ) {
                        SVTrace.print( 3, "getModifiedStoreData():     -> data modified, add to SIP array" );
                        storeSips.add( Sip );
                        success = true;
                    }
                    else if ( !bMultipleRequests ) { // ignore multiple radio buttons in this check
                        // A component did not deliver data to store
                        ErrorColorHandler.setAttentionColor( component, BGCOLOR_DB_PROBLEM ); // use magenta color to mark modified but unstored data
                    }
                }
            }
            else {
                SVTrace.print( 4, "getModifiedStoreData():   no SCCI link - no data to store" );
            }
        }
        else {
            SVTrace.print( 2, "getModifiedStoreData():   Component not supported - data not stored!" );
        }

        return ( success );
    }

    // Return a vector of SIPs containing all modified data to be stored
    @Override
    public Vector<SIP> getModifiedStoreData( boolean modifiedOnly )
    {
        Vector<SIP> storeSips = new Vector<SIP>(); // array of several SIPs

        SVTrace.print( 3, "--------------------------------------------------------------------------------------------------------------" );
        SVTrace.print( 3, "getModifiedStoreData(): check all modified components and get SIPs with all changed data; modifiedOnly=" + modifiedOnly );
        try {
            int index;

            // Go through all components and create a SIP from all components that have been changed
            Vector linkEntries = ComponentMap.getComponetLinkEntries(); // get component entries...
            for ( index = 0; index < linkEntries.size(); index++ ) {
                ComponentLink componentLink = (ComponentLink) linkEntries.get( index ); // get component entry...
                SVTrace.print( 3, "getModifiedStoreData():   checking component " + componentLink.getComponentName() + "..." );

                // Each component appends only its own packets; a radio group adds one packet,
                // through its first button.
                getModifiedComponentStoreData( storeSips, modifiedOnly, componentLink );
            }

            if ( storeSips.isEmpty() ) {
                SVTrace.print( 3, "getModifiedStoreData(): no component was modified" );
            }
            SVTrace.print( 3, "--------------------------------------------------------------------------------------------------------------" );
        } catch ( Exception e ) {
            // An exception ends the loop, but the packets gathered before it are still returned.
            SVTrace.print( 1, "## Exception in getModifiedStoreData(): " + e );
        }

        return storeSips;
    }

    // Handle the SIP replies after storing page data
    @Override
    public boolean handleStorageResults( Vector<SIP> replySips )
    {
        // Stays true whatever the replies say. Failed stores are reported through
        // handleComponentError instead.
        boolean success = true;

        for ( int index = 0; index < replySips.size(); index++ ) {
            SIP Sip = (SIP) replySips.get( index );
            SVTrace.print( 3, "handleStorageResults(): handle SIP " + Sip );

            // Get all component link entries linked to this SIP
            ComponentLink linkEntry = null;
            int Index = 0;
            // Every component linked to the reply is handled, for index 0, 1, 2 and so on, until
            // findComponentLink returns null. isWrite true maps the store op-codes back to the
            // link op-codes.
            while ( null != ( linkEntry = findComponentLink( Sip, true, Index++ ) ) ) {
                try {
                    SVTrace.print( 4, "handleStorageResults():   handle element " + linkEntry.getComponentName() );
                    Component component = linkEntry.getComponent();

                    // On success the stored state becomes the new baseline: InitialValue and
                    // LoadedValue take the current value, so the next modification check reports
                    // no change.
                    if ( Sip.Success() ) {
                        SVTrace.print( 4, "handleStorageResults():   -> store was OK, reset attention color and update initial/load values" );
                        ErrorColorHandler.setAttentionColor( component, null ); // reset previous error color

                        if ( component instanceof JCheckBox ) {
                            linkEntry.InitialValue = Boolean.valueOf( ( (JCheckBox) component ).isSelected() ); // update initial value
                            linkEntry.LoadedValue = linkEntry.InitialValue; // update successfully stored values as new loaded values
                        }
                        else if ( component instanceof JRadioButton ) {
                            JRadioButton radioButton = (JRadioButton) component;
                            ButtonGroup buttonGroup = ( (DefaultButtonModel) ( (JRadioButton) component ).getModel() ).getGroup();
                            if ( buttonGroup != null ) {
                                // Every button in the group gets its Boolean refreshed from its
                                // own selection, because the modification check reads the baseline
                                // of whichever button is selected.
                                if ( Sip.HasData() ) {
                                    Enumeration<AbstractButton> buttons = buttonGroup.getElements();
                                    while ( buttons.hasMoreElements() ) {
                                        JToggleButton thisButton = (JToggleButton) buttons.nextElement();
                                        ComponentLink thisLinkEntry = ComponentMap.getComponentLink( thisButton );
                                        if ( thisLinkEntry != null ) {
                                            thisLinkEntry.InitialValue = Boolean.valueOf( thisButton.isSelected() );
                                            thisLinkEntry.LoadedValue = thisLinkEntry.InitialValue;
                                        }
                                    }
                                }
                            }
                            else {
                                linkEntry.InitialValue = Boolean.valueOf( radioButton.isSelected() );
                                linkEntry.LoadedValue = linkEntry.InitialValue;
                            }
                        }
                        else if ( component instanceof JTextField ) {
                            // Distinguish between integer, string or byte stream type
                            if ( linkEntry.InitialValue instanceof Integer ) {
                                // The current text is parsed back, so the Integer baseline matches
                                // what the field shows.
                                linkEntry.InitialValue = Integer.valueOf( ( (JTextField) component ).getText() );
                            }
                            else if ( linkEntry.InitialValue instanceof String ) {
                                linkEntry.InitialValue = ( (JTextField) component ).getText();
                            }
                            else if ( linkEntry.InitialValue instanceof byte[] ) {
                                linkEntry.InitialValue = ScciUtils.stringtoHexByteStream( ( (JTextField) component ).getText() );
                            }
                            linkEntry.LoadedValue = linkEntry.InitialValue; // update successfully stored values as new loaded values
                        }
                        else if ( component instanceof JTextArea ) {
                            linkEntry.InitialValue = ( (JTextArea) component ).getText();
                            linkEntry.LoadedValue = linkEntry.InitialValue; // update successfully stored values as new loaded values
                        }
                        else if ( component instanceof JPasswordInput ) {
                            // reset the password values
                            linkEntry.InitialValue = null;
                            // Resetting to null leaves the next check to depend only on
                            // isPasswordAvailable.
                            linkEntry.LoadedValue = linkEntry.InitialValue;
                        }
                        else if ( component instanceof SVIpV4AddressInput ) {
                            if ( linkEntry.InitialValue instanceof String ) {
                                linkEntry.InitialValue = ( (SVIpV4AddressInput) component ).getAddressString();
                            }
                            else if ( linkEntry.InitialValue instanceof byte[] ) {
                                linkEntry.InitialValue = ( (SVIpV4AddressInput) component ).getAddress();
                            }
                            linkEntry.LoadedValue = linkEntry.InitialValue; // update successfully stored values as new loaded values
                        }
                        else if ( component instanceof SVIPAddress ) {
                            // The stored address is shortened and written back to the field, so
                            // field, InitialValue and LoadedValue all hold the same short form for
                            // later comparisons.
                            if ( linkEntry.InitialValue instanceof String ) {
                                // Use the short IPv6 notation for following comparisons
                                linkEntry.InitialValue = makeShortIPv6Address( ( (SVIPAddress) component ).getText() );
                                linkEntry.LoadedValue = linkEntry.InitialValue; // update successfully stored values as new loaded values

                                // Show the short address after store
                                ( (SVIPAddress) component ).setText( (String) linkEntry.LoadedValue );
                            }
                            else {
                                assert ( false );
                            }
                        }
                        else if ( component instanceof JSpinner ) {
                            SpinnerModel spinnerModel = ( (JSpinner) component ).getModel();
                            if ( spinnerModel != null ) {
                                if ( spinnerModel instanceof SpinnerNumberModel ) {
                                    linkEntry.InitialValue = spinnerModel.getValue();
                                    linkEntry.LoadedValue = linkEntry.InitialValue; // update successfully stored values as new loaded values
                                }
                                else if ( spinnerModel instanceof SpinnerListModel ) {
                                    SVTrace.print( 1, "handleStorageResults(): WARNING! SpinnerListModel NOT supported!" );
                                }
                                else if ( spinnerModel instanceof SpinnerDateModel ) {
                                    // use this date only for the time information
                                    Date date = (Date) spinnerModel.getValue();
                                    // Only Calendar baselines are refreshed. LoadedValue gets a
                                    // clone, so a later change to one Calendar does not alter the
                                    // other.
                                    if ( date != null && linkEntry.InitialValue instanceof Calendar ) {
                                        Calendar calendarValue = Calendar.getInstance();
                                        calendarValue.clear();
                                        calendarValue.setTime( date );
                                        linkEntry.InitialValue = calendarValue;
                                        linkEntry.LoadedValue = ( (Calendar) linkEntry.InitialValue ).clone(); // update successfully stored values as new loaded values
                                    }
                                }
                                else { // fallback
                                    SVTrace.print( 1, "handleStorageResults(): ERROR! Unsupported SpinnerListModel!" );
                                }
                            }
                        }
                        else if ( component instanceof com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner ) {
                            if ( linkEntry.InitialValue instanceof Calendar ) {
                                linkEntry.InitialValue = ( (com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner) component ).getValue();
                                linkEntry.LoadedValue = ( (Calendar) linkEntry.InitialValue ).clone(); // update successfully stored values as new loaded values
                            }
                        }
                        else if ( component instanceof JSlider ) {
                            // The baseline is the scaled value, matching the scaled value that
                            // isComponentEntryModified computes.
                            linkEntry.InitialValue = Integer.valueOf( ( (JSlider) component ).getValue() * linkEntry.Multiplier ); // update initial value with scaled value!
                            linkEntry.LoadedValue = linkEntry.InitialValue; // update successfully stored values as new loaded values
                        }
                        else if ( component instanceof JComboBox ) {
                            JComboBox ComboBox = (JComboBox) component;

                            // Combo baselines come from the reply data, not from the component. A
                            // reply without data leaves them as they were.
                            if ( Sip.HasData() ) {
                                if ( linkEntry.InitialValue instanceof String ) {
                                    String value = Sip.DataString();
                                    linkEntry.InitialValue = value;
                                    linkEntry.LoadedValue = value;
                                }
                                else if ( linkEntry.InitialValue instanceof Integer ) {
                                    // The Integer baseline is an item index. The echoed enum is
                                    // searched among the wrapped items, so reply 20 with enums 10,
                                    // 20 and 30 gives index 1. An unwrapped first item makes the
                                    // raw value the index, and with no match the old InitialValue
                                    // stays.
                                    int value = ( (Integer) linkEntry.InitialValue ).intValue(); // initial value (may be overwritten by SCCI item value!)

                                    // Distinguish between translated numeric value and index numeric value
                                    for ( int j = 0; j < ComboBox.getItemCount(); j++ ) {
                                        Object itemObject = ComboBox.getItemAt( j ); // get selected object...
                                        if ( !( itemObject instanceof ComboBoxScciItem ) ) {
                                            value = Sip.DataValue(); // use the SCCI value if no translation is available (integer types!)
                                            break;
                                        }

                                        ComboBoxScciItem scciComboBoxItem = (ComboBoxScciItem) ComboBox.getItemAt( j );
                                        if ( Sip.DataValue() == scciComboBoxItem.getScciEnum() ) { // check value and set combo box item index (NOT the translated value!)
                                            value = j;
                                            break;
                                        }
                                    }

                                    linkEntry.InitialValue = Integer.valueOf( value );
                                    linkEntry.LoadedValue = linkEntry.InitialValue;
                                }
                            }
                        }
                    }
                    else { // store was not successful
                        // Unsupported components are skipped, so their state and color are left
                        // alone.
                        if ( linkEntry.isSupported() ) { // ignore unsupported components here
                            SVTrace.print( 1, "## ERROR while storing element data field \"" + linkEntry.getComponentName() + "\"" );
                            // Restores LoadedValue, or InitialValue if nothing was loaded, and
                            // marks the component light red.
                            handleComponentError( linkEntry, BGCOLOR_STORE_FAILED );
                        }
                    }
                } catch ( Exception e ) {
                    // An exception affects only the current component; the loop goes on with the
                    // next linked one.
                    SVTrace.print( 1, "## Exception in handleStorageResults(): " + e );
                }
            }
        }

        return success;
    }

    // Return true if at least one component is modified
    public boolean isDataModified()
    {
        boolean isModified = false;

        SVTrace.print( 3, "--------------------------------------------------------------------------------------------------------------" );
        SVTrace.print( 3, "isDataModified(): Page \"" + PageTitle + "\": Checking for modified component values" );

        Vector linkEntries = ComponentMap.getComponetLinkEntries(); // get component entries...
        // Stops at the first modified component, so later components are neither checked nor
        // traced.
        for ( int i = 0; !isModified && i < linkEntries.size(); i++ ) {
            ComponentLink linkEntry = (ComponentLink) linkEntries.get( i ); // get component entry...
            isModified = isComponentEntryModified( linkEntry );
        }
        SVTrace.print( 3, "isDataModified(): modified = " + isModified );
        SVTrace.print( 3, "--------------------------------------------------------------------------------------------------------------" );

        return isModified;
    }

    /*
    ***********************************************************************
    Protected class utility methods
    ***********************************************************************
     */
    // Callback method for components not handled by the base class - return true if the component was handled
    protected boolean applyDataToComponent( ComponentLink linkEntry, SIP Sip )
    {
        // Called by the private overload below only for component types it has no branch for.
        // onApplyDataToComponent, by contrast, is asked first for every component.
        return false;
    }

    private void applyDataToComponent( SIP Sip, boolean initial )
    {
        SVTrace.print( 3, "applyDataToComponent(): handle SIP " + Sip + ", initial=" + initial );
        ComponentLink componentLink = null;
        Component component = null;
        int Index = 0;
        // One reply may feed several components bound to the same op-code, extension and object
        // id. Each is fetched by a running match index until none is left.
        while ( null != ( componentLink = findComponentLink( Sip, false, Index++ ) ) ) {
            component = componentLink.getComponent();
            try {
                SVTrace.print( 4, "applyDataToComponent():   handle element " + componentLink.getComponentName() + "..." );
                // The color is reset before the hook, so even components handled by
                // onApplyDataToComponent lose an earlier error color.
                ErrorColorHandler.setAttentionColor( component, null ); // reset previous error color

                if ( false == onApplyDataToComponent( componentLink, Sip ) ) {
                    if ( component instanceof JCheckBox ) {
                        // The registered Boolean initial state applies whenever the reply has no
                        // data; the cast requires a Boolean initial value.
                        boolean checkBoxState = ( (Boolean) componentLink.InitialValue ).booleanValue(); // initial value as default

                        if ( Sip.HasData() ) {
                            // With both custom values set, only exact matches decide and anything
                            // else keeps the default. Example: checked 5, unchecked 9 and reply 7
                            // leave the initial state.
                            if ( componentLink.CheckboxValueChecked != null && componentLink.CheckboxValueUnchecked != null ) { // check for special 'checked'/'unchecked' SCCI values

                                if ( Sip.DataValue() == componentLink.CheckboxValueChecked.intValue() ) {
                                    SVTrace.print( 4, "applyDataToComponent():   -> JCheckBox - special value for \"checked\" (" + Sip.DataValue() + ")" );
                                    checkBoxState = true;
                                }
                                else if ( Sip.DataValue() == componentLink.CheckboxValueUnchecked.intValue() ) {
                                    SVTrace.print( 4, "applyDataToComponent():   -> JCheckBox - special value for \"unchecked\" (" + Sip.DataValue() + ")" );
                                    checkBoxState = false;
                                }
                                else { // special value not known - keep the default state
                                    SVTrace.print( 4, "applyDataToComponent():   -> JCheckBox - unhandled special value (" + Sip.DataValue() + ") - using default" );
                                }
                            }
                            else if ( componentLink.CheckboxValueChecked != null ) {
                                // With only a checked value defined, that value alone checks the
                                // box. With checked 5, a reply of 0 or 9 unchecks it.
                                SVTrace.print( 4, "applyDataToComponent():   -> JCheckBox - special value for \"checked\" "
                                    + "(" + componentLink.CheckboxValueChecked + ") defined, field value=" + Sip.DataValue() );

                                if ( Sip.DataValue() == componentLink.CheckboxValueChecked.intValue() ) {
                                    checkBoxState = true; // only the 'checked' value - CHECK
                                }
                                else {
                                    checkBoxState = false; //  all other values -> UNCHECKED
                                }
                            }
                            else if ( componentLink.CheckboxValueUnchecked != null ) {
                                // With only an unchecked value defined, that value alone unchecks
                                // the box and every other value checks it.
                                SVTrace.print( 4, "applyDataToComponent():   -> JCheckBox - special value for \"unchecked\" "
                                    + "(" + componentLink.CheckboxValueUnchecked + ") defined, field value=" + Sip.DataValue() );

                                if ( Sip.DataValue() == componentLink.CheckboxValueUnchecked.intValue() ) {
                                    checkBoxState = false; // only the 'unchecked' value - UNCHECK
                                }
                                else {
                                    checkBoxState = true; //  all other values ->  CHECKED
                                }
                            }
                            else { // normal/default case
                                // Default rule: 0 unchecks, and any other value, such as 1 or 255,
                                // checks.
                                checkBoxState = Sip.DataValue() != 0; // handle all other values than 0 as 'true'
                            }

                            // LoadedValue changes only when the reply has data. On a failed read
                            // the box shows the initial state, but LoadedValue keeps its earlier
                            // value.
                            componentLink.LoadedValue = Boolean.valueOf( checkBoxState );
                            // With initial false the baseline stays where it was, so a reply that
                            // differs from it shows up as a modification.
                            if ( initial ) {
                                componentLink.InitialValue = componentLink.LoadedValue; // set this as new initial value
                            }
                            SVTrace.print( 3, "applyDataToComponent():   -> JCheckBox - state=" + checkBoxState );
                        }
                        else {
                            SVTrace.print( 3, "applyDataToComponent():   -> JCheckBox - read failure or no data - loading default=" + checkBoxState );
                        }
                        ( (JCheckBox) component ).setSelected( checkBoxState );
                    }
                    else if ( component instanceof JRadioButton ) {
                        // A button group is handled as one SCCI enum value via its first button
                        JRadioButton radioButton = (JRadioButton) component;
                        ButtonGroup buttonGroup = ( (DefaultButtonModel) radioButton.getModel() ).getGroup();
                        // Group replies are applied through the first button only; the same code
                        // run for any other button of the group does nothing.
                        if ( buttonGroup != null ) { // in this case we have a related group of buttons determined by the same SCCI object
                            JRadioButton firstRadioButton = (JRadioButton) getButtonGroupFirstButton( radioButton );
                            if ( firstRadioButton == radioButton ) { // take first radio button to handle all radio buttons within the group
                                int componentIndex = 0;
                                Enumeration<AbstractButton> buttons = buttonGroup.getElements();
                                while ( buttons.hasMoreElements() ) {
                                    JToggleButton thisButton = (JToggleButton) buttons.nextElement();
                                    ComponentLink thisLinkEntry = ComponentMap.getComponentLink( thisButton );
                                    if ( thisLinkEntry != null ) {
                                        // Without data, each button falls back to its own
                                        // registered Boolean initial state.
                                        boolean buttonState = ( (Boolean) thisLinkEntry.InitialValue ).booleanValue();
                                        if ( Sip.HasData() ) {
                                            int ScciEnum = ScciMap.getScciEnum( firstRadioButton, componentIndex ); // use first radio button for SCCI selection
                                            if ( ScciEnum == Sip.DataValue() ) {
                                                SVTrace.print( 3, "applyDataToComponent():   -> JRadioButton - selected for SCCI enum " + ScciEnum );
                                            }
                                            else {
                                                SVTrace.print( 3, "applyDataToComponent():   -> JRadioButton - not selected for SCCI enum " + ScciEnum );
                                            }

                                            // Only the button whose registered enum equals the
                                            // reply gets true. With enums 2, 4 and 8, reply 4
                                            // selects the second button and records false for the
                                            // other two.
                                            buttonState = ScciEnum == Sip.DataValue();
                                        }
                                        thisLinkEntry.LoadedValue = Boolean.valueOf( buttonState );
                                        if ( initial ) {
                                            thisLinkEntry.InitialValue = thisLinkEntry.LoadedValue; // set this as new initial values
                                        }
                                        thisButton.setSelected( buttonState );
                                    }

                                    componentIndex++; // forward to next JRadioButton in this group
                                }
                            }
                        }
                        else { // no button group - handle this button alone
                            // Use InitialValue as default if nothing is defined in SIP
                            boolean buttonState = ( (Boolean) componentLink.InitialValue ).booleanValue();
                            if ( Sip.HasData() ) {
                                // Without a group, 0 deselects the button and any other value
                                // selects it.
                                buttonState = Sip.DataValue() != 0; // handle all other values than 0 as 'true'
                                componentLink.LoadedValue = Boolean.valueOf( buttonState );
                                if ( initial ) {
                                    componentLink.InitialValue = componentLink.LoadedValue; // set this as new initial value
                                }
                                SVTrace.print( 3, "applyDataToComponent():   -> JRadioButton - state=" + buttonState );
                            }
                            else {
                                SVTrace.print( 3, "applyDataToComponent():   -> JRadioButton - read failure or no data - loading default=" + buttonState );
                            }
                            radioButton.setSelected( buttonState );
                        }
                    }
                    else if ( component instanceof JTextField ) {
                        String textFieldString = "";

                        // For Integer fields the text is formatted by ScciUtils for the link's
                        // SCCI type, while LoadedValue, and on initial loads InitialValue, keep
                        // the raw DataValue.
                        if ( componentLink.InitialValue instanceof Integer ) {
                            if ( Sip.HasData() ) {
                                textFieldString = ScciUtils.getSipStringData( Sip, ScciMap.getScciType( component, Sip.OpCodeExt() ) );

                                SVTrace.print( 3, "applyDataToComponent():   -> JTextField - data string=\"" + textFieldString + "\"" );
                                componentLink.LoadedValue = Integer.valueOf( Sip.DataValue() );
                                if ( initial ) {
                                    componentLink.InitialValue = componentLink.LoadedValue; // set this as new initial value
                                }
                            }
                            else {
                                textFieldString = String.valueOf( (Integer) componentLink.InitialValue );
                                SVTrace.print( 3, "applyDataToComponent():   -> JTextField - read failure - loading default=\"" + textFieldString + "\"" );
                            }
                        }
                        else if ( componentLink.InitialValue instanceof String ) {
                            if ( Sip.HasData() ) {
                                textFieldString = Sip.DataString();

                                SVTrace.print( 3, "applyDataToComponent():   -> JTextField - data string=\"" + textFieldString + "\"" );
                                componentLink.LoadedValue = textFieldString;
                                if ( initial ) {
                                    componentLink.InitialValue = componentLink.LoadedValue; // set this as new initial value
                                }
                            }
                            else {
                                textFieldString = (String) componentLink.InitialValue;

                                SVTrace.print( 3, "applyDataToComponent():   -> JTextField - read failure - loading default=\"" + textFieldString + "\"" );
                            }
                        }
                        else if ( componentLink.InitialValue instanceof byte[] ) {
                            // An empty reply stream leaves the text empty, but is still recorded
                            // as LoadedValue.
                            if ( Sip.HasData() ) {
                                byte[] valStream = Sip.DataStream();
                                if ( valStream.length != 0 ) {
                                    StringBuilder s = new StringBuilder();
                                    for ( int i = 0; i < valStream.length; i++ ) {
                                        // %02X prints each byte as two uppercase hex digits,
                                        // negative bytes included, so bytes 0x01 and 0xAB give
                                        // 01AB.
                                        s.append( String.format( "%02X", valStream[ i ] ) );
                                    }
                                    textFieldString = s.toString();
                                }

                                SVTrace.print( 3, "applyDataToComponent():   -> JTextField - data string=\"" + textFieldString + "\"" );
                                componentLink.LoadedValue = valStream;
                                if ( initial ) {
                                    componentLink.InitialValue = componentLink.LoadedValue; // set this as new initial value
                                }
                            }
                            else {
                                // Since the textFieldString is "" by default we can use this default also
                                if ( componentLink.InitialValue != null ) {
                                    byte[] valStream = (byte[]) componentLink.InitialValue;
                                    if ( valStream.length != 0 ) {
                                        StringBuilder s = new StringBuilder();
                                        for ( int i = 0; i < valStream.length; i++ ) {
                                            s.append( String.format( "%02X", valStream[ i ] ) );
                                        }
                                        textFieldString = s.toString();
                                    }
                                }

                                SVTrace.print( 3, "applyDataToComponent():   -> JTextField - read failure - loading default=\"" + textFieldString + "\"" );
                            }
                        }
                        else {
                            assert ( false ); // should not happen!
                        }

                        if ( component.isEnabled() ) {
                            ( (JTextField) component ).setText( textFieldString );
                        }
                        else { // set the text while temporarily enabled
                            component.setEnabled( true ); // temporary enable
                            ( (JTextField) component ).setText( textFieldString );
                            component.setEnabled( false ); // disable again
                        }
                    }
                    else if ( component instanceof JTextArea ) {
                        String textFieldString;

                        if ( Sip.HasData() ) {
                            textFieldString = Sip.DataString();

                            SVTrace.print( 3, "applyDataToComponent():   -> JTextArea - data string=\"" + textFieldString + "\"" );
                            componentLink.LoadedValue = textFieldString;
                            if ( initial ) {
                                componentLink.InitialValue = componentLink.LoadedValue; // set this as new initial value
                            }
                        }
                        else {
                            // A failed read restores the registered String default; an area
                            // registered without initial text is cleared.
                            textFieldString = (String) componentLink.InitialValue;
                            SVTrace.print( 3, "applyDataToComponent():   -> JTextArea - read failure - loading default=\"" + textFieldString + "\"" );
                        }

                        if ( component.isEnabled() ) {
                            ( (JTextArea) component ).setText( textFieldString );
                        }
                        else { // set the text while temporarily enabled
                            component.setEnabled( true ); // temporary enable
                            ( (JTextArea) component ).setText( textFieldString );
                            component.setEnabled( false ); // disable again
                        }
                    }
                    else if ( component instanceof SVIpV4AddressInput ) {
                        SVIpV4AddressInput IpV4Input = (SVIpV4AddressInput) component;

                        // IPv4 fields are changed only when the reply has data; on a failed read
                        // the field keeps whatever it showed before.
                        if ( Sip.HasData() ) {
                            SVTrace.print( 3, "performComponentSettings():   IpV4Input" );
                            if ( componentLink.InitialValue instanceof String ) {
                                IpV4Input.setAddressString( Sip.DataString() );
                                componentLink.LoadedValue = Sip.DataString();
                            }
                            else if ( componentLink.InitialValue instanceof byte[] ) {
                                IpV4Input.setAddress( Sip.DataStream() );
                                componentLink.LoadedValue = Sip.DataStream();
                            }
                            if ( initial ) {
                                componentLink.InitialValue = componentLink.LoadedValue; // set this as new initial value
                            }
                        }
                    }
                    else if ( component instanceof SVIPAddress ) {
                        SVIPAddress IpInput = (SVIPAddress) component;

                        if ( Sip.HasData() ) {
                            SVTrace.print( 3, "performComponentSettings():   SVIPAddress" );
                            if ( componentLink.InitialValue instanceof String ) {
                                // The text is formatted for the link's SCCI type and shortened
                                // before display; an all-zero address shows as empty.
                                String txtString = ScciUtils.getSipStringData( Sip, ScciMap.getScciType( component, Sip.OpCodeExt() ) );
                                // Use the short IPv6 notation for the component
                                componentLink.LoadedValue = makeShortIPv6Address( txtString );
                                IpInput.setText( (String) componentLink.LoadedValue );
                            }
                            else {
                                assert ( false ); // should not happen!
                            }
                            if ( initial ) {
                                componentLink.InitialValue = componentLink.LoadedValue; // set this as new initial value
                            }
                        }
                    }
                    else if ( component instanceof JPasswordInput ) {
                        // Replies never fill password fields; their link values stay as they are.
                        SVTrace.print( 3, "applyDataToComponent():   -> JPasswordInput" );
                    }
                    else if ( component instanceof JSpinner ) {
                        SpinnerModel spinnerModel = ( (JSpinner) component ).getModel();
                        if ( spinnerModel != null ) {
                            if ( spinnerModel instanceof SpinnerNumberModel ) {
                                if ( componentLink.InitialValue instanceof Integer ) {
                                    int value = ( (Integer) componentLink.InitialValue ).intValue(); // use initial value as default
                                    if ( Sip.HasData() ) {
                                        // The inverse of the store scaling, dividing first in
                                        // integer arithmetic. Reply 300 with multiplier 60 and
                                        // divider 1 shows 5; reply 52 with multiplier 15 and
                                        // divider 2 shows 3 * 2 = 6.
                                        value = Sip.DataValue() / componentLink.Multiplier * componentLink.Divider; // scaled value!
                                        SVTrace.print( 3, "applyDataToComponent():   -> JSpinner - data value=" + value );
                                        componentLink.LoadedValue = Integer.valueOf( value );
                                        if ( initial ) {
                                            componentLink.InitialValue = componentLink.LoadedValue; // set this as new initial value
                                        }
                                    }
                                    else {
                                        SVTrace.print( 3, "applyDataToComponent():   -> JSpinner - read failure or no data - loading default=" + value );
                                    }
                                    // The model is set even without data, which restores the
                                    // registered Integer default.
                                    spinnerModel.setValue( Integer.valueOf( value ) );
                                }
                            }
                            else if ( spinnerModel instanceof SpinnerDateModel ) {
                                // use this date only for the time information
                                Date date = (Date) spinnerModel.getValue();
                                // A null model date skips all handling for this spinner.
                                if ( date != null ) {
                                    if ( Sip.HasData() ) {

                                        int value = Sip.DataValue();
                                        SVTrace.print( 3, "applyDataToComponent():   -> SVTimeSpinner - data value=" + value );
                                        if ( componentLink.InitialValue instanceof Calendar ) {

                                            // Minutes since midnight become a Calendar.
                                            // LoadedValue keeps that Calendar and InitialValue
                                            // gets a clone, so the two never share one object.
                                            Calendar calendar = ScciUtils.calendarFromMinutesSinceMidnight( value );
                                            if ( calendar != null ) {

                                                // set component value
                                                componentLink.LoadedValue = calendar; // set read value as new loaded value...
                                                if ( initial ) {

                                                    componentLink.InitialValue = ( (Calendar) componentLink.LoadedValue ).clone(); // ...and a clone as new initial value
                                                }
                                                spinnerModel.setValue( calendar.getTime() );
                                            }
                                        }
                                    }
                                    else { // read failure or no data
                                        // Status 19 keeps the registered default, taken from a
                                        // Calendar or from minutes since midnight. Any other
                                        // failing status shows the time of a cleared Calendar
                                        // instead.
                                        if ( 19 == Sip.Status() ) {
                                            SVTrace.print( 3, "applyDataToComponent():   -> SVTimeSpinner - read failure or no data - keep default" );
                                            if ( componentLink.InitialValue instanceof Calendar ) {
                                                spinnerModel.setValue( ( (Calendar) componentLink.InitialValue ).getTime() );
                                            }
                                            else if ( componentLink.InitialValue instanceof Integer ) { // alternative default is minutes since midnight
                                                Calendar calendar = ScciUtils.calendarFromMinutesSinceMidnight( (Integer) componentLink.InitialValue );
                                                if ( calendar != null ) {
                                                    spinnerModel.setValue( calendar.getTime() );
                                                }
                                            }
                                        }
                                        else {
                                            SVTrace.print( 3, "applyDataToComponent():   -> SVTimeSpinner - read failure (Status " + Sip.Status() + ")! Command not supported - disable time spinner" );
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.clear(); // clear all calendar elements to avoid showing a date chosen from current date!
                                            spinnerModel.setValue( calendar.getTime() ); // set empty calendar date to spinner
                                        }
                                    }
                                }
                            }
                            else if ( spinnerModel instanceof SpinnerListModel ) {
                                SVTrace.print( 1, "applyDataToComponent(): WARNING! SpinnerListModel NOT supported!" );
                            }
                            else { // fallback
                                SVTrace.print( 1, "applyDataToComponent(): ERROR! Unsupported spinner model!" );
                            }
                        }
                    }
                    else if ( component instanceof com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner ) {

                        // Only Calendar baselines are handled; with any other initial type the
                        // beans spinner is left untouched.
                        if ( componentLink.InitialValue instanceof Calendar ) {

                            if ( Sip.HasData() ) {

                                int value = Sip.DataValue();

                                SVTrace.print( 3, "applyDataToComponent():   -> SVTimeSpinnerWithCheck - data value=" + value );

                                Calendar calendar = ScciUtils.calendarFromMinutesSinceMidnight( value );

                                if ( calendar != null ) {
                                    // set component value
                                    componentLink.LoadedValue = calendar; // set read value as new loaded value...
                                    if ( initial ) {

                                        componentLink.InitialValue = ( (Calendar) componentLink.LoadedValue ).clone(); // ...and a clone as new initial value
                                    }
                                    ( (com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner) component ).setValue( (Calendar) componentLink.LoadedValue );
                                }
                            }
                            else { // read failure or no data
                                // Same status rule as the date spinner, except that other statuses
                                // set the spinner value to null.
                                if ( 19 == Sip.Status() ) {
                                    SVTrace.print( 3, "applyDataToComponent():   -> SVTimeSpinnerWithCheck - read failure or no data - keep default" );
                                    if ( componentLink.InitialValue instanceof Calendar ) {
                                        ( (com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner) component ).setValue( (Calendar) componentLink.InitialValue );
                                    }
                                    else if ( componentLink.InitialValue instanceof Integer ) { // alternative default is minutes since midnight
                                        ( (com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner) component ).setValue( ScciUtils.calendarFromMinutesSinceMidnight( (Integer) componentLink.InitialValue ) );
                                    }
                                }
                                else {
                                    SVTrace.print( 3, "applyDataToComponent():   -> SVTimeSpinnerWithCheck - read failure (Status " + Sip.Status() + ")! Command not supported - disable time spinner" );
                                    ( (com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner) component ).setValue( null ); // set null to spinner
                                }
                            }
                        }
                    }
                    else if ( component instanceof JSlider ) {
                        // A reply without data leaves both the slider and its link values
                        // unchanged.
                        if ( Sip.HasData() ) {
                            int value = Sip.DataValue();
                            ( (JSlider) component ).setValue( value / componentLink.Multiplier ); // scaled value!
                            componentLink.LoadedValue = Integer.valueOf( value ); // set this as new loaded value!
                            if ( initial ) {
                                componentLink.InitialValue = componentLink.LoadedValue; // set this as new initial value
                            }
                        }
                    }
                    else if ( component instanceof JComboBox ) {
                        JComboBox comboBox = (JComboBox) component;

                        // Handling depends on the initial data type (integer or string data)
                        if ( componentLink.InitialValue instanceof String ) {
                            // The reply is selected only if some item's text equals it exactly.
                            // Reply Auto with items Auto and Manual selects Auto; an unknown text
                            // keeps the current selection and link values.
                            if ( Sip.HasData() ) {
                                // Use the string data to select the matching combo box item
                                String value = Sip.DataString();
                                boolean valueValid = false;
                                for ( int i = 0; i < comboBox.getItemCount(); i++ ) {
                                    String itemString = comboBox.getItemAt( i ).toString();
                                    if ( itemString.equals( value ) ) {
                                        valueValid = true;
                                        break;
                                    }
                                }

                                // Only use the value if the item exists!
                                if ( valueValid ) {
                                    comboBox.getModel().setSelectedItem( value );
                                    componentLink.LoadedValue = value;
                                    if ( initial ) {
                                        componentLink.InitialValue = value; // set this as new initial value
                                    }
                                }
                                SVTrace.print( 3, "applyDataToComponent():   -> JComboBox - data value=\"" + value + "\"" );
                            }
                            else {
                                SVTrace.print( 3, "applyDataToComponent():   -> JComboBox - read failure or no data - loading default=" + (String) componentLink.InitialValue );
                                // Without data the registered String default is selected.
                                comboBox.getModel().setSelectedItem( (String) componentLink.InitialValue );
                            }
                            // updateUI is called on the page panel, not on the combo box.
                            updateUI();
                        }
                        else if ( componentLink.InitialValue instanceof Integer ) {
                            boolean valueValid = false;
                            int value = ( (Integer) componentLink.InitialValue ).intValue(); // use initial value by default
                            if ( Sip.HasData() ) {
                                // Distinguish between translated SCCI enum value and index value
                                int dataValue = Integer.valueOf( Sip.DataValue() );
                                SVTrace.print( 3, "applyDataToComponent():   -> JComboBox - data value=\"" + dataValue + "\"" );
                                SVTrace.print( 4, "applyDataToComponent():   searching JComboBox items for SIP data value..." );

                                // Determine the item index to be selected
                                for ( int i = 0; i < comboBox.getItemCount(); i++ ) {
                                    Object itemObject = comboBox.getItemAt( i ); // get selected object...
                                    // An unwrapped first item means the list has no translation,
                                    // and the reply is the index itself: reply 2 selects the third
                                    // item.
                                    if ( !( itemObject instanceof ComboBoxScciItem ) ) {
                                        value = dataValue; // use the SCCI value if no translation is available (integer types!)
                                        valueValid = true;
                                        break;
                                    }

                                    ComboBoxScciItem scciComboBoxItem = (ComboBoxScciItem) comboBox.getItemAt( i );
                                    SVTrace.print( 4, "applyDataToComponent():     JComboBox item[" + i + "] = " + scciComboBoxItem.toString() + " - SCCI enum value=" + scciComboBoxItem.getScciEnum() );

                                    if ( dataValue == scciComboBoxItem.getScciEnum() ) { // check value and set combo box item index (NOT the translated value!)
                                        value = i;
                                        valueValid = true;
                                        break;
                                    }
                                }

                                SVTrace.print( 3, "applyDataToComponent():   -> JComboBox - selected item index value=" + value );
                            }

                            // On initial loads the baseline is rewritten. When no item matched,
                            // value still holds the old InitialValue, so the baseline stays the
                            // same.
                            if ( initial ) {
                                componentLink.InitialValue = Integer.valueOf( value ); // set this as new initial value
                            }

                            // Select the determined value
                            if ( valueValid ) {
                                componentLink.LoadedValue = Integer.valueOf( value );
                                int itemCount = comboBox.getItemCount();
                                assert ( value < itemCount );
                                // Raw unwrapped replies can exceed the item count, e.g. reply 5
                                // with three items. The selection is then cleared rather than
                                // passing an invalid index to setSelectedIndex, which would throw.
                                if ( value < itemCount ) {
                                    comboBox.setSelectedIndex( value );
                                    SVTrace.print( 3, "applyDataToComponent():   -> JComboBox - Set selected value: " + value );
                                }
                                else {
                                    comboBox.setSelectedIndex( -1 ); // avoid using translated table indexes as selection index!
                                    SVTrace.print( 1, "applyDataToComponent():   -> JComboBox - error! Set value " + value + " greater than available item count " + itemCount + " - nothing selected" );
                                }
                            }
                            else {
                                // No wrapped item carries the reply enum, so the selection is
                                // cleared and LoadedValue is not updated.
                                comboBox.setSelectedIndex( -1 ); // avoid using translated table indexes as selection index!
                                SVTrace.print( 1, "applyDataToComponent():   -> JComboBox - error! Set value " + value + " not known SCCI value - nothing selected!" );
                            }
                        }
                        else { // fallback
                            SVTrace.print( 1, "applyDataToComponent():   -> JComboBox - error! Initial value is not a string nor numeric value!" );
                            assert ( false );
                        }
                    }
                    else if ( component instanceof JLabel ) {
                        if ( Sip.HasData() ) {
                            // The label text is formatted from the reply for the link's SCCI type;
                            // a failed read keeps the old text.
                            String lblString = ScciUtils.getSipStringData( Sip, ScciMap.getScciType( component, Sip.OpCodeExt() ) );

                            SVTrace.print( 3, "applyDataToComponent():   -> JLabel - data string=\"" + lblString + "\"" );
                            ( (JLabel) component ).setText( lblString );
                        }
                        else {
                            SVTrace.print( 3, "applyDataToComponent():   -> JLabel - read failure - ignored" );
                        }
                    }
                    else if ( applyDataToComponent( componentLink, Sip ) ) {
                        SVTrace.print( 4, "applyDataToComponent():   -> " + component.getClass().getSimpleName() );
                    }
                    else {
                        SVTrace.print( 1, "## ERROR! Unhandled component " + component.getClass().getSimpleName() + " in applyDataToComponent()" );
                    }
                }
            } catch ( Exception e ) {
                // An exception for one component, such as a ClassCastException from an unexpected
                // initial type, is logged, and the loop moves on to the next linked component.
                SVTrace.print( 1, "## Exception in applyDataToComponent(): " + e );
                e.printStackTrace();
            }
        }

        // component stays null only when no link matched the reply at all.
        if ( null == component ) {
            SVTrace.print( 3, "Could not find component link entry for SIP " + Sip );
        }
    }

    protected boolean isOtherComponentEntryModified( ComponentLink linkEntry )
    {
        // Hook for component types the modification check has no branch for; return true to report
        // the component as modified.
        return false;
    }

    // Return true if the specified components data differs from initially loaded values
    protected boolean isComponentEntryModified( ComponentLink linkEntry )
    {
        boolean isModified = false;

        SVTrace.print( 3, "isComponentEntryModified():   checking component " + linkEntry.getComponentName() + "..." );

        Component component = null;
        Object CurrentValue;

        if ( linkEntry.isSupported() ) {
            component = linkEntry.getComponent();

            // A null LoadedValue means no reply data ever reached the component, so by default it
            // counts as modified and will be stored. The exceptions follow.
            if ( linkEntry.LoadedValue == null ) { // general case - component was not loaded

                isModified = true;
                if ( component instanceof JTextField ) {
                    CurrentValue = getComponentText( component );
                    if ( null == CurrentValue ) {
                        CurrentValue = ( (JTextField) component ).getText(); // default state
                    }
                    // An empty text field that was never loaded counts as modified only if its
                    // String initial value is not empty. Integer and byte[] fields stay modified.
                    if ( CurrentValue != null && 0 == ( (String) CurrentValue ).length() ) {
                        SVTrace.print( 3, "isComponentEntryModified():     Not loaded but empty text field found!" );

                        if ( linkEntry.InitialValue instanceof String ) {
                            isModified = !( (String) linkEntry.InitialValue ).equals( (String) CurrentValue );
                        }
                    }
                }
                else if ( component instanceof JLabel ) {
                    // do nothing for labels!
                    isModified = false;
                    SVTrace.print( 3, "isComponentEntryModified():     Not loaded but JLabel ignored" );
                }
                else if ( component instanceof JPasswordInput ) {
                    isModified = ( (JPasswordInput) component ).isPasswordAvailable();
                }
                else if ( !component.isEnabled() ) {
                    // Disabled components that were never loaded are not counted, so controls
                    // disabled by limitations or enable rules are not stored.
                    isModified = false;
                    SVTrace.print( 3, "isComponentEntryModified():     Not loaded but disabled component ignored" );
                }
                else {
                    SVTrace.print( 3, "isComponentEntryModified():     -> modified (no load value)" );
                }
            }
            else if ( component instanceof JCheckBox ) {
                // The baseline is the Boolean InitialValue; LoadedValue only served above to tell
                // loaded from never loaded.
                isModified = ( ( (Boolean) linkEntry.InitialValue ).booleanValue() != ( (JCheckBox) component ).isSelected() );
            }
            else if ( component instanceof JRadioButton ) {
                // A button group is checked via its first button only
                JRadioButton radioButton = (JRadioButton) component;
                ButtonGroup buttonGroup = ( (DefaultButtonModel) (radioButton).getModel() ).getGroup();
                if ( buttonGroup != null ) {
                    JRadioButton firstRadioButton = (JRadioButton) getButtonGroupFirstButton( radioButton );
                    // Only the first button answers for the group: it is modified when the
                    // selected button's own baseline is false, e.g. baseline on button 1 while
                    // button 3 is selected. Other buttons, and a group with nothing selected,
                    // report unmodified.
                    if ( radioButton == firstRadioButton ) { // find the selected radio button for this group

                        int componentIndex = 0;
                        Enumeration<AbstractButton> buttons = buttonGroup.getElements();
                        while ( buttons.hasMoreElements() ) {
                            JToggleButton thisButton = (JToggleButton) buttons.nextElement();
                            if ( thisButton.isSelected() ) {
                                ComponentLink thislinkEntry = ComponentMap.getComponentLink( thisButton );
                                if ( true != ( (Boolean) thislinkEntry.InitialValue ).booleanValue() ) {
                                    isModified = true;
                                }
                                break;
                            }
                            componentIndex++;
                        }
                    }
                }
                else {
                    isModified = ( ( (Boolean) linkEntry.InitialValue ).booleanValue() != radioButton.isSelected() );
                }
            }
            else if ( component instanceof JTextField ) {
                CurrentValue = getComponentText( component );
                if ( null == CurrentValue ) {
                    CurrentValue = ( (JTextField) component ).getText(); // default state
                }

                if ( linkEntry.InitialValue instanceof String ) {
                    isModified = !( (String) linkEntry.InitialValue ).equals( (String) CurrentValue );
                }
                else if ( linkEntry.InitialValue instanceof Integer ) {
                    // Empty text counts as 0, and non-numeric text becomes null, which never
                    // equals the baseline. Baseline 0 with an empty field is unmodified; baseline
                    // 0 with abc is modified.
                    if ( ( (String) CurrentValue ).length() != 0 ) {
                        try {
                            CurrentValue = Integer.valueOf( ( (String) CurrentValue ) ); // type convert string to integer
                        }
                        catch ( NumberFormatException e ) {
                            CurrentValue = null; // non-numeric input is treated as modified
                        }
                    }
                    else {
                        CurrentValue = Integer.valueOf( 0 ); // empty field
                    }

                    isModified = ( !( (Integer) linkEntry.InitialValue ).equals( (Integer) CurrentValue ) );
                }
                else if ( linkEntry.InitialValue instanceof byte[] ) {
                    // Hex fields are compared byte by byte after conversion, so text 0A0B against
                    // baseline bytes 0x0A, 0x0B is unmodified. If either side is null, the field
                    // counts as unmodified.
                    CurrentValue = ScciUtils.stringtoHexByteStream( ( (JTextField) component ).getText() );
                    if ( CurrentValue != null && linkEntry.InitialValue != null ) {
                        isModified = ( ( (byte[]) CurrentValue ).length != ( (byte[]) linkEntry.InitialValue ).length );

                        int i = 0;
                        while ( false == isModified && i < ( (byte[]) CurrentValue ).length ) {
                            isModified = ( ( (byte[]) CurrentValue )[ i ] != ( (byte[]) linkEntry.InitialValue )[ i ] );
                            i++;
                        }
                    }
                }
            }
            else if ( component instanceof JTextArea ) {

                CurrentValue = ( (JTextArea) component ).getText();
                // Plain String equality against the baseline.
                isModified = !( linkEntry.InitialValue.equals( CurrentValue ) );
            }
            else if ( component instanceof JPasswordInput ) {
                boolean bPasswordAvailable = ( (JPasswordInput) component ).isPasswordAvailable();
                if ( bPasswordAvailable ) {
                    SVTrace.print( 3, "isComponentEntryModified():     password was changed" );
                    isModified = true;
                }
                else {
                    SVTrace.print( 3, "isComponentEntryModified():     password was not changed" );
                    isModified = false;
                }
            }
            else if ( component instanceof SVIpV4AddressInput ) {
                SVTrace.print( 3, "isComponentEntryModified():     data = " + ( (SVIpV4AddressInput) component ).getAddressString() );
                if ( linkEntry.InitialValue instanceof String ) {

                    isModified = !( linkEntry.InitialValue.equals( ( (SVIpV4AddressInput) component ).getAddressString() ) );
                }
                else if ( linkEntry.InitialValue instanceof byte[] ) {
                    // Only 4-byte addresses are compared element by element; for any other length,
                    // only a difference in length counts.
                    byte[] value = ( (SVIpV4AddressInput) component ).getAddress();
                    byte[] initValue = (byte[]) linkEntry.InitialValue;
                    isModified = ( value.length != initValue.length );
                    if ( false == isModified && value.length == 4 ) {
                        isModified = ( value[ 0 ] != initValue[ 0 ] || value[ 1 ] != initValue[ 1 ]
                            || value[ 2 ] != initValue[ 2 ] || value[ 3 ] != initValue[ 3 ] );
                    }
                }
                else {
                    SVTrace.print( 1, "## ERROR! The initial value for text field \"" + linkEntry.getComponentName() + "\" is not a string or byte array!" );
                }
            }
            else if ( component instanceof SVIPAddress ) {
                SVTrace.print( 3, "isComponentEntryModified():     data = " + ( (SVIPAddress) component ).getText() );
                if ( linkEntry.InitialValue instanceof String ) {
                    // Compare using the short IPv6 notation
                    String shortIp = makeShortIPv6Address( ( (SVIPAddress) component ).getText() );
                    // Both sides are compared in short form, so the long form of the stored
                    // address counts as unmodified.
                    isModified = !( linkEntry.InitialValue.equals( shortIp ) );
                }
                else {
                    SVTrace.print( 1, "## ERROR! The initial value for text field \"" + linkEntry.getComponentName() + "\" is not a string or byte array!" );
                    assert ( false );
                }
            }
            else if ( component instanceof JSpinner ) {
                Calendar initValue;
                Calendar currValue;

                SpinnerModel spinnerModel = ( (JSpinner) component ).getModel();
                if ( spinnerModel != null ) {
                    if ( spinnerModel instanceof SpinnerNumberModel ) {
                        if ( linkEntry.InitialValue instanceof Integer ) {
                            Integer value = (Integer) spinnerModel.getValue();

                            SVTrace.print( 4, "isComponentEntryModified():     current value = " + value + ", initial value = " + ( (Integer) linkEntry.InitialValue ) );
                            // Baseline and model value are both in displayed units, because load
                            // and successful store record the displayed value.
                            isModified = ( !( (Integer) linkEntry.InitialValue ).equals( value ) );
                        }
                    }
                    else if ( spinnerModel instanceof SpinnerDateModel ) {

                        // The baseline must be a Calendar. compareTo compares instants, so a
                        // different date with the same time of day also counts as modified.
                        initValue = (Calendar) linkEntry.InitialValue;

                        currValue = Calendar.getInstance();
                        // When the model returns null, a cleared Calendar stands for no time.
                        currValue.clear(); // clear all calendar elements
                        Date date = (Date) spinnerModel.getValue();
                        if ( date != null ) {
                            currValue.setTime( date );
                        }

                        SVTrace.print( 3, "isComponentEntryModified():     data = " + ScciUtils.CalendarToString( currValue, "HH:mm" ) );

                        // time comparison
                        isModified = ( 0 != currValue.compareTo( initValue ) );

                        // additional check whether only one of both values has the hour set
                        if ( false == isModified ) {
                            // Equal instants still count as modified when only one side has
                            // HOUR_OF_DAY set, such as a cleared Calendar against one filled by
                            // setTime.
                            if ( initValue.isSet( Calendar.HOUR_OF_DAY ) && false == currValue.isSet( Calendar.HOUR_OF_DAY ) ) {
                                isModified = true;
                            }
                            else if ( false == initValue.isSet( Calendar.HOUR_OF_DAY ) && currValue.isSet( Calendar.HOUR_OF_DAY ) ) {
                                isModified = true;
                            }
                        }
                    }
                    else { // fallback
                        SVTrace.print( 1, "isComponentEntryModified(): ERROR! Unsupported spinner model" );
                    }
                }
            }
            else if ( component instanceof com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner ) {
                // Same comparison rules as the date spinner above, applied to the beans spinner's
                // Calendar.
                Calendar initValue = (Calendar) linkEntry.InitialValue;
                Calendar currValue = ( (com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner) component ).getValue();

                SVTrace.print( 3, "isComponentEntryModified():     data = " + ScciUtils.CalendarToString( currValue, "HH:mm" ) );

                // time comparison
                isModified = ( 0 != currValue.compareTo( initValue ) );
                // additional check whether only one of both values has the hour set
                if ( false == isModified ) {
                    if ( initValue.isSet( Calendar.HOUR_OF_DAY ) && false == currValue.isSet( Calendar.HOUR_OF_DAY ) ) {
                        isModified = true;
                    }
                    else if ( false == initValue.isSet( Calendar.HOUR_OF_DAY ) && currValue.isSet( Calendar.HOUR_OF_DAY ) ) {
                        isModified = true;
                    }
                }
            }
            else if ( component instanceof JSlider ) {
                Integer value = Integer.valueOf( ( (JSlider) component ).getValue() * linkEntry.Multiplier );
                isModified = ( !( (Integer) linkEntry.InitialValue ).equals( value ) );
            }
            else if ( component instanceof JComboBox ) {
                // Disabled combo boxes always count as unmodified, so stores with modifiedOnly
                // true skip them.
                if ( component.isEnabled() ) { // check only if enabled
                    JComboBox comboBox = (JComboBox) component;

                    if ( linkEntry.InitialValue instanceof String ) {
                        // A String baseline is compared with the selected item using equals.
                        isModified = ( !( linkEntry.InitialValue.equals( comboBox.getSelectedItem() ) ) );
                    }
                    else if ( linkEntry.InitialValue instanceof Integer ) {
                        int SelectedIndex = comboBox.getSelectedIndex();
                        // An Integer baseline is compared with the selected position; no selection
                        // (-1) counts as unmodified.
                        if ( SelectedIndex != -1 ) {
                            isModified = ( ( (Integer) linkEntry.InitialValue ).intValue() != SelectedIndex );
                        }
                    }
                }
            }
            else if ( component instanceof JLabel ) {
                // Label components don't signal a modified state!
                SVTrace.print( 4, "isComponentEntryModified():     JLabel ignored" );
            }
            else if ( isOtherComponentEntryModified( linkEntry ) ) {
                isModified = true;
                SVTrace.print( 3, "isComponentEntryModified():   component " + linkEntry.getComponentName() + "is modified" );
            }
            else {
                SVTrace.print( 1, "## ERROR! Unhandled component " + component.getClass().getSimpleName() + " in isDataModified()" );
            }
        } // linkEntry.isSupported
        else {
            SVTrace.print( 3, "Component " + linkEntry.getComponentName() + " not supported!" );
        }

        if ( isModified ) {
            SVTrace.print( 3, "isDataModified():     -> modified" );
        }

        return isModified;
    }

    /**
     * Returns false for a component that was never registered.
     */
    protected boolean isComponentModified( Component component )
    {
        boolean isModified = false;

        ComponentLink componentLink = ComponentMap.getComponentLink( component );
        if ( componentLink != null ) {
            isModified = isComponentEntryModified( componentLink );
        }

        return isModified;
    }

    protected SIP getRequestPacket( ComponentLink linkEntry, int OpCode, int OpCodeExt, int ObjectId, Object value )
    {
        SIP Sip = null;

        int translatedOpCode = OpCode; // use the given op-code as default
        // Link op-codes are mapped for store packets: 3072 becomes 3073 and 57345 becomes 57346,
        // and every other op-code is sent unchanged. findComponentLink applies the reverse mapping
        // when matching write replies.
        switch ( OpCode ) {
            case 3072:
                translatedOpCode = 3073;
                break;

            case 57345:
                translatedOpCode = 57346;
                break;

            default:
                break;
        }

        Sip = new SIP( translatedOpCode, OpCodeExt, ObjectId );

        // OpCodeExt selects the SCCI type recorded for the component's link, and that type decides
        // how ScciUtils encodes an Integer, String or byte[] value.
        if ( value != null ) {
            // OpCodeExt is used for multi-type handling
            ScciUtils.setSipData( Sip, ScciMap.getScciType( linkEntry.getComponent(), OpCodeExt ), value );
        }
        else {
            // A null value produces a packet with null data, as for an empty numeric text field.
            Sip.SetNullData();
        }

        assert ( Sip != null );
        if ( Sip != null ) {
            SVTrace.print( 3, "Component: " + linkEntry.getComponentName() + " SIP:" + Sip );
        }

        // Callers never receive null from this method.
        return ( Sip != null ) ? Sip : new SIP(); // always return a SIP object
    }

    // Create a request packet using op-code, extension and object id of the given SIP
    protected SIP getRequestPacket( ComponentLink linkEntry, SIP Sip, Object value )
    {
        // Copies op-code, extension and object id from the request template and passes them on for
        // mapping and encoding.
        return ( getRequestPacket( linkEntry, Sip.OpCode(), Sip.OpCodeExt(), Sip.ObjectId(), value ) );
    }

    protected SIP getRequestPacket( ComponentLink linkEntry, Object value )
    {
        // Only the component's first request is used for storing, even when it has several read
        // requests.
        SIP[] Request = ScciMap.getComponentScciRequest( linkEntry.getComponent() );
        if ( Request.length != 0 ) {
            return ( getRequestPacket( linkEntry, Request[ 0 ], value ) );
        }

        return new SIP(); // return a NULL SIP in case we can't find request data for this component!
    }

    /*
    ***********************************************************************
    Methods used by the specific Page classes
    ***********************************************************************
     */
    /**
     * Apply default feature management restrictions to a component
     *
     * @param component to limit
     * @param featureProp the feature property to use
     * @return false if the component type needs special treatment
     */
    public boolean applyDefaultComponentLimitations( Component component, MachineDatabase.FeatureProperty featureProp )
    {
        boolean success = true;

        if ( component instanceof JComboBox ) {
            try {
                JComboBox ComboBox = (JComboBox) component;
                // When supported with valid values, only items whose SCCI enum is in
                // getValidValues are kept, in their original order. An empty property or an empty
                // value list changes nothing.
                if ( featureProp.isSupported() ) {
                    if ( !featureProp.isEmpty() ) {
                        int[] validScciEnums = featureProp.getValidValues();
                        if ( validScciEnums.length != 0 ) {
                            boolean itemError = false;

                            // Save the combo box items, remove all items and add only the allowed subset
                            int ItemCount = ComboBox.getItemCount();
                            ComboBoxScciItem[] SavedItems = new ComboBoxScciItem[ ItemCount ];
                            for ( int j = 0; !itemError && j < ItemCount; j++ ) {
                                Object object = ComboBox.getItemAt( j ); // get selected object...
                                if ( object != null && object instanceof ComboBoxScciItem ) {
                                    SavedItems[ j ] = (ComboBoxScciItem) object;
                                }
                                else { // item without SCCI translation
                                    itemError = true;
                                    SVTrace.printError( "Error while readingg combo box item " + j + "! Did you add more string entries than item entries?" );
                                    assert ( false );
                                }
                            }

                            if ( !itemError ) {

                                // reduce item count to the available number
                                ComboBox.removeAllItems(); // clear entries
                                // Example: item enums 0, 1, 2 and 3 with valid values 3 and 1
                                // leave the items with enums 1 and 3, in that order.
                                for ( int j = 0; j < SavedItems.length; j++ ) { // add only available entries
                                    for ( int k = 0; k < validScciEnums.length; k++ ) {
                                        if ( SavedItems[ j ].getScciEnum() == validScciEnums[ k ] ) {
                                            ComboBox.addItem( SavedItems[ j ] );
                                            break;
                                        }
                                    }
                                }

                            }

                            // disable the combo box if at most one entry remained
                            if ( ComboBox.getItemCount() <= 1 ) {
                                // With one item or none left, there is nothing to choose, so the
                                // box is disabled. Disabled combo boxes are then neither counted
                                // as modified nor stored.
                                ComboBox.setEnabled( false );
                            }
                        }
                    }
                }
                else {
                    // applyComponentLimitations also marks such a link unsupported, which excludes
                    // it from validation and storing.
                    ComboBox.setSelectedIndex( -1 ); // set un-selected to avoid load failures by values not contained in the combo box
                    ComboBox.setEnabled( false ); // disable the control
                }

            } catch ( Exception e ) {
                SVTrace.printError( "## Exception while applying combo box limitations: " + e );
            }
        }
        else if ( component instanceof JCheckBox ) {
            // Checkboxes and spinners are disabled only when unsupported; their values are not
            // restricted.
            if ( !featureProp.isSupported() ) {
                ( (JCheckBox) component ).setEnabled( false ); // disables the checkbox
            }
        }
        else if ( component instanceof JSpinner ) {
            if ( !featureProp.isSupported() ) { // disable the spinner only if unsupported
                ( (JSpinner) component ).setEnabled( false ); // disables the spinner
            }
        }
        else {
            // false tells the caller that this component type got no default treatment;
            // applyComponentLimitations does not use the result.
            success = false; // special component treatment needed for this component type
        }

        return success;
    }

    /**
     * Apply the machine database feature restrictions to the components linked to a machine database property
     */
    public void applyComponentLimitations()
    {
        Vector componentLinkEntries = ComponentMap.getComponetLinkEntries();
        for ( int i = 0; i < componentLinkEntries.size(); i++ ) {
            ComponentLink componentLink = (ComponentLink) componentLinkEntries.get( i );
            Component component = componentLink.getComponent();

            ScciLinkMap.ScciComponentLink scciComponentLink = ScciMap.getScciLink( component );
            if ( scciComponentLink != null ) {
                // Only components whose SCCI link names a machine-database property are limited,
                // and nothing happens while FeatureList is null.
                String MachineDatabasePropertyName = scciComponentLink.getMachineDatabasePropertyName();
                if ( null != FeatureList && !MachineDatabasePropertyName.isEmpty() ) {
                    MachineDatabase.FeatureProperty featureProp = FeatureList.getPropertyRestrictions( MachineDatabasePropertyName );

                    // Apply the limitations to the component and update its supported state
                    if ( null != featureProp ) {
                        // An override that returns true handles the component alone, and the
                        // link's supported flag is left as it was.
                        if ( false == onApplyComponentLimitations( component, featureProp ) ) {
                            applyDefaultComponentLimitations( component, featureProp );
                            componentLink.setSupported( featureProp.isSupported() );
                        }
                    }
                }
            }
        }
    }

    /*
     * Generic component error handling: mark the component and restore its previous value
     *
     * @param linkEntry Component link entry
     * @param color Attention color for the component
     */
    public void handleComponentError( ComponentLink linkEntry, Color color )
    {
        Component component = linkEntry.getComponent();
        Object PrevValue = ( linkEntry.LoadedValue != null ) ? linkEntry.LoadedValue : linkEntry.InitialValue; // if a current value was loaded, use this to set on error, else use the initial value

        // Error behavior: Set error background color for the component and reset it to the loaded value
        ErrorColorHandler.setAttentionColor( component, color );

        // Each type gets back its previous value in the form its load path records: a Boolean for
        // checkboxes, displayed units for number spinners, a Calendar or minutes for time
        // spinners, and an item index or text for combo boxes.
        if ( component instanceof JCheckBox ) {
            ( (JCheckBox) component ).setSelected( ( (Boolean) PrevValue ).booleanValue() );
        }
        else if ( component instanceof JTextField ) {
            String textFieldString = "";

            // Integer fields get the decimal string and String fields the text itself; byte[]
            // fields are set to empty text.
            if ( linkEntry.InitialValue instanceof Integer ) {
                textFieldString = String.valueOf( PrevValue );
            }
            else if ( linkEntry.InitialValue instanceof String ) {
                textFieldString = (String) PrevValue;
            }

            // Disabled fields are enabled briefly so the restored text is written, as in
            // applyDataToComponent.
            if ( !component.isEnabled() ) {
                component.setEnabled( true ); // temporary enable
                ( (JTextField) component ).setText( textFieldString );
                component.setEnabled( false );
            }
            else {
                ( (JTextField) component ).setText( textFieldString );
            }
        }
        else if ( component instanceof JTextArea ) {
            String textFieldString = "";

            if ( linkEntry.InitialValue instanceof Integer ) {
                textFieldString = String.valueOf( (String) PrevValue );
            }
            else if ( linkEntry.InitialValue instanceof String ) {
                textFieldString = (String) PrevValue;
            }

            if ( !component.isEnabled() ) {
                component.setEnabled( true );
                ( (JTextArea) component ).setText( textFieldString );
                component.setEnabled( false );
            }
            else {
                ( (JTextArea) component ).setText( textFieldString );
            }
        }
        else if ( component instanceof JSpinner ) {
            SpinnerModel spinnerModel = ( (JSpinner) component ).getModel();
            if ( spinnerModel != null ) {
                if ( spinnerModel instanceof SpinnerNumberModel ) {
                    if ( linkEntry.InitialValue instanceof Integer )
                    {
                        ( (JSpinner) component ).setValue( PrevValue );
                    }
                }
                else if ( spinnerModel instanceof SpinnerDateModel ) {
                    Calendar calendar = null;
                    if ( linkEntry.InitialValue instanceof Integer )
                    {
                        calendar = ScciUtils.calendarFromMinutesSinceMidnight( (Integer) PrevValue );
                    }
                    else if ( linkEntry.InitialValue instanceof Calendar ) {
                        calendar = (Calendar) PrevValue;
                    }
                    if ( calendar != null ) {
                        ( (JSpinner) component ).setValue( ScciUtils.CalendarToDate( calendar ) );
                    }
                }
            }
        }
        else if ( component instanceof JSlider ) {
            ( (JSlider) component ).setValue( ( (Integer) PrevValue ).intValue() / linkEntry.Multiplier ); // scaled value!
        }
        else if ( component instanceof JComboBox ) {
            // An Integer baseline restores the stored item index; a String baseline selects the
            // stored text.
            if ( linkEntry.InitialValue instanceof Integer )
            {
                ( (JComboBox) component ).setSelectedIndex( (Integer) PrevValue );
            }
            else if ( linkEntry.InitialValue instanceof String ) { // select according to object
                ( (JComboBox) component ).setSelectedItem( (String) PrevValue );
            }
        }
        else if ( component instanceof com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner ) {
            Calendar prevCalenderValue = null;
            // An Integer initial value means PrevValue holds minutes since midnight; any other
            // initial value is cast to Calendar.
            if ( linkEntry.InitialValue instanceof Integer )
            {
                prevCalenderValue = ScciUtils.calendarFromMinutesSinceMidnight( (Integer) PrevValue );
            }
            else {
                prevCalenderValue = (Calendar) PrevValue;
            }
            if ( prevCalenderValue != null ) {
                // Do nothing if prev calendar value is NULL
                ( (com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner) component ).setValue( prevCalenderValue );
            }
        }
        else if ( component instanceof SVIpV4AddressInput ) {
            if ( linkEntry.InitialValue instanceof String ) {
                ( (SVIpV4AddressInput) component ).setAddressString( (String) PrevValue );
            }
            else if ( linkEntry.InitialValue instanceof byte[] ) {
                ( (SVIpV4AddressInput) component ).setAddress( (byte[]) PrevValue );
            }
        }
        else if ( component instanceof SVIPAddress ) {
            if ( linkEntry.InitialValue instanceof String ) {
                ( (SVIPAddress) component ).setText( (String) PrevValue );
            }
            else {
                assert ( false );
            }
        }
    }

    /*
    ***********************************************************************
    Interface to query the link entries of a specific component
    ***********************************************************************
     */
    public ComponentLink findComponentLink( SIP Sip, boolean isWrite, int ComponentLinkIndex )
    {
        ComponentLink FoundlinkEntry = null;

        Vector linkEntries = ComponentMap.getComponetLinkEntries();
        // Counts matches, so ComponentLinkIndex n returns the (n+1)-th component linked to the
        // same op-code, extension and object id. An index past the last match gives null, which
        // ends the callers' loops.
        int Index = 0;
        for ( int i = 0; null == FoundlinkEntry && i < linkEntries.size(); i++ ) {
            ComponentLink linkEntry = (ComponentLink) linkEntries.get( i );

            // For write replies, map the op-code back to the one used in the SCCI links
            int OpCode = Sip.OpCode();
            // Read replies are matched with their op-code unchanged.
            if ( isWrite ) {
                switch ( OpCode ) {
                    case 3073:
                        OpCode = 3072;
                        break;

                    case 57346:
                        OpCode = 57345;
                        break;

                    default:
                        break;
                }
            }
            if ( ScciMap.isLinkedToScci( linkEntry.getComponent(), OpCode, Sip.OpCodeExt(), Sip.ObjectId() ) ) {
                if ( Index == ComponentLinkIndex ) {
                    FoundlinkEntry = linkEntry;
                }
                Index++; // support several components linked to the same request
            }
        }

        return FoundlinkEntry;
    }

    public ComponentLink findComponentLink( SIP Sip, boolean isWrite )
    {
        // Returns only the first linked component.
        return ( findComponentLink( Sip, isWrite, 0 ) );
    }

    public ComponentLink getComponentLink( Component component )
    {
        return ComponentMap.getComponentLink( component );
    }

    /*
    ***********************************************************************
    Helper methods
    ***********************************************************************
     */
    /*
     * Method to determine the first toggle button within a button group
     */
    private JToggleButton getButtonGroupFirstButton( JToggleButton toggleButton )
    {
        // Without a group a button is its own first button. With a group, the first element of
        // getElements is used, which is the button added to the group first.
        JToggleButton firstButton = toggleButton;

        ButtonGroup buttonGroup = ( (DefaultButtonModel) toggleButton.getModel() ).getGroup();
        if ( buttonGroup != null ) {
            Enumeration<AbstractButton> buttons = buttonGroup.getElements();
            if ( buttons.hasMoreElements() ) {
                firstButton = (JToggleButton) buttons.nextElement();
            }
        }

        return firstButton;
    }

    /*
     * Method to get the index of a button within its group
     */
    private int getButtonGroupButtonIndex( JToggleButton toggleButton )
    {
        // Uses the same enumeration order as getButtonGroupFirstButton, so the third button added
        // gets 2; a button without a group gets 0.
        int Index = 0;

        ButtonGroup buttonGroup = ( (DefaultButtonModel) toggleButton.getModel() ).getGroup();
        if ( buttonGroup != null ) {
            Enumeration<AbstractButton> buttons = buttonGroup.getElements();
            while ( buttons.hasMoreElements() ) {
                if ( toggleButton == (JToggleButton) buttons.nextElement() ) {
                    break;
                }
                Index++;
            }
        }

        return Index;
    }

    /**
     * Helper method to set the preferred size of the parent container to the
     * preferred size of this page.
     */
    protected void adjustPreferredSize()
    {
        // Nothing happens while the page has no parent.
        Container parent = getParent(); // parent container
        if ( parent != null ) {
            parent.setPreferredSize( this.getPreferredSize() );
        }
    }

    private String makeShortIPv6Address( String ipAddress )
    {
        String adaptedAddress = ipAddress;
        // All-zero addresses become empty text and IPv6 text is shortened; any other text is
        // returned unchanged.
        if ( SVIPUtils.isAllZero( ipAddress ) ) { // set empty IP address if all zero...
            adaptedAddress = "";
        }
        else if ( SVIPUtils.isIPV6( ipAddress ) ) { // force IP6 address to short notation
            adaptedAddress = SVIPUtils.toShortAddress( ipAddress );
        }

        return adaptedAddress;
    }
}
