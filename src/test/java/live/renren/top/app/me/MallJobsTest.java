/*
 * Drives the coin mall through Robolectric, from the Mine tab to a placed order, and checks both
 * the screens and the server's records afterwards. The private helpers chain the navigation:
 * openMall opens the mall, orderScreen goes from a list row through the goods detail to the order
 * screen, fillAddress saves a delivery address and comes back, and tapPay returns the
 * payment-password dialog or null. Goods rows are picked by index, and coin counts are asserted as
 * absolute numbers, so each test relies on the same server goods list and the same 800-coin
 * starting balance.
 */
package live.renren.top.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.login.LoginActivity;
import live.renren.top.app.main.MineFragment;
import live.renren.top.kit.mydialogkit.CertificateListDialog;
import live.renren.top.kit.mydialogkit.ContactCustomerServiceDialog;
import live.renren.top.kit.mydialogkit.SimpleDialog2;
import live.renren.top.kit.widgets.PayPasswordDialog;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;

/**
 * The coin mall and ordering an item: address, platform account, remark, the
 * payment password, and the server's checks of the balance and the password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class MallJobsTest extends MeScreens {

    /**
     * Opens the mall from the Mine fragment's store entry; openMine leaves a signed-in user,
     * unlike the guest test below.
     */
    private MallCenterActivity openMall() {
        return tapOpens(openMine().getView().findViewById(R.id.store), MallCenterActivity.class);
    }

    /** Mall → the item's row → goods detail → "exchange now". */
    private OrderDetailActivity orderScreen(MallCenterActivity mall, int row) {
        // getChildAt counts only the children the list has laid out, so row must be on screen;
        // rows 0 to 3 are the four goods the first test counts.
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        GoodsDetailActivity goods = tapOpens(list.getChildAt(row).findViewById(R.id.item_LL), GoodsDetailActivity.class);
        return tapOpens(goods.findViewById(R.id.btn_buy_now), OrderDetailActivity.class);
    }

    /**
     * Precondition: the order screen is on top. The region dialog's 确定 is tapped without choosing
     * anything, so the default region is kept, which the later address assertion shows as
     * 北京市北京市东城区.
     */
    private void fillAddress(OrderDetailActivity order) {
        AddAddressActivity address = tapOpens(order.findViewById(R.id.ll_address_content), AddAddressActivity.class);
        address.findViewById(R.id.edit_province_city).performClick();
        // The picker dialog is read only after settling, so getLatestDialog returns it and not an
        // older dialog.
        Screens.settle(300);
        Dialog regions = ShadowDialog.getLatestDialog();
        tapText(regions.getWindow().getDecorView(), "确定");
        ((EditText) address.findViewById(R.id.edit_consignee)).setText("王小明");
        ((EditText) address.findViewById(R.id.edit_phone)).setText("13912345678");
        ((EditText) address.findViewById(R.id.edit_street_address)).setText("人民路1号院3号楼2单元1001室");
        // Save is tapped only after the region and all three fields are set, because the address
        // screen keeps save unclickable while a field is empty.
        address.findViewById(R.id.tv_affirm).performClick();
        Screens.settle(1500);
        back();
    }

    /**
     * Settles first so the order screen has loaded before the tap. Returns null when the app
     * refuses to ask for the password, which the tests use to detect an order stopped by a toast.
     */
    private PayPasswordDialog tapPay(OrderDetailActivity order) {
        Screens.settle(600);
        order.findViewById(R.id.btn_go_pay).performClick();
        Screens.settle(1500);
        return showing(PayPasswordDialog.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void mallShowsTheServersGoodsAndTheirDetail() {
        MallCenterActivity mall = openMall();
        List<String> shown = texts(mall);
        // Checks the mall title, the user's name, the 800-coin balance and the first item's
        // 300-coin price all come from the server.
        assertTrue(shown.toString(), shown.containsAll(List.of("兑换商城", "小王球迷", "800", "球队主题马克杯", "300金币")));
        String greeting = ((TextView) mall.findViewById(R.id.userWelcome_TV)).getText().toString();
        // The greeting must be a fullwidth comma, one of four times of day, then 好！; any other
        // text fails the match.
        assertTrue(greeting, greeting.matches("，(早上|中午|下午|晚上)好！"));
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        // Once the ticker has moved a line, the 价格 row still stands under 任务中心, which opens the task centre.
        Screens.settle(4000);
        assertTrue(mall.findViewById(R.id.fliter_LL).getTop() > mall.findViewById(R.id.mallBanner).getBottom());
        Screens.fingerOn(mall.findViewById(R.id.mallBanner));
        Screens.settle(300);
        // Robolectric records the started intent instead of showing the screen, so the target
        // class is read from that intent.
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Row 1 is the 500-coin member card, not the mug of row 0.
        GoodsDetailActivity goods = tapOpens(list.getChildAt(1).findViewById(R.id.item_LL), GoodsDetailActivity.class);
        assertTrue(texts(goods).toString(), texts(goods).containsAll(List.of("会员月卡兑换券", "500")));
        // The filler puts 立即兑换 at the bottom of the screen.
        int[] at = new int[2];
        View buy = goods.findViewById(R.id.btn_buy_now);
        buy.getLocationInWindow(at);
        int screen = goods.getWindow().getDecorView().getHeight();
        // The button's bottom must lie on screen and its top within one button height of the
        // screen's bottom edge; for example, with a 100 px button on a 1000 px screen, its top
        // must be above 900 and below 800 is not allowed, so 800 < top ≤ 900.
        assertTrue(at[1] + " " + buy.getHeight() + " " + screen, at[1] + buy.getHeight() <= screen && at[1] + 2 * buy.getHeight() > screen);
    }

    @Test
    public void guestTapOnTheMallsLoginPromptOpensTheLogin() {
        // Index 4 opens the Mine tab; the false argument gives the logged-out state this test is
        // named for.
        MineFragment mine = (MineFragment) openTab(4, false);
        MallCenterActivity mall = tapOpens(mine.getView().findViewById(R.id.store), MallCenterActivity.class);
        mall.findViewById(R.id.login_TV).performClick();
        Screens.settle(500);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the address wraps as on a device
    public void orderWithAddressRemarkAndPaymentPassword() {
        OrderDetailActivity order = orderScreen(openMall(), 0);
        assertTrue(texts(order).containsAll(List.of("确认订单", "300")));
        fillAddress(order);
        assertEquals("王小明", ((TextView) order.findViewById(R.id.tv_take_goods_name)).getText().toString());
        // The shown address is the region text joined directly to the street, with no separator.
        assertEquals("北京市北京市东城区人民路1号院3号楼2单元1001室", ((TextView) order.findViewById(R.id.tv_take_goods_address)).getText().toString());
        // The delivery row is as tall as its name, phone and address: the address stands whole, and
        // beside it, when it wraps, the row's label on its line.
        TextView address = order.findViewById(R.id.tv_take_goods_address);
        // A view shorter than its text layout would clip the wrapped address's last line.
        assertTrue(address.getHeight() + " px", address.getHeight() >= address.getLayout().getHeight());
        // The 收货信息 label must keep to a single line even when the address beside it wraps.
        assertEquals(1, Screens.find(order.findViewById(R.id.ll_address_content), TextView.class, "收货信息").getLineCount());

        OrderRemarksActivity remarks = tapOpens(order.findViewById(R.id.ll_order_remarks), OrderRemarksActivity.class);
        ((EditText) remarks.findViewById(R.id.et_remarks)).setText("周末送达");
        remarks.findViewById(R.id.tv_confirm).performClick();
        back();
        assertTrue(texts(order).contains("周末送达"));

        // The remark is shown on the order screen before paying, so it is sent with the order.
        PayPasswordDialog pay = tapPay(order);
        assertNotNull("no payment password asked", pay);
        assertTrue(texts(pay).containsAll(List.of("300", "800", "请输入支付密码")));
        ((EditText) pay.findViewById(R.id.passwordEditText)).setText("123456");
        // No confirm button is tapped: entering the six digits alone submits the password, and the
        // settle waits for the server's reply.
        Screens.settle(2000);
        ContactCustomerServiceDialog done = showing(ContactCustomerServiceDialog.class);
        assertNotNull("no order confirmation", done);
        assertTrue(texts(done).contains("预约成功"));

        // The server holds the order with its remark, and took the coins.
        assertEquals(500, serverCoins());
        String orders = serverGet(AppService.URL_ExchangeList, null);
        assertTrue(orders, orders.contains("球队主题马克杯") && orders.contains("周末送达"));

        // Back in the mall, its exchange records list the order.
        done.findViewById(R.id.button_ok).performClick();
        back();
        topScreen().finish();
        back();
        ExchangeRecordsActivity exchanged = tapOpens(topScreen().findViewById(R.id.exchangeRecord_IB), ExchangeRecordsActivity.class);
        List<String> shown = allTexts(exchanged.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.contains("球队主题马克杯"));
    }

    @Test
    public void addressWithAMalformedPhoneIsNotSaved() {
        OrderDetailActivity order = orderScreen(openMall(), 0);
        AddAddressActivity address = tapOpens(order.findViewById(R.id.ll_address_content), AddAddressActivity.class);
        TextView save = address.findViewById(R.id.tv_affirm);
        ((EditText) address.findViewById(R.id.edit_consignee)).setText("王小明");
        ((EditText) address.findViewById(R.id.edit_street_address)).setText("人民路1号");
        address.findViewById(R.id.edit_province_city).performClick();
        Screens.settle(300);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Save stays unclickable while the phone field is empty.
        assertFalse("save is offered with a field empty", save.isClickable());
        ((EditText) address.findViewById(R.id.edit_phone)).setText("12345");
        // Any non-empty phone makes save clickable; the number's format is checked only when save
        // is tapped.
        assertTrue(save.isClickable());
        save.performClick();
        Screens.settle(1500);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(address.isFinishing());
        // The server's shop info gains no address key, so the malformed address was never sent.
        assertFalse(serverGet(AppService.URL_getShopInfo, Map.of("shop_id", "50001")).contains("\"address\""));
    }

    @Test
    public void platformAccountIsChosenAndSavedForTheOrder() {
        OrderDetailActivity order = orderScreen(openMall(), 1);
        SelectPlatformActivity platform = tapOpens(order.findViewById(R.id.choose_platform_LL), SelectPlatformActivity.class);
        Screens.settle(600);
        platform.findViewById(R.id.choose_platform_LL).performClick();
        Screens.settle(1500);
        SimpleDialog2 choices = showing(SimpleDialog2.class);
        assertNotNull("no platform list", choices);
        assertTrue(texts(choices).containsAll(List.of("平台A", "平台B")));
        tapText(choices.getWindow().getDecorView(), "平台B");
        ((EditText) platform.findViewById(R.id.et_account)).setText("player01");
        Screens.settle(600);
        platform.findViewById(R.id.tv_save).performClick();
        Screens.settle(1500);
        back();
        // The order shows the chosen platform and the typed account joined by a slash.
        assertEquals("平台B/player01", ((TextView) order.findViewById(R.id.platform_TV)).getText().toString());
        assertTrue(serverGet(AppService.GET_PLATFORM, null).contains("player01"));
    }

    @Test
    public void wrongPaymentPasswordPlacesNoOrder() {
        OrderDetailActivity order = orderScreen(openMall(), 0);
        fillAddress(order);
        PayPasswordDialog pay = tapPay(order);
        ((EditText) pay.findViewById(R.id.passwordEditText)).setText("000000");
        Screens.settle(2000);
        assertEquals("支付密码错误", toast());
        // The password field is cleared after a wrong entry so it can be retried.
        assertEquals("", ((EditText) pay.findViewById(R.id.passwordEditText)).getText().toString());
        assertNull(showing(ContactCustomerServiceDialog.class));
        // The balance stays at its starting 800, so no coins were taken.
        assertEquals(800, serverCoins());
    }

    @Test
    public void orderWithoutAddressOrWithTooFewCoinsStopsBeforeThePassword() {
        MallCenterActivity mall = openMall();
        // 100 of the user's 800 coins went on diamonds: the scarf's 800 is now too much.
        Map<String, Object> diamonds = new HashMap<>();
        // Ten diamonds cost 100 coins here, as the 700 asserted below shows.
        diamonds.put("diamond_num", 10);
        AppService.Instance().commonPostRequest(AppService.SAVE_PAY_DIAMOND, diamonds, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                // A rejected purchase fails the test at once, rather than leaving the later coin
                // counts to fail unclearly.
                throw new AssertionError(errorMsg);
            }
        });
        Screens.settle(1000);
        // Row 2 is the 800-coin scarf, now above the 700-coin balance.
        OrderDetailActivity order = orderScreen(mall, 2);
        assertEquals(700, serverCoins());
        // The address is checked before the balance: with neither satisfied, the toast asks for
        // the delivery details.
        assertNull(tapPay(order));
        assertEquals("请填写收货信息", toast());

        fillAddress(order);
        assertNull(tapPay(order));
        // With an address, 700 coins against the scarf's 800 stops the order, and no coins are
        // taken.
        assertEquals("金币不足", toast());
        assertEquals(700, serverCoins());
    }

    @Test
    public void voucherOnlyItemIsPaidWithAVoucher() {
        MineFragment mine = openMine();
        MallCenterActivity mall = tapOpens(mine.getView().findViewById(R.id.store), MallCenterActivity.class);
        OrderDetailActivity order = orderScreen(mall, 3);
        TextView pay = order.findViewById(R.id.btn_go_pay);
        // Row 3 accepts only a voucher, so the pay button shows this message instead of 去支付 until
        // one is chosen.
        assertEquals("该商品仅支持兑换券兑换", pay.getText().toString());
        assertFalse(pay.isEnabled() && pay.isClickable());
        fillAddress(order);

        order.findViewById(R.id.chooseCertificate_LL).performClick();
        Screens.settle(1500);
        CertificateListDialog vouchers = showing(CertificateListDialog.class);
        assertNotNull("no voucher list", vouchers);
        tapText(vouchers.getWindow().getDecorView(), "海报兑换券");
        // Choosing a voucher turns the button back into 去支付.
        assertEquals("去支付", pay.getText().toString());

        PayPasswordDialog password = tapPay(order);
        assertNotNull("no payment password asked", password);
        ((EditText) password.findViewById(R.id.passwordEditText)).setText("123456");
        Screens.settle(2000);
        assertNotNull("no order confirmation", showing(ContactCustomerServiceDialog.class));
        // The voucher pays for the item, so the balance stays at 800.
        assertEquals(800, serverCoins());

        // The voucher records (Mine → vouchers) show it spent.
        while (screensOpen() > 2) {
            topScreen().finish();
            back();
        }
        AmountRecordsActivity records = tapOpens(mine.getView().findViewById(R.id.exchange_RL), AmountRecordsActivity.class);
        // The third page of the records screen lists voucher use; it must show the poster voucher
        // spent once.
        AmountRecordsFragment page = (AmountRecordsFragment) records.fragmentList.get(2);
        List<String> shown = allTexts(page.getView().findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(List.of("海报兑换券", "-1 兑换券")));
    }
}
