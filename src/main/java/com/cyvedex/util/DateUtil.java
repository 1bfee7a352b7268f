/*
 * Static date helpers built on a Calendar in the default time zone and locale: midnight of the
 * current day, and day offsets.
 */
package com.cyvedex.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 获取今天零点
     */
    public static Date getToday0oClock() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 日期加上指定天数
     */
    public static Date addDaysToDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH rolls over month and year ends, so Jan 31 plus 1 gives Feb 1, and
        // negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
