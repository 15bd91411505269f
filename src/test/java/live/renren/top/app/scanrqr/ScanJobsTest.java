package live.renren.top.app.scanrqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lqr.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.chat.ViewUserInfoActivity2;
import live.renren.top.app.login.ScanLoginActivity;
import live.renren.top.app.main.MainActivity;
import live.renren.top.start.Screens;
import live.renren.top.start.ServerApp;
import live.renren.top.start.UserSteps;
import live.wildfire.chat.kit.qrcode.MyQRCodeActivity;

/**
 * Scanning a QR code from a picture of the gallery, opening one's own QR code and
 * confirming a web login by scanning it; the camera is a device, so the gallery is the way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApp.class)
public class ScanJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final UserSteps user = new UserSteps();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
    }

    @After
    public void tearDown() {
        user.closeAll();
    }

    /** A picture in the gallery showing a QR code of the text. */
    private File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = new File(app.getCacheDir(), "qr_" + Math.abs(text.hashCode()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** From home's scan icon, picks the picture in the gallery. */
    private ScanQRCodeActivity scanPicture(MainActivity main, File picture) {
        ScanQRCodeActivity scan = user.tapOpens(main.findViewById(R.id.iv_scan), ScanQRCodeActivity.class);
        scan.findViewById(R.id.iv_open_gallery).performClick();
        Screens.settle(500);
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", items));
        Screens.settle(1500);
        return scan;
    }

    private static JsonObject web(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18601" + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A picture of an anchor's card code opens the anchor's page; my own code opens from the Mine tab's scan screen. */
    @Test
    public void pictureOfACardOpensItsUserAndMyCodeOpens() throws Exception {
        MainActivity main = user.openMainLoggedIn();
        user.tab(main, 0);
        ScanQRCodeActivity scan = scanPicture(main, qrPicture("J10002"));
        ViewUserInfoActivity2 card = user.opened(ViewUserInfoActivity2.class);
        assertEquals("10002", card.getIntent().getStringExtra("user_id"));
        assertTrue(scan.isFinishing());

        // The Mine tab's scan icon opens the scanner too.
        user.back();
        user.tab(main, 4);
        android.view.View mineScan = null;
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof live.renren.top.app.main.MineFragment) mineScan = page.requireView().findViewById(R.id.iv_scan);
        }
        ScanQRCodeActivity again = user.tapOpens(mineScan, ScanQRCodeActivity.class);
        MyQRCodeActivity mine = user.tapOpens(again.findViewById(R.id.iv_my_qrcode), MyQRCodeActivity.class);
        assertNotNull(mine);
    }

    /** A picture with no code says so, one of a plain code the server doesn't know shows its text and the scan screen stays; a web address opens. */
    @Test
    public void pictureOfAPlainCodeShowsItsTextOrOpensItsAddress() throws Exception {
        MainActivity main = user.openMainLoggedIn();
        user.tab(main, 0);
        // A picture with no code in it: the result says that no code was read.
        File blank = new File(app.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanQRCodeActivity none = scanPicture(main, blank);
        assertEquals("未识别到二维码", ((android.widget.TextView) none.findViewById(R.id.tv_error_text)).getText().toString());
        none.onBackPressed();
        user.back();
        ScanQRCodeActivity scan = scanPicture(main, qrPicture("no such code"));
        assertEquals(android.view.View.VISIBLE, scan.findViewById(R.id.ll_error_content).getVisibility());
        assertEquals("no such code", ((android.widget.TextView) scan.findViewById(R.id.tv_error_text)).getText().toString());
        assertTrue(!scan.isFinishing());

        scan.onBackPressed();
        user.back();
        ScanQRCodeActivity web = scanPicture(main, qrPicture("https://www.example.com/news"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getString(R.string.WebViewActivity), page.getComponent().getClassName());
        assertEquals("https://www.example.com/news", page.getStringExtra("url"));
        assertTrue(web.isFinishing());
    }

    /**
     * The web client's login code, scanned from a picture, is confirmed and lets the web in as
     * the user; scanned again, the used code shows the server's reason.
     */
    @Test
    public void scannedWebLoginIsConfirmed() throws Exception {
        MainActivity main = user.openMainLoggedIn();
        user.tab(main, 0);
        JsonObject login = web("/qrlogin");
        File code = qrPicture(login.get("qr").getAsString());
        scanPicture(main, code);
        ScanLoginActivity confirm = user.opened(ScanLoginActivity.class);
        assertTrue(UserSteps.texts(confirm).toString(), UserSteps.texts(confirm).containsAll(List.of("确认登录", "取消")));
        assertEquals(1, web("/qrlogin/" + login.get("code").getAsString()).get("status").getAsInt());

        confirm.findViewById(R.id.tv_login).performClick();
        Screens.settle(1500);
        JsonObject state = web("/qrlogin/" + login.get("code").getAsString());
        assertEquals(2, state.get("status").getAsInt());
        assertTrue(state.get("token").getAsString().length() > 0);
        assertTrue(confirm.isFinishing());

        user.back();
        ScanQRCodeActivity again = scanPicture(main, code);
        assertEquals("二维码已失效，请在网页上刷新后重新扫描", ((android.widget.TextView) again.findViewById(R.id.tv_error_text)).getText().toString());
        assertTrue(!again.isFinishing());
    }
}
