/*
 * Shows the QR card of a user or a group. afterViews fills in the name, portrait and hint from the
 * intent, then loadCode asks the server for the code text and showCode draws it with QRCodeHelper.
 * The type extra, which defaults to TYPE_USER, picks the title, the portrait loader, the hint text
 * and which ID parameter the request sends. buildQRCodeIntent writes the extras that afterViews
 * reads.
 */
package live.wildfire.chat.kit.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The QR card of a user (type 1) or a group (type 2): portrait, name and the QR code others scan
 * (ScanQRUtils resolves it). The code's text comes from the server (POST URL_CREATE_QRCODE
 * {type, user_id or group_id, reset 4 = keep the current code}), which answers with the text,
 * either as it is or as the "code" (else "url") field of an object.
 */
public class MyQRCodeActivity extends RRActivity {
    public static final int TYPE_USER = 1;
    public static final int TYPE_GROUP = 2;

    private ImageView portraitImageView;
    private TextView nameTextView;
    private ImageView qrCodeImageView;
    private TextView tvTips;

    /**
     * ID of the user or group the card is for; sent as user_id or group_id depending on type.
     */
    private String id;
    private int type;

    public static Intent buildQRCodeIntent(Context context, String id, String name, String portrait, int type) {
        Intent intent = new Intent(context, MyQRCodeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("portrait", portrait);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void afterViews() {
        portraitImageView = findViewById(R.id.portraitImageView);
        nameTextView = findViewById(R.id.nameTextView);
        qrCodeImageView = findViewById(R.id.qrCode_IM);
        tvTips = findViewById(R.id.tv_tips);
        id = getIntent().getStringExtra("id");
        // Any type other than TYPE_GROUP, including a missing extra, is treated as a user card.
        type = getIntent().getIntExtra("type", TYPE_USER);
        if (commTitle != null) {
            commTitle.init(type == TYPE_GROUP ? "群二维码" : "我的二维码");
        }
        nameTextView.setText(getIntent().getStringExtra("name"));
        String portrait = getIntent().getStringExtra("portrait");
        if (type == TYPE_GROUP) {
            GlideUtil.loadImGroupHeadImage(portrait, portraitImageView);
            tvTips.setText("扫一扫上面的二维码，加入群聊");
        } else {
            GlideUtil.loadImHeadImage(portrait, portraitImageView);
            tvTips.setText("扫一扫上面的二维码，查看我的主页");
        }
        loadCode();
    }

    private void loadCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Example: type 2 with ID g1 sends {type: 2, group_id: g1, reset: 4}.
        params.put(type == TYPE_GROUP ? "group_id" : "user_id", id);
        params.put("reset", 4);
        // The progress dialog is closed in both callbacks.
        showDialog();
        AppService.Instance().commonPostRequest(AppService.URL_CREATE_QRCODE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                String code = null;
                if (obj instanceof JSONObject) {
                    JSONObject json = (JSONObject) obj;
                    // Falls back in order: the "code" field if present, else "url", else null,
                    // which showCode ignores.
                    code = json.optString("code", json.optString("url", null));
                } else if (obj != null) {
                    // Any other non-null answer is used through its toString.
                    code = obj.toString();
                }
                showCode(code);
            }

            @Override
            public void onUiFailure(int errorNo, String errorMsg) {
                closeDialog();
                // On failure the QR image stays empty and the server's message is shown as a
                // toast.
                toast(errorMsg);
            }
        });
    }

    private void showCode(String code) {
        // An empty or missing code leaves the QR image unchanged and shows no message.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Drawn at 240dp converted to pixels; a null bitmap means the text could not be encoded,
        // and the view is left as it was.
        Bitmap bitmap = QRCodeHelper.createQRCode(code, UIUtils.dip2px(240));
        if (bitmap != null) {
            qrCodeImageView.setImageBitmap(bitmap);
        }
    }
}
