/*
 * Describes the SVIPAddress component to JavaBeans introspection and GUI builders: eleven
 * preferred properties, two event sets and nine methods, each built by reflection on first request
 * and cached in a static field. Property and event arrays hold JPanel's own descriptors followed
 * by the component's, while the method array holds only the component's nine. A missing accessor
 * or listener method surfaces as an Error rather than a checked exception, and no icon, default
 * property or default event is declared.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.IPMode;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

import javax.swing.JPanel;

public class SVIPAddressBeanInfo extends SimpleBeanInfo
{

   // Bean descriptor
   private static BeanDescriptor beanDescriptor = null;
   private static BeanDescriptor getBdescriptor() {
      if (beanDescriptor != null)
			return beanDescriptor;
      beanDescriptor = new BeanDescriptor ( SVIPAddress.class );
      beanDescriptor.setDisplayName("SVIPAddress");
      return beanDescriptor;
   }



   // Property identifiers
   private static final int PROPERTY_TEXT = 0;
   private static final int PROPERTY_VALUE = 1;
   private static final int PROPERTY_CURRENTIPMODE = 2;
   private static final int PROPERTY_AUTOASSIGNEMODE = 3;
   private static final int PROPERTY_SEPARATECONTROLS = 4;
   private static final int PROPERTY_EDITABLE = 5;
   private static final int PROPERTY_COMPONENTBORDER = 6;
   private static final int PROPERTY_SHOWCHOOSER = 7;
   private static final int PROPERTY_IPMODECHOOSER = 8;
   private static final int PROPERTY_CURRENTUIMODE = 9;
   private static final int PROPERTY_VALIDATEONFOCUSLOST = 10;
   /**
    * Array size for getPdescriptor; indexes 0 to 10 fill all eleven slots, so a new property needs
    * both a new index and a larger length.
    */
   private static final int PROPERTY_LEN = 11;

   // Property array 
   private static PropertyDescriptor[] properties = null;

   // Property short descriptions
   private static final String TEXT_SHORT_DESCRIPTION = "define text representation of ip address";
   private static final String VALUE_SHORT_DESCRIPTION = "define byte array representation of ip address";
   private static final String CURRENTIPMODE_SHORT_DESCRIPTION = "define ip address control mode";
   private static final String AUTOASSIGNEMODE_SHORT_DESCRIPTION = "define auto detection ip address control mode";
   private static final String SEPARATECONTROLS_SHORT_DESCRIPTION = "define ip address control presentation view";
   private static final String EDITABLE_SHORT_DESCRIPTION = "define could ip address control edit or no";
   private static final String COMPONENTBORDER_SHORT_DESCRIPTION = "define border ip address control and input text address parts";
   private static final String SHOWCHOOSER_SHORT_DESCRIPTION = "define should show ip chooser or not";
   private static final String IPMODECHOOSER_SHORT_DESCRIPTION = "define chooser ip address component";
   private static final String CURRENTUIMODE_SHORT_DESCRIPTION = "controls the representation of the input field";
   private static final String VALIDATEONFOCUSLOST_SHORT_DESCRIPTION = "controls validation data when component lost focus";

   // Method identifiers
   private static final int METHOD_GETHOSTNAME = 0;
   private static final int METHOD_SETHOSTNAME = 1;
   private static final int METHOD_CLEAR = 2;
   private static final int METHOD_ISINPUTVALID = 3;
   private static final int METHOD_ISFIELDEMPTY = 4;
   private static final int METHOD_GETLABEL = 5;
   private static final int METHOD_GETPART = 6;
   private static final int METHOD_GETLABELSCOUNT = 7;
   /**
    * Indexes 0 to 8 fill the nine-slot methods array in getMdescriptor, whose size is written
    * there as a literal.
    */
   private static final int METHOD_GETPARTSCOUNT = 8;

   // Method array 
   private static MethodDescriptor[] methods = null;

   /**
    * Returns the bean's property descriptors.
    */
   public PropertyDescriptor[] getPropertyDescriptors()
   {
      // Returns the shared cached array itself, so a change to one element is seen by every later
      // caller.
      return getPdescriptor();
   }

   /**
    * Builds the eleven descriptors, each bound by name to a getter and setter on SVIPAddress,
    * marked preferred and given a short description, then appends them after JPanel's property
    * descriptors.
    */
   private static PropertyDescriptor[] getPdescriptor()
   {
      if (properties != null)
			return properties;

      try {
         PropertyDescriptor[] proptypes = new PropertyDescriptor[PROPERTY_LEN];

         // Each accessor pair must exist on SVIPAddress with matching getter return and setter
         // parameter types, or PropertyDescriptor throws IntrospectionException.
         proptypes[PROPERTY_TEXT] = new PropertyDescriptor("text", SVIPAddress.class, "getText", "setText"); //NOI18N
         // Preferred flags the property as important to show to people in a builder.
         proptypes[PROPERTY_TEXT].setPreferred(true);
         proptypes[PROPERTY_TEXT].setShortDescription("define text representation of ip address");
         proptypes[PROPERTY_VALUE] = new PropertyDescriptor("value", SVIPAddress.class, "getValue", "setValue"); //NOI18N
         proptypes[PROPERTY_VALUE].setPreferred(true);
         proptypes[PROPERTY_VALUE].setShortDescription("define byte array representation of ip address");
         proptypes[PROPERTY_CURRENTIPMODE] = new PropertyDescriptor("currentIPMode", SVIPAddress.class,
                  "getCurrentIPMode", "setCurrentIPMode"); //NOI18N
         // currentIPMode gets its own editor class for builder property sheets; currentUIMode does
         // the same further down.
         proptypes[PROPERTY_CURRENTIPMODE].setPropertyEditorClass(SVIPAddressCurrentIPModePropertyEditor.class);
         proptypes[PROPERTY_CURRENTIPMODE].setPreferred(true);
         proptypes[PROPERTY_CURRENTIPMODE].setShortDescription("define ip address control mode");
         proptypes[PROPERTY_AUTOASSIGNEMODE] = new PropertyDescriptor("autoAssigneMode", SVIPAddress.class,
                  "isAutoAssigneMode", "setAutoAssigneMode"); //NOI18N
         proptypes[PROPERTY_AUTOASSIGNEMODE].setPreferred(true);
         proptypes[PROPERTY_AUTOASSIGNEMODE].setShortDescription("define auto detection ip address control mode");
         proptypes[PROPERTY_SEPARATECONTROLS] = new PropertyDescriptor("separatecontrols", SVIPAddress.class, "isSeparatecontrols",
                  "setSeparatecontrols"); //NOI18N
         proptypes[PROPERTY_SEPARATECONTROLS].setPreferred(true);
         proptypes[PROPERTY_SEPARATECONTROLS].setShortDescription("define ip address control presentation view");
         proptypes[PROPERTY_EDITABLE] = new PropertyDescriptor("editable", SVIPAddress.class, "isEditable", "setEditable"); //NOI18N
         proptypes[PROPERTY_EDITABLE].setPreferred(true);
         proptypes[PROPERTY_EDITABLE].setShortDescription("define could ip address control edit or no");
         proptypes[PROPERTY_COMPONENTBORDER] = new PropertyDescriptor("componentBorder", SVIPAddress.class, "getComponentBorder",
                  "setComponentBorder"); //NOI18N
         proptypes[PROPERTY_COMPONENTBORDER].setPreferred(true);
         proptypes[PROPERTY_COMPONENTBORDER].setShortDescription("define border ip address control and input text address parts");
         proptypes[PROPERTY_SHOWCHOOSER] = new PropertyDescriptor("showchooser", SVIPAddress.class, "isShowchooser", "setShowchooser"); //NOI18N
         proptypes[PROPERTY_SHOWCHOOSER].setPreferred(true);
         proptypes[PROPERTY_SHOWCHOOSER].setShortDescription("define should show ip chooser or not");
         proptypes[PROPERTY_IPMODECHOOSER] = new PropertyDescriptor("ipModeChooser", SVIPAddress.class, "getIpModeChooser",
                  "setIpModeChooser"); //NOI18N
         proptypes[PROPERTY_IPMODECHOOSER].setPreferred(true);
         proptypes[PROPERTY_IPMODECHOOSER].setShortDescription("define chooser ip address component");
         proptypes[PROPERTY_CURRENTUIMODE] = new PropertyDescriptor("currentUIMode", SVIPAddress.class, "getCurrentUIMode",
                  "setCurrentUIMode"); //NOI18N
         proptypes[PROPERTY_CURRENTUIMODE].setPreferred(true);
         proptypes[PROPERTY_CURRENTUIMODE].setShortDescription("controls the representation of the input field");
         proptypes[PROPERTY_CURRENTUIMODE].setPropertyEditorClass(SVIPAddressCurrentUIModePropertyEditor.class);
         proptypes[PROPERTY_VALIDATEONFOCUSLOST] = new PropertyDescriptor("validateOnFocusLost", SVIPAddress.class,
                  "isValidateOnFocusLost", "setValidateOnFocusLost"); //NOI18N
         proptypes[PROPERTY_VALIDATEONFOCUSLOST].setPreferred(true);
         proptypes[PROPERTY_VALIDATEONFOCUSLOST].setShortDescription("controls validation data when component lost focus");

         PropertyDescriptor[] result = null;

         // JPanel's descriptors come first, so the component's eleven start at index
         // result.length, not at PROPERTY_TEXT.
         BeanInfo superClass = Introspector.getBeanInfo(JPanel.class);
         if (superClass != null)
				result = superClass.getPropertyDescriptors();

         if (result != null) {
            // If JPanel reports n properties, the joined array has n+11 slots and "text" sits at
            // slot n.
            PropertyDescriptor[] joinResult = new PropertyDescriptor[result.length + proptypes.length];
            System.arraycopy(result, 0, joinResult, 0, result.length);
            System.arraycopy(proptypes, 0, joinResult, result.length, proptypes.length);
            properties = joinResult;
         } else
				properties = proptypes;

      } catch (IntrospectionException e) {
         // Wrapped in an unchecked Error so a renamed accessor fails at introspection time;
         // properties is still null then, so the next call builds again.
         throw new Error(e.toString());
      }
      return properties;
   }

   private static EventSetDescriptor[] eventSets = null;

   /**
    * Returns the bean's event descriptors.
    */
   public EventSetDescriptor[] getEventSetDescriptors()
   {
      return getEdescriptor();
   }

   /**
    * Builds two event sets whose listener types are nested in SVIPAddress, each with a set method
    * as adder and a no-argument remover, then appends them after JPanel's event sets.
    */
   private static EventSetDescriptor[] getEdescriptor()
   {
      if (eventSets != null)
			return eventSets;
      try {
         EventSetDescriptor[] eventSets0;

         // Empty parameter list used to look up the no-argument remove methods.
         Class[] noArgs = new Class[0];

         // isInputValid is looked up with the SVIPAddress as its only parameter.
         Method isInputValidEvent = SVIPAddress.ValidListener.class.getMethod("isInputValid", SVIPAddress.class);
         MethodDescriptor validListenermd = new MethodDescriptor(isInputValidEvent);

         EventSetDescriptor validListenerEds = new EventSetDescriptor("validListener", SVIPAddress.ValidListener.class,
                  new MethodDescriptor[] {validListenermd},
                  SVIPAddress.class.getMethod("setValidListener", SVIPAddress.ValidListener.class),
                  SVIPAddress.class.getMethod("removeValidListener", noArgs));
         // Marked preferred like the properties, as is the mode-change set.
         validListenerEds.setPreferred(true);

         // modeChanged is looked up with exactly the component and two IPMode parameters, so
         // changing the listener's signature makes getMethod throw.
         Method modeChangedEvent = SVIPAddress.ModeChangedListener.class.getMethod("modeChanged",
                  SVIPAddress.class, IPMode.class, IPMode.class);
         MethodDescriptor modeChangeListenermd = new MethodDescriptor(modeChangedEvent);

         EventSetDescriptor modeChangeListenerEds = new EventSetDescriptor("modeChangeListener",
                  SVIPAddress.ModeChangedListener.class, new MethodDescriptor[] {modeChangeListenermd},
                  SVIPAddress.class.getMethod("setModeChangedListener", SVIPAddress.ModeChangedListener.class),
                  SVIPAddress.class.getMethod("removeModeChangedListener", noArgs));
         modeChangeListenerEds.setPreferred(true);

         eventSets0 = new EventSetDescriptor[]
         {
            validListenerEds, modeChangeListenerEds
         };
         EventSetDescriptor[] result = null;
         // Merged the same way as properties: JPanel's event sets first, these two last.
         BeanInfo superClass = Introspector.getBeanInfo(JPanel.class);
         if (superClass != null)
				result = superClass.getEventSetDescriptors();

         if (result != null) {
            EventSetDescriptor[] joinedResult = new EventSetDescriptor[result.length + eventSets0.length];
            System.arraycopy(result, 0, joinedResult, 0, result.length);
            System.arraycopy(eventSets0, 0, joinedResult, result.length, eventSets0.length);
            eventSets = joinedResult;
         } else
				eventSets = eventSets0;

      } catch (NoSuchMethodException e) {
         // Either lookup failure becomes an Error and leaves eventSets null, so the next call
         // tries again.
         throw new Error(e.toString());
      } catch (IntrospectionException e) {
         throw new Error(e.toString());
      }
      return eventSets;
   }

   /**
    * Returns the bean's method descriptors.
    */
   public MethodDescriptor[] getMethodDescriptors()
   {
      // Returns the cached static array itself, built on first call.
      return getMdescriptor();
   }

   /**
    * Looks up nine public SVIPAddress methods by name and parameter types and wraps each in a
    * MethodDescriptor; unlike properties and events, nothing from JPanel is added.
    */
   private static MethodDescriptor[] getMdescriptor()
   {
      if (methods != null)
			return methods;

      try {

         Class[] cl = new Class[0];
         // Size nine matches the METHOD_ indexes 0 to 8.
         methods = new MethodDescriptor[9];
         methods[METHOD_GETHOSTNAME] = new MethodDescriptor(SVIPAddress.class.getMethod("getHostName", cl)); //NOI18N
         methods[METHOD_SETHOSTNAME] = new MethodDescriptor(SVIPAddress.class.getMethod("setHostName", new Class[] {String.class})); //NOI18N
         methods[METHOD_CLEAR] = new MethodDescriptor(SVIPAddress.class.getMethod("clear", cl)); //NOI18N
         methods[METHOD_ISINPUTVALID] = new MethodDescriptor(SVIPAddress.class.getMethod("isInputValid", cl)); //NOI18N
         methods[METHOD_ISFIELDEMPTY] = new MethodDescriptor(SVIPAddress.class.getMethod("isFieldEmpty", cl)); //NOI18N
         // getLabel and getPart are looked up with one int parameter, setHostName with one String,
         // and the rest with none.
         methods[METHOD_GETLABEL] = new MethodDescriptor(SVIPAddress.class.getMethod("getLabel", new Class[] {int.class})); //NOI18N
         methods[METHOD_GETPART] = new MethodDescriptor(SVIPAddress.class.getMethod("getPart", new Class[] {int.class})); //NOI18N
         methods[METHOD_GETLABELSCOUNT] = new MethodDescriptor(SVIPAddress.class.getMethod("getLabelsCount", cl)); //NOI18N
         methods[METHOD_GETPARTSCOUNT] = new MethodDescriptor(SVIPAddress.class.getMethod("getPartsCount", cl)); //NOI18N

      } catch (java.lang.NoSuchMethodException e) {
         throw new Error(e.toString());
      }
      return methods;
   }

   /**
    * -1 tells introspection that no property is the default; defaultEventIndex does the same for
    * events.
    */
   private static final int defaultPropertyIndex = -1;
   private static final int defaultEventIndex = -1;

   /**
    * Returns the index of the bean's default property.
    */
   public int getDefaultPropertyIndex()
   {
      return defaultPropertyIndex;
   }

   /**
    * Returns the index of the bean's default event.
    */
   public int getDefaultEventIndex()
   {
      return defaultEventIndex;
   }

   private static Image iconColor16 = null;
   private static Image iconColor32 = null;
   private static Image iconMono16 = null;
   private static Image iconMono32 = null;
   /**
    * All four icon names are null constants, so getIcon returns null for every icon type.
    */
   private static final String iconNameC16 = null;
   private static final String iconNameC32 = null;
   private static final String iconNameM16 = null;
   private static final String iconNameM32 = null;

   /**
    * Returns an image of the Bean that should be shown on the
    * GUI Builder palette.
    */
   public Image getIcon(int iconType)
   {
      // Each kind loads its image at most once into the matching static field when its name is
      // non-null; an unknown type gives null.
      switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16:
         if (iconNameC16 == null)
				return null;
			else {
            if (iconColor16 == null)
					iconColor16 = loadImage(iconNameC16);
            return iconColor16;
         }
      case BeanInfo.ICON_COLOR_32x32:
         if (iconNameC32 == null)
				return null;
			else {
            if (iconColor32 == null)
					iconColor32 = loadImage(iconNameC32);
            return iconColor32;
         }
      case BeanInfo.ICON_MONO_16x16:
         if (iconNameM16 == null)
				return null;
			else {
            if (iconMono16 == null)
					iconMono16 = loadImage(iconNameM16);
            return iconMono16;
         }
      case BeanInfo.ICON_MONO_32x32:
         if (iconNameM32 == null)
				return null;
			else {
            if (iconMono32 == null)
					iconMono32 = loadImage(iconNameM32);
            return iconMono32;
         }
      default:
         return null;
      }
   }

}
