/*
 * Round-trip checks of Excel export and import. Sheets built with ExcelBook or exportBigData are
 * written into a mock HTTP response, and the bytes are read back through ExcelPoiUtil to compare
 * header and cell text. Cells are filled by property name, map key, lambda or getter chain. The
 * import is checked for fractions and stored formula results in both xls and xlsx.
 */
package com.cyvedex.util.excel;

import static org.junit.Assert.assertArrayEquals;

import com.simple.mybatis.Bootmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class ExcelTest {

    /**
     * Read-only bean with a nested child, so a getter chain such as getChild.getName can be
     * followed.
     */
    public static class Item {
        private final String name;
        private final Integer count;
        private final Item child;

        public Item(String name, Integer count, Item child) {
            this.name = name;
            this.count = count;
            this.child = child;
        }

        public String getName() {
            return name;
        }

        public Integer getCount() {
            return count;
        }

        public Item getChild() {
            return child;
        }
    }

    /**
     * Exports the book under the name items.xls and parses the response bytes, passing that same
     * name along.
     */
    private ExcelData readXls(ExcelBook book) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        book.export("items.xls", response);
        return ExcelPoiUtil.getSimpleExcelDataAndCloseInputStream(new ByteArrayInputStream(response.getContentAsByteArray()), "items.xls");
    }

    @Test
    public void xlsWrittenByExcelBookReadsBack() throws Exception {
        ExcelBook book = ExcelBook.builder();
        book.<Item>createExcelSheet("items")
                .addCell("名称", "name")
                .addCell("数量x2", item -> item.getCount() * 2)
                .addCell("缺失", "missing")
                .setDataList(Arrays.asList(new Item("a", 1, null), new Item("b", 2, null)));
        ExcelData data = readXls(book);
        assertArrayEquals(new String[]{"名称", "数量x2", "缺失"}, data.getSimpleHead());
        Iterator<Map.Entry<Integer, String[]>> rows = data.getSimpleBody().iterator();
        assertArrayEquals(new String[]{"a", "2", ""}, rows.next().getValue());
        assertArrayEquals(new String[]{"b", "4", ""}, rows.next().getValue());

        Bootmap row = new Bootmap();
        row.put("name", "c");
        row.put("enabled", true);
        book = ExcelBook.builder();
        // 普通HashMap的行与Bootmap一样按键取值
        Map<String, Object> plainRow = new HashMap<>(row);
        plainRow.put("name", "d");
        book.<Map<String, Object>>createExcelSheet("maps").addCell("名称", "name").addCell("启用", "enabled")
                .setDataList(Arrays.asList(row, plainRow));
        rows = readXls(book).getSimpleBody().iterator();
        // Boolean true is exported and read back as "1".
        assertArrayEquals(new String[]{"c", "1"}, rows.next().getValue());
        assertArrayEquals(new String[]{"d", "1"}, rows.next().getValue());
    }

    /**
     * Builds a one-row sheet with 1.5 and the formula A2*2, evaluates it, writes it out, and
     * returns the parsed text of that data row.
     */
    private String[] importFirstRow(Workbook workbook, String fileName) throws Exception {
        Row header = workbook.createSheet("s").createRow(0);
        header.createCell(0).setCellValue("数量");
        header.createCell(1).setCellValue("合计");
        Row row = workbook.getSheetAt(0).createRow(1);
        row.createCell(0).setCellValue(1.5);
        row.createCell(1).setCellFormula("A2*2");
        // evaluateAll stores each formula's result in the workbook before it is written.
        workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        ExcelData data = ExcelPoiUtil.getSimpleExcelDataAndCloseInputStream(new ByteArrayInputStream(out.toByteArray()), fileName);
        return data.getSimpleBody().iterator().next().getValue();
    }

    @Test
    public void importKeepsFractionsAndReadsFormulaResults() throws Exception {
        // 1.5 must stay "1.5" and the formula result reads as "3"; HSSF makes the xls file and
        // XSSF the xlsx.
        assertArrayEquals(new String[]{"1.5", "3"}, importFirstRow(new HSSFWorkbook(), "sums.xls"));
        assertArrayEquals(new String[]{"1.5", "3"}, importFirstRow(new XSSFWorkbook(), "sums.xlsx"));
    }

    @Test
    public void xlsxFromExportBigDataReadsBackByDetection() throws Exception {
        ExcelExportObj exportObj = new ExcelExportObj();
        exportObj.setTitle("items");
        exportObj.setHeaders(new String[]{"名称", "数量", "子项"});
        // A dotted entry calls getChild, then getName on its result.
        exportObj.setMethods(new String[]{"getName", "getCount", "getChild.getName"});
        MockHttpServletResponse response = new MockHttpServletResponse();
        ExcelPoiUtil.exportBigData(response, Collections.singletonList(new Item("a", 3, new Item("child", 0, null))), exportObj);

        // The temp file name has no extension, so the format cannot come from the name.
        File file = File.createTempFile("export", "");
        file.deleteOnExit();
        Files.write(file.toPath(), response.getContentAsByteArray());
        ExcelData data = ExcelPoiUtil.getExcelData(file);
        assertArrayEquals(new String[]{"a", "3", "child"}, data.getFirstBody().get(1));
    }
}
