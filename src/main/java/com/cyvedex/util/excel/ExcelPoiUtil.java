package com.cyvedex.util.excel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.context.ApplicationContextException;
import org.springframework.web.multipart.MultipartFile;

/**
 * 表格，需要输出使用 1、导出excel文件 2、输出为文件
 */
public class ExcelPoiUtil {

	/**
	 * 传入 文件，获取 ExcelData 对象
	 * 输入流资源会自动被关闭
	 * @param file 文件对象
	 * @return ExcelData 对象
	 * @throws Exception e
	 */
	public static ExcelData getExcelData(File file) throws Exception {
		return getExcelData(file, null, null);
	}

	/**
	 * 传入 文件，获取 ExcelData 对象
	 * 输入流资源会自动被关闭
	 * @param file 文件对象
	 * @param excelData 预定义对象，null则重新定义
	 * @return ExcelData 对象
	 * @throws Exception e
	 */
	public static ExcelData getExcelData(File file, ExcelData excelData) throws Exception {
		return getExcelData(file, null, excelData);
	}

	/**
	 * 传入 文件，获取 ExcelData 对象
	 * 输入流资源会自动被关闭
	 * @param file 文件对象
	 * @param fileName 文件名称，获取表格格式(2003使用xls,2007使用xlsx)
	 * @param excelData 预定义对象，null则重新定义
	 * @return ExcelData 对象
	 * @throws Exception e
	 */
	public static ExcelData getExcelData(File file, String fileName, ExcelData excelData) throws Exception {
		if( excelData == null )
			excelData = new ExcelData();

		if( file == null ){
			throw new ApplicationContextException("没有选择文件");
		}
		//开辟输入流
		InputStream is = new FileInputStream(file);
		//如果没有给文件名称，则使用原路径的名称
		if( StringUtils.isBlank(fileName) ){
			// With no file name given, the suffix of the path decides the format.
			fileName = file.getPath();
		}
		//关闭is输入流

		return getExcelDataAndCloseInputStream(is, fileName, excelData);
	}

	/**
	 * 输入流、文件名称，获取 ExcelData 对象
	 * 输入流资源会自动被关闭
	 * @param is 输入流
	 * @param fileName  文件名称，获取表格格式(2003使用xls,2007使用xlsx)
	 * @param excelData 预定义对象，null则重新定义
	 * @return ExcelData 对象
	 * @throws Exception e
	 */
	public static ExcelData getExcelDataAndCloseInputStream(InputStream is, String fileName, ExcelData excelData)
			throws Exception {
		if( excelData == null )
			excelData = new ExcelData();

		//2 根据文件名和是否是07版本来适配处理不同的后缀
		try {
			//分割文件名称和类型
			String[] names = fileName.split("\\.");
			//判断类型
			int lastName = names.length-1;
			// The text after the last '.' decides the format, case-sensitively. "XLS", a name with
			// no dot, or any other suffix falls through to content detection below.
			String filetype = names[lastName];

			if( "xls".equals(filetype) ){
				HSSFWorkbook workbook = new HSSFWorkbook(is);//判断2003版本文件
				getWorkbookXls(excelData, workbook);
			} else if( "xlsx".equals(filetype) ){
				XSSFWorkbook workbook = new XSSFWorkbook(is);//判断2007版本文件
				getWorkbookXlsx(excelData, workbook);
			} else {
				//如果都没有，自动识别
				Workbook workbook = null;
				//先读取全部内容，识别失败后可重新读取
				byte[] bytes = IOUtils.toByteArray(is);
				// The whole stream is buffered first because a failed HSSF parse consumes it. If
				// the bytes are not a valid xls, XSSF is tried, and its exception propagates when
				// that fails too.
				try{
					//判断2003版本文件
					workbook = new HSSFWorkbook(new ByteArrayInputStream(bytes));
				}catch(Exception e){
					//判断2007版本文件
					workbook = new XSSFWorkbook(new ByteArrayInputStream(bytes));
				}
				if( workbook != null ){
					//判断2003版本文件
					if( workbook instanceof HSSFWorkbook ){
						getWorkbookXls(excelData, (HSSFWorkbook) workbook);
					}else if( workbook instanceof XSSFWorkbook ){
						getWorkbookXlsx(excelData, (XSSFWorkbook) workbook);
					}
				}
			}
		} catch (Exception e) {
			// The stream is still closed in finally when parsing throws.
			throw e;
		} finally{
			//6、关闭资源
			if( is != null )
				is.close();
		}
		return excelData;
	}

	/**
	 * The uploaded file's original name decides the format.
	 */
	public static ExcelData getSimpleExcelDataAndCloseInputStream(MultipartFile file) throws Exception {
		return getSimpleExcelDataAndCloseInputStream(file.getInputStream(), file.getOriginalFilename());
	}

	/**
	 * 传入输入流、文件名称，获取 ExcelData 对象
	 * 需要一行标题，一行内容
	 * 输入流资源会自动被关闭
	 * @param is 输入流
	 * @param fileName  文件名称，获取表格格式(2003使用xls,2007使用xlsx)
	 * @return ExcelData 对象
	 * @throws Exception e
	 */
	public static ExcelData getSimpleExcelDataAndCloseInputStream(InputStream is, String fileName) throws Exception {
		ExcelData excelData = new ExcelData();
		// The header is row 0 only (start inclusive, end exclusive), and the body starts at row 1.
		excelData.setHeaderStartRow(0);
		excelData.setHeaderEndRow(1);

		excelData.setBodyStartRow(1);

		//2 根据文件名和是否是07版本来适配处理不同的后缀
		try {
			//分割文件名称和类型
			String[] names = fileName.split("\\.");
			//判断类型
			int lastName = names.length-1;
			String filetype = names[lastName];

			if( "xls".equals(filetype) ){
				HSSFWorkbook workbook = new HSSFWorkbook(is);//判断2003版本文件
				getWorkbookXls(excelData, workbook);
			} else if( "xlsx".equals(filetype) ){
				XSSFWorkbook workbook = new XSSFWorkbook(is);//判断2007版本文件
				getWorkbookXlsx(excelData, workbook);
			} else {
				//如果都没有，自动识别
				Workbook workbook = null;
				//先读取全部内容，识别失败后可重新读取
				byte[] bytes = IOUtils.toByteArray(is);
				try{
					//先检测2003版本文件
					workbook = new HSSFWorkbook(new ByteArrayInputStream(bytes));
				}catch(Exception e){
					//失败检测2007版本文件
					workbook = new XSSFWorkbook(new ByteArrayInputStream(bytes));
				}
				if( workbook != null ){
					//判断2003版本文件
					if( workbook instanceof HSSFWorkbook ){
						getWorkbookXls(excelData, (HSSFWorkbook) workbook);
					}else if( workbook instanceof XSSFWorkbook ){
						getWorkbookXlsx(excelData, (XSSFWorkbook) workbook);
					}
				}
			}
		} catch (Exception e) {
			throw e;
		} finally{
			//6、关闭资源
			if( is != null )
				is.close();
		}
		return excelData;
	}

	/**
	 * 传入输入流、文件名称，获取 ExcelData 对象
	 * 需要一行标题，一行内容
	 * 输入流资源会自动被关闭
	 * @param is 输入流
	 * @param fileName  文件名称，获取表格格式(2003使用xls,2007使用xlsx)
	 * @param bodyStartRow 设置内容从第几行开始
	 * @return ExcelData 对象
	 * @throws Exception e
	 */
	public static ExcelData getSimpleExcelDataAndCloseInputStream(InputStream is, String fileName, int bodyStartRow) throws Exception {
		ExcelData excelData = new ExcelData();
		excelData.setHeaderStartRow(0);
		excelData.setHeaderEndRow(1);

		// The header stays at row 0, and rows from 1 up to bodyStartRow are skipped entirely.
		excelData.setBodyStartRow(bodyStartRow);

		//2 根据文件名和是否是07版本来适配处理不同的后缀
		try {
			//分割文件名称和类型
			String[] names = fileName.split("\\.");
			//判断类型
			int lastName = names.length-1;
			String filetype = names[lastName];

			if( "xls".equals(filetype) ){
				HSSFWorkbook workbook = new HSSFWorkbook(is);//判断2003版本文件
				getWorkbookXls(excelData, workbook);
			} else if( "xlsx".equals(filetype) ){
				XSSFWorkbook workbook = new XSSFWorkbook(is);//判断2007版本文件
				getWorkbookXlsx(excelData, workbook);
			} else {
				//如果都没有，自动识别
				Workbook workbook = null;
				//先读取全部内容，识别失败后可重新读取
				byte[] bytes = IOUtils.toByteArray(is);
				try{
					//先检测2003版本文件
					workbook = new HSSFWorkbook(new ByteArrayInputStream(bytes));
				}catch(Exception e){
					//失败检测2007版本文件
					workbook = new XSSFWorkbook(new ByteArrayInputStream(bytes));
				}
				if( workbook != null ){
					//判断2003版本文件
					if( workbook instanceof HSSFWorkbook ){
						getWorkbookXls(excelData, (HSSFWorkbook) workbook);
					}else if( workbook instanceof XSSFWorkbook ){
						getWorkbookXlsx(excelData, (XSSFWorkbook) workbook);
					}
				}
			}
		} catch (Exception e) {
			throw e;
		} finally{
			//6、关闭资源
			if( is != null )
				is.close();
		}
		return excelData;
	}

	/**
	 * 从 HSSFWorkbook(xls) 获取数据
	 * @param excelData 每个sheet的内容
	 * @param workbook 打开文件，获取工作簿
	 * @throws Exception e
	 */
	private static void getWorkbookXls(ExcelData excelData, HSSFWorkbook workbook) throws Exception {
		//3 获取一个sheet
		int sheetIndex = excelData.getSheetIndex();// 表格下标

		// Sheets are read in [sheetIndex, sheetEndIndex). An end of -1, or one past the sheet
		// count, means up to the last sheet.
		if( excelData.isAllSheet() ){
			//sheet[]
			HSSFSheet[] sheet = new HSSFSheet[workbook.getNumberOfSheets()];

			//获取全部xls，结果[]sheet
			getSheetsXls(workbook, sheet);


			//从开始的sheet获取、到结束sheet停止
			int sheetEndIndex = excelData.getSheetEndIndex(); //填写获取sheet编号（sheetIndex<= index < sheetEndIndex）

			int length = sheet.length;// 获取sheet的数量

			//默认不使用，则解析全部
			if( sheetEndIndex == -1 || length < sheetEndIndex ){
				sheetEndIndex = length;
			}

			for( int i = sheetIndex; i < sheetEndIndex; i++ ){
				getSheetXlsData(excelData, sheet[i], i);
			}

		}else{
			// 只获取一个sheet
			HSSFSheet sheet = workbook.getSheetAt(sheetIndex);

			getSheetXlsData(excelData, sheet, sheetIndex);
		}
	}

	/**
	 * 读取xls内容，转换成sheet[]
	 * @param workbook 工作簿
	 * @param sheet 工作簿每页
	 * @throws Exception e
	 */
	private static void getSheetsXls(HSSFWorkbook workbook, HSSFSheet[] sheet) throws Exception {

		//获取所有工作表SHEET
		int sheetNum = workbook.getNumberOfSheets();

		//读取每个SHEET
		for(int i=0; i<sheetNum; i++){
			sheet[i] = workbook.getSheetAt(i);
		}
	}

	/**
	 * 获取SHEET的数据
	 * @param excelData 数据容器
	 * @param sheet 某一页
	 * @param sheetIndex 下标
	 * @throws Exception e
	 */
	private static void getSheetXlsData(ExcelData excelData, HSSFSheet sheet, Integer sheetIndex) throws Exception {

		if( sheet == null ){
			// sheetIndex is 0-based, and the message shows it 1-based.
			throw new ApplicationContextException("导入错误，表格不存在，请确认第"+(sheetIndex+1)+"个表格是正确的数据表格！");
		}

		//获取文件的行
		int sheetRow = sheet.getLastRowNum(); //获取表格数据行数
		//如果文件没有
		if( sheetRow == 0 ){
			return;
		}
		int headerEndRow = excelData.getHeaderEndRow(); //信息行数
		// headerEndRow is exclusive but is compared with a last-row index. With headerEndRow 3, a
		// last index of 2 (three rows) passes.
		if( sheetRow < headerEndRow ){
			throw new ApplicationContextException("导入错误，表格行数过少(<"+headerEndRow+")，请使用有数据的表格导入！");
		}
		int endColumn = excelData.getEndColumn(); // 最少列数

		//获取首行的列数，首行为空时按没有列处理
		HSSFRow firstRow = sheet.getRow(0);
		// getLastCellNum is one past the last cell index, so it serves as a column count. Only the
		// first row is measured, so cells beyond its width in later rows are never read.
		int sheetColumn = firstRow == null ? 0 : firstRow.getLastCellNum();

		//如果文件没有
		if( sheetColumn == 0 ){
			return;
		}
		if( sheetColumn < endColumn ){
			throw new ApplicationContextException("导入错误，表格列数过少(<"+endColumn+")，请使用正确的表格导入！");
		}
		//是否限制列数
		boolean isColumnLimit = excelData.isColumnLimit();

		//限制时只取最少列数
		if( isColumnLimit ){
			// This can only narrow the width, because the check above ensures sheetColumn is at
			// least endColumn.
			sheetColumn = endColumn;
		}

		//解析信息
		Map<Integer, String[]> header = new LinkedHashMap<Integer, String[]>();
		// LinkedHashMap keeps rows in sheet order.
		excelData.getHeader().put(sheetIndex, header);

		//从文件获取header
		getExcelXlsDataFromFile( excelData.getHeaderStartRow(), headerEndRow, sheetColumn, header, sheet );

		//解析内容
		int bodyEndRow = excelData.getBodyEndRow(); //内容行数

		//默认最大行
		if( bodyEndRow == -1 || sheetRow < bodyEndRow ){
			// bodyEndRow is exclusive, so the last row index is raised by one: a last index of 9
			// gives an end of 10. A configured end beyond the sheet is clamped the same way.
			bodyEndRow = (sheetRow+1) ;
		}
		Map<Integer, String[]> body = new LinkedHashMap<Integer, String[]>();
		excelData.getBody().put(sheetIndex, body);

		//从文件获取body
		getExcelXlsDataFromFile( excelData.getBodyStartRow(), bodyEndRow, sheetColumn, body, sheet );
	}

	/**
	 * 从文件获取填充 数据
	 * @param startRow 开始行
	 * @param endRow 结束行
	 * @param endColumn 最大列
	 * @param contents 存放容器 Map<索引, String[]>
	 * @param sheet 某一页
	 * @throws Exception e
	 */
	private static void getExcelXlsDataFromFile(int startRow, int endRow, int endColumn, Map<Integer, String[]> contents, HSSFSheet sheet) throws Exception {
		//根据行开始到结束获取
		for( int row=startRow; row<endRow; row++ ){
			//获取一行内容
			String[] myRow = new String[endColumn];

			boolean flag = true;

			String content = null;
			//根据列开始到结束获取
			for( int column=0; column<endColumn; column++ ){
				//重置变量
				content = null;

				//获取一个数据，空行没有行对象
				HSSFRow hssfRow = sheet.getRow(row);
				// A missing row and a missing cell both read as null.
				HSSFCell cell = hssfRow == null ? null : hssfRow.getCell(column);
				//当column大，null没有值
				if( cell != null ){

					//先读取原本判断
					int srcCellType = cell.getCellType();
					//公式取缓存的计算结果
					if( Cell.CELL_TYPE_FORMULA == srcCellType ){
						// Formula cells are read by their cached result type, so the value stored
						// when the file was last saved is used and nothing is recalculated.
						srcCellType = cell.getCachedFormulaResultType();
					}

					//如果是资源是数值型
					if( Cell.CELL_TYPE_NUMERIC == srcCellType ){
						//可能时日期
						if(HSSFDateUtil.isCellDateFormatted(cell)){
							//用于转化为日期格式
							Date d = HSSFDateUtil.getJavaDate(cell.getNumericCellValue());
							// Dates are rendered to the second in this fixed pattern, whatever
							// display format the cell itself has.
							DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
							content = formatter.format(d);
							//如果是纯数字
						} else {

							double cellValue = cell.getNumericCellValue();

							// Plain numbers keep up to 15 fraction digits, with no grouping and no
							// trailing zeros. 12.0 gives "12", and 0.5 gives ".5" since no integer
							// digit is required.
							DecimalFormat df = new DecimalFormat("#.###############");

							content = df.format(cellValue);
						}
					} else if (srcCellType == Cell.CELL_TYPE_STRING) { //字符串
						// Text is trimmed, so a cell holding only spaces counts as empty for the
						// row check below.
						content = StringUtils.trim(cell.getStringCellValue());
					} else if (srcCellType == Cell.CELL_TYPE_BLANK) { //空
						content = null;
					} else if (srcCellType == Cell.CELL_TYPE_BOOLEAN) { //布尔值
						content = String.valueOf(cell.getBooleanCellValue());
					} else if (srcCellType == Cell.CELL_TYPE_ERROR) { //失败
						content = null;
					} else if (srcCellType == Cell.CELL_TYPE_FORMULA) { //公式
						content = StringUtils.trim(cell.getCellFormula());
					} else {
						content = null;
					}
				}
				//存入该列的值
				myRow[column] = content;

				//如果有数据
				if( flag && StringUtils.isNotBlank(content) ){
					flag = false;
				}
			}

			// Rows whose cells are all null or blank after trimming are left out. Map keys are the
			// sheet's own row indexes and may have gaps.
			if( !flag )
				contents.put( row, myRow);
		}
	}


	/**
	 * 从 XSSFWorkbook(xlsx) 获取数据
	 * @param excelData 每个sheet的内容
	 * @param workbook 打开文件，获取工作簿
	 * @throws Exception e
	 */
	private static void getWorkbookXlsx(ExcelData excelData, XSSFWorkbook workbook) throws Exception{
		//3 获取一个sheet
		int sheetIndex = excelData.getSheetIndex();// 表格下标

		if( excelData.isAllSheet() ){
			//sheet[]
			XSSFSheet[] sheet = new XSSFSheet[workbook.getNumberOfSheets()];
			//获取全部xlsx
			getSheetsXlsx(workbook, sheet);

			//从开始的sheet获取、到结束sheet停止
			int sheetEndIndex = excelData.getSheetEndIndex(); //填写获取sheet编号（sheetIndex<= index < sheetEndIndex）

			int length = sheet.length;

			//默认不使用，则解析全部
			if( sheetEndIndex == -1 || length < sheetEndIndex ){
				sheetEndIndex = length;
			}

			for( int i=sheetIndex; i<sheetEndIndex; i++ ){
				getSheetXlsxData(excelData, sheet[i], i);
			}

		}else{
			// 只获取一个sheet
			XSSFSheet sheet = workbook.getSheetAt(sheetIndex);

			getSheetXlsxData(excelData, sheet, sheetIndex);
		}
	}

	/**
	 * 读取xlsx内容，转换成sheet[]
	 * @param workbook 工作簿
	 * @param sheet 工作簿每页
	 * @throws Exception e
	 */
	private static void getSheetsXlsx(XSSFWorkbook workbook, XSSFSheet[] sheet) throws Exception {
		//获取所有工作表SHEET
		int sheetNum = workbook.getNumberOfSheets();

		//读取每个SHEET
		for(int i=0; i<sheetNum; i++){
			sheet[i] = workbook.getSheetAt(i);
		}
	}

	/**
	 * 获取SHEET的数据
	 * @param excelData 数据容器
	 * @param sheet 某一页
	 * @param sheetIndex 下标
	 * @throws Exception e
	 */
	private static void getSheetXlsxData(ExcelData excelData, XSSFSheet sheet, Integer sheetIndex) throws Exception {

		if( sheet == null ){
			throw new ApplicationContextException("导入错误，表格不存在，请确认第"+(sheetIndex+1)+"个表格是正确的数据表格！");
		}
		//获取文件的行
		int sheetRow = sheet.getLastRowNum(); //获取表格数据行数

		//如果文件没有
		if( sheetRow == 0 ){
			return;
		}

		int headerEndRow = excelData.getHeaderEndRow(); //信息行数

		if( sheetRow < headerEndRow ){
			throw new ApplicationContextException("导入错误，表格行数过少(<"+headerEndRow+")，请使用有数据的表格导入！");
		}

		int endColumn = excelData.getEndColumn(); // 最少列数

		//获取首行的列数，首行为空时按没有列处理
		XSSFRow firstRow = sheet.getRow(0);
		int sheetColumn = firstRow == null ? 0 : firstRow.getLastCellNum();

		//如果文件没有
		if( sheetColumn == 0 ){
			return;
		}
		if( sheetColumn < endColumn ){
			throw new ApplicationContextException("导入错误，表格列数过少(<"+endColumn+")，请使用正确的表格导入！");
		}

		//是否限制列数
		boolean isColumnLimit = excelData.isColumnLimit();

		//限制时只取最少列数
		if( isColumnLimit ){
			sheetColumn = endColumn;
		}

		//解析信息
		Map<Integer, String[]> header = new LinkedHashMap<Integer, String[]>();
		excelData.getHeader().put(sheetIndex, header);

		//从文件获取header
		getExcelXlsxDataFromFile( excelData.getHeaderStartRow(), headerEndRow, sheetColumn, header, sheet );

		//解析内容
		int bodyEndRow = excelData.getBodyEndRow(); //内容行数

		//默认最大行
		if( bodyEndRow == -1 || sheetRow < bodyEndRow ){
			bodyEndRow = (sheetRow+1) ;
		}
		Map<Integer, String[]> body = new LinkedHashMap<Integer, String[]>();
		excelData.getBody().put(sheetIndex, body);

		//从文件获取body
		getExcelXlsxDataFromFile( excelData.getBodyStartRow(), bodyEndRow, sheetColumn, body, sheet );
	}

	/**
	 * 从文件获取填充 数据
	 * @param startRow 开始行
	 * @param endRow 结束行
	 * @param endColumn 最大列
	 * @param contents 存放容器 Map<索引, String[]>
	 * @param sheet 某一页
	 * @throws Exception e
	 */
	private static void getExcelXlsxDataFromFile(int startRow, int endRow, int endColumn, Map<Integer, String[]> contents, XSSFSheet sheet) throws Exception {
		//根据行开始到结束获取
		for( int row=startRow; row<endRow; row++ ){
			//获取一行内容
			String[] myRow = new String[endColumn];

			boolean flag = true;

			String content = null;
			//根据列开始到结束获取
			for( int column=0; column<endColumn; column++ ){
				//重置变量
				content = null;

				//获取一个数据，空行没有行对象
				XSSFRow xssfRow = sheet.getRow(row);

				XSSFCell cell = xssfRow == null ? null : xssfRow.getCell(column);

				//当column大，null没有值
				if( cell != null ){
					int srcCellType = cell.getCellType();
					//公式取缓存的计算结果
					if( Cell.CELL_TYPE_FORMULA == srcCellType ){
						srcCellType = cell.getCachedFormulaResultType();
					}

					//如果是资源是数值型
					if( Cell.CELL_TYPE_NUMERIC == srcCellType ){

						//可能时日期
						if(HSSFDateUtil.isCellDateFormatted(cell)){
							//用于转化为日期格式
							Date d = HSSFDateUtil.getJavaDate(cell.getNumericCellValue());
							DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
							content = formatter.format(d);
						} else {
							double cellValue = cell.getNumericCellValue();
							DecimalFormat df = new DecimalFormat("#.###############");

							content = df.format(cellValue);
						}
					} else if (srcCellType == Cell.CELL_TYPE_STRING) {//字符串
						content = StringUtils.trim(cell.getStringCellValue());
					} else if (srcCellType == Cell.CELL_TYPE_BLANK) {
						content = null;
					} else if (srcCellType == Cell.CELL_TYPE_BOOLEAN) {
						content = String.valueOf(cell.getBooleanCellValue());
					} else if (srcCellType == Cell.CELL_TYPE_ERROR) {
						content = null;
					} else if (srcCellType == Cell.CELL_TYPE_FORMULA) {
						content = StringUtils.trim(cell.getCellFormula());
					} else {
						content = null;
					}
				}
				//存入该列的值
				myRow[column] = content;

				//如果有数据
				if( flag && StringUtils.isNotBlank(content) ){
					flag = false;
				}
			}

			if( !flag )
				contents.put( row, myRow);
		}
	}

	/**
	 * 直接调用后获取一级属性的值
	 * 兼容 Map 的 Sheet，只是兼容没有 sheet 功能
	 * @param fieldName 属性名称，可以:"xxx.xxx.xx"格式，如果最后获取实体类有需要重写 toString防止后续出错
	 * @param obj 实体对象或者Map
	 * @return 结果
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static Object getResult(String fieldName, Object obj) throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// This calls with no arguments unless the path carries ":param".
		return getResult(fieldName, obj, new Class[0], new Object[0]);
	}

	/**
	 * 内部分级获取
	 * @param fieldName 属性名称，可以:"xxx.xxx.xx"格式，如果最后获取实体类有需要重写 toString防止后续出错
	 * @param obj 实体对象或者Map
	 * @param paramClasses 传入的方法临时调用参数
	 * @param params 传入的方法临时调用参数
	 * @return 结果
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	private static Object getResult(String fieldName, Object obj, Class[] paramClasses, Object[] params) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		Object result = null;

		if( obj == null )
			return result;


		try {
			//判断是否是map
			if( obj instanceof Map ){
				// Maps are looked up with the whole fieldName as one key, and dots are not
				// followed. A blank name on a Map gives null.
				if( StringUtils.isNotBlank( fieldName )){
					Map map = (Map)obj;
					return map.get(fieldName);
				}

			} else if( StringUtils.isNotBlank( fieldName ) ){
				//判断方法部分是否有'.' 没有就直接使用，参数中的'.'不算
				int colonIndex = fieldName.indexOf(":");
				// Dots after the first ':' belong to the parameter, so only the part before it
				// decides whether the path has more levels.
				int index = (colonIndex == -1 ? fieldName : fieldName.substring(0, colonIndex)).indexOf(".");

				//当是对象执行
				if( index == -1 ){
					result = getResultOnly( fieldName, obj, paramClasses, params );
				}else{
					//只获取第一个和之后的

					//判断是否有参数
					if( colonIndex != -1 ){
						// Parameters are split per level on '.'. "a.b:x.y" calls a with "x" and
						// then resolves "b:y" on the result. "a.b:x" calls a with "x" and b with
						// none.
						String param = fieldName.substring(colonIndex+1);
						String myField = fieldName.substring(0, colonIndex);
						String fieldFirst = myField.substring(0, index);
						String fieldEnd = myField.substring(index+1);

						//如果有参数，先分割参数
						if( StringUtils.isNotBlank( param ) ){
							String paramFirst = param;
							String paramEnd = "";
							int index2 = param.indexOf(".");

							if( index2 != -1 ){
								paramFirst = param.substring(0, index2);
								paramEnd = param.substring(index2+1);
							}
							//第一个调用有参
							if( StringUtils.isNotBlank( paramFirst ) ){
								fieldFirst += ":"+paramFirst;
							}

							//其他的参数调用是保持一样的参数
							if( StringUtils.isNotBlank( paramEnd ) ){
								fieldEnd += ":"+paramEnd;
							}
						}
						result = getResultOnly( fieldFirst, obj, paramClasses, params );

						return getResult(fieldEnd, result, paramClasses, params);
					}

					//判断是否存在有参方法
					String fieldFirst = fieldName.substring(0, index);
					String fieldEnd = fieldName.substring(index+1);

					result = getResultOnly( fieldFirst, obj, paramClasses, params );
					return getResult(fieldEnd, result, paramClasses, params);
				}
			}
		} catch (Exception e) {
			//获取失败时返回属性名称
			result = fieldName;
		}

		return result;
	}


	/**
	 * 执行方法
	 * @param fieldName 方法名
	 * @param obj 执行类
	 * @param paramClasses 传入的方法临时调用参数
	 * @param params 传入的方法临时调用参数
	 * @return 执行结果
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	private static Object getResultOnly(String fieldName, Object obj, Class[] paramClasses, Object[] params ) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		Object result = null;
		try {
			//分割参数和方法名称
			int colonIndex = fieldName.indexOf(":");
			if( colonIndex != -1 ){
				//获取参数
				String param = fieldName.substring(colonIndex+1);
				//如果有参数，则放入处理
				if( StringUtils.isNotBlank( param ) ){
					// A non-blank parameter replaces the passed ones with a single String
					// argument. The target must therefore be a public method declared with exactly
					// one Object parameter, because getMethod matches declared types exactly.
					paramClasses = new Class[]{ Object.class };
					params = new Object[]{param};
				}
				//获取方法
				fieldName = fieldName.substring(0, colonIndex);
			}

			Class myClass = obj.getClass();
			// With no parameter this looks for a public no-arg method, so fieldName must be the
			// full method name such as "getName", not a property name.
			Method method = myClass.getMethod(fieldName, paramClasses);
			result = method.invoke(obj, params);
		} catch (Exception e) {
			//最后一个也可能为非法名称
			result = fieldName;
		}
		return result;
	}


	/**
	 * 判断字符串是否是数字
	 * @param value 字符串
	 * @return 是否数字
	 */
	public static boolean isDouble(String value) {
		if( StringUtils.isBlank(value) )
			return false;

		boolean result = false;

		if(value != null){
			//去除第一位空格
			value = value.trim();

			StringBuffer tmp = new StringBuffer();
			tmp.append(value);

			//去除负号，因为 - 号+数字也算是数字，而 0+数字 不是数字
			if( value.startsWith("-") ){
				tmp.deleteCharAt(0);
			}

			// A "0." prefix gets a leading 1 so the leading-zero rule in isInteger does not reject
			// it: "0.25" becomes "1025".
			if( value.startsWith("0.") ){
				tmp.insert(0, 1);
			}

			//删除.的位置
			if( value.indexOf(".") != -1 ){
				// Only the first '.' is removed. "12.5" is checked as "125", while "1.2.3" becomes
				// "12.3" and is rejected. Exponent forms like "1E5" fail.
				tmp.deleteCharAt(tmp.indexOf("."));
			}

			result = isInteger(tmp.toString());
		}

		return result;
	}

	/**
	 * 判断一个字符串是否为非正0的整数
	 * @param value 字符串
	 * @return 是否是整型
	 */
	public static boolean isInteger( String value ){
		if( StringUtils.isBlank(value) )
			return false;

		boolean result = false;

		if(value != null){
			//去除第一位空格
			value = value.trim();
			if( "0".equals(value) )
				result = true;

			StringBuffer tmp = new StringBuffer();
			tmp.append(value);

			//去除负号，因为 - 号+数字也算是数字，而 0+数字 不是数字
			if( value.startsWith("-") ){
				tmp.deleteCharAt(0);
			}

			//设置默认
			if( tmp.length() > 0 && tmp.indexOf("0") != 0 ){
				Pattern pattern = Pattern.compile("[0-9]*");
				result = pattern.matcher(tmp).matches();
			}
			//等于 0 是逻辑上的筛除
		}

		return result;
	}



	/**
	 * 自定义复杂的导出功能
	 *
	 * @param response 服务器响应
	 * @param list 导出列表
	 * @param excelExportObj 存放表头、字段等
	 * @throws Exception e
	 */
	public static void exportBigData(HttpServletResponse response, List list,ExcelExportObj excelExportObj) throws Exception {

		String title = excelExportObj.getTitle();
		String[] headers = excelExportObj.getHeaders();
		String[] methods = excelExportObj.getMethods();

		//处理输出结果
		OutputStream os = null;
		try {
			//设置输出的格式
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			String date = formatter.format(new Date());
			if (title == null)
				title="" ;

			String fileName = title+date+ ".xlsx";
			// Reset clears any buffered output and headers before the attachment headers are set.
			response.reset();
			os = response.getOutputStream();

			response.setCharacterEncoding("utf-8");
			//设置下载参数，文件名为uft-8
			response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName,"UTF-8"));
			//下载格式
			response.setContentType("application/vnd.ms-excel");


			SXSSFWorkbook workbook = ExcelPoiUtil.exportBigData(list,"sheet1", headers, methods);
			if (workbook!=null){
				try {
					workbook.write(os);
				} finally {
					// dispose deletes the temporary row files, and close still runs when write
					// fails.
					workbook.dispose();

					workbook.close();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The stream is flushed and closed even when the export fails.
			if (os != null) {
				os.flush();
				os.close();
				os = null;
			}

		}
	}


	/**
	 * 默认的 无限数据输出
	 * @param list 执行结果
	 * @param title title
	 * @param headers header
	 * @param methods method
	 * @return SXSSFWorkbook
	 * @throws IOException e
	 */
	public static SXSSFWorkbook exportBigData(List list, String title, String[] headers, String[] methods) throws IOException {
		// 声明一个工作薄
		SXSSFWorkbook workbook = new SXSSFWorkbook(1000);
		try {
			// 生成一个表格

			if (title==null){
				title = "sheet1";
			}

			Sheet sh = workbook.createSheet(title);
			// 产生表格标题行
			Row  row = sh.createRow(0);
			for (short i = 0; i < headers.length; i++) {
				Cell cell = row.createCell( i);
				XSSFRichTextString text = new XSSFRichTextString(headers[i]);
				cell.setCellValue(text);
			}

			// 遍历集合数据，产生数据行
			int rowNum = 0;
			for (Object obj : list) {
				rowNum++;
				row = sh.createRow(rowNum);
				int col = 0;

				for (String method : methods) {
					Cell cel_value = row.createCell(col);

					Object tmp = getResult(method, obj);
					// A null value leaves the created cell empty.
					if (tmp != null) {
						String s = tmp.toString();
						// Only non-String values become numeric cells, and only when their
						// toString passes isDouble. An Integer 42 is written as the number 42.0. A
						// String "42" stays text. A Double whose text is "1.0E10" stays text
						// because isDouble rejects the exponent.
						if (!(tmp instanceof String) && isDouble(s)) {
							Double d=Double.parseDouble(s);
							cel_value.setCellValue(d);
						} else
							cel_value.setCellValue(s);
					}
					col++;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Temporary files are removed before rethrowing, and the cause is kept in the
			// IOException.
			workbook.dispose();
			throw new IOException("导出失败", e);
		}
		// The caller owns the returned workbook and must write it and then dispose it, as the
		// response overload does.
		return workbook;

	}



}
