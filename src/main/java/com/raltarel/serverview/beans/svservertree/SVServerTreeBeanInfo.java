package com.raltarel.serverview.beans.svservertree;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * A BeanInfo class of the SVServerTree JavaBeans component.
 */
public class SVServerTreeBeanInfo extends SimpleBeanInfo {

	/**
	 * Indexes into the array built by getPdescriptor. Each must be unique and below that array's
	 * length of 10, and getDefaultPropertyIndex uses the same positions.
	 */
	private static final int 
	PROPERTY_adjustPopupLocation = 0,
	PROPERTY_contextMenuEnabled = 1,
	PROPERTY_groupsEditable = 2,
	PROPERTY_handleDBError = 3,
	PROPERTY_iconType = 4,
	PROPERTY_sharedServerList = 5,
	PROPERTY_showServerGroups = 6,
	PROPERTY_showServers = 7,
	PROPERTY_statusFilter = 8,
	PROPERTY_windowsStyle = 9;

	// Bean descriptor//GEN-FIRST:BeanDescriptor
	/** Bean Descriptor */
	private static BeanDescriptor getBdescriptor() {
		// A null customizer class means no customizer is declared for SVServerTree. Properties are
		// edited only through property editors.
		BeanDescriptor beanDescriptor = new BeanDescriptor(com.raltarel.serverview.beans.svservertree.SVServerTree.class , null); // NOI18N//GEN-HEADEREND:BeanDescriptor

		// Here you can add code for customizing the BeanDescriptor.
		beanDescriptor.setPreferred(true);
		beanDescriptor.setDisplayName("SVServerTree"); // NOI18N

		return beanDescriptor;         }//GEN-LAST:BeanDescriptor


	// Property identifiers//GEN-FIRST:Properties

	// Property array 
	/** Property Array */
	private static PropertyDescriptor[] getPdescriptor() {
		// The size must equal the number of PROPERTY_ constants. An index of 10 or more throws
		// ArrayIndexOutOfBoundsException, which the catch below does not handle.
		PropertyDescriptor[] properties = new PropertyDescriptor[10];
	
		// If any descriptor fails, the stack trace is printed and the array is still returned. The
		// failing slot and every later slot stay null.
		try {
			// The accessor names are given explicitly, so get-prefixed getters are accepted. Each
			// name must exist on SVServerTree, or an IntrospectionException is thrown.
			properties[PROPERTY_adjustPopupLocation] = new PropertyDescriptor ( "adjustPopupLocation", com.raltarel.serverview.beans.svservertree.SVServerTree.class, "getAdjustPopupLocation", "setAdjustPopupLocation" ); // NOI18N
			properties[PROPERTY_adjustPopupLocation].setPreferred ( true );
			properties[PROPERTY_adjustPopupLocation].setShortDescription ( "Determines whether this component automatically adjust the popup menu locations" ); // NOI18N
			properties[PROPERTY_contextMenuEnabled] = new PropertyDescriptor ( "contextMenuEnabled", com.raltarel.serverview.beans.svservertree.SVServerTree.class, "isContextMenuEnabled", "setContextMenuEnabled" ); // NOI18N
			properties[PROPERTY_contextMenuEnabled].setPreferred ( true );
			properties[PROPERTY_contextMenuEnabled].setShortDescription ( "Determines whether the context menus are enabled" ); // NOI18N
			properties[PROPERTY_groupsEditable] = new PropertyDescriptor ( "groupsEditable", com.raltarel.serverview.beans.svservertree.SVServerTree.class, "isGroupsEditable", "setGroupsEditable" ); // NOI18N
			properties[PROPERTY_groupsEditable].setPreferred ( true );
			properties[PROPERTY_groupsEditable].setShortDescription ( "Determines whether groups can be edited" ); // NOI18N
			properties[PROPERTY_handleDBError] = new PropertyDescriptor ( "handleDBError", com.raltarel.serverview.beans.svservertree.SVServerTree.class, "getHandleDBError", "setHandleDBError" ); // NOI18N
			properties[PROPERTY_handleDBError].setPreferred ( true );
			properties[PROPERTY_handleDBError].setShortDescription ( "Determines whether the SVServerTree shall handle database errors using dialogs and messages" ); // NOI18N
			properties[PROPERTY_iconType] = new PropertyDescriptor ( "iconType", com.raltarel.serverview.beans.svservertree.SVServerTree.class, "getIconType", "setIconType" ); // NOI18N
			properties[PROPERTY_iconType].setPreferred ( true );
			properties[PROPERTY_iconType].setShortDescription ( "Specifies the icon type set" ); // NOI18N
			// The builder edits iconType through IconTypeEditor instead of a default editor for
			// its type.
			properties[PROPERTY_iconType].setPropertyEditorClass ( com.raltarel.serverview.beans.svservertree.IconTypeEditor.class );
			properties[PROPERTY_sharedServerList] = new PropertyDescriptor ( "sharedServerList", com.raltarel.serverview.beans.svservertree.SVServerTree.class, "isSharedServerList", "setSharedServerList" ); // NOI18N
			properties[PROPERTY_sharedServerList].setPreferred ( true );
			properties[PROPERTY_sharedServerList].setShortDescription ( "Determines whether the shared instance of a ServerList model shall be used" ); // NOI18N
			properties[PROPERTY_showServerGroups] = new PropertyDescriptor ( "showServerGroups", com.raltarel.serverview.beans.svservertree.SVServerTree.class, "getShowServerGroups", "setShowServerGroups" ); // NOI18N
			properties[PROPERTY_showServerGroups].setPreferred ( true );
			properties[PROPERTY_showServerGroups].setShortDescription ( "Determines whether server group nodes shall be shown" ); // NOI18N
			properties[PROPERTY_showServers] = new PropertyDescriptor ( "showServers", com.raltarel.serverview.beans.svservertree.SVServerTree.class, "getShowServers", "setShowServers" ); // NOI18N
			properties[PROPERTY_showServers].setPreferred ( true );
			properties[PROPERTY_showServers].setShortDescription ( "Determines whether server nodes shall be shown" ); // NOI18N
			properties[PROPERTY_statusFilter] = new PropertyDescriptor ( "statusFilter", com.raltarel.serverview.beans.svservertree.SVServerTree.class, "isStatusFilter", "setStatusFilter" ); // NOI18N
			properties[PROPERTY_statusFilter].setPreferred ( true );
			properties[PROPERTY_statusFilter].setShortDescription ( "Specifies if the status filter is set" ); // NOI18N
			properties[PROPERTY_windowsStyle] = new PropertyDescriptor ( "windowsStyle", com.raltarel.serverview.beans.svservertree.SVServerTree.class, "isWindowsStyle", "setWindowsStyle" ); // NOI18N
			properties[PROPERTY_windowsStyle].setPreferred ( true );
			properties[PROPERTY_windowsStyle].setShortDescription ( "Determines whether the Windows tree style shall be shown" ); // NOI18N
		} catch( IntrospectionException e) {
			e.printStackTrace();
		}

		return properties;         }//GEN-LAST:Properties

	// EventSet identifiers//GEN-FIRST:Events

	// EventSet array
	/** EventSet Array */
	private static EventSetDescriptor[] getEdescriptor(){
		// An empty array, not null, declares that there are no event sets, so automatic analysis
		// is not used. getMdescriptor does the same for methods.
		EventSetDescriptor[] eventSets = new EventSetDescriptor[0];
		return eventSets;         }//GEN-LAST:Events

	// Method identifiers//GEN-FIRST:Methods

	// Method array 
	/** Method Array */
	private static MethodDescriptor[] getMdescriptor(){
		MethodDescriptor[] methods = new MethodDescriptor[0];
		return methods;     }//GEN-LAST:Methods

    /**
     * Images are loaded on first request and cached in static fields shared by every instance of
     * this BeanInfo.
     */
    private static Image iconColor16 = null;//GEN-BEGIN:Icons
    private static Image iconColor32 = null;
    private static Image iconMono16 = null;
    private static Image iconMono32 = null;
    /**
     * Only the 16x16 color icon has a path, so the other three kinds always return null. The
     * leading slash resolves the path from the classpath root.
     */
    private static String iconNameC16 = "/resources/images/SVServerTree.gif"; // NOI18N
    private static String iconNameC32 = null;
    private static String iconNameM16 = null;
    private static String iconNameM32 = null;//GEN-END:Icons

	/**
	 * -1 means there is no default property and no default event.
	 */
	private static final int defaultPropertyIndex = -1;//GEN-BEGIN:Idx
	private static final int defaultEventIndex = -1;//GEN-END:Idx


//GEN-FIRST:Superclass

	/**
	 * Returns the BeanInfo of the SVServerTree superclass,
	 * or an array holding null if it cannot be introspected.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		// Introspecting the superclass keeps its inherited properties visible next to the ten
		// declared here.
		Class superclass = com.raltarel.serverview.beans.svservertree.SVServerTree.class.getSuperclass();
		BeanInfo superInfo = null;
		try {
			superInfo = Introspector.getBeanInfo( superclass );
		} catch ( IntrospectionException ex ) { }
		return new BeanInfo[] { superInfo };
	}

//GEN-LAST:Superclass
	
	/**
	 * Gets the bean's <code>BeanDescriptors</code>s.
	 *
	 * @return BeanDescriptor describing the editable
	 * properties of this bean.  May return null if the
	 * information should be obtained by automatic analysis.
	 */
	public BeanDescriptor getBeanDescriptor() {
		return getBdescriptor();
	}

	/**
	 * Gets the bean's <code>PropertyDescriptor</code>s.
	 *
	 * @return An array of PropertyDescriptors describing the editable
	 * properties supported by this bean.  May return null if the
	 * information should be obtained by automatic analysis.
	 * <p>
	 * If a property is indexed, then its entry in the result array will
	 * belong to the IndexedPropertyDescriptor subclass of PropertyDescriptor.
	 * A client of getPropertyDescriptors can use "instanceof" to check
	 * if a given PropertyDescriptor is an IndexedPropertyDescriptor.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return getPdescriptor();
	}

	/**
	 * Gets the bean's <code>EventSetDescriptor</code>s.
	 *
	 * @return  An array of EventSetDescriptors describing the kinds of 
	 * events fired by this bean.  May return null if the information
	 * should be obtained by automatic analysis.
     */
	public EventSetDescriptor[] getEventSetDescriptors() {
		return getEdescriptor();
	}

	/**
	 * Gets the bean's <code>MethodDescriptor</code>s.
	 *
	 * @return  An array of MethodDescriptors describing the methods 
	 * implemented by this bean.  May return null if the information
	 * should be obtained by automatic analysis.
     */
	public MethodDescriptor[] getMethodDescriptors() {
		return getMdescriptor();
	}

	/**
	 * A bean may have a "default" property that is the property that will
	 * mostly commonly be initially chosen for update by human's who are 
	 * customizing the bean.
	 * @return  Index of default property in the PropertyDescriptor array
	 * 		returned by getPropertyDescriptors.
	 * <P>	Returns -1 if there is no default property.
	 */
	public int getDefaultPropertyIndex() {
		return defaultPropertyIndex;
	}

	/**
	 * A bean may have a "default" event that is the event that will
	 * mostly commonly be used by human's when using the bean. 
	 * @return Index of default event in the EventSetDescriptor array
	 *		returned by getEventSetDescriptors.
	 * <P>	Returns -1 if there is no default event.
	 */
	public int getDefaultEventIndex() {
		return defaultEventIndex;
	}

    /**
     * This method returns an image object that can be used to
     * represent the bean in toolboxes, toolbars, etc.   Icon images
     * will typically be GIFs, but may in future include other formats.
     * <p>
     * Beans aren't required to provide icons and may return null from
     * this method.
     * <p>
     * There are four possible flavors of icons (16x16 color,
     * 32x32 color, 16x16 mono, 32x32 mono).  If a bean choses to only
     * support a single icon we recommend supporting 16x16 color.
     * <p>
     * We recommend that icons have a "transparent" background
     * so they can be rendered onto an existing background.
     *
     * @param  iconKind  The kind of icon requested.  This should be
     *    one of the constant values ICON_COLOR_16x16, ICON_COLOR_32x32, 
     *    ICON_MONO_16x16, or ICON_MONO_32x32.
     * @return  An image object representing the requested icon.  May
     *    return null if no suitable icon is available.
     */
    public java.awt.Image getIcon(int iconKind) {
        // A null name returns null without trying to load anything. If loadImage yields null, the
        // cache stays null and the next call tries again.
        switch ( iconKind ) {
            case ICON_COLOR_16x16:
                if ( iconNameC16 == null )
                    return null;
                else {
                    if( iconColor16 == null )
                        iconColor16 = loadImage( iconNameC16 );
                    return iconColor16;
                }
            case ICON_COLOR_32x32:
                if ( iconNameC32 == null )
                    return null;
                else {
                    if( iconColor32 == null )
                        iconColor32 = loadImage( iconNameC32 );
                    return iconColor32;
                }
            case ICON_MONO_16x16:
                if ( iconNameM16 == null )
                    return null;
                else {
                    if( iconMono16 == null )
                        iconMono16 = loadImage( iconNameM16 );
                    return iconMono16;
                }
            case ICON_MONO_32x32:
                if ( iconNameM32 == null )
                    return null;
                else {
                    if( iconMono32 == null )
                        iconMono32 = loadImage( iconNameM32 );
                    return iconMono32;
                }
            default: return null;
        }
    }

}
