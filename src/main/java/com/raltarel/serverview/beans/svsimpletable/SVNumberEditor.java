/*
 * Number cell editor that, when committing throws a runtime exception, gives the editor a red
 * border and reports editing as not stopped.
 */
package com.raltarel.serverview.beans.svsimpletable;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.border.LineBorder;

import org.jdesktop.swingx.table.NumberEditorExt;

public class SVNumberEditor extends NumberEditorExt {
	
	@Override
	public boolean stopCellEditing() {
		boolean retvalue = false;
		try {
			retvalue= super.stopCellEditing();
		}catch(RuntimeException e) {
			((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
		}
		return retvalue;
	}

}
