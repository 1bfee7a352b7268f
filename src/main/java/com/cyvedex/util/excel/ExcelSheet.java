/*
 * Builds one sheet of a legacy .xls workbook (Apache POI HSSF) from a list of beans or maps.
 * Columns are declared in order through addCell, which appends to parallel header, property and
 * width lists and binds an optional extractor to the column's index. write then emits a bold
 * header row and one body row per element, starting at startRow. Each cell's value comes from the
 * column's extractor if one exists, otherwise from a reflected field of the element or a Map
 * lookup, and setCellValue turns it into a numeric or text cell. hssfSheet and excelBook must both
 * be set before write is called.
 */
package com.cyvedex.util.excel;

import com.simple.mybatis.util.ReflectionUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelSheet<T> {

	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Within this class only this formatter's pattern is read, by setCellValue.
	 */
	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	final static String EMPTY = "";

	/**
	 * Prefix for extractor map keys: column 2's extractor is stored under "index_2", so it is tied
	 * to the column position rather than to a property name.
	 */
	final static String INDEX = "index_";

	/**
	 * Width in characters; write multiplies it by 256 because POI measures column width in 1/256
	 * of a character.
	 */
	final static int DEFAULT_COL_WIDTH = 15;
	final static int DEFAULT_ROW_HEIGHT = 20;

	// 表头
	private List<String> headerList = new LinkedList<>();
	// 对应属性
	private List<String> propertyList = new LinkedList<>();
	// 列宽
	private List<Integer> colWidthList = new LinkedList<>();
	// 特殊列数据处理方法
	private Map<String, ExcelCellExtractor<T>> excelCellExtractorMap = new LinkedHashMap<>();
	// 数据列表
	private List<T> dataList = new LinkedList<>();

	private HSSFSheet hssfSheet;
	private ExcelBook excelBook;
	private String name;
	/**
	 * Index of the next row to create. write advances it once per row, so calling write again
	 * appends a second header and body below the first.
	 */
	private int startRow = 0;

	// 行高，默认是20
	private int headerRowHeight = DEFAULT_ROW_HEIGHT;
	private int bodyRowHeight = DEFAULT_ROW_HEIGHT;

	public ExcelSheet() {

	}

	public ExcelSheet(String name) {
		this.name = name;
	}

	public ExcelSheet<T> addCell(String header, String property) {
		return addCell(header, DEFAULT_COL_WIDTH, property, null);
	}

	public ExcelSheet<T> addCell(String header, int colWidth, String property) {
		return addCell(header, colWidth, property, null);
	}

	public ExcelSheet<T> addCell(String header, ExcelCellExtractor<T> function) {
		return addCell(header, DEFAULT_COL_WIDTH, null, function);
	}

	public ExcelSheet<T> addCell(String header, int colWidth, ExcelCellExtractor<T> function) {
		return addCell(header, colWidth, null, function);
	}

	/**
	 * The new column's index is the list size before adding, so the third call gets index 2 and
	 * key "index_2". property may be null when an extractor supplies the value, and in write an
	 * extractor takes precedence over the property.
	 */
	public ExcelSheet<T> addCell(String header, int colWidth, String property, ExcelCellExtractor<T> excelCellExtractor) {
		int size = headerList.size();
		headerList.add(header);
		propertyList.add(property);
		colWidthList.add(colWidth);
		if(excelCellExtractor != null) {
			excelCellExtractorMap.put(INDEX + size, excelCellExtractor);
		}
		return this;
	}

	public HSSFRow createHSSFRow(int rowIndex) {
		return this.createHSSFRow(rowIndex, DEFAULT_ROW_HEIGHT);
	}

	public HSSFRow createHSSFRow(int rowIndex, int height) {
		HSSFRow hssfRow = hssfSheet.createRow(rowIndex);
		hssfRow.setHeightInPoints(height);
		return hssfRow;
	}

	public void write() {
		HSSFRow row = createHSSFRow(startRow++, this.getHeaderRowHeight());
		HSSFCellStyle style = getHssfWorkbook().createCellStyle();
		HSSFFont font = getHssfWorkbook().createFont();
		font.setBold(true);
		style.setFont(font);
		for(int i = 0; i < headerList.size(); i++) {
			HSSFCell cell = row.createCell(i);
			cell.setCellStyle(style);
			HSSFRichTextString text = new HSSFRichTextString(headerList.get(i));
			cell.setCellValue(text);
			if(colWidthList.get(i) != null) {
				hssfSheet.setColumnWidth(i, colWidthList.get(i) * 256);
			}
		}

		// With a null or empty list, only the header row is written.
		if(dataList != null && dataList.size() > 0) {
			Map<String, Field> fieldMap = null;
			// The first element fixes the mode for all rows: if it is not a Map, its class's
			// fields are read once and used for every element; otherwise every element is cast to
			// Map.
			T t = dataList.get(0);
			if(!(t instanceof Map)) {
				fieldMap = ReflectionUtil.getDeclaredFields((Class<T>) t.getClass());
			}
			for(int index = 0; index < dataList.size(); index++) {
				row = createHSSFRow(startRow++, this.getBodyRowHeight());
				T element = dataList.get(index);
				for(int col = 0; col < headerList.size(); col++) {
					HSSFCell cell = row.createCell(col);
					String property = propertyList.get(col);

					String funKey = INDEX + col;
					if(excelCellExtractorMap.containsKey(funKey)) {
						ExcelCellExtractor<T> fun = excelCellExtractorMap.get(funKey);
						Object value = fun.process(element);
						setCellValue(cell, value);
					} else {
						if(fieldMap != null) {
							if(fieldMap.containsKey(property)) {
								Field field = fieldMap.get(property);
								Object value = ReflectionUtil.getValue(field, element);
								setCellValue(cell, value);
							} else {
								// A property with no matching field gives an empty text cell, not
								// an error.
								setCellValue(cell, EMPTY);
							}
						} else {
							Map<?, ?> map = (Map<?, ?>) element;
							if(map.containsKey(property)) {
								setCellValue(cell, map.get(property));
							} else {
								setCellValue(cell, EMPTY);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Integer and Long become numeric cells, Boolean becomes 1 or 0, Date becomes "yyyy-MM-dd
	 * HH:mm:ss" text, null becomes empty text, and anything else becomes its toString. Only text
	 * values go through the decimal check below.
	 */
	private void setCellValue(HSSFCell cell, Object value) {
		String textValue = null;
		if (value instanceof Integer) {
			int intValue = (Integer) value;
			cell.setCellValue(intValue);
		}else if (value instanceof Long) {
			long longValue = (Long) value;
			cell.setCellValue(longValue);
		}else if (value instanceof Boolean) {
			boolean bool = (Boolean) value;
			cell.setCellValue(bool ? 1 : 0);
		}else if (value instanceof Date) {
			Date date = (Date) value;
			// SimpleDateFormat非线程安全，每次按同一格式新建
			textValue = new SimpleDateFormat(DATE_TIME_FORMAT.toPattern()).format(date);
		}else if (value == null) {
			textValue = "";
		}else{
			// 其它数据类型都当作字符串简单处理
			textValue = value.toString();
		}

		if(textValue != null){
			// Only decimal-looking text becomes numeric. "42.0", "5.", "-0.5" and "0" match and
			// are parsed as doubles, while "42" or ".5" stay text.
			Pattern p = Pattern.compile("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$");
			Matcher matcher = p.matcher(textValue);
			if(matcher.matches()){
				cell.setCellValue(Double.parseDouble(textValue));
			}else{
				cell.setCellValue(textValue);
			}
		}
	}

	public List<String> getHeaderList() {
		return headerList;
	}

	public void setHeaderList(List<String> headerList) {
		this.headerList = headerList;
	}

	public List<String> getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(List<String> propertyList) {
		this.propertyList = propertyList;
	}

	public Map<String, ExcelCellExtractor<T>> getExcelCellExtractorMap() {
		return excelCellExtractorMap;
	}

	public void setExcelCellExtractorMap(Map<String, ExcelCellExtractor<T>> excelCellExtractorMap) {
		this.excelCellExtractorMap = excelCellExtractorMap;
	}

	public List<T> getDataList() {
		return dataList;
	}

	public ExcelSheet<T> setDataList(List<T> dataList) {
		this.dataList = dataList;
		return this;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public HSSFSheet getHssfSheet() {
		return hssfSheet;
	}

	public void setHssfSheet(HSSFSheet hssfSheet) {
		this.hssfSheet = hssfSheet;
	}

	public ExcelBook getExcelBook() {
		return excelBook;
	}

	public void setExcelBook(ExcelBook excelBook) {
		this.excelBook = excelBook;
	}

	/**
	 * Needs excelBook to be set; write calls this to create the header style and font.
	 */
	public HSSFWorkbook getHssfWorkbook() {
		return excelBook.getHssfWorkbook();
	}

	public int getHeaderRowHeight() {
		return headerRowHeight;
	}

	public ExcelSheet<T> setHeaderRowHeight(int headerRowHeight) {
		this.headerRowHeight = headerRowHeight;
		return this;
	}

	public int getBodyRowHeight() {
		return bodyRowHeight;
	}

	public ExcelSheet<T> setBodyRowHeight(int bodyRowHeight) {
		this.bodyRowHeight = bodyRowHeight;
		return this;
	}

}
