/*
 * Shows a fixed-width centred card with a fan group's name and QR image, and saves that image to
 * the media store on request. showDialog stores both the data and the activity, and saveQr needs
 * them later: the activity supplies the ContentResolver and the data supplies the title. The image
 * comes from Glide, so saving works only after it has loaded into ivQr as a bitmap drawable.
 */
package live.renren.top.kit.mydialogkit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.app.base.ActivityBase;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.bean.AnchorGroupQRDialogData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The QR code of the anchor's fan group: the group's name, the code picture and a button that
 * saves the picture to the phone's pictures.
 */
public class AnchorGroupQRDialog extends DialogCommBase {

    private TextView tvGroupName;
    private ImageView ivQr;
    /**
     * Set only by showDialog. While it is null, saving reports failure.
     */
    private Activity activity;
    private AnchorGroupQRDialogData data;

    public AnchorGroupQRDialog(Context context) {
        super(context, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_anchor_group_qr);
        tvGroupName = findViewById(R.id.tv_group_name);
        ivQr = findViewById(R.id.iv_qr);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save).setOnClickListener(v -> saveQr());
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(300);
    }

    public AnchorGroupQRDialog showDialog(AnchorGroupQRDialogData data, ActivityBase activity) {
        if (data == null) {
            return this;
        }
        this.data = data;
        this.activity = activity;
        tvGroupName.setText(data.group_name);
        // Loading is asynchronous. A tap on save before the image arrives finds no bitmap and
        // reports failure.
        GlideUtil.loadImage(getMyContext(), data.code_img, ivQr);
        show();
        return this;
    }

    /**
     * Saves the shown code (once loaded) into the pictures through the media store.
     */
    private void saveQr() {
        Drawable drawable = ivQr.getDrawable();
        // No drawable yet, or a drawable that is not a BitmapDrawable, gives null and goes to the
        // failure branch.
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        if (bitmap == null || activity == null) {
            toast(UIUtils.getString(R.string.save_fail));
            return;
        }
        String title = data != null && data.group_name != null ? data.group_name : "group_qr";
        // insertImage returns the new item's URI, or null when the insert fails, and that result
        // alone picks the toast.
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, null);
        toast(UIUtils.getString(uri != null ? R.string.save_success : R.string.save_fail));
    }
}
