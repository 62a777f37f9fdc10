/*
 * Lays out an SVFilteredTable inside a scroll pane in the center and a right-aligned bar of five
 * buttons at the bottom, and relays user actions to registered SVTableCallbacks in registration
 * order. Button presses go to the matching button method, and mouse and key releases on the table
 * both go to mouseClicked. The table starts with a placeholder model that callers fill or replace
 * through getModel and getInformationTable. The public methods set each button's enabled state,
 * text or visibility, hide the whole bar, or swap the stored component references.
 */
package com.raltarel.serverview.beans.svtablepanel;

import com.raltarel.serverview.beans.svfilteredtable.SVFilteredTable;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.SVIntl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class SVTablePanel
    extends SVPanel {

  private static int MINWIDTH = 600;
  private SVPanel      buttonPanel;
  private SVButton     leftButton;
  private SVButton     leftMidButton;
  private SVButton     midButton;
  private SVButton     midRightButton;
  private SVButton     rightButton;
  private JScrollPane  scrollPanel;
  private SVFilteredTable informationTable;
  /**
   * Listeners in registration order, cast to SVTableCallbacks at dispatch. An entry added twice is
   * called twice, and entries must not be null because dispatch calls them without a check.
   */
  private java.util.Vector               callBacks = new java.util.Vector();

  public SVTablePanel() {

    super();
    initComponents();
  }

  public void addSVTableCallbacks(SVTableCallbacks cb) {

    callBacks.add(cb);
  }

  /**
   * The cast holds for the model set in initComponents. Once a caller installs a model that is not
   * a DefaultTableModel, this throws ClassCastException.
   */
  public DefaultTableModel getModel()
  {
    return (DefaultTableModel)this.informationTable.getModel();
  }

  public JTable getInformationTable() {
    return this.informationTable;
  }

  private void initComponents() {

    buttonPanel        = new SVPanel();
    this.leftButton    = new SVButton();
    this.leftMidButton = new SVButton();
    this.midButton     = new SVButton();
    midRightButton     = new SVButton();
    this.rightButton   = new SVButton();
    this.scrollPanel   = new JScrollPane();
    this.informationTable      = new SVFilteredTable();
    
    setLayout(new BorderLayout());
    this.buttonPanel.setBackground(new Color(255, 255, 255));
    this.buttonPanel.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
    // Right alignment with 10-pixel horizontal and 5-pixel vertical gaps; buttons appear left to
    // right in the order they are added below.
    this.buttonPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 10, 5));
    // The outer buttons get literal labels, and the middle three take Edit, Add and Delete text
    // from SVIntl. The SetText methods relabel them.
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
    add(this.buttonPanel, BorderLayout.SOUTH);
    this.scrollPanel.setBackground(new Color(255, 255, 255));
    this.scrollPanel.getViewport().setBackground(Color.white);
    this.informationTable.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    // Placeholder of four rows by four columns, all cells null, under the titles Title 1 to Title
    // 4. Callers reach it through getModel.
    this.informationTable.setModel(new DefaultTableModel(new Object[][] {
      {
      null, null, null, null}
      , {
      null, null, null, null}
      , {
      null, null, null, null}
      , {
      null, null, null, null}
    }
    , new String[] {
      "Title 1", "Title 2", "Title 3", "Title 4"}
    ));
    // Clicks themselves do nothing; the relay hangs on mouseReleased. It therefore fires once per
    // press and release, including a release that ends a drag.
    this.informationTable.addMouseListener(new java.awt.event.MouseAdapter() 
    {
        public void mouseClicked(java.awt.event.MouseEvent e)
        {
            
        }

        public void mouseReleased(java.awt.event.MouseEvent evt) 
        {
            SVTablePanel.this.mouseClicked();
        }
    });
    this.informationTable.addKeyListener(new java.awt.event.KeyAdapter()
    {
    // Every key release also reaches the listeners' mouseClicked, so moving through rows with
    // arrow keys reports the same way a click does.
    public void keyReleased(KeyEvent ke)
    {
        mouseClicked();
    }
    });
        
    // As the viewport view of a JScrollPane, the table gets its header shown above the rows and
    // scrolls when the rows overflow.
    this.scrollPanel.setViewportView(this.informationTable);
    this.add(this.scrollPanel, BorderLayout.CENTER);
  }


  /**
   * Button handlers drop the ActionEvent; each listener is told only which button fired.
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


    private void mouseClicked()
    {
        // The count is read once before the loop, so a listener added during dispatch waits for
        // the next event.
        int count = callBacks.size();
		for (int i = 0; i < count; i++)
            ((SVTableCallbacks)callBacks.elementAt(i)).mouseClicked();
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
   * Each of these setters touches one button and leaves the listeners from initComponents in
   * place.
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
   * Hiding the bar and revalidating lets BorderLayout give its space to the scroll pane.
   */
  public void setNoButtons() {

      this.buttonPanel.setVisible(false);
      revalidate();
  }

  public SVPanel getButtonPanel() {
    return buttonPanel;
  }

  /**
   * Replaces only the stored reference. The panel added in initComponents stays on screen, and
   * later calls such as setNoButtons act on the new object.
   */
  public void setButtonPanel(SVPanel buttonPanel) {
    this.buttonPanel = buttonPanel;
  }

  public SVButton getLeftButton() {
    return leftButton;
  }

  /**
   * The same holds for each button setter: the new button is neither added to the bar nor wired to
   * the listeners, while the enable, text and visible methods then address it.
   */
  public void setLeftButton(SVButton leftButton) {
    this.leftButton = leftButton;
  }

  public SVButton getLeftMidButton() {
    return leftMidButton;
  }

  public void setLeftMidButton(SVButton leftMidButton) {
    this.leftMidButton = leftMidButton;
  }

  public SVButton getMidButton() {
    return midButton;
  }

  public void setMidButton(SVButton midButton) {
    this.midButton = midButton;
  }

  public SVButton getMidRightButton() {
    return midRightButton;
  }

  public void setMidRightButton(SVButton midRightButton) {
    this.midRightButton = midRightButton;
  }

  public SVButton getRightButton() {
    return rightButton;
  }

  public void setRightButton(SVButton rightButton) {
    this.rightButton = rightButton;
  }
}
