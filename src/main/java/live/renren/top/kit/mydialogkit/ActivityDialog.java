/*
 * Shows an activity announcement in a fixed-width centred dialog. initView must run before
 * showDialog, because showDialog writes into the views that initView finds. showDialog keeps the
 * data, so a later tap on the picture or the join button can open the data's url in the web
 * screen.
 */
package live.renren.top.kit.mydialogkit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.AnswerReadyEventData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Announces an activity (a quiz) about to start: its picture, title and text. The picture and the
 * join button open the activity's page in the web screen.
 */
public class ActivityDialog extends DialogBase {

    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvContent;
    /**
     * Null until the first showDialog with data; openActivity checks for null before using it.
     */
    private AnswerReadyEventData data;

    public ActivityDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_activity);
        ivImage = findViewById(R.id.iv_image);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        ivImage.setOnClickListener(v -> openActivity());
        findViewById(R.id.tv_ok).setOnClickListener(v -> openActivity());
    }

    @Override
    protected int getWindowManagerWidth() {
        // A width of 300 dp, converted to pixels for the screen density.
        return UIUtils.dip2px(300);
    }

    public void showDialog(AnswerReadyEventData data) {
        if (data == null) {
            // Null data leaves the dialog hidden and keeps any earlier data.
            return;
        }
        this.data = data;
        if (CommonUtils.StringNotNull(data.getImg())) {
            ivImage.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(getMyContext(), data.getImg(), ivImage);
        } else {
            // Without a picture url the view is GONE rather than empty, so it takes no space.
            ivImage.setVisibility(View.GONE);
        }
        tvTitle.setText(data.getTitle());
        tvContent.setText(data.getContent());
        show();
    }

    private void openActivity() {
        // The dialog closes on every tap, even when there is no url or no ctrl to open a page
        // with.
        dismiss();
        if (data != null && CommonUtils.StringNotNull(data.getUrl()) && getCtrl() != null) {
            // The title goes along with the url, so WebViewActivity keeps it in its title bar
            // instead of the page's own title.
            getCtrl().startClass(R.string.WebViewActivity, IntentUtils.getHashObj("url", data.getUrl(), "title", data.getTitle()));
        }
    }
}
