/*
 * Abstract table model that subclasses complete with column widths, a resource bundle, column
 * descriptions and a row comparison. It also saves and restores a table's selection by content.
 * saveSelection records the key-column values of each selected row and the viewport position.
 * restoreSelection reselects view rows holding those values, scrolls back and discards the saved
 * state, so the two are called in that order around a data change.
 */
package com.raltarel.serverview.beans.svfilteredtable;

import com.raltarel.serverview.beans.svfilteredtable.renderers.RenderersRegister;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Point;
import java.util.Comparator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Компонента класс расширяющий для предоставления дополнительный функциональных
 * возможностей пользовательской модели таблицы.Реализует компоратор для сортировки, 
 * дает доступ к ресурс бандлу для чтения локализованных значений.
 */
public abstract class SVDefaultTableModel
         extends DefaultTableModel
implements Comparator{

	/**
	 * Flat vector of saved values, one group of selectionColumns.length values per selected row;
	 * null when nothing is saved.
	 */
	private Vector selectedColumns = null;
	private Point viewPoint = null;
	/**
	 * Model column indexes whose values identify a row; by default only column 1.
	 */
	private int[] selectionColumns = {1};

public SVDefaultTableModel() {
    super();

}
	protected abstract int[] getColumnWidth();
	protected abstract ResourceBundle getBundle();
	public abstract ColumnProperty[] getColumnsInfo(SVFilteredTableModel model);
	@Override
	public abstract int compare(Object object, Object object1);

public int[] getSelectionColumns() {
    return selectionColumns;
}

public void registerZebra(SVFilteredTable table) {

	RenderersRegister colRendRegistry = new  RenderersRegister(table);
	
	// Registers both renderers once per column, keyed by the column class.
	for(int i = 0, ncol = getColumnCount(); i < ncol; i ++){
		colRendRegistry.registerZebraLookRenderer(getColumnClass(i));
		colRendRegistry.registerSelectedRowRenderer(getColumnClass(i));
	}
}

public void setSelectionColumns(int[] newColumns) {
    selectionColumns = newColumns;
}

/**
 * Scans view rows from the lowest to the highest selected index, maps each to its model row and
 * appends the given columns' values for the selected ones. Example: columns {1, 3} and two
 * selected rows give [r1c1, r1c3, r2c1, r2c3]. With u1, a row is skipped when its first-column
 * value already appears anywhere in the vector.
 */
public Vector getSelectedColumns(SVFilteredTable table, int[] columns, boolean u1) {

        ListSelectionModel model = table.getSelectionModel();
        Vector selectedColumns = new Vector();
        SVFilteredTableModel tempModel = (SVFilteredTableModel)table.getModel();

        int startSelectionIndex = model.getMinSelectionIndex();

            if(startSelectionIndex != -1) {
		        try {
                    int stopSelectionIndex = model.getMaxSelectionIndex();
				        for(int nrow = startSelectionIndex; nrow <= stopSelectionIndex; nrow ++) {
                                int nrowInModel = tempModel.modelIndex(  nrow );
					        if(model.isSelectedIndex(nrow)) {
                                if(!u1 || !selectedColumns.contains(getValueAt(nrowInModel, columns[0])) ) {
							    for(int ncol = 0; ncol < columns.length; ncol ++)
                                selectedColumns.addElement(getValueAt(nrowInModel, columns[ncol]));
                                }
                            }
                        }
                }catch(ArrayIndexOutOfBoundsException ex){
                    // After an out-of-range index, the values collected so far are still returned.
                    ex.printStackTrace();
                }
			}
            return selectedColumns;
}

public void setSelectionsByColumns(SVFilteredTable table, Vector selectedColumns, int[] columns) {

        ListSelectionModel model = table.getSelectionModel();
        SVFilteredTableModel filteredModel = (SVFilteredTableModel)table.getModel();
		int nrows = getRowCount();
		int ncols = columns.length;

// Значения сохранены группами по ncols элементов; граница цикла исключает начальные позиции без полной группы.
			try{
                // For each saved group, selects only the first row whose values all match and then
                // moves on; selections are added to any that already exist.
                for(int nrow = 0, nstep = ncols, ncount = selectedColumns.size() - ncols + 1; nrow < ncount; nrow += nstep) {
                    for(int nr = 0, rcount = nrows; nr < rcount; nr++) {
						int rowIndexInModel = filteredModel.modelIndex( nr );
                        int nc = 0;
						while(nc < ncols){
							// An exception while comparing, such as a null saved value, counts
							// that column as matching.
							try{
								if(selectedColumns.elementAt(nrow + nc ).equals(getValueAt(rowIndexInModel, columns[nc]))) {
                                    nc++;
                                }else break;
                            } catch(Exception ex){nc ++;}
						}
                        if(nc == ncols) {
                                model.addSelectionInterval(nr, nr);
								break;
							}
					}
				}
			} catch(Exception ex){
				ex.printStackTrace();
			}
}

public boolean contains(Object obj, int col) {
    for(int r=0, rcnt=getRowCount(); r<rcnt;r++) {
        if(obj == null ? getValueAt(r, col) == null : obj.equals(getValueAt(r, col)))
            return true;
	}
    return false;
}

public void saveSelection(SVFilteredTable table){
	selectedColumns = getSelectedColumns(table, getSelectionColumns(), false);
	try{
		// If the table's parent is not a viewport, the cast fails and no position is kept.
		viewPoint = ((JViewport)table.getParent()).getViewPosition();
	} catch(Exception ex){
		viewPoint = null;
	}
}

public void restoreSelection(SVFilteredTable table){
	if(selectedColumns == null) return;
	setSelectionsByColumns(table, selectedColumns, getSelectionColumns());
	try{
		((JViewport)table.getParent()).
			setViewPosition(viewPoint);
	}catch(Exception ex){
		// Rows are reselected before scrolling, and a failed scroll is only logged.
		SVTrace.print(1, ex.getMessage());
	}
	// Clearing the saved state makes a second restore without a new save do nothing.
	selectedColumns.removeAllElements();
	selectedColumns = null;
	viewPoint = null;
}

public void setPreferredColumnWidths(JTable table){
	TableColumnModel columnModel = table.getColumnModel();
	int[] colWidths = getColumnWidth();
	// The widths array must not be longer than the table's column count, or getColumn fails.
	for(int i = 0; i < colWidths.length; i ++){
		TableColumn column = columnModel.getColumn(i);
		column.setPreferredWidth(colWidths[i]);
	}
}
}
