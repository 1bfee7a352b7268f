/*
 * Mutable Lombok bean holding a title and per-column arrays for an export.
 */
package com.cyvedex.util.excel;

import lombok.Getter;
import lombok.Setter;

/**
 * 导出参数：标题、表头及每列取值的方法路径
 */
@Getter
@Setter
public class ExcelExportObj {
    private String title;
    private String[] headers;
    private String[] methods;
}
