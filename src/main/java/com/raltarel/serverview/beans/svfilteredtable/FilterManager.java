/*
 * Keeps per-column filters for a filtered table and turns them into a visibility array indexed by
 * model row. Each view column has a slot in three parallel arrays: a custom pattern, a list of
 * accepted values, and a flag for comparing cell values as strings. showColumn and hideColumn keep
 * the three arrays the same length. The apply, add and remove methods edit one column's filter,
 * starting from getInitialRows (rows passing every other column), and return a visibility array
 * without setting it on the model; refreshData recomputes visibility from scratch.
 */
package com.raltarel.serverview.beans.svfilteredtable;

import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.CustomPattern;

import java.util.ArrayList;
import java.util.List;

public class FilterManager{
	/**
	 * Pattern filter per view column, null when unset; if both this and the value list are set,
	 * refreshData uses the pattern.
	 */
	private CustomPattern[] customFilters;
	/**
	 * Accepted values per view column; a row passes when the list contains its cell value, and
	 * null means no value filter.
	 */
	private List[] objectsFilters;
	/**
	 * Per column, true when cells are converted with toString before matching.
	 */
	private boolean[] toStringFlags;
	private SVFilteredTableModel  tableModel;
	
	public FilterManager(SVFilteredTableModel model){
		customFilters = new CustomPattern[model.getColumnCount()];
		objectsFilters = new List[model.getColumnCount()];
		toStringFlags = new boolean[ model.getColumnCount()]; 
		tableModel = model;
	}
	
	public boolean isFilterApplyed(int colNum){		
		// Out-of-range indexes, including -1, report false instead of throwing.
		return 	-1 < colNum && colNum < customFilters.length && (null != customFilters[colNum] || null != objectsFilters[colNum]);
	}
	
	/**
	 * Inserts an empty slot at colNum in all three arrays and shifts later slots right; colNum may
	 * range from 0 to the current length. Example: length 3 and colNum 1 give old0, new, old1,
	 * old2.
	 */
	public void showColumn(int colNum, boolean flag){
		CustomPattern[] tempCustomFilters = new CustomPattern[customFilters.length + 1];
		System.arraycopy(customFilters, 0, tempCustomFilters, 0, colNum);
		tempCustomFilters[colNum] = null;
		System.arraycopy(customFilters, colNum, tempCustomFilters, colNum + 1, customFilters.length - colNum);
		customFilters = tempCustomFilters;

		List[] tempObjectsFilters = new List[objectsFilters.length + 1];
		System.arraycopy(objectsFilters, 0, tempObjectsFilters, 0, colNum);
		tempObjectsFilters[colNum] = null;
		System.arraycopy(objectsFilters, colNum, tempObjectsFilters, colNum + 1, objectsFilters.length - colNum);
		objectsFilters = tempObjectsFilters;
		
		boolean[] tempToStringFlags = new boolean[toStringFlags.length + 1];
		System.arraycopy(toStringFlags, 0, tempToStringFlags, 0, colNum);
		tempToStringFlags[colNum] = flag;
		System.arraycopy(toStringFlags, colNum, tempToStringFlags, colNum + 1, toStringFlags.length - colNum);
		toStringFlags = tempToStringFlags;
	}
	
	/**
	 * Removes the slot at colNum from all three arrays so indexes keep matching the visible
	 * columns; visibility is not recomputed here.
	 */
	public void hideColumn(int colNum){
		CustomPattern[] tempCustomFilters = new CustomPattern[customFilters.length - 1];
		System.arraycopy(customFilters, 0, tempCustomFilters, 0, colNum);
		System.arraycopy(customFilters, colNum + 1, tempCustomFilters, colNum, customFilters.length - 1 - colNum);
		customFilters = tempCustomFilters;

		List[] tempObjectsFilters = new List[objectsFilters.length - 1];
		System.arraycopy(objectsFilters, 0, tempObjectsFilters, 0, colNum);
		System.arraycopy(objectsFilters, colNum + 1, tempObjectsFilters, colNum, objectsFilters.length - 1 - colNum);
		objectsFilters = tempObjectsFilters;
		
		boolean[] tempToStringFlags = new boolean[toStringFlags.length - 1];
		System.arraycopy(toStringFlags, 0, tempToStringFlags, 0, colNum);
		System.arraycopy(toStringFlags, colNum + 1, tempToStringFlags, colNum, toStringFlags.length - 1 - colNum);
		toStringFlags = tempToStringFlags;
	}
	
	
	/**
	 * With every slot cleared, refreshData has nothing to test and marks every model row visible.
	 */
	public boolean[] resetAllFilters(){
		for(int i = 0;i < customFilters.length; i++){
			customFilters[i] = null;
			objectsFilters[i] = null;
			toStringFlags[i] = false;
		}
		return refreshData();
	}
	
	public boolean isStandardActive(int columnNum) {
		// False only when a pattern is set and no value list is.
		return null == customFilters[columnNum] && null == objectsFilters[columnNum] || !(null == objectsFilters[columnNum]);
	}
	
	public CustomPattern getColumnPattern(int columnNum){
		return null == customFilters[columnNum] ? null : customFilters[columnNum];
	}
	
	public List<ElementData>  readColumnData(int columnNum, boolean toString) {
		List<ElementData> dataElements;
		// With no filter on the column, values are counted over the currently visible rows and all
		// are marked visible.
		if(null == customFilters[columnNum] && null == objectsFilters[columnNum]){
			dataElements = gatherColumnUniqueData( columnNum, toString);
		}else if(null != customFilters[columnNum]){
			CustomPattern pattern = customFilters[columnNum];
			// The null call drops the pattern and returns the rows the other columns allow; the
			// second call finds the slot empty, reapplies the pattern to the model's current
			// visibility and stores it again, so the filter ends as it began.
			boolean[] initialRows = applyPatternFilter(columnNum, null, toString);
			boolean[] visibleRows = applyPatternFilter(columnNum, pattern, toString);
			dataElements = mergeInitialAndVisual(initialRows, visibleRows, columnNum, toString);
		}else{
			List filterObjects = objectsFilters[columnNum];
			// Same two steps as the pattern branch: clear the value list to get the rows other
			// columns allow, then reapply and store the saved list.
			boolean[] initialRows = applyObjectsFilter(columnNum, null, toString);
			boolean[] visibleRows = applyObjectsFilter(columnNum, filterObjects, toString);
			dataElements = mergeInitialAndVisual(initialRows, visibleRows, columnNum, toString);
		}
		return dataElements;
	}
	
	/**
	 * Keeps only rows in initialRows and merges entries that ElementData considers equal by
	 * raising the count; the visible flag comes from the first row of each entry. Example: values
	 * A, A, B give A with count 2 and B with count 1.
	 */
	private List<ElementData> mergeInitialAndVisual(boolean[] initialRows, boolean[] visibleRows, int columnNum, boolean toString) {
		List<ElementData> dataElements;
		dataElements = new ArrayList<ElementData>();
		int modelColumn = tableModel.columnModelIndex(columnNum);
		for(int index = 0; index < tableModel.getRows().length; index++){
			int modelRow = tableModel.getRows()[index].getModelIndex();
			if(initialRows[modelRow]){
				Object value = getValue(modelRow, modelColumn, toString);
				ElementData elementData = new ElementData(1, value, visibleRows[modelRow]);
				if(dataElements.contains(elementData)){
					ElementData element = dataElements.get(dataElements.indexOf(elementData));
					element.setCount(1 + element.getCount());
				}else{
					dataElements.add(elementData);
				}
			}
		}
		return dataElements;
	}

	private List<ElementData> gatherColumnUniqueData(int columnNum, boolean toString){
		int modelColumn = tableModel.columnModelIndex(columnNum);
		List<ElementData> dataElements = new ArrayList<ElementData>();
		for(int index = 0; index < tableModel.getRows().length; index++){
			int modelRow = tableModel.getRows()[index].getModelIndex();
			if(tableModel.getRowsVisibility()[modelRow]){
				Object value = getValue(modelRow, modelColumn, toString);
				ElementData elementData = new ElementData(1, value, true);
				if(dataElements.contains(elementData)){
					ElementData element = dataElements.get(dataElements.indexOf(elementData));
					element.setCount(1 + element.getCount());
				}else{
					dataElements.add(elementData);
				}
			}
		}
		return dataElements;
	}
	
	/**
	 * A copy lets callers change visibility without touching the model's array.
	 */
	private boolean[] getVisibleRowsCopy() {
		boolean[] visibleRows = tableModel.getRowsVisibility();
		boolean[] visibleRows_copy = new boolean[visibleRows.length];
		System.arraycopy(visibleRows, 0, visibleRows_copy, 0, visibleRows.length);
		return visibleRows_copy;
	}
	
	public boolean[] applyPatternFilter(int columnNum, CustomPattern pattern, boolean toString){
		boolean[] visibleRows = getVisibleRowsCopy();
		
		// An equal pattern changes nothing, so the current visibility is returned as is.
		boolean patternChanged = null == customFilters[columnNum] || !customFilters[columnNum].equals(pattern);
		
		if(patternChanged){
			toStringFlags[columnNum] = toString;
			// Clears any pattern or value list on this column first, so a pattern replaces a value
			// list on the same column.
			visibleRows = getInitialRows(columnNum);
			
			int modelColumn = tableModel.columnModelIndex(columnNum);
			for(int index = 0; index < tableModel.getRows().length; index++){
				int modelRow = tableModel.getRows()[index].getModelIndex();
				if(visibleRows[modelRow]){
					Object value = getValue(modelRow, modelColumn, toStringFlags[columnNum]);
					// A null pattern keeps every candidate row, which readColumnData uses to list
					// what the other columns allow.
					visibleRows[modelRow] = null == pattern ? true : pattern.isMatch(value);
				}
			}
			customFilters[columnNum] = pattern;
		}
		return visibleRows;
	}
	
	public boolean[] applyObjectsFilter(int columnNum, List checkList, boolean toString) {
		// Skips work when the call changes nothing; this branch returns the model's own array, not
		// a copy.
		if(isFilterApplied(columnNum, checkList)){
			return tableModel.getRowsVisibility();
		}
		
		boolean[] visibleRows = getInitialRows(columnNum);
		
		if (null != checkList) {
			int modelColumn = tableModel.columnModelIndex(columnNum);
			
			// Only a non-null list updates the string flag; a null list just clears the filter
			// below.
			toStringFlags[columnNum] = toString;
			
			for(int index = 0; index < tableModel.getRows().length; index++){
				int modelRow = tableModel.getRows()[index].getModelIndex();
				if(visibleRows[modelRow]){
					Object value = getValue(modelRow, modelColumn, toStringFlags[columnNum]);
					visibleRows[modelRow] = checkList.contains(value);
				}
			}
		}
		objectsFilters[columnNum] = checkList;
		return visibleRows;
	}
	
	/**
	 * Only makes rows visible, never hides them; if either list is null the current visibility
	 * comes back unchanged.
	 */
	public boolean[] addObjectsFilter(int columnNum, List checkList, boolean toString) {
		boolean[] visibleRows = getVisibleRowsCopy();
		if(null != checkList && null != objectsFilters[columnNum]){
			// This is the stored list itself, so the new values are already in the filter during
			// the coverage check below.
			List newObjects = objectsFilters[columnNum];
			for(Object obj : checkList)
				if(!newObjects.contains(obj))
					newObjects.add(obj);
			// Once the list holds every distinct value the column offers, the filter is dropped
			// entirely.
			if(isContainsAll(readColumnData(columnNum, toString), newObjects)){
				visibleRows = applyObjectsFilter(columnNum, null, toString);
			}else{
				boolean[] initialRows = getInitialRows(columnNum);
				for(int row = 0; row < initialRows.length; row++){
					int rowIndex = tableModel.getRows()[row].getModelIndex();
					if(initialRows[rowIndex]){
						if(newObjects.contains(getValue(rowIndex, tableModel.columnModelIndex(columnNum), toString))){
							visibleRows[rowIndex] = true;
						}
					}
				}
				objectsFilters[columnNum] = newObjects;
			}
		}
		return visibleRows; 
	}
	
	/**
	 * An empty info list yields true.
	 */
	private boolean isContainsAll(List<ElementData> info, List<Object> objects){
		boolean result = true;
		for(int i = 0; result && i < info.size(); i++){
			ElementData element = info.get(i);
			result = objects.contains(element.getElement());
		}
		return result;
	}
	
	public boolean[] removeObjectsFromFilter(int columnNum, List removeObjects, boolean toString) {
		boolean[] visibleRows = getVisibleRowsCopy();
		if(null != removeObjects){
			if(null == objectsFilters[columnNum]){
				// Without a value list yet, the removal becomes an explicit list of the remaining
				// values.
				visibleRows = excludeFromAllValues(columnNum, removeObjects, toString);
			}else{
				// A copy keeps the stored list intact for the equality check in
				// applyObjectsFilter; if nothing was removed, the lists are equal and the current
				// visibility returns.
				List newObjects = new ArrayList();
				newObjects.addAll(objectsFilters[columnNum]);
				newObjects.removeAll(removeObjects);
				visibleRows = applyObjectsFilter(columnNum, newObjects, toString);
			}
		}
		return visibleRows;
	}
	
	/**
	 * Hides rows whose value is in removeObjects and stores the distinct remaining values as the
	 * list. Example: A, B, C with B removed gives [A, C].
	 */
	private boolean[] excludeFromAllValues(int columnNum, List removeObjects, boolean toString) {
		boolean[] visibleRows = getVisibleRowsCopy();
		boolean[] initialRows = getInitialRows(columnNum);
		int modelColumn = tableModel.columnModelIndex(columnNum);
		List newObjects = new ArrayList();
		for(int index = 0; index < initialRows.length; index++){
			int modelRow = tableModel.getRows()[index].getModelIndex();
			if(initialRows[modelRow]){
				Object value = getValue(modelRow, modelColumn, toString);
				visibleRows[modelRow] = !removeObjects.contains(value);
				if(visibleRows[modelRow] && !newObjects.contains(value)){
					newObjects.add(value);
				}
			}
		}
		objectsFilters[columnNum] = newObjects;
		return visibleRows;
	}

	
	/**
	 * True when the new list leaves the state as is: no filter of either kind and a null list, or
	 * a stored list equal to it.
	 */
	private boolean isFilterApplied(int columnNum, List checkList) {
		boolean isApplied = null == objectsFilters[columnNum] && null == checkList && null == customFilters[columnNum];
		isApplied |= null != objectsFilters[columnNum] && objectsFilters[columnNum].equals(checkList);
		return isApplied;
	}
	
	/**
	 * Returns the rows passing every column except this one and, as a side effect, clears both of
	 * its filters.
	 */
	private boolean[] getInitialRows(int columnNum){
		boolean[] visibleRows;
		if(null == customFilters[columnNum] && null == objectsFilters[columnNum]){
			visibleRows = getVisibleRowsCopy();
		}else{
			objectsFilters[columnNum] = null;
			customFilters[columnNum] = null;
			visibleRows = refreshData();
		}
		return visibleRows;
	}
	
	
	/**
	 * A row is visible only if every filtered column accepts its value, and the inner loop stops
	 * at the first column that rejects it. Columns without a filter accept any value.
	 */
	public boolean[] refreshData(){
		boolean[] visibleRows = new boolean[tableModel.getTableModel().getRowCount()];
		for(int row = 0; row < tableModel.getTableModel().getRowCount(); row++){
			boolean isFiltered = true;
			for(int col = 0; isFiltered && col <  customFilters.length; col++){
				Object obj = getValue(row, tableModel.columnModelIndex(col), toStringFlags[col]);
				if(null != customFilters[col]){
					isFiltered = customFilters[col].isMatch(obj);
				}else if(null != objectsFilters[col]){
					isFiltered = objectsFilters[col].contains(obj);
				}
			}
			visibleRows[row] = isFiltered;
		}
		return visibleRows;
	}
	
	/**
	 * With toString, an Integer 5 becomes "5" and a null cell becomes the empty string.
	 */
	private Object getValue(int rowIndex, int modelColumn, boolean toString){
		Object obj = tableModel.getTableModel().getValueAt(rowIndex, modelColumn);
		if(toString){
			obj = null != obj && null != obj.toString() ? obj.toString() : "";
		}
		return obj;
	}
	
	/**
	 * Also true when the column has no value list or uniqueValues is empty.
	 */
	public boolean isInStandardFilter(int columnNum, List uniqueValues) {
		boolean isFilterExists = true;
		if(null != objectsFilters[columnNum]){
			for(Object obj : uniqueValues){
				isFilterExists &= objectsFilters[columnNum].contains(obj);
			}
		}
		return isFilterExists;
	}
	
}
