package com.raltarel.serverview.beans.svfilteredtable;

import java.util.Comparator;

/**
 * This class contains the properties associated with a table column.
 */

public class ColumnProperty  {
   
   private String name;
   private String tooltip;
   /**
    * Width and preferredWidth start at 0, while minWidth and horizontalAlignment start at -1.
    */
   private int width;
   private int preferredWidth;
   private Class columnClass;
   /**
    * Filtering is off by default, while resizing and sorting are on.
    */
   private boolean isFilterable;
   private int minWidth = -1;
   private boolean isResizable = true;
   private boolean isSortable = true;
   /**
    * -1 matches none of the SwingConstants alignment values, so it can be told apart from any
    * alignment that is set.
    */
   private int horizontalAlignment = -1;
   private Object columnIdentifier;// is Object (e.g. int is Integer)
   /**
    * Stays null until setComparator is called.
    */
   private Comparator comparator;

   
   /**
    * Returns the column name.
    * @return the column name
    */    
   public String getName() {
      return name;
   }
  
   /**
    * Returns the tootip.
    * @return the tooltip
    */    
   public String getTooltip() {
      return tooltip;
   }
  
   /**
    * Returns the width.
    * @return width
    */    
   public int getWidth() {
      return width;
   }
  
   /**
    * Sets the name of the column.
    * @param name column name.
    */    
   public void setName(String name){
      this.name = name;
   }
  
   /**
    * Sets the tooltip.
    * @param tooltip the tooltip.
    */    
   public void setTooltip(String tooltip){
      this.tooltip = tooltip;
   }
   
   /**
    * Sets the width of the column.
    * @param width 
    */  
   public void setWidth(int width){
      // Not checked against minWidth or preferredWidth; any value is stored as given.
      this.width = width;
   }
   
   /**
    * Sets the column class
    * @param columnClass column class
    */    
   public void setColumnClass(Class columnClass) {
      this.columnClass = columnClass;
   }
   
   /**
    * Returns the column class.
    * @return the column class
    */    
   public Class getColumnClass() {
      return columnClass;
   }
   
   /**
    * Returns if the column is filterable or not.
    * @return true if filterable
    */  
   public boolean isFilterable() {
      return isFilterable;
   }
   
   /**
    * Sets if the column is filterable
    * @param isFilterable true if filterable.
    */    
   public void setFilterable(boolean isFilterable) {
      this.isFilterable = isFilterable;
   }
   
   /**
    * Returns the minimum width.
    * @return the minimum width
    */    
   public int getMinWidth() {
      return minWidth;
   }
   
   /**
    * Sets the minimun width.
    * @param minWidth minimum width
    */    
   public void setMinWidth(int minWidth) {
      this.minWidth = minWidth;
   }
   
   /**
    * Returns if the column is resizable or not.
    * @return true if the column can be resized
    */    
   public boolean isResizable() {
      return isResizable;
   }
   
   /**
    * Sets if the column is resizable.
    * @param isResizable
    */    
   public void setResizable(boolean isResizable) {
      this.isResizable = isResizable;
   }
   
   /**
    * Returns if the column is sortable or not.
    * @return true if the column is sortable
    */    
   public boolean isSortable() {
      return isSortable;
   }
   
   /**
    * Sets if the column is sortable or not.
    * @param isSortable true to make the column sortable
    */    
   public void setSortable(boolean isSortable) {
      this.isSortable = isSortable;
   }

   
   /**
    * Returns the horizontal alignement.
    * @return the horizontal alignement
    */    
   public int getHorizontalAlignment() {
      return horizontalAlignment;
   }

   /**
    * Sets the horizontal alignement.
    * @param horizontalAlignment horizontal alignement
    */    
   public void setHorizontalAlignment(int horizontalAlignment) {
      // Not checked against the SwingConstants values; any int is stored.
      this.horizontalAlignment = horizontalAlignment;
   }

   /**
    * Returns the preferred width.
    * @return the preferred width.
    */    
   public int getPreferredWidth() {
      return preferredWidth;
   }

   /**
    * Sets the preferred width.
    * @param preferredWidth preferred width
    */    
   public void setPreferredWidth(int preferredWidth) {
      this.preferredWidth = preferredWidth;
   }

   /**
    * Returns the column identitfier.
    * @return the column identifier
    */    
   public Object getColumnIdentifier() {
      return columnIdentifier;
   }

   /**
    * Sets the column identifier.
    * @param columnIdentifier column identfier
    */    
   public void setColumnIdentifier(Object columnIdentifier) {
      this.columnIdentifier = columnIdentifier;
   }

   /**
    * Returns the comparator.
    * @return comparator
    */    
   public Comparator getComparator() {
      return comparator;
   }

   /**
    * Sets the comparator.
    * @param comparator comparator
    */    
   public void setComparator(Comparator comparator) {
      this.comparator = comparator;
   }
   
   /**
    * The text is for diagnostics only and leaves out the comparator.
    */
   public String toString(){
      StringBuilder retval = new StringBuilder();
      
      retval.append("column Name= ").append(name).append(", ");
      retval.append("tooltip= ").append(tooltip).append(", ");
      retval.append("width= ").append(width).append(", ");
      retval.append("preferredWidth= ").append(preferredWidth).append(", ");
      retval.append("columnClass= ").append(columnClass).append(", ");
      retval.append("isFilterable= ").append(isFilterable).append(", ");
      retval.append("minWidth= ").append(minWidth).append(", ");
      retval.append("isResizable= ").append(isResizable).append(", ");
      retval.append("minWidth= ").append(minWidth).append(", ");
      retval.append("isSortable= ").append(isSortable).append(", ");
      retval.append("horizontalAlignment= ").append(horizontalAlignment).append(", ");
      retval.append("columnIdentifier= ").append(columnIdentifier);
      
      return retval.toString();
   }
}
