/*
 * Receiver for table panel events: one method per bottom button, one for table clicks, one for
 * JTable column widths.
 */
package com.raltarel.serverview.beans.svtablepanel;

import javax.swing.JTable;

public interface SVTableCallbacks {
  public void setPreferredColumnWidths(JTable theTable);
  public void leftButtonActionPerformed();
  public void leftMidButtonActionPerformed();
  public void midButtonActionPerformed();
  public void midRightButtonActionPerformed();
  public void rightButtonActionPerformed();
  public void mouseClicked();
}
