package live.renren.top.kit.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.TimeZone;

/**
 * The number, money and date texts the schedule, mall, red packet and data screens show, with the app
 * in its default language (0, Chinese) as MyApp sets it up.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenFormatsTest {

    private TimeZone deviceZone;

    @Before
    public void setUp() {
        deviceZone = TimeZone.getDefault();
        // A device far from the app's zone: the schedule must still show Beijing time.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void scheduleTimesAreShownInBeijingTime() {
        long matchTime = 1700000000L; // 2023-11-14 22:13:20 UTC = 2023-11-15 06:13 in Beijing
        assertEquals("06:13", DateUtils.covertDateToString(matchTime * 1000L, DateUtils.SHORT_TIME_FORMAT));
        assertEquals("2023-11-15", DateUtils.covertDateToString(matchTime * 1000L, DateUtils.SHORT_DATE_FORMAT1));
        assertEquals("星期三", DateUtils.getWeek(new Date(matchTime * 1000L)));
        // Exchange records of the mall.
        assertEquals("2023.11.15 06:13", DateUtils.covertDateToString(matchTime * 1000L, DateUtils.SHORT_DATE_FORMAT_HOURS_));
        // 02:00 on a Sunday in Beijing is still Saturday in UTC; Sunday is day 7, not 0.
        assertEquals("星期日", DateUtils.getWeek(new Date(1700330400L * 1000L)));
        // A bad pattern gives an empty text rather than a crash of the list row.
        assertEquals("", DateUtils.covertDateToString(matchTime * 1000L, "qq"));
    }

    @Test
    public void coinAmountsDropZeroDecimalsAndGroupThousands() {
        // "My" page coins and the quiz dialogs (rahToStrNum).
        assertEquals("12,345", MoneyUtils.rahToStrNum(12345));
        assertEquals("370", MoneyUtils.rahToStrNum(370.0));
        assertEquals("277.5", MoneyUtils.rahToStrNum(277.5));
        assertEquals("0.13", MoneyUtils.rahToStrNum(0.125));
        // Amounts in two decimals with separators; a whole amount loses its ".00".
        assertEquals("1,200", CommonUtils.radixToStr(1200));
        assertEquals("1,234.50", CommonUtils.radixToStr(1234.5));
        // Quiz odds always show two decimals.
        assertEquals("1.00", NumberUtils.getDecimalFormat(NumberUtils.DF_8).format(1));
    }

    @Test
    public void redPacketTotalsAreWholeCoinsThatReadBack() {
        // The red packet screen shows the total with getIntMoneyText2 and reads it back with stringToInt.
        assertEquals("33", MoneyUtils.getIntMoneyText2(33.33));
        assertEquals("10000", MoneyUtils.getIntMoneyText2(10000));
        assertEquals(12345, NumberUtils.stringToInt(MoneyUtils.getIntMoneyText2(12345.99)));
        // Parameters read back from a screen's extras: spaces and leading zeros are fine, junk is 0.
        assertEquals(12, NumberUtils.stringToInt(" 012 "));
        assertEquals(0, NumberUtils.stringToInt("12a"));
        assertEquals(0, NumberUtils.stringToInt(null));
    }

    @Test
    public void marketValuesCountInWanAndYi() {
        assertEquals("2550万", MoneyUtils.getPlayerValue(25_500_000L, "-"));
        assertEquals("-", MoneyUtils.getPlayerValue(0L, "-"));
        assertEquals("123.46万", MoneyUtils.getPlayerValue2(1_234_567L, ""));
        assertEquals("3.5亿", MoneyUtils.getTeamValue(350_000_000L));
        assertEquals("9999", MoneyUtils.getTeamValue(9999L));
        assertEquals("0", MoneyUtils.getTeamValue(-5L));
    }
}
