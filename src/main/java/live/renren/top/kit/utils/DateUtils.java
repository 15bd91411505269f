/*
 * Formats, parses and compares timestamps in one app time zone, which getTimeZone() picks from
 * MyApp.language. Most helpers are thin wrappers over covertDateToString(long, String), which
 * builds a fresh SimpleDateFormat in that zone on each call. Pattern strings live in mutable
 * static fields that init(int) rewrites for language 1, so init should run before formatting if
 * the day-first layouts are wanted. "Now" comes from the device clock in some methods and from
 * SocketPresent.now (seconds) in others. The picker helpers build lists of SelectMatchTime
 * (millisecond value plus label), and getSelectIndex/getSelectIndex2 map a time back onto indexes
 * in those lists.
 */
package live.renren.top.kit.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import live.renren.top.R;
import live.renren.top.app.MyApp;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.bean.SelectMatchTime;
import live.renren.top.kit.third.utils.UIUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * 時間工具類
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * These patterns are non-final statics because init(1) reassigns most of them; every formatter
     * created afterwards reads the current value, so a change applies to later calls only.
     */
    public static String DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
    public static String DATE_TIME_FORMAT1 = "yyyy/MM/dd HH:mm";
    public static String SHORT_DATE_FORMAT = "yyyy.MM.dd";
    // 2019-02-04
    public static String SHORT_DATE_FORMAT1 = "yyyy-MM-dd";
    public static String SHORT_DATE_FORMAT2 = "MM-dd";
    public static String SHORT_DATE_FORMAT3 = "yyyy/MM/dd";
    /**
     * The month and day words are read from resources once, when the class loads, and each is
     * wrapped in single quotes so SimpleDateFormat prints it as literal text instead of reading
     * its characters as pattern letters.
     */
    public static String SHORT_DATE_FORMAT_CHINESE = "MM" + "'" + UIUtils.getString(R.string.month) + "'" + "dd" + "'" +
            UIUtils.getString(R.string.day) + "'" + " EEEE";
    public static String SHORT_DATE_FORMAT_CHINESE2 = "yyyy" + "'" + UIUtils.getString(R.string.year) + "'" + "MM" + "'" +
            UIUtils.getString(R.string.month) + "'" + "dd" + "'" + UIUtils.getString(R.string.day) + "'" + " HH:mm";
    public static String SHORT_DATE_FORMAT_CHINESE3 = "MM" + "'" + UIUtils.getString(R.string.month) + "'" + "dd" + "'" +
            UIUtils.getString(R.string.day) + "'" + " EEEE HH:mm";
    public static String SHORT_TIME_FORMAT = "HH:mm";
    public static String SIMPLE_DATE_FORMAT = "MM" + "'" + UIUtils.getString(R.string.month) + "'" + "dd" + "'" +
            UIUtils.getString(R.string.day) + "'" + " HH:mm";
    public static String FORMAT_MM_DD_HMS = "MM/dd HH:mm"; //日期显示内容
    public static String TIME_FORMAT_NORMAL_NOSS = "yyyy-MM-dd HH:mm";
    public static String TIME_FORMAT_NORMAL_NOSS2 = "MM-dd HH:mm";
    public static String TIME_FORMAT_NORMAL = "yyyy-MM-dd HH:mm:ss";
    public static String TIME_FORMAT_BIG_SPANCE = "yyyy-MM-dd HH:mm:ss";
    public static String SHORT_DATE_FORMAT_HOURS_ = "yyyy.MM.dd HH:mm";
    public static String SHORT_DATE_FORMAT_HOURS_MINUTE_SECOND = "yyyy.MM.dd HH:mm:ss";

    public static String DATE_FORMAT_HOURS = "HH:mm:ss.SSS";
    public static String DATE_NO_SEPARATOR = "yyyyMMdd";
    public static String DATE_FORMAT_MD = "MM" + "'" + UIUtils.getString(R.string.month) + "'" + "dd" + "'" +
            UIUtils.getString(R.string.day) + "'";

    public static String DATE_NO_SEPARATOR_ALL = "yyyyMMddHHmmss";
    public static String DATE_BASKETBALL_TIME = "mm:ss";

    public static String DATE_FORMAT_MD_1 = "MM/dd";



    /**
     * Final, so init cannot change it; the day-list helpers rely on its "yyyy-MM-dd HH:mm:ss"
     * layout when they split off the date part.
     */
    public static final String DATE_MODE_1 = "yyyy-MM-dd HH:mm:ss";



    /**
     * Millisecond units used by getDynamicTime's thresholds; a "month" here is a fixed 31 days.
     */
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年

    /**
     * 根據語言切換各時間格式
     */
    public static void init(int language) {
        // Only language 1 changes anything: layouts become time-first and day-first, and the
        // localized month/day patterns become numeric. Nothing in this class sets the fields back,
        // so a later call with another value leaves the language-1 layouts in place.
        if (language == 1) {
            TIME_FORMAT_BIG_SPANCE = "HH:mm:ss dd-MM-yyyy";
            TIME_FORMAT_NORMAL = "HH:mm:ss dd-MM-yyyy";
            DATE_TIME_FORMAT = "HH:mm:ss yyyy/MM/dd";
            DATE_TIME_FORMAT1 = "HH:mm dd/MM/yyyy";
            SHORT_DATE_FORMAT = "dd.MM.yyyy";
            SHORT_DATE_FORMAT1 = "dd-MM-yyyy";
            SHORT_DATE_FORMAT3 = "dd/MM/yyyy";
            SHORT_DATE_FORMAT_CHINESE = "dd/MM EEEE";
            SHORT_DATE_FORMAT_CHINESE2 = "HH:mm dd-MM-yyyy";
            SHORT_DATE_FORMAT_CHINESE3 = "HH:mm dd/MM EEEE";
            SHORT_TIME_FORMAT = "HH:mm";
            SIMPLE_DATE_FORMAT = "HH:mm dd/MM";
            FORMAT_MM_DD_HMS = "HH:mm dd/MM";
            TIME_FORMAT_NORMAL_NOSS = "HH:mm dd-MM-yyyy";
            TIME_FORMAT_NORMAL_NOSS2 = "HH:mm dd-MM";
            SHORT_DATE_FORMAT_HOURS_ = "HH:mm dd.MM.yyyy";
            SHORT_DATE_FORMAT_HOURS_MINUTE_SECOND = "HH:mm:ss dd.MM.yyyy";
            SHORT_DATE_FORMAT2 = "dd-MM";
            DATE_FORMAT_HOURS = "HH:mm:ss.SSS";
            DATE_NO_SEPARATOR = "ddMMyyyy";
            // Rebuilt here with the day word before the month word, keeping the same single-quote
            // escaping as the initial value.
            DATE_FORMAT_MD = "dd" + "'" + UIUtils.getString(R.string.day) + "'" + "MM" + "'" +
                    UIUtils.getString(R.string.month) + "'";
            DATE_NO_SEPARATOR_ALL = "yyyyMMddHHmmss";
            DATE_FORMAT_MD_1 = "dd/MM";
        }
    }

    /**
     * 将字符串转为时间戳
     * @param date 时间字符串
     * @param format 解析格式
     */
    public static long stringToLong(String date, String format) {
        // Returns 0 when CommonUtils.StringNotNull rejects the inputs or parsing fails, so callers
        // cannot tell a failure from the epoch.
        if (CommonUtils.StringNotNull(date,format)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // Parsing in the app zone keeps the result consistent with covertDateToString, which
            // formats in the same zone.
            dateFormat.setTimeZone(getTimeZone());
            try {
                return dateFormat.parse(date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    /**
     * Yields null when date is null or does not match format; the parse exception is only printed.
     */
    public static Date StringToDate(String date, String format) {
        Date dateTime = null;
        if (date != null) {
            DateFormat dateFormat = new SimpleDateFormat(format);
            dateFormat.setTimeZone(getTimeZone());
            try {
                dateTime = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dateTime;
    }

    /**
     * 個位數前補0
     */
    public static String addTenNum(String way) {
        // Pads only a single character: "7" becomes "07", while "12" and "" are returned as given.
        if (way.length() == 1) {
            way = "0" + way;
        }
        return way;
    }

    /**
     * 比較日期(只看年、月、日)是否不晚於結束日期
     */
    public static boolean compareDate(Date today, Date endTime) {
        // Uses the device's default-zone Calendar, not getTimeZone(). It compares year, then
        // month, then day of month, so times of day are ignored. Example: any two times on the
        // same calendar day return true.
        Calendar todayCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        todayCal.setTime(today);
        endCal.setTime(endTime);
        if (todayCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR)) {
            return todayCal.get(Calendar.YEAR) < endCal.get(Calendar.YEAR);
        }
        if (todayCal.get(Calendar.MONTH) != endCal.get(Calendar.MONTH)) {
            return todayCal.get(Calendar.MONTH) < endCal.get(Calendar.MONTH);
        }
        return todayCal.get(Calendar.DATE) - endCal.get(Calendar.DATE) <= 0;
    }

    public static boolean compareDateNew(Date today, Date endTime) {
        if (endTime.getYear() - today.getYear() > 0) {
            return false;
        }
        if (endTime.getMonth() - today.getMonth() > 0) {
            return false;
        }
        if (endTime.getDay() - today.getDay() > 0) {
        }
        return false;
    }

    /**
     * 比较日期
     */
    public static int compareMyDate(Date d1, Date d2) {
        // Returns 1 when d2 is later, -1 when d1 is later, and 0 for equal millisecond values;
        // timeStampMoreOneYear depends on the 1 meaning "second argument is later".
        if (d2.getTime() > d1.getTime()) {
            return 1;
        } else if (d1.getTime() > d2.getTime()) {
            return -1;
        }

        return 0;

    }


    /**
     * 將小時數(float)轉為 HH:mm
     */
    public static String converFloatToHM(float num){
        //取整数部分
        int runTime = (int) (Math.floor(num));
        //取小数部分
        int lastTime = (int) (Math.floor((num - runTime)*60));
        return addTenNum(runTime+"")+":"+addTenNum(lastTime+"");
    }


    public static String[] converSecondToHour(long second){
        // Splits a second count into hour, minute and second strings without padding. Example:
        // 3725 becomes {"1", "2", "5"}.
        String hour = second/3600+"";
        String minutes = (second%3600)/60+"";
        String second_0 = (second%3600)%60+"";
        return new String[]{hour,minutes,second_0};
    }

    /**
     * 將秒轉化爲個十字元
     */
    public static String[] converSecondToHour_0(long second){
        // Same split as converSecondToHour, but each part is padded, so 3725 becomes {"01", "02",
        // "05"}; an hour count of three or more digits stays as it is.
        String hour = second/3600+"";
        String minutes = (second%3600)/60+"";
        String second_0 = (second%3600)%60+"";
        return new String[]{addTenNum(hour),addTenNum(minutes),addTenNum(second_0)};
    }

    public static String converTimeToHour(long second){
        String[] temp = converSecondToHour(second);
        // The hour part is left unpadded while the minute part is padded, giving the localized
        // equivalent of "1 h 02 min" for 3725 seconds.
        return temp[0]+ UIUtils.getString(R.string.hours_1)+UIUtils.getSpace()+addTenNum(temp[1])+UIUtils.getString(R.string.minutes);
    }
    public static String converTimeToHour_1(long second){
        String[] temp = converSecondToHour_0(second);
        // Example: 3725 seconds gives "01:02:05".
        return temp[0]+":"+temp[1]+":"+temp[2];
    }
    public static String converTimeToMinutes(long second){
        String[] temp = converSecondToHour_0(second);
        // Drops the hour part, so 3725 seconds gives "02:05"; whole hours are not added into the
        // minutes.
        return temp[1]+":"+temp[2];
    }

    /**
     * 將時間戳轉化爲指定時區的時間
     */
    public static String covertDateToSpanceString(long date){
        // Each covertDateToXxx wrapper below only picks one of the static patterns, so its output
        // layout follows whatever init left in that field.
        String formatTime =  covertDateToString(date,TIME_FORMAT_NORMAL);
        return formatTime;
    }

    public static String covertDateToSpanceString2(long date){
        String formatTime =  covertDateToString(date,SHORT_DATE_FORMAT_CHINESE2);
        return formatTime;
    }

    /**
     * 將時間戳轉化爲指定時區的時間
     */
    public static String covertDateToSpanceStringToDian(long date){
        String formatTime =  covertDateToString(date,SHORT_DATE_FORMAT_HOURS_);
        return formatTime;
    }

    public static String covertDateToSpanceStringToHMS(long date) {
        String formatTime =  covertDateToString(date,SHORT_DATE_FORMAT_HOURS_MINUTE_SECOND);
        return formatTime;
    }

    /**
     * 將時間戳轉化爲指定時區的時間
     */
    public static String covertDateToSpanceStringNoSS(long date){
        String formatTime =  covertDateToString(date,TIME_FORMAT_NORMAL_NOSS);
        return formatTime;
    }

    /**
     * 將時間戳轉化爲指定時區的時間
     */
    public static String covertDateToString(long date){
        String formatTime =  covertDateToString(date,SHORT_DATE_FORMAT);
        return formatTime;
    }

    public static String covertDateToString1(long date){
        String formatTime =  covertDateToString(date,SHORT_DATE_FORMAT1);
        return formatTime;
    }

    public static String covertDateToString2(long date){
        String formatTime =  covertDateToString(date,SHORT_DATE_FORMAT2);
        return formatTime;
    }

    public static String covertDateToString3(long date) {
        String formatTime =  covertDateToString(date,SHORT_TIME_FORMAT);
        return formatTime;
    }

    public static String covertDateToString4(long date) {
        String formatTime =  covertDateToString(date,FORMAT_MM_DD_HMS);
        return formatTime;
    }

    /**
     * 按指定格式在當前時區下格式化時間戳，失敗返回空串
     */
    public static String covertDateToString(long date, String format) {
        // A fresh SimpleDateFormat per call avoids sharing that class's mutable state between
        // threads. Any exception, such as a malformed pattern, is turned into an empty string.
        try {
            DateFormat dateFormat = new SimpleDateFormat(format);
            dateFormat.setTimeZone(getTimeZone());
            return dateFormat.format(new Date(date));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判斷某日期是否不晚於今天
     */
    public static boolean dateLessToday(Date compareDate) {
        // Uses the device clock and default zone. Year and month differences settle the answer
        // early; only when both match does the day of month decide, with today itself counting as
        // not later.
        Calendar today = Calendar.getInstance();
        Calendar compare = Calendar.getInstance();
        compare.setTime(compareDate);
        int yearDiff = today.get(Calendar.YEAR) - compare.get(Calendar.YEAR);
        if (yearDiff < 0) {
            return false;
        }
        if (yearDiff > 0) {
            return true;
        }
        int monthDiff = today.get(Calendar.MONTH) - compare.get(Calendar.MONTH);
        if (monthDiff < 0) {
            return false;
        }
        if (monthDiff > 0) {
            return true;
        }
        return today.get(Calendar.DATE) - compare.get(Calendar.DATE) >= 0;
    }

    //輸入日期的時間戳
    public static boolean isTodayLocal(long date) {
        // Formats in the device's default zone with DATE_NO_SEPARATOR, unlike isToday(long), which
        // uses the app zone and server time. DateFormat.format accepts the boxed long as
        // milliseconds.
        DateFormat format = new SimpleDateFormat(DATE_NO_SEPARATOR);
        String time1 = format.format(date);
        String time2 = format.format(new Date().getTime());
        boolean isToday = time1.equals(time2);
        return isToday;
    }

    /**
     * 判斷某个時間是否是今年
     */
    public static boolean isThisYear(long dTime) {
        // Both instants are placed in the app zone, and "now" is SocketPresent.now, which is in
        // seconds and so is multiplied by 1000.
        DateTimeZone dtz = DateTimeZone.forTimeZone(getTimeZone());
        DateTime today = new DateTime(SocketPresent.now*1000L, dtz);
        DateTime aDay = new DateTime(dTime, dtz);

        return aDay.getYear() == today.getYear();
    }

    /**
     * 判斷某个時間是否是昨天(本地時區)
     */
    public static boolean isYesterdayLocal(long date) {
        // Uses the device clock and default zone: the day before today's local date is compared
        // with the local date of the given instant.
        DateTime today = new DateTime();
        DateTime aDay = new DateTime(date);
        boolean isYesterday = aDay.toLocalDate().equals(today.minusDays(1).toLocalDate());

        return isYesterday;
    }

    public static boolean isToday(Date date) {
        return isToday(date.getTime());
    }

    /**
     * 判斷某个時間是否是今天
     */
    public static boolean isToday(long dTime) {
        // Compares the day-only strings of the instant and of server "now" in the app zone. Two
        // instants on the same local day give equal strings, and init changes only their digit
        // order, so the equality test still holds.
        String time1 = covertDateToString(dTime,DATE_NO_SEPARATOR);
        String time2 = covertDateToString(SocketPresent.now*1000L,DATE_NO_SEPARATOR);
        boolean isToday = time1.equals(time2);
        return isToday;
    }

    public static boolean isTomorrow(Date date) {
        return isTomorrow(date.getTime());
    }

    /**
     * 判斷某个時間是否是明天
     */
    public static boolean isTomorrow(long dTime) {
        // Compares local dates, not a 24-hour window, so any instant on the next calendar day in
        // the app zone counts, whatever its time of day.
        DateTimeZone dtz = DateTimeZone.forTimeZone(getTimeZone());
        DateTime today = new DateTime(SocketPresent.now*1000L, dtz);
        DateTime aDay = new DateTime(dTime, dtz);

        boolean isTomorrow = aDay.toLocalDate().equals(today.plusDays(1).toLocalDate());

        return isTomorrow;
    }

    public static boolean isYesterday(Date date) {
        return isYesterday(date.getTime());
    }

    /**
     * 判斷某个時間是否是昨天
     */
    public static boolean isYesterday(long dTime) {
        // The calendar-day test matches isTomorrow: the local date of the instant must equal
        // server today minus one day in the app zone.
        DateTimeZone dtz = DateTimeZone.forTimeZone(getTimeZone());
        DateTime today = new DateTime(SocketPresent.now*1000L, dtz);
        DateTime aDay = new DateTime(dTime, dtz);

        boolean isYesterday = aDay.toLocalDate().equals(today.minusDays(1).toLocalDate());

        return isYesterday;
    }

    /**
     * 星期幾(週日記為7)
     */
    public static String getWeek(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(getTimeZone());
        calendar.setTime(date);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives Monday = 1, and
        // Sunday's 0 is remapped to 7 to match the private switch.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return getWeek(week != 0 ? week : 7);
    }

    /**
     * Any value outside 1 to 7 yields an empty string.
     */
    private static String getWeek(int input) {
        String inputStr = "";
        switch (input) {
            case 1:
                inputStr = UIUtils.getString(R.string.Monday);
                break;
            case 2:
                inputStr = UIUtils.getString(R.string.Tuesday);
                break;
            case 3:
                inputStr = UIUtils.getString(R.string.Wednesday);
                break;
            case 4:
                inputStr = UIUtils.getString(R.string.Thursday);
                break;
            case 5:
                inputStr = UIUtils.getString(R.string.Friday);
                break;
            case 6:
                inputStr = UIUtils.getString(R.string.Saturday);
                break;
            case 7:
                inputStr = UIUtils.getString(R.string.Sunday);
                break;
            default:
                inputStr = "";
        }
        return inputStr;
    }

    /**
     * 將 "2019-2020" 這類字串縮寫為 "19-20"
     */
    public static String handlerYearString(String s) {
        // Only a 9-character string containing "-" is changed. For "2019-2020", the later span
        // (indexes 5 and 6) is removed first so the earlier indexes stay valid, giving "2019-20",
        // then the first two characters, giving "19-20".
        if (s.length() == 9 && s.contains("-")) {
            StringBuilder builder = new StringBuilder(s);
            builder.delete(5, 7);
            builder.delete(0, 2);
            s = builder.toString();
        }
        return s;
    }

    public static TimeZone getTimeZone(){
        // Every zone-aware helper in this class goes through here, so switching MyApp.language
        // moves all of their results to UTC+7 from Asia/Shanghai.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        if (MyApp.language == 1) {
            timeZone = TimeZone.getTimeZone("GMT+07:00");
        }
        return timeZone;
    }

    public static DateTimeZone getDateTimeZone() {
        DateTimeZone dtz;
        dtz = DateTimeZone.forTimeZone(getTimeZone());
        return dtz;
    }

    /**
     * 時間格式化(今天只顯示時分)
     */
    public static String getIdentifyDate(long date) {

        // "Now" here is the device clock, and the comparison uses the app zone. A timestamp on
        // today's date yields only HH:mm; otherwise it yields date plus time in the
        // TIME_FORMAT_NORMAL_NOSS layout.
        Calendar calendar = Calendar.getInstance();
        Date d = calendar.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat(SHORT_DATE_FORMAT1);
        dateFormat.setTimeZone(getTimeZone());
        String dNow = dateFormat.format(d);
        String dBegin = covertDateToString(date,SHORT_DATE_FORMAT1);
        String strDate = "";
        if (dNow.equals(dBegin)) {
            strDate = covertDateToString(date, SHORT_TIME_FORMAT);
        } else {
            strDate = covertDateToString((date), TIME_FORMAT_NORMAL_NOSS);
        }

        return strDate;
    }

    public static String getDynamicTime(long targetTime) {

        // SocketPresent.now is in seconds while targetTime is in milliseconds, hence the scaling.
        // A negative diff (a future time) also falls into the first branch.
        long now = SocketPresent.now;
        now = now * 1000;
        long diff = now - targetTime;

        if (diff <= 5 * minute) {
            return UIUtils.getString(R.string.just_now);//刚刚
        } else if (diff > 5 * minute && diff <= 60 * minute) {
            // The count is truncated: a diff of 59 minutes 59 seconds shows 59, and exactly 60
            // minutes still lands here as 60.
            return String.format(UIUtils.getString(R.string.miniutes_ago), diff / minute);//分钟前
        } else if (diff > 60 * minute && diff <= 12 * hour) {
            // For example, a 5.9-hour gap shows 5. This covers gaps above one hour up to 12 hours,
            // whatever the calendar day.
            return String.format(UIUtils.getString(R.string.hours_ago), diff / hour);//小时前
        } else if (diff > 12 * hour && isToday(targetTime)) {
            String temp = covertDateToString(targetTime, SHORT_TIME_FORMAT);
            //今天 10:22
            return UIUtils.getString(R.string.today) + " " + temp;
        } else if (diff > 12 * hour && isYesterday(targetTime)) {
            String temp = covertDateToString(targetTime, SHORT_TIME_FORMAT);
            //昨天 10:22
            return UIUtils.getString(R.string.yesterday) + " " + temp;
        } else if (isThisYear(targetTime)) {
            //10-10 20:30;
            return covertDateToString(targetTime, TIME_FORMAT_NORMAL_NOSS2);
        } else if (!isThisYear(targetTime)) {
            //2019-10-10 20:30;
            return covertDateToString(targetTime, TIME_FORMAT_NORMAL_NOSS);
        } else {
            return covertDateToString(targetTime, TIME_FORMAT_NORMAL_NOSS);
        }
    }

    /**
     * 時間格式化(今天只顯示時分，否則顯示日期)
     */
    public static String getIdentifyDateForHHMM(long date) {
        // Follows the same path as getIdentifyDate, but a day other than today shows only its date
        // in SHORT_DATE_FORMAT1 and no time.
        Calendar calendar = Calendar.getInstance();
        Date d = calendar.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat(SHORT_DATE_FORMAT1);
        dateFormat.setTimeZone(getTimeZone());
        String dNow = dateFormat.format(d);
        String dBegin = covertDateToString(date,SHORT_DATE_FORMAT1);
        String strDate = "";
        if (dNow.equals(dBegin)) {
            strDate = covertDateToString(date, SHORT_TIME_FORMAT);
        } else {
            strDate = covertDateToString(date, SHORT_DATE_FORMAT1);
        }

        return strDate;
    }

    /**
     * 時間字符串轉毫秒
     */
    public static long getMilliSecondTime(String time) {
        long milliSeconds = 0;
        // The pattern is fixed and no zone is set, so parsing uses the device's default zone,
        // unlike stringToLong; failure leaves 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(time);
            milliSeconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return milliSeconds;
    }

    /**
     * 秒數轉 mm:ss
     */
    public static String getMilliToMinute(long time) {
        // Zero or negative input gives "00:00". Example: 125 seconds gives mi = 2 and second = 5,
        // so "02:05"; minutes of 100 or more are printed in full.
        if (time <= 0) {
            return "00" + ":" + "00";
        }
        long mi = time / 60;
        long second = time - 60 * mi;
        String miStr = mi < 10 ? "0" + mi : mi + "";
        String secondStr = second < 10 ? "0" + second : second + "";
        return miStr + ":" + secondStr;
    }

    /**
     * 判斷兩個日期相差天數是否超過開始日期所在月的天數
     */
    public static boolean timeStampMoreOneMonth(Date startDate, Date endDate) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        // Integer division truncates to whole days, and the +1 counts both end days. Example: with
        // a start in a 30-day month and 30 days apart, 31 > 30 returns true.
        long between_days = (endDate.getTime() - startDate.getTime()) / 60 / 60 / 24 / 1000;

        if ((int) between_days + 1 > getMonthLastDay(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH))) {
            return true;
        }
        return false;
    }

    /**
     * now time
     */
    public static Calendar getCalendar() {
        // Default-zone Calendar set to server time (SocketPresent.now in seconds).
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(SocketPresent.now * 1000L);
        return calendar;
    }

    public static int getCurrentDay() {
        // Reads the device clock but takes the day of month in the app zone; the string is
        // converted by NumberUtils.stringToInt.
        return NumberUtils.stringToInt(covertDateToString(System.currentTimeMillis(), "dd"));
    }

    public static Date getAfterDay(Date curDate, int number) {
        if (curDate != null) {
            long cur_time = curDate.getTime();
            // number * 24 * 60 * 60 is evaluated in int before the long multiply, so it stays
            // exact only while the absolute value of number is below about 24,855. Steps are fixed
            // 24-hour spans, not calendar days; a null date gives the current device time.
            cur_time = cur_time + number * 24 * 60 * 60 * 1000L;
            Date after_Date = new Date(cur_time);
            return after_Date;
        }
        return new Date();
    }

    /**
     * 判斷結束日期是否在開始日期一年之後
     *
     * @param startDate 開始日期
     * @param endDate   結束日期
     * @return 返回true 代表大於一年
     */
    public static boolean timeStampMoreOneYear(Date startDate, Date endDate) {

        Date after_Date = getOneYear(startDate);

        // True only when endDate is strictly later than startDate plus one calendar year; an equal
        // instant gives false.
        if (compareMyDate(after_Date, endDate) == 1) {
            return true;
        }
        return false;
    }

    public static Date getPreDay(Date curDate) {
        if (curDate != null) {
            long cur_time = curDate.getTime();
            // Subtracts exactly 86,400,000 ms, which fits in int, so the value is not
            // calendar-aware; null input gives the current device time.
            cur_time = cur_time - 60 * 60 * 24 * 1000;
            Date pre_Date = new Date(cur_time);

            return pre_Date;
        }
        return new Date();
    }


    public static Date getOneYear(Date curDate) {
        Calendar c = Calendar.getInstance();
                   c.setTime(curDate);
                   // Calendar.add clamps the day, so a 29 February start becomes 28 February of
                   // the next year.
                   c.add(Calendar.YEAR,1);
        return c.getTime();
    }

    /**
     * 每5分钟一項的分鐘選項
     */
    public static List<SelectMatchTime> getOneDayMinute(){
        List<SelectMatchTime> dataList = new ArrayList<>();
        // Produces 12 entries, 00 through 55; each value is the minute offset in milliseconds,
        // e.g. "35" holds 2,100,000. getSelectIndex relies on index = minute / 5.
        for (int i = 0; i < 60; i+=5){
            String minute = String.valueOf(i);
            if(minute.length() == 1){
                minute = "0"+minute;
            }
            SelectMatchTime timeBean = new SelectMatchTime(i*1000*60,minute);
            dataList.add(timeBean);
        }
        return dataList;
    }


    public static List<SelectMatchTime> getOneDayHour(){
        List<SelectMatchTime> dataList = new ArrayList<>();
        for (int i = 0; i < 24; i++){//一天24小时
            String hour = String.valueOf(i);
            if(hour.length() == 1){
                hour = "0"+hour;
            }
            // Values are hour offsets in milliseconds; the largest, 23 * 3,600,000, fits in int.
            SelectMatchTime timeBean = new SelectMatchTime(i*60*60*1000,hour);
            dataList.add(timeBean);
        }
        return dataList;
    }

    public static List<SelectMatchTime> getAllYears(){
        List<SelectMatchTime> dataList = new ArrayList<>();
        Calendar calendar = getCalendar();
        try {
            int nowYear = calendar.get(Calendar.YEAR);
            // Runs from 2020 up to the server-time year, so a server year before 2020 gives an
            // empty list. Calendar.set(y, 0, 1) keeps the current time-of-day fields, so each
            // value is 1 January at the present clock time in the default zone.
            for (int i = 2020; i <= nowYear; i++) {
                Calendar calendarTemp = Calendar.getInstance();
                calendarTemp.set(i,0,1);
                SelectMatchTime timeBean = new SelectMatchTime(calendarTemp.getTimeInMillis(),i+"");
                dataList.add(timeBean);
            }
        } catch (Exception e) {
            LogUtils.e("getAllYears e = "+e.toString());
        }
        return dataList;
    }

    public static List<SelectMatchTime> getOneYearMonth(){
        List<SelectMatchTime> dataList = new ArrayList<>();
        for (int i = 1; i < 13; i++){//按每月31天的毫秒
            String month = String.valueOf(i);
            if(month.length() == 1){
                month = "0"+month;
            }
            // Each value is the month number times a fixed 31-day span, e.g. "02" holds 2 *
            // 2,678,400,000 ms; it is a rank, not a calendar offset.
            SelectMatchTime timeBean = new SelectMatchTime(i* 31*24*60*60*1000L,month);
            dataList.add(timeBean);
        }
        return dataList;
    }

    /**
     * 時間選項(前一天、當天、後一天)
     */
    public static List<SelectMatchTime> getThreeDay(long now){
        List<SelectMatchTime> dataList = new ArrayList<>();
        try {
            // Finds midnight in the app zone: format with the fixed DATE_MODE_1, keep the part
            // before the space, append 00:00:00 and parse back in the same zone. If parsing fails,
            // stringToLong gives 0 and the list is built around the epoch.
            long date = stringToLong(covertDateToString(now, DATE_MODE_1).split(" ")[0] + " 00:00:00",DATE_MODE_1);
            // Neighbouring days are exactly 24 hours away from that midnight; labels use
            // SHORT_DATE_FORMAT_CHINESE, so they change after init(1).
            long yesterday = date - 86400000L;
            long tomorrow = date + 86400000L;


            SelectMatchTime timeBean = new SelectMatchTime(yesterday,covertDateToString(yesterday, SHORT_DATE_FORMAT_CHINESE));
            dataList.add(timeBean);
            SelectMatchTime timeBean2 = new SelectMatchTime(date,covertDateToString(date, SHORT_DATE_FORMAT_CHINESE));
            dataList.add(timeBean2);
            SelectMatchTime timeBean3 = new SelectMatchTime(tomorrow,covertDateToString(tomorrow, SHORT_DATE_FORMAT_CHINESE));
            dataList.add(timeBean3);


        }catch (Exception e){
            e.printStackTrace();
        }


        return dataList;
    }

    public static void main(String[] args) {
        System.out.print(getThreeDay(1599238023L).toString()+"\n");
        System.out.print(getThreeDay(1577822400L).toString()+"\n");
        System.out.print(getThreeDay(1609358400L).toString()+"\n");
        System.out.print(getThreeDay(1596139200L).toString()+"\n");
    }


    /**
     * 時間選項(當前天往後兩天)
     */
    public static List<SelectMatchTime> getAfterThreeDay(long now){
        List<SelectMatchTime> dataList = new ArrayList<>();
        try {
            // Same midnight derivation as getThreeDay, giving entries for today, +1 day and +2
            // days in that order.
            long date = stringToLong(covertDateToString(now, DATE_MODE_1).split(" ")[0] + " 00:00:00",DATE_MODE_1);

            long tomorrow = date + 86400000L;
            long aftertomorrow = date + 86400000L * 2;


            SelectMatchTime timeBean = new SelectMatchTime(date,covertDateToString(date, SHORT_DATE_FORMAT_CHINESE));
            dataList.add(timeBean);
            SelectMatchTime timeBean2 = new SelectMatchTime(tomorrow,covertDateToString(tomorrow, SHORT_DATE_FORMAT_CHINESE));
            dataList.add(timeBean2);
            SelectMatchTime timeBean3 = new SelectMatchTime(aftertomorrow,covertDateToString(aftertomorrow, SHORT_DATE_FORMAT_CHINESE));
            dataList.add(timeBean3);

        }catch (Exception e){
            e.printStackTrace();
        }


        return dataList;
    }

    /**
     * 結束直播時間(當前天往後一天)
     */
    public static List<SelectMatchTime> getEndLiveDay(long now){
        List<SelectMatchTime> dataList = new ArrayList<>();
        try {
            // Same midnight derivation, giving two entries: today and the following day.
            long date = stringToLong(covertDateToString(now, DATE_MODE_1).split(" ")[0] + " 00:00:00",DATE_MODE_1);
            long tomorrow = date + 86400000L;


            SelectMatchTime timeBean = new SelectMatchTime(date,covertDateToString(date, SHORT_DATE_FORMAT_CHINESE));
            SelectMatchTime timeBean3 = new SelectMatchTime(tomorrow,covertDateToString(tomorrow, SHORT_DATE_FORMAT_CHINESE));
            dataList.add(timeBean);
            dataList.add(timeBean3);
        }catch (Exception e){
            e.printStackTrace();
        }


        return dataList;
    }


    /**
     * 获取某一个月的天数
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);
        // Setting day 1 and then rolling DATE by -1 wraps within the same month to its last day
        // without changing the month. The month is 0-based, so a leap-year February (1) gives 29.
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 当前时间
     */
    public static String getCurrentDate(String time) {
        Calendar mCalendar = Calendar.getInstance();
        // No zone is set, so the result follows the device's default zone, unlike most helpers
        // here.
        SimpleDateFormat sdf=new SimpleDateFormat(time);
        Date date = mCalendar.getTime();
        String format = sdf.format((date));
        return format;
    }

    /**
     * 指定options 的index
     */
    public static int[] getSelectIndex(long time, List<SelectMatchTime> optionsDay, List<SelectMatchTime> optionsHour,
                                       List<SelectMatchTime> optionsMinute) {

        int[] integer = new int[3];
        // Defaults are used when nothing matches: day index 1, which is "today" in the three-entry
        // getThreeDay list, plus hour 0 and minute 0.
        integer[0] = 1;
        integer[1] = 0;
        integer[2] = 0;

        try {
            ///////day
            for (int i = optionsDay.size() - 1; i >= 0; i--) {
                // Searching from the last entry means a time exactly on a boundary (temp +
                // 86,400,000) is matched by the later day, because both ends of the range are
                // inclusive.
                long temp = optionsDay.get(i).time;
                if(time >= temp && time <= temp+86400000L){
                    integer[0] = i;
                    break;
                }
            }
            ///////hour
            String temp = DateUtils.covertDateToString(time,SHORT_TIME_FORMAT);

            // The HH:mm string is split into hour and minute; hour labels are matched as
            // zero-padded strings, as getOneDayHour builds them.
            String[] split = temp.split(":");

            for (int i = 0; i < optionsHour.size(); i++) {
                if(optionsHour.get(i).timeString.equals(split[0])){
                    integer[1] = i;
                    break;
                }
            }
            ///////minute
            int newcurrent = NumberUtils.stringToInt(split[1]);
            // Maps the minute onto 5-minute slots, e.g. 37 / 5 = 7, which is the "35" entry; an
            // out-of-range index keeps the default 0.
            int used_index = newcurrent / 5;

            if(used_index < optionsMinute.size()){
                integer[2] = used_index;
            }

        } catch (Exception e) {
            // Any exception, such as a null list, is only printed, and the indexes found so far
            // are returned.
            e.printStackTrace();
        }

        return integer;
    }



    /**
     * 指定options 的index(年、月)
     */
    public static int[] getSelectIndex2(List<SelectMatchTime> optionsDay, List<SelectMatchTime> optionsDate,String time,String date) {

        // The third entry is never set here, so it is always 0. Unlike getSelectIndex there is no
        // try block, so null lists or labels throw.
        int[] integer = new int[3];
        integer[0] = 0;
        integer[1] = 0;
        integer[2] = 0;


        ///////year
        for (int i = optionsDay.size() - 1; i >= 0; i--) {
            String temp = optionsDay.get(i).timeString;
            if(temp.equals(time)){
                integer[0] = i;
                break;
            }
        }
        ///////month
        for (int i = 0; i < optionsDate.size(); i++) {
            // Labels are compared exactly, so date must use the same zero-padded form as
            // getOneYearMonth, e.g. "03", not "3".
            if(optionsDate.get(i).timeString.equals(date)){
                integer[1] = i;
                break;
            }
        }


        return integer;
    }
}
