package com.raltarel.serverview.beans.svfilteredtable;

import java.util.Comparator;

/**
 * This class contains the distinct value of a table column and its frequency.
 */
public class ElementData implements Comparable {
   /**
    * The number of occurence of the data.
    */
   private int count;
   /**
    * The data.
    */
   private Object element;
   /**
    * True if the date is present in the row considered.
    */
   private boolean visible;
   /**
    * The comparator used for comparison.
    */
   private static Comparator comparator;
   
   /**
    * Constructs a new ElementData.
    * @param count the number of occurences.
    * @param element the value
    * @param visible if the element is int the rows considered
    */
   public ElementData(int count, Object element, boolean visible) {
      super();
      this.count = count;
      this.element = element;
      this.visible = visible;
   }
   /**
    * Returns the number of occurences.
    * @return the number of occurences.
    */
   public int getCount() {
      return count;
   }
   /**
    * Sets the number of occurences.
    * @param count the number of occurences.
    */
   public void setCount(int count) {
      this.count = count;
   }
   /**
    * Returns the element.
    * @return element
    */
   public Object getElement() {
      return element;
   }
   /**
    * Returns if the element is present in the row considered.
    * @return true if the element is present in the row considered.
    */
   public boolean isVisible() {
      return visible;
   }
   public void setVisible(boolean visible) {
      this.visible = visible;
   }
   
   /**
    * Compare two element.
    * @param obj the second element serves an ElementData
    * @return true if elements are equals
    */
   public boolean equals(Object obj){
      // Equality depends only on the element, ignoring count and visible, so two entries for the
      // same value are equal. Two null elements are equal.
      boolean retVal = false;
      Object other = null;
      
      if (obj instanceof ElementData){
         other = ((ElementData)obj).getElement();
         if (null == this.element){
            retVal = (null == other);
         }else {
            retVal = this.element.equals(other);
         }
      }
      
      return retVal; 
   }
   
   /**
    * Matches equals by hashing only the element; a null element gives 0.
    */
   public int hashCode(){
      int retval = 0;

      if (null != element){
         retval = element.hashCode();
      }
      return retval;
   }

   /**
    * The comparator is static and shared by every instance, so setting it changes the ordering for
    * all of them. compareTo uses it whenever both elements are non-null.
    */
   public static void setComparator(Comparator c){
      comparator = c;
   }

   /**
    * A null argument or a null other element gives 1, and a null this element gives -1 against a
    * non-null one, so null elements sort first. A non-null argument must be an ElementData or the
    * cast throws ClassCastException.
    */
   public int compareTo(Object obj){
      int retVal = 1;

      if (null != obj){
         Object other = ((ElementData)obj).getElement();

         if (null == this.element){
            retVal = (null == other)? 0 : -1;
         }else if (null != other){
            retVal = comparator.compare(this.element, other);
         }
      }

      return retVal;
   }
}
