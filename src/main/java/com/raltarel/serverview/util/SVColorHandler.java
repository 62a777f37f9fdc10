/*
 * Holds a fixed color scheme and hands out colors by role through one shared object that also acts
 * as a Swing look and feel. Four enums name the roles for backgrounds, foregrounds, borders and
 * frames. Each getter turns an enum constant's ordinal into an index into a parallel static color
 * array. Callers get the shared object from getInstance and then ask for a color by id; a null id
 * yields the instance's default field for that category instead. The look-and-feel methods report
 * fixed identity values or pass straight through to the inherited implementation.
 */
package com.raltarel.serverview.util;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;

/**
 * This singleton class is used to store and get color ids according to
 * the ServerView color scheme
 *
 */
public class SVColorHandler extends LookAndFeel {
	/**
	 * Created eagerly when the class is initialized; getInstance hands back this one object.
	 */
	private static SVColorHandler instance = new SVColorHandler();
    private static final long serialVersionUID = 1L;

    // Branding Colors
	public static final Color SVwhite = new Color(255,255,255);   
	/**
	 * The neutral shades get darker down the list, from 228 per channel for SVlightgrey to 51 for
	 * SVdarkestgrey, and several are reused for more than one role in the tables below.
	 */
	public static final Color SVlightgrey = new Color(228,228,228); 
	public static final Color SVlightgrey1 = new Color(220,220,220);      
	public static final Color SVgrey1 = new Color(207,207,207); 
	public static final Color SVgrey2 = new Color(178,178,178); 
	public static final Color SVdarkgrey = new Color(142,142,142); 
	public static final Color SVdarkbluegrey = new Color(96,110,128); 
	public static final Color SVdarkestgrey = new Color(51,51,51);
	public static final Color SVblack = new Color(0,0,0);
	
	public static final Color SVbluegrey = new Color(23,93,181);
	public static final Color SVblue = new Color(45,0,245);
	public static final Color SVdarkblue = new Color(27,0,142);
	public static final Color SVdarkviolet = new Color(62,50,98);

	/**
	 * Status and accent colors; SVred is what the foreground table gives for exception, warning
	 * and error text alike.
	 */
	public static final Color SVred = new Color(215, 0, 0);
	public static final Color SVgreen = new Color (0,255,0);
	public static final Color SVdarkgreen = new Color (0,128,0);
	public static final Color SVamber = new Color (255,128,0);
	public static final Color SVyellow = new Color (255,255,0);
	public static final Color SVdarkestblue = new Color(24,25,112);



	
	/**
	 * Per-category fallbacks that the getters return only for a null id, because instanceof is
	 * false for null.
	 */
	private Color defaultBackgroundColor = SVwhite;
	private Color defaultForgroundColor = SVblack;
	private Color defaultFrameColor =  SVdarkestblue;
	private Color defaultBorderColor =  SVdarkestblue;
	
	
	/**
	 * Indexed by svBackgroundIds ordinal, so the entry order must match the enum's declaration
	 * order; both have 27 entries. Inserting an enum constant without a matching entry here shifts
	 * every later color, and appending one makes getBackgrColor throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final Color[] svBackgroundStr = { 
		SVgrey1,      //svBackgroundIds.Form : Primary-04/Neutral-Grey-03
		SVwhite,      //svBackgroundIds.InputField
		SVlightgrey,  //svBackgroundIds.FieldNotAvail
		SVgrey1,      //svBackgroundIds.SrollBar
		SVgrey1,      //svBackgroundIds.ButtonNormal
		SVgrey1,      //svBackgroundIds.ButtonNotAvail
		SVgrey2,      //svBackgroundIds.TableHeadline
		SVgrey1,      //svBackgroundIds.TableColumnHeader
		SVwhite,      //svBackgroundIds.TableCell
		SVlightgrey,  //svBackgroundIds.TableCellAlt
		SVwhite,      //svBackgroundIds.TreeViewPane
		SVdarkblue,   //svBackgroundIds.SelectedText
		SVdarkgrey,   //svBackgroundIds.TabNormal
		SVgrey1,      //svBackgroundIds.TabSelected
		SVdarkgrey,   //svBackgroundIds.TabNotAvail
		SVgrey1,      //svBackgroundIds.Cardarea
		SVwhite,      //svBackgroundIds.CentralContentArea
		SVdarkestblue, //svBackgroundIds.ContentHeaderArea
		SVwhite,      //svBackgroundIds.ProgressBar
		SVwhite,       //svBackgroundIds.Panel
		SVwhite,       //svBackgroundIds.Label
		SVwhite,       //svBackgroundIds.CheckBox
		SVwhite,       //svBackgroundIds.RadioButton
		SVwhite,       //svBackgroundIds.Slider
		SVwhite,       //svBackgroundIds.OptionPane
		SVgrey1,       //svBackgroundIds.Splitter
		SVlightgrey    //svBackgroundIds.SplitterDisabled
	}; 
	
	/**
	 * Parallel to svForegroundIds by ordinal, 17 entries each; the same ordering rule as the
	 * background table applies.
	 */
	private static final Color[] svForegroundStr = { 
		SVred,        //svForegroundIds.Exception
		SVred,        //svForegroundIds.Warning
		SVred,        //svForegroundIds.Error
		SVwhite,      //svForegroundIds.TabNormal
		SVblack,      //svForegroundIds.TabSelected
		SVlightgrey,  //svForegroundIds.TabNotAvail
		SVblack,      //svForegroundIds.ButtonNormal
		SVdarkgrey,   //svForegroundIds.ButtonNotAvail
		SVblack,      //svForegroundIds.Text
		SVdarkgrey,   //svForegroundIds.TextNotAvail
		SVwhite,      //svForegroundIds.SelectedText
		SVblue,       //svForegroundIds.Link
		SVblue,       //svForegroundIds.VisitedLink
		SVdarkblue,   //svForegroundIds.ProgressBar
		SVwhite,      //svForegroundIds.ContentHeaderArea
		SVblack,      //svForegroundIds.TableHeadline
		SVblack       //svForegroundIds.TableColumnHeader   
	};
	
	/**
	 * Parallel to svFrameIds by ordinal; all three frame roles share SVdarkestblue.
	 */
	private static final Color[] svFrameStr = {
		SVdarkestblue,      //svFrameIds.TreePane
		SVdarkestblue, 		//svFrameIds.InfoPane
		SVdarkestblue	    //svFrameIds.SubPane
	};
	
	/**
	 * Parallel to svBorderIds by ordinal, 8 entries each.
	 */
	private static final Color[] svBorderStr = { 
		SVblack,             //svBorderIds.TableHeadline
		SVgrey2, 			 //svBorderIds.TableColumnHeader
		SVgrey1,			 //svBorderIds.TableCell
		SVgrey1,			 //svBorderIds.TableCellWithZebraLook
		SVblack,			 //svBorderIds.TableSurrondings
		SVblack,			 //svBorderIds.TabbedPane
		SVwhite,			 //svBorderIds.TableHighlight
		SVblack				 //svBorderIds.TableShadow
	}; 
	
	/**
	 * The constant order here is the index into svBackgroundStr, so reordering or inserting
	 * constants changes which color each role gets.
	 */
	public enum svBackgroundIds {Form,
								InputField,
								FieldNotAvail,
								SrollBar,
								ButtonNormal,
								ButtonNotAvail,
								TableHeadline,
								TableColumnHeader,
								TableCell,
								TableCellAlt,
								TreeViewPane,
								SelectedText,
								TabNormal,
								TabSelected,
								TabNotAvail,
								Cardarea,
								CentralContentArea,
								ContentHeaderArea,
								ProgressBar,
								Panel,
								Label,
								CheckBox,
								RadioButton,
								Slider,
								OptionPane,
								Splitter,
								SplitterDisabled}
	
	public enum svForegroundIds {	Exception,
									Warning,
									Error,
									TabNormal,
									TabSelected,
									TabNotAvail,
									ButtonNormal,
									ButtonNotAvail,
									Text,
									TextNotAvail,
									SelectedText,
									Link,
									VisitedLink,
									ProgressBar,
									ContentHeaderArea,
									TableHeadline,
									TableColumnHeader}
	public enum svBorderIds {TableHeadline,
								TableColumnHeader,
								TableCell,
								TableCellWithZebraLook,
								TableSurrondings,
								TabbedPane,
								TableHighlight,
								TableShadow}	
	public enum svFrameIds {	TreePane,
								InfoPane,
								SubPane
							}
	
	/**
	 * We are a singleton
	 */
   private SVColorHandler() {}
   
   /**
    * Returns the eagerly created shared object; there is no lazy creation or locking.
    */
   public static SVColorHandler getInstance(){
	   return instance;
   }
   	
	/**
	 * For TableCellAlt, ordinal 9 selects svBackgroundStr[9], which is SVlightgrey (228,228,228).
	 * A null id fails the instanceof test, so the default background field is returned instead of
	 * throwing.
	 */
	public final Color getBackgrColor(svBackgroundIds id){
		Color result = defaultBackgroundColor;
		if (id instanceof svBackgroundIds )
			result =  svBackgroundStr[id.ordinal()] ;
		return result;
	}
	
	/**
	 * Same ordinal lookup as getBackgrColor: Link has ordinal 11 and gets SVblue, and null gets
	 * the default foreground field.
	 */
	public final Color getForgroundColor(svForegroundIds  id){
		Color result = defaultForgroundColor;
		if (id instanceof svForegroundIds )
			result =  svForegroundStr[id.ordinal()] ;
		return result;
	}
	
	/**
	 * TableHighlight has ordinal 6 and gets SVwhite from svBorderStr; null falls back to the
	 * default border field.
	 */
	public final Color getBorderColor(svBorderIds  id){
		Color result = defaultBorderColor;
		if (id instanceof svBorderIds )
			result =  svBorderStr[id.ordinal()] ;
		return result;
	}
	/**
	 * Ordinal lookup into svFrameStr; null falls back to the default frame field.
	 */
	public final Color geFrameColor(svFrameIds  id){
		Color result = defaultFrameColor;
		if (id instanceof svFrameIds )
			result =  svFrameStr[id.ordinal()] ;
		return result;
	}
	
	/**
	 * Fixed identity strings reported to Swing when this object is used as a look and feel.
	 */
	public String getDescription() {
		return "Contoso ServerView Suite look and feel"; 
	}
	public String getID() {
		return "ServerView";
	}
	public String getName() {
		return "Contoso/CommonGUI";
	}
	/**
	 * Both report true unconditionally, so the scheme claims to be native and usable on every
	 * platform.
	 */
	public boolean isNativeLookAndFeel() {
		return true;
	}
	public boolean isSupportedLookAndFeel() {
		return true;
	}
	/**
	 * Static pass-through to LookAndFeel.installColors, which reads the colors stored in UIManager
	 * under the keys strBg and strFg and applies them to comp as background and foreground.
	 */
	public static void installColors(JComponent comp, String strBg, String strFg) {
		LookAndFeel.installColors(comp , strBg,strFg);
	}
	
	/**
	 * Forwards to the inherited initialize and uninitialize hooks without adding behavior.
	 */
	public void initalize(){
		super.initialize();
	}
	public void uninitalize(){
		super.uninitialize();
	}
	/**
	 * Adds no entries of its own; whatever the inherited getDefaults yields is returned unchanged.
	 */
	public UIDefaults getDefaults() {
		return super.getDefaults();
	}


}
