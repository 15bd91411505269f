/*
 * Runs the Mine tab's coin-to-diamond exchange and the amount-records pager under Robolectric,
 * starting from the inherited MeScreens helpers. The first test pays for the first option, checks
 * both balances on screen, then reads each records page in turn. The second test picks an option
 * the balance cannot cover and checks that neither the screen nor serverCoins changes.
 */
package live.renren.top.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import live.renren.top.R;
import live.renren.top.app.main.MineFragment;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;

/** Diamonds bought with coins and the coin, diamond and voucher records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class RecordsJobsTest extends MeScreens {

    /**
     * Reads the rows of whichever page the ViewPager shows now. The pager's current index picks
     * the fragment out of the activity's fragmentList, so after a page change it must be called
     * only once the change has settled.
     */
    private static List<String> shownRecords(AmountRecordsActivity records) {
        ViewPager pager = records.findViewById(R.id.viewPager);
        AmountRecordsFragment page = (AmountRecordsFragment) records.fragmentList.get(pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        return allTexts(list);
    }

    @Test
    public void diamondsBoughtWithCoinsShowInTheRecords() {
        MineFragment mine = openMine();
        DiamondPayActivity diamonds = tapOpens(mine.getView().findViewById(R.id.myDiamond), DiamondPayActivity.class);
        List<String> shown = texts(diamonds);
        assertTrue(shown.toString(), shown.containsAll(List.of("金币余额：800", "钻石余额：20", "10钻石", "100金币", "100钻石", "1000金币")));

        // The first amount is chosen: 10 diamonds for 100 coins.
        diamonds.findViewById(R.id.btn_pay).performClick();
        Screens.settle(1500);
        assertEquals("兑换成功", toast());
        // Balances start at 800 coins and 20 diamonds, and the option costs 100 coins for 10
        // diamonds, so the screen must show 800 - 100 = 700 and 20 + 10 = 30.
        assertTrue(texts(diamonds).containsAll(List.of("金币余额：700", "钻石余额：30")));
        diamonds.finish();
        back();

        AmountRecordsActivity records = tapOpens(mine.getView().findViewById(R.id.myAmount), AmountRecordsActivity.class);
        // Page 0 shows the exchange as a 100-coin debit. Page 1 is read only after switching to it
        // and settling.
        assertTrue(shownRecords(records).toString(), shownRecords(records).containsAll(List.of("兑换钻石", "-100 金币")));
        ((ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(1);
        Screens.settle(1500);
        assertTrue(shownRecords(records).toString(), shownRecords(records).containsAll(List.of("金币兑换", "+10 钻石")));
    }

    @Test
    public void diamondsBeyondTheCoinsAreRefused() {
        DiamondPayActivity diamonds = tapOpens(openMine().getView().findViewById(R.id.myDiamond), DiamondPayActivity.class);
        RecyclerView options = diamonds.findViewById(R.id.recyclerView);
        // The third option is expected to cost more than the 800-coin balance, so paying must be
        // refused and the server must still hold 800.
        options.getChildAt(2).performClick();
        diamonds.findViewById(R.id.btn_pay).performClick();
        Screens.settle(1500);
        assertEquals("金币不足", toast());
        assertTrue(texts(diamonds).containsAll(List.of("金币余额：800", "钻石余额：20")));
        assertEquals(800, serverCoins());
    }
}
