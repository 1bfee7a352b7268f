/*
 * Maps one row object to the value placed in a single cell.
 */
package com.cyvedex.util.excel;

@FunctionalInterface
public interface ExcelCellExtractor<T> {
    Object process(T t);
}
