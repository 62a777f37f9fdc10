/*
 * Pushes ServerView colors from the shared SVColorHandler into the Swing UI defaults, so Swing and
 * ServerView components created or refreshed afterward use them, and carries a test window that
 * shows both kinds side by side. installColors leads to installColorsDefault, which reads the
 * Windows theme state once, then writes each key through assignProperty into the given table and
 * into UIManager. Some keys are skipped or get other values when a Windows theme is active. The
 * main method builds the window, whose menus switch look and feel, install the colors and disable
 * the controls to show the disabled colors.
 */
package com.raltarel.serverview.swing;

import com.raltarel.serverview.util.SVColorHandler;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * SVUIColors provides ServerView color settings easy to use in all ServerView Applications.<br>
 */

public class SVUIColors
{

  /**
   * Fetched once when the class loads; every color in installColorsDefault except the closing
   * selection colors is read through this field.
   */
  private static SVColorHandler svColorHandler = SVColorHandler.getInstance();

  /**
   * Private, so no instance is ever made; every member is static.
   */
  private SVUIColors()
  {
  }

  /**
   * Public entry point that delegates to installColorsDefault. Components already on screen keep
   * their old colors until their UI is refreshed, as main does with
   * SwingUtilities.updateComponentTreeUI right after calling this.
   */
  public static void installColors()
  {
    installColorsDefault();
  }

  /**
   * Each key is written at most once per call, whichever theme branch runs, so calling it again
   * writes the same values again as long as the handler returns the same colors.
   */
  public static void installColorsDefault()
  {
    SVTrace.print( 4, "SVUIColors.installColorsDefault() called" );

    // Check if we use a Windows theme
    boolean activeWindowsTheme = SVLookAndFeel.isActiveWindowsTheme();

    // The table read here is passed to every assignProperty call below, which also writes each
    // value through UIManager.put.
    UIDefaults defaults = UIManager.getDefaults();

    // Panels, the generic "control" key, tables, scroll panes and scroll bars all use the Panel
    // background id, so they stay one color.
    assignProperty( defaults, "Panel.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.Panel ) );

    // Panel text uses the same Text foreground id as labels, text fields, password fields, combo
    // boxes, editor panes and text areas.
    assignProperty( defaults, "Panel.foreground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.Text ) );

    // With an active Windows theme the button background follows the panel background
    if ( activeWindowsTheme )
    {
      // With a theme active, buttons take the Panel background id, so they blend into their panel;
      // otherwise they use ButtonNormal.
      assignProperty( defaults, "Button.background",
          svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.Panel ) );
    }
    else
    {
      assignProperty( defaults, "Button.background",
          svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.ButtonNormal ) );
    }

    // With an active Windows theme the theme's button foreground is kept
    if ( !activeWindowsTheme )
    {
      // Written only without an active theme; with one, Button.foreground keeps whatever value the
      // defaults already hold.
      assignProperty( defaults, "Button.foreground",
          svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.ButtonNormal ) );
    }

    // Disabled text for buttons, toggle buttons, check boxes and radio buttons maps to the
    // ButtonNotAvail foreground id in every case, whatever the theme.
    assignProperty( defaults, "Button.disabledText",
          svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.ButtonNotAvail ) );

    // Unlike Button.background, toggle buttons get the ButtonNormal background and foreground even
    // under an active Windows theme.
    assignProperty( defaults, "ToggleButton.background",
          svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.ButtonNormal ) );

    assignProperty( defaults, "ToggleButton.foreground",
          svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.ButtonNormal ) );

    assignProperty( defaults, "ToggleButton.disabledText",
          svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.ButtonNotAvail ) );

    // Same theme rule as Button.foreground: the check box text color is set only when no Windows
    // theme is active, while its background and disabled text below are always set.
    if ( !activeWindowsTheme )
    {
      assignProperty( defaults, "CheckBox.foreground",
            svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.ButtonNormal ) );
    }

    assignProperty( defaults, "CheckBox.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.CheckBox ) );

    assignProperty( defaults, "CheckBox.disabledText",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.ButtonNotAvail ) );

    // Radio buttons follow the same rule as check boxes: foreground only without a theme,
    // background and disabled text always.
    if ( !activeWindowsTheme )
    {
      assignProperty( defaults, "RadioButton.foreground",
            svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.ButtonNormal ) );
    }

    assignProperty( defaults, "RadioButton.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.RadioButton ) );

    assignProperty( defaults, "RadioButton.disabledText",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.ButtonNotAvail ) );

    // The text field block and the password field block below write the same seven keys with the
    // same ids, so both field types look alike.
    assignProperty( defaults, "TextField.foreground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.Text ) );

    assignProperty( defaults, "TextField.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.InputField ) );

    assignProperty( defaults, "TextField.inactiveForeground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.TextNotAvail ) );

    // Both the inactive and the disabled background map to FieldNotAvail, so a read-only field and
    // a disabled field get the same background.
    assignProperty( defaults, "TextField.inactiveBackground",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.FieldNotAvail ) );

    assignProperty( defaults, "TextField.selectionForeground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.SelectedText ) );

    assignProperty( defaults, "TextField.selectionBackground",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.SelectedText ) );

    assignProperty( defaults, "TextField.disabledBackground",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.FieldNotAvail ) );

    assignProperty( defaults, "PasswordField.foreground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.Text ) );

    assignProperty( defaults, "PasswordField.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.InputField ) );

    assignProperty( defaults, "PasswordField.inactiveForeground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.TextNotAvail ) );

    assignProperty( defaults, "PasswordField.inactiveBackground",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.FieldNotAvail ) );

    assignProperty( defaults, "PasswordField.selectionForeground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.SelectedText ) );

    assignProperty( defaults, "PasswordField.selectionBackground",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.SelectedText ) );

    assignProperty( defaults, "PasswordField.disabledBackground",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.FieldNotAvail ) );

    assignProperty( defaults, "Label.foreground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.Text ) );

    assignProperty( defaults, "Label.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.Label ) );

    // The combo box and editor pane blocks write four keys each, with no selection colors; text
    // areas below write five.
    assignProperty( defaults, "ComboBox.foreground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.Text ) );

    assignProperty( defaults, "ComboBox.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.InputField ) );

    assignProperty( defaults, "ComboBox.inactiveForeground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.TextNotAvail ) );

    assignProperty( defaults, "ComboBox.disabledBackground",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.FieldNotAvail ) );

    assignProperty( defaults, "EditorPane.foreground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.Text ) );

    assignProperty( defaults, "EditorPane.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.InputField ) );

    assignProperty( defaults, "EditorPane.inactiveForeground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.TextNotAvail ) );

    assignProperty( defaults, "EditorPane.disabledBackground",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.FieldNotAvail ) );

    assignProperty( defaults, "TextArea.foreground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.Text ) );

    assignProperty( defaults, "TextArea.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.InputField ) );

    assignProperty( defaults, "TextArea.inactiveForeground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.TextNotAvail ) );

    assignProperty( defaults, "TextArea.inactiveBackground",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.FieldNotAvail ) );

    assignProperty( defaults, "TextArea.disabledBackground",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.FieldNotAvail ) );

    assignProperty( defaults, "Table.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.Panel ) );

    // Only under the Windows look and feel with no active theme is the scroll pane border for
    // tables replaced; in every other case the look and feel keeps its own border.
    if ( SVLookAndFeel.isWindowsLookAndFeel() && !activeWindowsTheme )
    {
      // The value is a Border object built from the TableSurrondings border color rather than a
      // color, which assignProperty accepts because it takes any Object.
      assignProperty( defaults, "Table.scrollPaneBorder",
          BorderFactory.createLineBorder( svColorHandler.getBorderColor( SVColorHandler.svBorderIds.TableSurrondings ) ) );
    }

    assignProperty( defaults, "ProgressBar.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.ProgressBar ) );

    assignProperty( defaults, "ProgressBar.foreground",
        svColorHandler.getForgroundColor( SVColorHandler.svForegroundIds.ProgressBar ) );

    assignProperty( defaults, "Slider.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.Slider ) );

    assignProperty( defaults, "OptionPane.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.OptionPane ) );

    // A Boolean, autoboxed from true, rather than a color; it asks option pane dialogs to give all
    // their buttons one width.
    assignProperty( defaults, "OptionPane.sameSizeButtons", true );

    // "control" is the generic control color key that many look and feels derive other colors
    // from; here it shares the Panel background.
    assignProperty( defaults, "control",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.Panel ) );

    assignProperty( defaults, "ScrollPane.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.Panel ) );

    assignProperty( defaults, "ScrollBar.background",
        svColorHandler.getBackgrColor( SVColorHandler.svBackgroundIds.Panel ) );

    // Selection colors for trees, tables and menu items
    assignProperty( defaults, "Tree.selectionBackground",
        SVColorHandler.getInstance().getBackgrColor( SVColorHandler.svBackgroundIds.SelectedText ) );

    // Like the line above and the four below, this reads the handler through
    // SVColorHandler.getInstance() instead of the svColorHandler field; every pair uses the
    // SelectedText ids that text and password fields also use.
    assignProperty( defaults, "Tree.selectionForeground",
        SVColorHandler.getInstance().getForgroundColor( SVColorHandler.svForegroundIds.SelectedText ) );

    assignProperty( defaults, "Table.selectionBackground",
        SVColorHandler.getInstance().getBackgrColor( SVColorHandler.svBackgroundIds.SelectedText ) );

    assignProperty( defaults, "Table.selectionForeground",
        SVColorHandler.getInstance().getForgroundColor( SVColorHandler.svForegroundIds.SelectedText ) );

    assignProperty( defaults, "MenuItem.selectionBackground",
        SVColorHandler.getInstance().getBackgrColor( SVColorHandler.svBackgroundIds.SelectedText ) );

    assignProperty( defaults, "MenuItem.selectionForeground",
        SVColorHandler.getInstance().getForgroundColor( SVColorHandler.svForegroundIds.SelectedText ) );

  }

  private static void resetColors()
  {
  }

  /**
   * Returns true if the current ServerView UI defaults has a Windows theme active.
   * 
   * @deprecated Please use {@link com.raltarel.serverview.swing.SVLookAndFeel#isActiveWindowsTheme()} instead
   */
  @Deprecated
  public static boolean  isActiveWindowsTheme()
  {
    // Kept only as a delegate, so its result always matches SVLookAndFeel.isActiveWindowsTheme.
    return SVLookAndFeel.isActiveWindowsTheme();
  }

  /**
   * Writes the pair into the given table and then through UIManager.put, so the value reaches the
   * UIManager defaults even if a caller passes some other UIDefaults table. Values here may be
   * colors, borders or Booleans.
   */
  private static void assignProperty( UIDefaults defaults, Object key, Object value )
  {
    // First assign the "local" property to the defaults passed in
    defaults.put( key, value );

    // Then assign the same property to the "global" UIManager defaults
    UIManager.put( key, value );
  }
  
  /**
   * Main method only for test purpose!
   */
  public static void main( final String[] args )
  {
    UIDefaults defaults = UIManager.getDefaults();

    // The frame and the panels below are used inside the anonymous listeners, so they must stay
    // effectively final; reassigning any of them would stop the file compiling.
    JFrame frame = new JFrame();
    // Closing this test window ends the whole JVM.
    frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );

    frame.setTitle( "ServerView UI Color Test (Default L&F)" );

    FlowLayout flowLayout = new FlowLayout();
    // Zero rows lets the grid add rows as needed while keeping two columns, so labels and widgets
    // pair up row by row. The same instance lays out primaryPanel1 and secondaryPanel1, which
    // works because GridLayout keeps only its counts and gaps, no per-container state.
    GridLayout gridLayout = new GridLayout( 0, 2 );

    JPanel primaryPanel = new JPanel();
    primaryPanel.setBorder( BorderFactory.createTitledBorder( "JAVA Swing Components" ) );

    JPanel primaryPanel1 = new JPanel();
    primaryPanel1.setBorder( BorderFactory.createTitledBorder( "JAVA Simple Swing Components 1" ) );

    JPanel primaryPanel2 = new JPanel();
    primaryPanel2.setBorder( BorderFactory.createTitledBorder( "JAVA Simple Swing Components 2" ) );

    JPanel primaryPanelXTable = new JPanel();
    primaryPanelXTable.setBorder( BorderFactory.createTitledBorder( "JAVA Swing JXTable" ) );

    JTabbedPane primaryTabbedPane = new JTabbedPane();

    // First tab of the JTabbedPane
    primaryTabbedPane.addTab( "Simple", primaryPanel1 );

    // Second tab of the JTabbedPane
    primaryTabbedPane.addTab( "JList", primaryPanel2 );

    // Third tab of the JTabbedPane
    primaryTabbedPane.addTab( "JXTable", primaryPanelXTable );

    // Disabled tab to check the disabled tab colors
    primaryTabbedPane.addTab( "Disabled", new JPanel() );
    // Index 3 is the fourth tab, "Disabled", counting Simple as 0, JList as 1 and JXTable as 2.
    primaryTabbedPane.setEnabledAt( 3, false );

    primaryTabbedPane.setSelectedIndex( 0 );

    primaryPanel.add( primaryTabbedPane );

    // Buttons (and more) of JAVA Simple Swing Components
    final JCheckBox  primaryCheckBox  = new JCheckBox( "Set check" );
    final JButton    primaryButton    = new JButton( "Click" );
    final JTextField primaryTextField = new JTextField( "Enter text" );
    final JPasswordField primaryPasswordField = new JPasswordField( "Enter password" );
    final JLabel primaryLabel = new JLabel( "A simple label" );
    final JComboBox<Object> primaryComboBox = new JComboBox<>();
    primaryComboBox.addItem( "JComboBox1" );
    primaryComboBox.addItem( "JComboBox2" );
    primaryComboBox.addItem( "JComboBox3" );
    final JSpinner primarySpinner = new JSpinner();
    final JTextArea primaryTextArea = new JTextArea( "A message" );

    final JRadioButton primaryRadioButton1 = new JRadioButton( "Option 1" );
    primaryRadioButton1.setSelected( true );
    final JRadioButton primaryRadioButton2 = new JRadioButton( "Option 2" );
    ButtonGroup primaryButtonGroup = new ButtonGroup();
    primaryButtonGroup.add( primaryRadioButton1 );
    primaryButtonGroup.add( primaryRadioButton2 );

    // A plain JList over four fixed items; the ServerView side builds the same kind of list from a
    // model further down.
    final JList primaryList = new JList( new Object[] { "JListItem1", "JListItem2", "JListItem3", "JListItem4" } );

    // XTable of JAVA Swing Components
    Object[][] primaryXTableData = {
        {"Kathy", "Smith", "Snowboarding", new Integer(5), Boolean.FALSE},
        {"John", "Doe", "Rowing", new Integer(3), Boolean.TRUE},
        {"Sue", "Black", "Knitting", new Integer(2), Boolean.FALSE},
        {"Jane", "White", "Speed reading", new Integer(20), Boolean.TRUE},
        {"Joe", "Brown", "Pool", new Integer(10), Boolean.FALSE}
    };

    JXTable primaryXTable = new JXTable( primaryXTableData, new String[] {"Column 1", "Column 2", "Column 3", "Column 4"} );
    // Simple striping alternates row backgrounds, so the highlighter colors can be compared with
    // the installed Table colors.
    primaryXTable.setHighlighters( HighlighterFactory.createSimpleStriping() );

    JScrollPane scrollPanePrimary = new JScrollPane();
    scrollPanePrimary.getViewport().setView( primaryList );
    // With two visible rows, the four items need scrolling whenever the list sits in a scroll
    // pane.
    primaryList.setVisibleRowCount( 2);
    primaryList.setSelectedIndex( 0 );

    // The right half mirrors the left with ServerView components, so each Swing widget can be
    // compared with its SV counterpart under the same defaults.
    SVPanel secondaryPanel = new SVPanel();
    secondaryPanel.setBorder( BorderFactory.createTitledBorder( "ServerView Swing Components" ) );

    SVPanel secondaryPanel1 = new SVPanel();
    secondaryPanel1.setBorder( BorderFactory.createTitledBorder( "SV Common Swing Components 1" ) );

    SVPanel secondaryPanel2 = new SVPanel();
    secondaryPanel2.setBorder( BorderFactory.createTitledBorder( "SV Common Swing Components 2" ) );

    SVTabbedPane secondaryTabbedPane = new SVTabbedPane();

    // First tab of the JTabbedPane
    secondaryTabbedPane.addTab( "Simple", secondaryPanel1 );

    // Second tab of the JTabbedPane
    secondaryTabbedPane.addTab( "SVList", secondaryPanel2 );

    // Disabled tab to check the disabled tab colors
    secondaryTabbedPane.addTab( "Disabled", new SVPanel() );
    // Index 2 is the third tab, "Disabled", after Simple and SVList; this pane has no table tab.
    secondaryTabbedPane.setEnabledAt( 2, false );

    secondaryTabbedPane.setSelectedIndex( 0 );

    secondaryPanel.add( secondaryTabbedPane );

    secondaryPanel.add( secondaryTabbedPane );

    // Buttons (and more) of ServerView Simple Swing Components
    SVCheckBox secondaryCheckBox = new SVCheckBox();
    secondaryCheckBox.setText( "Set check" );
    SVButton secondaryButton = new SVButton();
    secondaryButton.setText( "Click" );
    SVTextField secondaryTextField = new SVTextField();
    secondaryTextField.setText( "Enter text" );
    SVPasswordField secondaryPasswordField = new SVPasswordField();
    secondaryPasswordField.setText( "Enter password" );
    SVLabel secondaryLabel = new SVLabel();
    secondaryLabel.setText( "A simple label" );
    SVComboBox secondaryComboBox = new SVComboBox();
    secondaryComboBox.addItem( "SVComboBox1" );
    secondaryComboBox.addItem( "SVComboBox2" );
    secondaryComboBox.addItem( "SVComboBox3" );
    SVSpinner secondarySpinner = new SVSpinner();
    SVTextArea secondaryTextArea = new SVTextArea();
    secondaryTextArea.setText( "SVTextArea" );

    SVRadioButton secondaryRadioButton1 = new SVRadioButton();
    SVRadioButton secondaryRadioButton2 = new SVRadioButton();
    secondaryRadioButton1.setText( "SVRadio1" );
    secondaryRadioButton1.setSelected( true );
    secondaryRadioButton2.setText( "SVRadio2" );
    SVButtonGroup secondaryButtonGroup = new SVButtonGroup();
    secondaryButtonGroup.add( secondaryRadioButton1 );
    secondaryButtonGroup.add( secondaryRadioButton2 );

    // Builds items on request instead of storing them: getElementAt(0) gives "SVListItem1" and
    // getElementAt(3) gives "SVListItem4", matching the size of 4.
    AbstractListModel listModel = new AbstractListModel()
    {
      public int getSize()
        { return 4; }

      public Object getElementAt( int index )
        { return "SVListItem" + (index + 1); }
    };
    final SVList secondaryList = new SVList( listModel );
    secondaryList.setVisibleRowCount( 2 );
    new JScrollPane( secondaryList );
    secondaryList.setSelectedIndex( 0 );

    // Buttons (and more) of JAVA Swing Components
    primaryPanel1.setLayout( gridLayout );
    primaryPanel1.add( new JLabel( "JCheckBox:" ) );
    primaryPanel1.add( primaryCheckBox );
    primaryPanel1.add( new JLabel( "JButton:" ) );
    primaryPanel1.add( primaryButton );
    primaryPanel1.add( new JLabel( "JLabel:" ) );
    primaryPanel1.add( primaryLabel );
    primaryPanel1.add( new JLabel( "JTextField:" ) );
    primaryPanel1.add( primaryTextField );
    primaryPanel1.add( new JLabel( "JPasswordField:" ) );
    primaryPanel1.add( primaryPasswordField );
    primaryPanel1.add( new JLabel( "JComboBox:" ) );
    primaryPanel1.add( primaryComboBox );
    primaryPanel1.add( new JLabel( "JSpinner:" ) );
    primaryPanel1.add( primarySpinner );
    primaryPanel1.add( new JLabel( "JTextArea:" ) );
    primaryPanel1.add( primaryTextArea );
    // Nineteen components fill the two-column grid: eight label and widget pairs, then the
    // "JRadio:" label with Option 1 on row nine and Option 2 alone at the start of row ten.
    primaryPanel1.add( new JLabel( "JRadio:" ) );
    primaryPanel1.add( primaryRadioButton1 );
    primaryPanel1.add( primaryRadioButton2 );
    primaryPanel2.add( new JLabel( "JList:" ) );
    // A Swing component has only one parent, so this add makes primaryPanel2 the list's parent,
    // and any scroll pane it sat in before no longer shows it.
    primaryPanel2.add( primaryList );

    // XTable of JAVA Swing Components
    primaryPanelXTable.add( new JLabel( "JxTable:" ) );
    primaryPanelXTable.add( new JScrollPane( primaryXTable ) );

    // Buttons (and more) of ServerView Simple Swing Components
    secondaryPanel1.setLayout( gridLayout );
    SVLabel label1 = new SVLabel();
    label1.setText( "SVCheckBox:" );
    secondaryPanel1.add( label1 );
    secondaryPanel1.add( secondaryCheckBox );
    SVLabel label2 = new SVLabel();
    label2.setText( "SVButton:" );
    secondaryPanel1.add( label2 );
    secondaryPanel1.add( secondaryButton );
    SVLabel label3 = new SVLabel();
    label3.setText( "SVLabel:" );
    secondaryPanel1.add( label3 );
    secondaryPanel1.add( secondaryLabel );
    SVLabel label4 = new SVLabel();
    label4.setText( "SVTextField:" );
    secondaryPanel1.add( label4 );
    secondaryPanel1.add( secondaryTextField );
    SVLabel label5 = new SVLabel();
    label5.setText( "SVPasswordField:" );
    secondaryPanel1.add( label5 );
    secondaryPanel1.add( secondaryPasswordField );
    SVLabel label6 = new SVLabel();
    label6.setText( "SVComboBox:" );
    secondaryPanel1.add( label6 );
    secondaryPanel1.add( secondaryComboBox );
    SVLabel label7 = new SVLabel();
    label7.setText( "SVSpinner:" );
    secondaryPanel1.add( label7 );
    secondaryPanel1.add( secondarySpinner );
    SVLabel label8 = new SVLabel();
    label8.setText( "SVTextArea:" );
    secondaryPanel1.add( label8 );
    secondaryPanel1.add( secondaryTextArea );
    SVLabel label9 = new SVLabel();
    label9.setText( "SVRadio:" );
    secondaryPanel1.add( label9 );
    secondaryPanel1.add( secondaryRadioButton1 );
    // Same nineteen-component pattern as primaryPanel1, so the two grids line up row for row.
    secondaryPanel1.add( secondaryRadioButton2 );
    secondaryPanel2.add( new SVLabel( "SVList:" ) );
    secondaryPanel2.add( secondaryList );

    // FlowLayout places the Swing panel and the ServerView panel next to each other, wrapping when
    // the frame is too narrow.
    frame.setLayout( flowLayout );
    frame.add( primaryPanel );
    frame.add( secondaryPanel );

    SVMenu lafMenu = new SVMenu( "Look & Feel" );
    SVMenu lafInstallMenu = new SVMenu( "Install" );
    lafMenu.add( lafInstallMenu );

    // The three items share one group, so checking one clears the others; none starts checked,
    // matching the "Default L&F" title the window opens with.
    SVRadioButtonMenuItem windowsLafItem = new SVRadioButtonMenuItem( "Windows", false );
    SVRadioButtonMenuItem metalLafItem   = new SVRadioButtonMenuItem( "Metal", false );
    SVRadioButtonMenuItem motifLafItem   = new SVRadioButtonMenuItem( "Motif", false );
    SVButtonGroup lafInstallButtonGroup = new SVButtonGroup();
    lafInstallButtonGroup.add( windowsLafItem );
    lafInstallButtonGroup.add( metalLafItem );
    lafInstallButtonGroup.add( motifLafItem );
   
    lafInstallMenu.add( windowsLafItem );
    windowsLafItem.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        SVLookAndFeel.installWindowsLookAndFeel( frame );
        // The title names the look and feel just installed, so the window always shows which one
        // is active.
        frame.setTitle( "ServerView UI Color Test (Windows L&F)" );
      }
    });

    lafInstallMenu.add( metalLafItem );
    metalLafItem.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        SVLookAndFeel.installMetalLookAndFeel( frame );
        frame.setTitle( "ServerView UI Color Test (Metal L&F)" );
      }
    });

    lafInstallMenu.add( motifLafItem );
    motifLafItem.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        SVLookAndFeel.installMotifLookAndFeel( frame );
        frame.setTitle( "ServerView UI Color Test (Motif L&F)" );
      }
    });

    // JMenu.add(Action) builds a menu item from the action, whose name becomes its text; this item
    // is not in the radio group, so a previously checked radio item stays checked after the reset.
    lafMenu.add(new AbstractAction("Reset to System Default")
      {
        public void actionPerformed(ActionEvent actionEvent)
        {
          SVLookAndFeel.installSystemLookAndFeel( frame );
          frame.setTitle( "ServerView UI Color Test (Default L&F)" );
        }
      }
    );

    SVMenu testMenu = new SVMenu( "Test" );

    final SVCheckBoxMenuItem checkBoxMenuItem = new SVCheckBoxMenuItem( "Install SV Colors", false );
    testMenu.add( checkBoxMenuItem );
    checkBoxMenuItem.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        // Action events fire after the model has toggled, so isSelected reports the new state:
        // checked means the colors get installed.
        AbstractButton abstractButton = (AbstractButton) e.getSource();
        ButtonModel buttonModel = abstractButton.getModel();
        if ( buttonModel.isSelected() )
          SVUIColors.installColors();
        else
          SVUIColors.resetColors();

        // Existing components keep UI delegates built from the old defaults; updating the frame's
        // whole component tree makes them pick up the new values.
        SwingUtilities.updateComponentTreeUI( frame );

        // Once the colors are installed, switching back is not offered
        checkBoxMenuItem.setEnabled( false );
      }
    });

    final SVCheckBoxMenuItem svCheckBoxMenuItemTestEnabled = new SVCheckBoxMenuItem( "Disable Controls", false );
    testMenu.add( svCheckBoxMenuItemTestEnabled );
    svCheckBoxMenuItemTestEnabled.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        AbstractButton abstractButton = (AbstractButton) e.getSource();
        ButtonModel buttonModel = abstractButton.getModel();

        // A checked "Disable Controls" gives false and disables the controls; unchecking gives
        // true and enables them again.
        boolean componentEnable = !buttonModel.isSelected();

        Component[] componentsList = null;

        // Enable or disable the components to check the disabled colors
        componentsList = primaryPanel1.getComponents();
        // Only direct children of the four listed panels are touched; primaryPanelXTable is not
        // among them, so the JXTable and the tab headers keep their state.
        for ( int index = 0; index < componentsList.length; index++ )
        {
          componentsList[index].setEnabled( componentEnable );
        }

        componentsList = primaryPanel2.getComponents();
        for ( int index = 0; index < componentsList.length; index++ )
        {
          componentsList[index].setEnabled( componentEnable );
        }

        componentsList = secondaryPanel1.getComponents();
        for ( int index = 0; index < componentsList.length; index++ )
        {
          componentsList[index].setEnabled( componentEnable );
        }

        componentsList = secondaryPanel2.getComponents();
        for ( int index = 0; index < componentsList.length; index++ )
        {
          componentsList[index].setEnabled( componentEnable );
        }
      }
    });

    // Both menus sit on a ServerView menu bar, so menu and menu item colors are part of the
    // comparison too.
    SVMenuBar menuBar = new SVMenuBar();
    menuBar.add( lafMenu );
    menuBar.add( testMenu );

    frame.setJMenuBar( menuBar );

    // pack has to come first, because centering below uses the frame's size.
    frame.pack();

    // Center the frame on the screen
    frame.setLocationRelativeTo( null );
    frame.setVisible( true );

  }

}
