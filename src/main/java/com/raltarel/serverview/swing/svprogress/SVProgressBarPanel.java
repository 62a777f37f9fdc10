/*
 * Offers the label and progress bar pair as a panel that can be placed inside other containers. It
 * builds an inner BorderLayout panel holding the label and the bar, and adds that panel to itself.
 * Setters update the bar or the label, keep a copy of message, mode and direction in fields, and
 * revalidate the inner panel. No color setup is done here.
 */
package com.raltarel.serverview.swing.svprogress;

import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVProgressBar;

import java.awt.BorderLayout;

public class SVProgressBarPanel extends SVPanel {

    private SVLabel labelProgressBar;
    private SVPanel panelProgressBar;
    private SVProgressBar svProgressBar;
    
    public static final int TEXT_TOP = 0;
    public static final int TEXT_BOTTOM = 1;
    public static final int TEXT_RIGHT = 2;
    public static final int TEXT_LEFT = 3;
    
    private String m_msgText = "";
    private int m_textDirection = TEXT_LEFT;
    private boolean m_isIndeterminated = false;
    
    public SVProgressBarPanel(){
        // Unlike the dialog and frame forms, this constructor does not call
        // SVUIColors.installColors().
        initComponents();
    }
    
    private void initComponents(){
        panelProgressBar = new SVPanel ();
        labelProgressBar = new SVLabel ();
        svProgressBar = new SVProgressBar();
        
        panelProgressBar.setLayout(new BorderLayout());
        // The label starts above the bar in NORTH, whatever m_textDirection says.
        panelProgressBar.add(labelProgressBar, BorderLayout.NORTH);
        panelProgressBar.add(svProgressBar, BorderLayout.CENTER);
        // No constraint is given, so where the inner panel goes depends on the layout SVPanel sets
        // up.
        this.add(panelProgressBar);
    }
    
    public String getMsgText(){ return m_msgText; }
    public void setMsgText(String msgText){
        m_msgText = msgText;
        // For example "Loading" is shown as " Loading ", while m_msgText keeps "Loading".
        labelProgressBar.setText(" "+msgText+" ");
        panelProgressBar.revalidate();
    }

    public void setIndeterminate(boolean indeterminated){
        svProgressBar.setIndeterminate(indeterminated);
        m_isIndeterminated = indeterminated;
        // The bar is updated first and the field second, then the inner panel is laid out again.
        panelProgressBar.revalidate();
    }
    public boolean getIndeterminate(){ return m_isIndeterminated; }
    
    public void setValue(int n){ svProgressBar.setValue(n); }
    public int getValue(){ return svProgressBar.getValue(); }
    
    public void setStringPainted(boolean b){ svProgressBar.setStringPainted(b); }
    public boolean getStringPainted(){ return svProgressBar.isStringPainted(); }
    
    public int getTextDirection() { return m_textDirection; }
    public void setTextDirection(int textDirection) {
        m_textDirection = textDirection;
        // The label is taken out of its current region and added to the chosen one. TEXT_LEFT and
        // every value outside 0 to 2 fall to the default branch, which puts it in WEST.
        switch (textDirection) {
            case TEXT_TOP:
                panelProgressBar.add(labelProgressBar, BorderLayout.NORTH);
                panelProgressBar.revalidate();
                break;
            case TEXT_BOTTOM:
                panelProgressBar.add(labelProgressBar, BorderLayout.SOUTH);
                panelProgressBar.revalidate();
                break;
            case TEXT_RIGHT:
                panelProgressBar.add(labelProgressBar, BorderLayout.EAST);
                panelProgressBar.revalidate();
                break;
            default:
                panelProgressBar.add(labelProgressBar, BorderLayout.WEST);
                panelProgressBar.revalidate();
                break;
        }
    }
    
    public void setMinimum(int n){ svProgressBar.setMinimum(n); }
    public void setMaximum(int n){ svProgressBar.setMaximum(n); }
    
    public void paintIm(){

        int x;
        int y;
        int w;
        int h;
        
        x = panelProgressBar.getX();
        y = panelProgressBar.getY();
        w = panelProgressBar.getWidth();
        h = panelProgressBar.getHeight();
        
        // Paints the panel region at once, with the rectangle taken from the inner panel's bounds
        // in its parent.
        panelProgressBar.paintImmediately(x, y, w, h);

    }
}
