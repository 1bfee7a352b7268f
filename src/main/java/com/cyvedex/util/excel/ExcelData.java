/*
 * Holds the settings for reading a spreadsheet, plus maps that receive the values read. The
 * settings choose which sheets to read, which header and body rows to take, and an optional column
 * limit. Results are keyed by sheet index, then by row index, and each row is an array of cell
 * strings. getFirstHeader and getFirstBody look up sheetIndex, whereas getSimpleHead and
 * getSimpleBody always read the sheet stored under key 0.
 */
package com.cyvedex.util.excel;

import com.cyvedex.util.Checker;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ExcelData {
    private int sheetIndex;//工作表index
    private int sheetEndIndex;//工作表结束索引
    private boolean allSheet;//读取全部工作表

    private boolean columnLimit;//是否限制抽取的列数
    private int endColumn;//body和header最后一列 start column= 0
    private int headerStartRow;//header数据开始行 start row = 0
    private int headerEndRow;//header数据结束行
    private int bodyStartRow;//body数据开始行 start row = 0
    private int bodyEndRow;//body数据结束行

    private Map<Integer, String> sheet;
    private Map<Integer, Map<Integer, String[]>> header;//header所有内容
    private Map<Integer, Map<Integer, String[]>> body;//body所有内容

    public ExcelData() {
        setSheetIndex(0);
        setAllSheet(false);
        setSheetEndIndex(-1);
        setColumnLimit(false);

        setEndColumn(0);
        setHeaderStartRow(0);
        setHeaderEndRow(0);
        // The body starts one row after the single default header row 0, so a sheet with headers
        // in row 0 and data from row 1 needs no extra settings.
        setBodyStartRow(1);
        setBodyEndRow(-1);

        // LinkedHashMap keeps insertion order, and getSimpleHead relies on that order to pick the
        // first header row.
        setSheet(new LinkedHashMap<>());
        setHeader(new LinkedHashMap<>());
        setBody(new LinkedHashMap<>());
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public boolean isAllSheet() {
        return allSheet;
    }

    public void setAllSheet(boolean allSheet) {
        this.allSheet = allSheet;
    }

    public int getSheetEndIndex() {
        return sheetEndIndex;
    }

    public void setSheetEndIndex(int sheetEndIndex) {
        this.sheetEndIndex = sheetEndIndex;
    }

    public boolean isColumnLimit() {
        return columnLimit;
    }

    public void setColumnLimit(boolean columnLimit) {
        this.columnLimit = columnLimit;
    }

    public int getEndColumn() {
        return endColumn;
    }

    public void setEndColumn(int endColumn) {
        this.endColumn = endColumn;
    }

    public int getHeaderStartRow() {
        return headerStartRow;
    }

    public void setHeaderStartRow(int headerStartRow) {
        this.headerStartRow = headerStartRow;
    }

    public int getHeaderEndRow() {
        return headerEndRow;
    }

    public void setHeaderEndRow(int headerEndRow) {
        this.headerEndRow = headerEndRow;
    }

    public int getBodyStartRow() {
        return bodyStartRow;
    }

    public void setBodyStartRow(int bodyStartRow) {
        this.bodyStartRow = bodyStartRow;
    }

    public int getBodyEndRow() {
        return bodyEndRow;
    }

    public void setBodyEndRow(int bodyEndRow) {
        this.bodyEndRow = bodyEndRow;
    }

    /**
     * Returns null when no header was stored under the current sheetIndex.
     */
    public Map<Integer, String[]> getFirstHeader() {
        return header.get(sheetIndex);
    }

    public Map<Integer, String[]> getFirstBody() {
        return body.get(sheetIndex);
    }

    public Map<Integer, String> getSheet() {
        return sheet;
    }

    public void setSheet(Map<Integer, String> sheet) {
        this.sheet = sheet;
    }

    public Map<Integer, Map<Integer, String[]>> getHeader() {
        return header;
    }

    public void setHeader(Map<Integer, Map<Integer, String[]>> header) {
        this.header = header;
    }

    public Map<Integer, Map<Integer, String[]>> getBody() {
        return body;
    }

    public void setBody(Map<Integer, Map<Integer, String[]>> body) {
        this.body = body;
    }

    /**
     * 获取第一个工作表表头的第一行
     */
    public String[] getSimpleHead() {
        Map<Integer, Map<Integer, String[]>> header = getHeader();
        Checker.checkNull(header, "表格的表头");

        // Key 0 is fixed here, so sheetIndex is ignored: with sheetIndex set to 2 and only sheet 2
        // read, this lookup finds nothing.
        Map<Integer, String[]> firstSheetHead = header.get(0);
        Checker.checkNull(firstSheetHead, "工作表的表头");

        Set<Map.Entry<Integer, String[]>> firstSheetHeadSet = firstSheetHead.entrySet();
        Checker.checkNull(firstSheetHeadSet, "表头的第一行");

        String[] simpleHead = null;
        // Takes only the first entry in the map's iteration order. With rows 0 and 1 stored, it
        // returns row 0's array, and an empty map leaves the result null.
        for (Iterator<Map.Entry<Integer, String[]>> iterator = firstSheetHeadSet.iterator(); iterator.hasNext(); ) {
            Map.Entry<Integer, String[]> entry = iterator.next();
            simpleHead = entry.getValue();
            break;
        }
        return simpleHead;
    }

    /**
     * 获取工作表的内容{{index:value}}
     */
    public Set<Map.Entry<Integer, String[]>> getSimpleBody() {
        Map<Integer, Map<Integer, String[]>> body = getBody();
        Checker.checkNull(body, "表格内容");

        Map<Integer, String[]> firstSheetBody = body.get(0);
        Checker.checkNull(firstSheetBody, "工作表的内容");

        // The returned set is a view backed by the stored map, so removing entries from it removes
        // rows from the body.
        Set<Map.Entry<Integer, String[]>> firstSheetBodySet = firstSheetBody.entrySet();
        Checker.checkNull(firstSheetBodySet, "工作表的内容");

        return firstSheetBodySet;
    }
}
