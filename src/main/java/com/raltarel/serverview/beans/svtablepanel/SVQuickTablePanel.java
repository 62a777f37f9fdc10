/*
 * Lays out an SVQuickFilterPanel in the center and a right-aligned bar of five buttons at the
 * bottom, and relays user actions to listeners. Each button press, and each mouse click on the
 * quick panel's table, calls the matching method on every registered SVTableCallbacks in
 * registration order. Clicks are relayed only after initQuickFilterPanel has configured the quick
 * panel and hooked its table. The public methods switch each button's enabled state, text or
 * visibility, or hide the whole bar.
 */
package com.raltarel.serverview.beans.svtablepanel;

import com.raltarel.serverview.beans.svfilteredtable.SVFilteredTable;
import com.raltarel.serverview.beans.svfilteredtable.SVQuickFilterPanel;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.SVIntl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;

public class SVQuickTablePanel
    extends SVPanel {

  private static int MINWIDTH = 600;
  private SVPanel      buttonPanel;
  private SVButton     leftButton;
  private SVButton     leftMidButton;
  private SVButton     midButton;
  private SVButton     midRightButton;
  private SVButton     rightButton;
  private SVQuickFilterPanel informationQuickPanel;
  /**
   * Listeners in registration order, held raw and cast to SVTableCallbacks at dispatch. Duplicates
   * are kept, so a listener added twice is called twice.
   */
  private java.util.Vector               callBacks = new java.util.Vector();

  public SVQuickTablePanel() {

    super();
    initComponents();
  }

  /**
   * No null check is made here, and dispatch calls each entry directly, so cb must not be null.
   */
  public void addSVTableCallbacks(SVTableCallbacks cb) {

    callBacks.add(cb);
  }

  public void initQuickFilterPanel(SVFilteredTable iTable, int QuickFilterOffset, java.util.List<Icon> filterIcons, java.util.List<java.util.List> quickFilters)
  {

      // The click listener is attached to the table returned after setQuickPanel has run. Each
      // call adds one more listener, so calling this twice relays every click twice.
      informationQuickPanel.setQuickPanel(iTable,QuickFilterOffset,filterIcons,quickFilters);
      informationQuickPanel.getTable().addMouseListener(new java.awt.event.MouseAdapter() {
         public void mouseClicked(java.awt.event.MouseEvent evt) {
          SVQuickTablePanel.this.mouseClicked(evt);
         }
      });
    

  }

  public SVQuickFilterPanel getQuickFilterPanel()
  {
    return informationQuickPanel;
  }

  /**
   * Runs once from the constructor; the order in which buttons are added here is their
   * left-to-right order in the bar.
   */
  private void initComponents() {

    buttonPanel        = new SVPanel();
    this.leftButton    = new SVButton();
    this.leftMidButton = new SVButton();
    this.midButton     = new SVButton();
    midRightButton     = new SVButton();
    this.rightButton   = new SVButton();
    this.informationQuickPanel    = new SVQuickFilterPanel();
    
    setLayout(new BorderLayout());
    this.buttonPanel.setBackground(new Color(255, 255, 255));
    this.buttonPanel.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
    // Right alignment with 10-pixel horizontal and 5-pixel vertical gaps keeps the buttons packed
    // at the right edge.
    this.buttonPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 10, 5));
    // The outer buttons get literal labels, while the middle three take Edit, Add and Delete text
    // from SVIntl. Callers relabel them through the SetText methods.
    this.leftButton.setText("left");
    this.leftButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        leftButtonActionPerformed(evt);
      }
    });
    this.buttonPanel.add(this.leftButton);
    this.leftMidButton.setText(SVIntl.getInstance().getString("Edit"));
    this.leftMidButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        leftMidButtonActionPerformed(evt);
      }
    });
    this.buttonPanel.add(this.leftMidButton);
    this.midButton.setText(SVIntl.getInstance().getString("Add"));
    this.midButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        midButtonActionPerformed(evt);
      }
    });
    this.buttonPanel.add(this.midButton);
    this.midRightButton.setText(SVIntl.getInstance().getString("Delete"));
    this.midRightButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        midRightButtonActionPerformed(evt);
      }
    });
    this.buttonPanel.add(this.midRightButton);
    this.rightButton.setText("right");
    this.rightButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        rightButtonActionPerformed(evt);
      }
    });
    this.buttonPanel.add(this.rightButton);
    // The bar goes SOUTH and the quick filter panel goes CENTER, so the table area takes all
    // remaining space.
    add(this.buttonPanel, java.awt.BorderLayout.SOUTH);
    add(this.informationQuickPanel, java.awt.BorderLayout.CENTER);
  }


  private void mouseClicked(java.awt.event.MouseEvent evt) {
    // Prints a trace line to standard output before relaying the click.
    System.out.println("SVQuickTablePanel.mouseClicked");
    // The size is read once, so a listener added while the loop runs is not called for this event.
    int count = callBacks.size();
    for (int i = 0; i < count; i++)
      ( (SVTableCallbacks) callBacks.elementAt(i)).mouseClicked();
  }
  /**
   * The ActionEvent is not passed on; listeners only learn which button fired.
   */
  private void midRightButtonActionPerformed(java.awt.event.ActionEvent evt) {

    int count = callBacks.size();
    for (int i = 0; i < count; i++)
      ( (SVTableCallbacks) callBacks.elementAt(i)).midRightButtonActionPerformed();
  }

  private void leftMidButtonActionPerformed(java.awt.event.ActionEvent evt) {

    int count = callBacks.size();
    for (int i = 0; i < count; i++)
      ( (SVTableCallbacks) callBacks.elementAt(i)).leftMidButtonActionPerformed();
  }

  private void leftButtonActionPerformed(java.awt.event.ActionEvent evt) {

    int count = callBacks.size();
    for (int i = 0; i < count; i++)
      ( (SVTableCallbacks) callBacks.elementAt(i)).leftButtonActionPerformed();
  }

  private void rightButtonActionPerformed(java.awt.event.ActionEvent evt) {

    int count = callBacks.size();
    for (int i = 0; i < count; i++)
      ( (SVTableCallbacks) callBacks.elementAt(i)).rightButtonActionPerformed();
  }

  private void midButtonActionPerformed(java.awt.event.ActionEvent evt) {

    int count = callBacks.size();
    for (int i = 0; i < count; i++)
      ( (SVTableCallbacks) callBacks.elementAt(i)).midButtonActionPerformed();
  }

  /**
   * The enable, text and visibility setters each act on one button and keep the listeners wired in
   * initComponents.
   */
  public void leftButtonEnable(boolean flag) {

    this.leftButton.setEnabled(flag);
  }

  public void leftMidButtonEnable(boolean flag) {

    this.leftMidButton.setEnabled(flag);
  }

  public void midButtonEnable(boolean flag) {

    this.midButton.setEnabled(flag);
  }

  public void midRightButtonEnable(boolean flag) {

    this.midRightButton.setEnabled(flag);
  }

  public void rightButtonEnable(boolean flag) {

    this.rightButton.setEnabled(flag);
  }

  public void leftButtonSetText(String text) {

    this.leftButton.setText(text);
  }

  public void leftMidButtonSetText(String text) {

    this.leftMidButton.setText(text);
  }

  public void midButtonSetText(String text) {

    this.midButton.setText(text);
  }

  public void midRightButtonSetText(String text) {

    this.midRightButton.setText(text);
  }

  public void rightButtonSetText(String text) {

    this.rightButton.setText(text);
  }
  
  public void leftButtonVisible(boolean flag) {

    this.leftButton.setVisible(flag);
  }

  public void leftMidButtonVisible(boolean flag) {

    this.leftMidButton.setVisible(flag);
  }

  public void midButtonVisible(boolean flag) {

    this.midButton.setVisible(flag);
  }

  public void midRightButtonVisible(boolean flag) {

    this.midRightButton.setVisible(flag);
  }

  public void rightButtonVisible(boolean flag) {

    this.rightButton.setVisible(flag);
  }

  /**
   * Hiding the bar and revalidating makes BorderLayout lay out again, leaving the space to the
   * quick filter panel.
   */
  public void setNoButtons() {

    this.buttonPanel.setVisible(false);
    revalidate();
  }
}
