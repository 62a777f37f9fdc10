package com.raltarel.serverview.beans.svfilteredtable;

import java.util.Comparator;

/**
 * Интерфейс для компоратора сортированности. 
 */
public interface RowComparator extends Comparator{
}
