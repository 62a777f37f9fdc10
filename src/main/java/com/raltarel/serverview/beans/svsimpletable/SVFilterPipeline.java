/*
 * Swaps in a sort controller whose sorter is an SVShuttleSorter built from the pipeline's column
 * properties, created once on first use and reused for later sort keys.
 */
package com.raltarel.serverview.beans.svsimpletable;

import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.SortController;
import org.jdesktop.swingx.decorator.SortKey;
import org.jdesktop.swingx.decorator.Sorter;

public class  SVFilterPipeline extends FilterPipeline {
	
	private ColumnPropertyBase [] columnsproperties;

	public SVFilterPipeline() {
		this(null);
	}

	public SVFilterPipeline(ColumnPropertyBase[] colpbase) {
		setColumnsproperties(colpbase);
	}

	protected SortController createDefaultSortController() {
		SVSorterBasedSortController sorterSortController = new SVSorterBasedSortController();
		return sorterSortController;
	}

	protected class SVSorterBasedSortController extends SorterBasedSortController {
		private Sorter sorter;

		protected SVSorterBasedSortController() {
			super();
		}

		/**
		 * Reuses the cached sorter and only changes its key, instead of building a sorter per key.
		 */
		protected Sorter createDefaultSorter(SortKey sortKey) {
			Sorter sorter = getSorter();
			sorter.setSortKey(sortKey);
			return sorter;
		}

		/**
		 * Reads the column properties only when the sorter is first created; later
		 * setColumnsproperties calls don't reach an existing sorter.
		 */
		protected Sorter createDefaultSorter() {
			return new SVShuttleSorter(getColumnsproperties());
		}

		public Sorter getSorter() {
			if (sorter == null) {
				sorter = createDefaultSorter();
			}
			return sorter;
		}

		public void setSorter(Sorter sorter) {
			this.sorter = sorter;
		}

	}

	public ColumnPropertyBase[] getColumnsproperties() {
		return columnsproperties;
	}

	public void setColumnsproperties(ColumnPropertyBase[] columnsproperties) {
		this.columnsproperties = columnsproperties;
	}

}
