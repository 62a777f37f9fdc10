/*
 * Holds the settings of one table column (name, tooltip, widths, value class, resizability,
 * alignments with margins and a free value reference) as a plain bean. It also offers static
 * helpers that read or write a bean property by name through JavaBeans introspection. The helpers
 * walk dotted paths segment by segment through getters, and wrap introspection and invocation
 * failures in SimpleTableRunTimeException.
 */
package com.raltarel.serverview.beans.svsimpletable;

import java.awt.Insets;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

public class ColumnPropertyBase {
	/**
	 * Default for headerAlligment when a constructor is given no header alignment.
	 */
	public static final int NOT_HEADER_ALLIGMENT = -1;
	private String name;
	private String tooltip;
	private int width;
	private Class columnClass;
	private int minWidth=-1;
	private boolean isResizable=true;
	private Object valueReference;	
	private int headerAlligment=NOT_HEADER_ALLIGMENT;
	private Insets headerAlligmentMargin=null;
	/**
	 * Starts at -1; no constructor sets it, only setAlligment does.
	 */
	private int alligment=-1;
	private Insets alligmentMargin =null;	
	
	
	/**
	 * Copies each argument through its setter; header alignment keeps its default and both margins
	 * stay null.
	 */
	public ColumnPropertyBase(String name, String tooltip, int width, int minWidth,Class columnClass,boolean isResizable, Object valuereference){
		this.setName(name);
		this.setTooltip(tooltip);
		this.setWidth(width);
		this.setMinWidth(minWidth);
		this.setColumnClass(columnClass);
		this.setResizable(isResizable);
		this.setValueReference(valuereference);
	}

	
	
	/**
	 * Chains through the eight-argument form with a null value reference and NOT_HEADER_ALLIGMENT.
	 */
	public ColumnPropertyBase(String name, String tooltip, int width, int minWidth,Class columnClass,boolean isResizable){
		this(name, tooltip, width, minWidth, columnClass, isResizable, null,NOT_HEADER_ALLIGMENT);			
	}	

	/**
	 * Runs the seven-argument constructor first, then overrides the header alignment.
	 */
	public ColumnPropertyBase(String name, String tooltip, int width, int minWidth,Class columnClass,boolean isResizable, Object valueReference, int headeralligment){
		this(name, tooltip, width, minWidth,columnClass,isResizable, valueReference);	
		setHeaderAlligment(headeralligment);
	}		

	public String getName() {
		return name;
	}

	public String getTooltip() {
		return tooltip;
	}

	public int getWidth() {
		return width;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setColumnClass(Class columnClass) {
		this.columnClass = columnClass;
	}

	public Class getColumnClass() {
		return columnClass;
	}



	public boolean isResizable() {
		return isResizable;
	}



	public void setResizable(boolean isResizable) {
		this.isResizable = isResizable;
	}



	public int getMinWidth() {
		return minWidth;
	}



	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}



	public Object getValueReference() {
		return valueReference;
	}



	public void setValueReference(Object valueReference) {
		this.valueReference = valueReference;
	}
	
	
	/**
	 * Debug text of the core settings; alignments and margins are left out.
	 */
	public String toString(){
		StringBuilder sb=new StringBuilder();
		sb.append("column Name= ").append(name).append(", ");
		sb.append("tooltip= ").append(tooltip).append(", ");
		sb.append("width= ").append(width).append(", ");	
		sb.append("columnClass= ").append(columnClass).append(", ");	
		sb.append("minWidth= ").append(minWidth).append(", ");
		sb.append("isResizable= ").append(isResizable).append(", ");
		sb.append("minWidth= ").append(minWidth).append(", ");
		sb.append("valueReference= ").append(valueReference).append(", ");
		return sb.toString();
	}
	
    /**
     * Writes objValue through the bean setter of fieldName on obj. A null obj or a null or blank
     * name returns without doing anything. For "owner.name" it reads owner via getValueReflection,
     * then recurses with "name" on that result, so a null owner ends the write silently.
     */
    public static  void setValueReflection(String fieldName, Object obj, Object objValue) {
        if (obj == null) {
            return;
        }
        if (fieldName== null || fieldName.trim().length()<=0) return;
        // Only a dot after the first character splits the path; a leading dot leaves the whole
        // string as one name, which then fails the lookup.
        int iIndex = fieldName.indexOf(".");
        if (iIndex > 0) {
            setValueReflection(fieldName.substring(iIndex + 1),
            		getValueReflection(fieldName.substring(0, iIndex), obj), objValue);
            return;
        }
        PropertyDescriptor propDescriptor=null;
        BeanInfo bi;
        try {
        	// Properties come from the runtime class's getters and setters, matched by exact name.
        	bi = Introspector.getBeanInfo(obj.getClass());
        	PropertyDescriptor[] pda=  bi.getPropertyDescriptors();
        	for(PropertyDescriptor pd: pda){
        		if(pd.getName().equals(fieldName)){
        			propDescriptor=pd;
        		}
        	}                     
        } catch (IntrospectionException e) {
        	throw new SimpleTableRunTimeException(e.getMessage());
        }
        if(propDescriptor==null  ) {
        	throw new SimpleTableRunTimeException("Passed field '" + fieldName + "' doesn't exist in class '" + obj.getClass() + "'");
        }
        Method mewThod = propDescriptor.getWriteMethod();
        // Any failure of the setter call is rethrown naming the method and class, without the
        // cause attached.
        try {
        	mewThod.invoke(obj, objValue);
        } catch (Exception ex) {
        	throw new SimpleTableRunTimeException("Could not execute '" + mewThod.getName() + "' method exist in class '" + obj.getClass() + "'");
        }
    }	
    		
    /**
     * Reads fieldName from obj through its bean getter, or returns null when obj is null or the
     * name is null or blank. For "owner.name" it reads owner from obj, then name from that, giving
     * null if owner is null.
     */
    public static  Object getValueReflection(String fieldName, Object obj) {    	
        if (obj == null) {
            return null;
        }
        if (fieldName== null || fieldName.trim().length()<=0) return null;
        int iIndex = fieldName.indexOf(".");
        if (iIndex > 0) {
            return getValueReflection(fieldName.substring(iIndex + 1), getValueReflection(fieldName.substring(0, iIndex), obj));
        }  
        PropertyDescriptor propDescriptor=null;
        BeanInfo bi;
		try {
			bi = Introspector.getBeanInfo(obj.getClass());
			PropertyDescriptor[] pda=  bi.getPropertyDescriptors();
			for(PropertyDescriptor pd: pda){
				if(pd.getName().equals(fieldName)){
					propDescriptor=pd;					
				}
			}
		} catch (IntrospectionException e) {
        	throw new SimpleTableRunTimeException(e.getMessage());
		}          
        // An unknown name throws rather than returning null.
        if(propDescriptor==null  ) {
        	throw new SimpleTableRunTimeException("Passed field '" + fieldName + "' doesn't exist in class '" + obj.getClass() + "'");
        }
        Method mewThod=propDescriptor.getReadMethod();        	        	
        Object value=null;
        try {
        	value = mewThod.invoke(obj);
        } catch (Exception ex) {
        	throw new SimpleTableRunTimeException("Could not execute '" + mewThod.getName() + "' method exist in class '" + obj.getClass() + "'");
        }
        return value;
    }

	public Insets getAlligmentMargin() {
		return alligmentMargin;
	}

	public void setAlligmentMargin(Insets alligmentMargin) {
		this.alligmentMargin = alligmentMargin;
	}

	public Insets getHeaderAlligmentMargin() {
		return headerAlligmentMargin;
	}



	public void setHeaderAlligmentMargin(Insets headerAlligmentMargin) {
		this.headerAlligmentMargin = headerAlligmentMargin;
	}



	public int getHeaderAlligment() {
		return headerAlligment;
	}



	public void setHeaderAlligment(int headerAlligment) {
		this.headerAlligment = headerAlligment;
	}



	public int getAlligment() {
		return alligment;
	}



	public void setAlligment(int alligment) {
		this.alligment = alligment;
	}



}
