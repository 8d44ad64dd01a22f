/*
 * Builds localized date labels in the device's default locale. formatDateWithWeekday takes the
 * locale's long date, cuts out the year digits, removes the year marker or punctuation left
 * behind, and puts the weekday in front. It appends the year again only when the date falls
 * outside the current year. formatMonthYear joins the year and the full month name.
 */
package app.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    /**
     * 根据时间获取星期及日期
     */
    public static String formatDateWithWeekday(Date date) {
        SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat.getDateInstance(
                SimpleDateFormat.LONG, Locale.getDefault()
        );
        // The FieldPosition records where the year digits land in the buffer, so they can be
        // removed in place whatever the locale's field order.
        FieldPosition position = new FieldPosition(DateFormat.YEAR_FIELD);
        StringBuffer sb = new StringBuffer();
        // For an English long date shaped "Month D, YYYY", removing the year leaves "Month D," and
        // the trim drops the trailing space.
        String dateStr = format.format(date, sb, position).replace(
                position.getBeginIndex(), position.getEndIndex(), ""
        ).toString().trim();

        // Only the first matching branch runs, so each label has at most one locale-specific
        // leftover removed. Order matters where tests overlap, such as the final leading-dot case.
        if (dateStr.contains("年")) {//简体中文
            dateStr = dateStr.replace("年", "");
        } else if (dateStr.contains("년")) {//한국어
            dateStr = dateStr.replace("년", "");
        } else if (dateStr.endsWith(",")) {//English
            dateStr = dateStr.substring(0, dateStr.length() - 1).trim();
        } else if (dateStr.endsWith("de")) {// Português
            dateStr = dateStr.substring(0, dateStr.length() - 2).trim();
        } else if (dateStr.endsWith("г.")) {// Pусский
            dateStr = dateStr.substring(0, dateStr.length() - 2).trim();
        } else if (dateStr.startsWith("m.") && dateStr.endsWith("d.")) {// Lietuvių kalba
            dateStr = dateStr.substring(2, dateStr.length()).trim();
        } else if (dateStr.startsWith(". gada")) {// Latviešu valoda
            dateStr = dateStr.substring(6, dateStr.length()).trim();
        } else if (dateStr.endsWith("năm")) {// Tiếng Việt
            dateStr = dateStr.substring(0, dateStr.length() - 3).trim();
        } else if (dateStr.startsWith(".")) {
            dateStr = dateStr.substring(1, dateStr.length()).trim();
        }
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        String weekDay = weekdayFormat.format(date);

        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        String year = yearFormat.format(date);
        String curYear = yearFormat.format(new Date());
        // The comparison uses the clock at call time, so the same date gains a trailing year once
        // the calendar year changes.
        if (year.equals(curYear)) {
            return weekDay + ", " + dateStr;
        }
        return weekDay + ", " + dateStr + ", " + year;
    }

    /**
     * 根据时间生成月份和年份信息
     */
    public static String formatMonthYear(Date date) {
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        String month = monthFormat.format(date);

        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        String year = yearFormat.format(date);
        // The year always comes first, whatever the locale's usual month/year order.
        return year + " " + month;
    }
}
