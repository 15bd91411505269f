package live.renren.top.kit.mydialogkit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.bean.NoticeData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * The server's start-up notice: a text notice (notice_type 1: title and content) or a picture
 * notice (notice_type 2: the picture loaded from the content address, given as bitmap). Showing
 * it stores the notice's show records, so it is not shown again before it is due.
 */
public class NoticeDialog extends DialogBase {

    private View llText;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivNotice;

    public NoticeDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_notice);
        llText = findViewById(R.id.ll_notice_text);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        ivNotice = findViewById(R.id.iv_notice);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(300);
    }

    /**
     * Fills and shows the notice; null data shows nothing.
     */
    public NoticeDialog setData(NoticeData data) {
        if (data == null) {
            return this;
        }
        if (data.getNotice_type() == 2 && data.getBitmap() != null) {
            llText.setVisibility(View.GONE);
            ivNotice.setVisibility(View.VISIBLE);
            ivNotice.setImageDrawable(data.getBitmap());
        } else {
            ivNotice.setVisibility(View.GONE);
            llText.setVisibility(View.VISIBLE);
            tvTitle.setText(data.getTitle());
            tvTitle.setVisibility(CommonUtils.StringNotNull(data.getTitle()) ? View.VISIBLE : View.GONE);
            tvContent.setText(data.getContent());
        }
        if (data.getNoticeShow() != null) {
            SPUtil.setNoticeShow(data.getNoticeShow());
        }
        show();
        return this;
    }
}
