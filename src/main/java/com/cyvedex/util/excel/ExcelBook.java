/*
 * Builds an HSSF (.xls) workbook from typed sheets and streams it to an HTTP response as a
 * download. builder() creates the book and its workbook. createExcelSheet adds a POI sheet and
 * registers a wrapper that points back to this book. export calls write() on every registered
 * wrapper, then sends the workbook bytes.
 */
package com.cyvedex.util.excel;

import com.cyvedex.exception.FileException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelBook {
    private HSSFWorkbook hssfWorkbook;
    private List<ExcelSheet<?>> excelSheetList = new LinkedList<>();

    /**
     * Use this rather than the public no-arg constructor, which leaves the workbook null, so
     * createExcelSheet and export would fail.
     */
    public static ExcelBook builder() {
        ExcelBook excelBook = new ExcelBook();
        excelBook.setHssfWorkbook(new HSSFWorkbook());
        return excelBook;
    }

    public <T> ExcelSheet<T> createExcelSheet(String name) {
        ExcelSheet<T> excelSheet = new ExcelSheet<>(name);
        // POI rejects a second sheet with the same name, so sheet names must be unique within one
        // book.
        HSSFSheet hssfSheet = hssfWorkbook.createSheet(name);
        excelSheet.setHssfSheet(hssfSheet);
        excelSheet.setExcelBook(this);
        excelSheetList.add(excelSheet);
        return excelSheet;
    }

    public void export(String name, HttpServletResponse response) {
        try {
            if(excelSheetList.size() > 0) {
                // Sheets are written into the workbook here, before any bytes are streamed, so
                // each sheet must be fully populated before export is called.
                excelSheetList.forEach(e -> e.write());
            }
            response.setCharacterEncoding("UTF-8");
            response.setHeader("content-Type", "application/vnd.ms-excel");
            // URLEncoder uses form encoding, so a space becomes '+': "sales report.xls" is sent as
            // sales+report.xls.
            response.setHeader("Content-Disposition",
                    "attachment;filename=" + URLEncoder.encode(name, "UTF-8"));

            hssfWorkbook.write(response.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
            throw FileException.writeFileError();
        }
    }

    /**
     * 格式化日期显示
     * @param cell
     */
    public void formateDate(HSSFCell cell, String format) {
        HSSFCellStyle cellStyle = hssfWorkbook.createCellStyle();
        HSSFDataFormat hssfDataFormat = hssfWorkbook.createDataFormat();
        cellStyle.setDataFormat(hssfDataFormat.getFormat(format));
        cell.setCellStyle(cellStyle);
    }

    /**
     * 格式化数字形式，如货币、百分数等, 0.00 , 0.00%
     * @param cell
     */
    public void formateNumber(HSSFCell cell, String format) {
        HSSFCellStyle cellStyle = hssfWorkbook.createCellStyle();
        // getBuiltinFormat only resolves POI's built-in format strings such as 0.00 or 0.00%,
        // while formateDate goes through createDataFormat, which also accepts custom patterns.
        cellStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat(format));
        cell.setCellStyle(cellStyle);
    }

    public HSSFWorkbook getHssfWorkbook() {
        return hssfWorkbook;
    }

    public void setHssfWorkbook(HSSFWorkbook hssfWorkbook) {
        this.hssfWorkbook = hssfWorkbook;
    }

    public List<ExcelSheet<?>> getExcelSheetList() {
        return excelSheetList;
    }

    public void setExcelSheetList(List<ExcelSheet<?>> excelSheetList) {
        this.excelSheetList = excelSheetList;
    }
}
