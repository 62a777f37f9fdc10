/*
 * Lays out an SVIPAddress control as a single row: address part fields separated by labels, then
 * the IP mode chooser if it is shown, all inset by the control's border. Computed sizes measure
 * only part 0 and label 0 and assume every part and label has that size. They then add the
 * chooser's minimum width when it is shown, plus the horizontal border insets. layoutContainer
 * splits the available width evenly among the parts after reserving room for labels, chooser and
 * borders. Components are not tracked through the add and remove callbacks but are read on each
 * call from the control's accessors, so any other parent container gets zero sizes and no layout.
 */
package com.raltarel.serverview.beans.svipaddress;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class SVIPAddressLayout implements LayoutManager2 
{
  	public void addLayoutComponent(String name, Component component) 
    {
  	}
  	public void addLayoutComponent(Component component, Object constraints)
    {
  	}

    public void removeLayoutComponent(Component component) 
    {
    }
    
   /**
    * Starts from the explicit preferred size or the computed row size, then clamps it to any
    * explicit minimum and then any explicit maximum, so the maximum wins if the two conflict.
    */
   public synchronized Dimension preferredLayoutSize(Container parent) 
   {
        if (!(parent instanceof SVIPAddress))
            return new Dimension(0, 0);

        int width, height;
        SVIPAddress parentSVIPAddressControl = (SVIPAddress)parent;

        if (parentSVIPAddressControl.isPreferredSizeSetted()) 
        {
            Dimension tempDim = parentSVIPAddressControl.getPreferredSize();
            width = tempDim.width;
            height = tempDim.height;
        } 
        else 
        {
            int partsCount = parentSVIPAddressControl.getPartsCount();
            int labelsCount = parentSVIPAddressControl.getLabelsCount();
            if (partsCount <= 0)
                return new Dimension(0,0);
            
            IPAddressTextField firstPart = parentSVIPAddressControl.getPart(0);
            
            
            // The larger of preferred and minimum is used, so a part whose preferred size is below
            // its minimum still gets its minimum.
            int prefPartWidth = firstPart.getPreferredSize().width;
            int prefPartHeight = firstPart.getPreferredSize().height;
            int minPartWidth = firstPart.getMinimumSize().width;
            int minPartHeight = firstPart.getMinimumSize().height;
            
            int partWidth = Math.max(prefPartWidth,minPartWidth);
            int partHeight = Math.max(prefPartHeight,minPartHeight);
            
            int labelHeight =0, labelWidth=0;
            
            if (labelsCount > 0) {
                JLabel firstLabel = parentSVIPAddressControl.getLabel(0);
                
                int prefLabelWidth = firstLabel.getPreferredSize().width;
                int prefLabelHeight = firstLabel.getPreferredSize().height;
                int minLabelWidth = firstLabel.getMinimumSize().width;
                int minLabelHeight = firstLabel.getMinimumSize().height;
                
                labelWidth = Math.max(prefLabelWidth, minLabelWidth);
                labelHeight = Math.max(prefLabelHeight, minLabelHeight);
            }
            
            // Height ignores border insets; only horizontal insets are added below.
            height = Math.max(partHeight, labelHeight);
            
            // Width is one part plus a label-and-part pair for each extra part. With parts 30
            // wide, labels 5 wide and four parts, that is 30 + 3*35 = 135, before the chooser and
            // border are added.
            width = partWidth;
            for (int i=1; i < partsCount; i++) {
                width += labelWidth + partWidth;
            }
            
            if (parentSVIPAddressControl.shouldShowIPChooser() && parentSVIPAddressControl.getIpModeChooser() != null) {
                width += parentSVIPAddressControl.getIpModeChooser().getChooserMinWidth();
            }
            
            width += getBorderOffset(parentSVIPAddressControl);
        }

        // Clamping applies to the explicit preferred size too, not only to the computed one.
        if (parentSVIPAddressControl.isMinimumSizeSetted()) {
            Dimension minDim = parentSVIPAddressControl.getMinimumSize();
            if (width < minDim.width) {
                width = minDim.width;
            }
            if (height < minDim.height) {
                height = minDim.height;
            }
        }

        if (parentSVIPAddressControl.isMaximumSizeSetted()) {
            Dimension maxDim = parentSVIPAddressControl.getMaximumSize();
            if (width > maxDim.width) {
                width = maxDim.width;
            }
            if (height > maxDim.height) {
                height = maxDim.height;
            }
        }

        return new Dimension(width, height);
    }
   
   /**
    * Sums the left and right insets of the control's own border unless that border is null or an
    * EmptyBorder, in which case getComponentBorder's insets are used instead. Null insets count as
    * zero.
    */
   protected int getBorderOffset(SVIPAddress sviPAddress) {
        int offset = 0;
        if (sviPAddress.getBorder() != null && (!(sviPAddress.getBorder() instanceof EmptyBorder))) {
            Insets insets = sviPAddress.getBorder().getBorderInsets(sviPAddress);
            if (insets != null) {
                offset += insets.left + insets.right;
            }
        } else {
            if (sviPAddress.getComponentBorder() != null) {
                Insets insets = sviPAddress.getComponentBorder().getBorderInsets(sviPAddress);
                if (insets != null) {
                    offset += insets.left + insets.right;
                }
            }
        }
        return offset;
    }

    /**
     * Uses the same row arithmetic as preferredLayoutSize, but from minimum sizes only. An
     * explicit minimum size short-circuits the calculation and is returned as is, with no border
     * or chooser added.
     */
    public synchronized Dimension minimumLayoutSize(Container parent) 
    {
        if (!(parent instanceof SVIPAddress)) 
        {
            return new Dimension(0, 0);
        }
        SVIPAddress sviPAddress = (SVIPAddress)parent;

        if(sviPAddress.isMinimumSizeSetted())
            return sviPAddress.getMinimumSize();            
        
        int partsCount = sviPAddress.getPartsCount();
        int labelsCount = sviPAddress.getLabelsCount();

        if (partsCount <= 0) 
        {
            return new Dimension(0, 0);
        }

        int partWidth = 0;
        int partHeight = 0;
        int labelWidth = 0;
        int labelHeight = 0;

        IPAddressTextField firstPart = sviPAddress.getPart(0);
        partHeight = firstPart.getMinimumSize().height;
        partWidth = firstPart.getMinimumSize().width;

        if (labelsCount > 0) 
        {
            JLabel firstLabel = sviPAddress.getLabel(0);
            labelWidth = firstLabel.getMinimumSize().width;
            labelHeight = firstLabel.getMinimumSize().height;
        }

        int height = Math.max(partHeight, labelHeight);
        int width = partWidth;
        for (int i=1; i<partsCount; i++) 
        {
            width += labelWidth + partWidth;
        }
        if (sviPAddress.shouldShowIPChooser() && sviPAddress.getIpModeChooser() != null) {
            width += sviPAddress.getIpModeChooser().getChooserMinWidth();
        }
        int offset = getBorderOffset(sviPAddress);
        return new Dimension(width + offset, height);
    }

    /**
     * Mirrors minimumLayoutSize but is built from maximum sizes, although the chooser still
     * contributes only its minimum width.
     */
    public synchronized Dimension maximumLayoutSize(Container parent) 
    {
        if (!(parent instanceof SVIPAddress))
            return new Dimension(0, 0);

        SVIPAddress sviPAddress = (SVIPAddress)parent;
        
        if(sviPAddress.isMaximumSizeSetted())
            return sviPAddress.getMaximumSize();            
        
        int partsCount = sviPAddress.getPartsCount();
        int labelsCount = sviPAddress.getLabelsCount();

        if (partsCount <= 0)
            return new Dimension(0, 0);

        int partWidth = 0;
        int partHeight = 0;
        int labelWidth = 0;
        int labelHeight = 0;

        IPAddressTextField firstPart = sviPAddress.getPart(0);
        partHeight = firstPart.getMaximumSize().height;
        partWidth = firstPart.getMaximumSize().width;

        if (labelsCount > 0) 
        {
            JLabel firstLabel = sviPAddress.getLabel(0);
            labelWidth = firstLabel.getMaximumSize().width;
            labelHeight = firstLabel.getMaximumSize().height;
        }

        int height = Math.max(partHeight, labelHeight);
        int width = partWidth;
        for (int i=1; i<partsCount; i++) 
        {
            width += labelWidth + partWidth;
        }
        if (sviPAddress.shouldShowIPChooser() && sviPAddress.getIpModeChooser() != null) {
            width += sviPAddress.getIpModeChooser().getChooserMinWidth();
        }
        int offset = getBorderOffset(sviPAddress);
        return new Dimension(width + offset, height);
    }

     /**
      * Places part 0, then for each later part the label before it and the part itself, left to
      * right from the left inset, and finally the chooser if it is shown. Every component spans
      * the full height inside the top and bottom insets.
      */
     public synchronized void layoutContainer(Container target) 
     {
        if(target == null)
            return;
        
        if (!(target instanceof SVIPAddress))
            return;
            
            
        SVIPAddress sviPAddress = (SVIPAddress)target;
        int partsCount = sviPAddress.getPartsCount();
        int labelsCount = sviPAddress.getLabelsCount();

        int partWidth = 0;
        int partHeight = 0;
        int currentX = 0;
        int currentY = 0;
                
        int targetWidth = target.getWidth();
        int targetHeight = target.getHeight();
        
        int labelWidth = 0;
        if (labelsCount > 0) 
        {
            // Only label 0 is measured, and its width is used for every label, with 4 as the
            // fallback when it reports no preferred size.
            if(sviPAddress.getLabel(0).getPreferredSize() == null)
                labelWidth = 4;
            else
                labelWidth = sviPAddress.getLabel(0).getPreferredSize().width;
        }
        
        // A target with no size yet, both dimensions zero, is laid out at its preferred size.
        // Whatever the size, it is then raised to at least the minimum layout size.
        if (targetWidth == 0 && targetHeight == 0) 
        {
            Dimension pSize = preferredLayoutSize(target);
            targetWidth = pSize.width;
            targetHeight = pSize.height;
        }
        Dimension mSize = minimumLayoutSize(target);
        if (targetWidth < mSize.width) 
        {
            targetWidth = mSize.width;
        }
        if (targetHeight < mSize.height) 
        {
            targetHeight = mSize.height;
        }
        
        int leftBorderSize = 0;
        int rightBorderSize = 0;
        int topBorderSize = 0;
        int bottomBorderSize = 0;
        
        // All four insets come from getBorder, EmptyBorder included; a null border or null insets
        // leave them at zero.
        if (sviPAddress.getBorder() != null) 
        {
            Insets insets = sviPAddress.getBorder().getBorderInsets(sviPAddress);
            if (insets != null) 
            {
                leftBorderSize = insets.left;
                rightBorderSize = insets.right;
                topBorderSize = insets.top;
                bottomBorderSize = insets.bottom;
     
           }
        }
        
        boolean showrole;
        if(sviPAddress.shouldShowIPChooser())
            showrole = true;
        else
            showrole = false;
        
        int ReservedForRoleComp = 0;
        if (showrole) 
        {
            if(sviPAddress.getIpModeChooser() != null)
            {
                ReservedForRoleComp = sviPAddress.getIpModeChooser().getChooserMinWidth();
            }
        }
        
        // Integer division drops the remainder. A target 200 wide with a chooser of 40, insets of
        // 2 and 2, three labels of 6 and four parts gives (200 - 40 - 22) / 4 = 34, leaving 2
        // pixels over for the chooser.
        if(partsCount > 0)
            partWidth = (targetWidth - ReservedForRoleComp - (leftBorderSize + rightBorderSize  + labelsCount*labelWidth)) / partsCount;
        // With the numbers above, parts start at x 2, 42, 82 and 122, and labels start at 36, 76
        // and 116.
        currentX = leftBorderSize;
        currentY = topBorderSize;
        partHeight = targetHeight - (topBorderSize + bottomBorderSize);
        
        if(partsCount > 0)
            sviPAddress.getPart(0).setBounds(currentX, 
			    currentY,
			    partWidth,
			    partHeight);
        
        for (int i=1; i<partsCount; i++) 
        {
            int width = labelWidth;
            currentX += partWidth;
            // When label i-1 is null no gap is left, so the next part sits directly after the
            // previous one.
            if(sviPAddress.getLabel(i-1)!=null)
            {
               sviPAddress.getLabel(i-1).setBounds(currentX, 
                     currentY,
                   width,
                   partHeight);
            
               currentX += width;
            }
            
            // in multi-field mode without chooser the last part takes the remaining width
            if(showrole == false && i == partsCount-1 && SVIPAddressUIMode.uiModeMultiField.equals(sviPAddress.getCurrentUIMode()))
                partWidth = (targetWidth - currentX); 
              
            sviPAddress.getPart(i).setBounds(currentX, 
                currentY,
                partWidth,
                partHeight);
                
        }
        
        // The chooser starts right after the last part. In multi-field mode it stretches to the
        // target's right edge; otherwise it stops at the right inset, so in the example it is 42
        // wide at x 156.
        if(showrole && sviPAddress.getIpModeChooser() != null)
        {
           currentX += partWidth;
           if(SVIPAddressUIMode.uiModeMultiField.equals(sviPAddress.getCurrentUIMode()))
             partWidth = (targetWidth - currentX); 
           else
             partWidth = targetWidth - currentX - rightBorderSize;
           
           sviPAddress.getIpModeChooser().getIPChooserComponent().setBounds(currentX, 
                currentY,
                partWidth,
                partHeight);
                         
        }
        
    }
    
    /**
     * Both alignments are 0.5, centring the control when a parent layout consults them.
     */
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }
    
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }
    
    /**
     * Nothing is cached between calls, so there is nothing to discard.
     */
    public void invalidateLayout(Container target) {
   
    }

    public String toString() {
        return this.getClass().getName();
    }
        
}
