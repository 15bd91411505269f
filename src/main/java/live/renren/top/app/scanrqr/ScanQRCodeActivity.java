/*
 * Runs a full-screen QR scanner. The camera-permission callback builds the preview views, the
 * CaptureHelper and ScanQRUtils, then starts an animated scan line a second later; denial closes
 * the screen. onResume and onPause call startScan, which switches the 30-second timeout, the
 * capture helper and the line animation on or off together. Text decoded from the camera or from a
 * gallery image reaches ScanQRUtils.handlerQr after 100 ms with this activity as its result
 * listener. Results come back through succeedCallBack, which pauses scanning and shows an overlay;
 * tapping the overlay resumes scanning only in the default case.
 */
package live.renren.top.app.scanrqr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.ScanQRCodeData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.MyDataManager;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.ScanQRUtils;
import live.renren.top.kit.utils.StatusBarUtil;
import live.renren.top.kit.widgets.RRLoadView;
import live.wildfire.chat.kit.qrcode.MyQRCodeActivity;
import live.wildfire.chat.kit.qrcode.QRCodeHelper;

/**
 * 扫一扫页面
 */
public class ScanQRCodeActivity extends RRActivity implements OnCaptureCallback, SucceedCallBackListener<ScanQRCodeData>, View.OnClickListener {

    /**
     * Created only once camera permission is granted; every use null-checks it.
     */
    private CaptureHelper mCaptureHelper;

    SurfaceView surfaceView;
    ViewfinderView viewfinderView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_line_content)
    FrameLayout flLineContent;
    @BindView(R.id.fl_finder_view)
    FrameLayout flFinderView;
    @BindView(R.id.iv_scan_line)
    ImageView ivScanLine;
    @BindView(R.id.iv_image_loading)
    RRLoadView ivImageLoading;
    @BindView(R.id.iv_error_image)
    ImageView ivErrorImage;
    @BindView(R.id.ll_error_content)
    LinearLayout llErrorContent;
    @BindView(R.id.tv_error_text)
    TextView tvErrorText;
    @BindView(R.id.rl_fun_content)
    RelativeLayout rlFunContent;
    /**
     * Matched in onActivityResult to pick out the gallery picker's reply.
     */
    private static final int REQUEST_CODE_IMAGE = 100;  //从相册选择图片
    /**
     * Cleared by startScan when scanning is requested before the helper exists, and read by the
     * permission callback.
     */
    private boolean hasCameraPermission = true;
    private ScanQRUtils scanQRUtils;


    /**
     * 扫描线的属性动画
     */
    private ObjectAnimator lineAnim;
    /**
     * 扫描线的高度
     */
    private float lineHeight;
    /**
     * How far the scan line travels, loaded from a dimension in afterViews.
     */
    private float lineContentHeight;
    /**
     * Makes the fade-out fire only once per pass; reset on each repeat.
     */
    private boolean isAnimatorEnd;
    /**
     * Held as one instance so removeCallbacks in onDestroy can cancel the delayed start posted in
     * afterViews.
     */
    private final Runnable lineAnimStarter = this::startLineAnim;

    @Override
    public boolean onResultCallback(String result) {
        // 返回 true 表示拦截，将不自动执行后续逻辑，为 false 表示不拦截
        //延时处理
        BaseApp.postDelayed(() -> {
            //处理二维码业务
            if (null != scanQRUtils) {
                // Passing this registers the activity as the SucceedCallBackListener that receives
                // the outcome.
                scanQRUtils.handlerQr(result, this);
            }
        }, 100);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper, drops a pending line-animation start and cancels the animator so
        // none of them touches views after destruction; the timeout was already removed by onPause
        // through startScan(false).
        if (null != mCaptureHelper) {
            mCaptureHelper.onDestroy();
        }

        BaseApp.removeCallbacks(lineAnimStarter);
        if (null != lineAnim) {
            lineAnim.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor(UIUtils.getColor(R.color.transparent), 1);

        setWhiteText();

        hintStatusBar();

        // Each resume restarts the timeout, the capture and the line animation.
        startScan(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        startScan(false);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    public void afterViews() {

        // Moves the back button down by the status bar height, because the status bar is made
        // transparent and the layout draws under it.
        UIUtils.setMargins2(ivBack, 0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        lineHeight = BaseApp.getMyDimension(R.dimen.scan_qr_line_height);
        lineContentHeight = BaseApp.getMyDimension(R.dimen.scan_qr_line_content_height);

        //检查相机权限回调
        MyDataManager.getCameraPermission(this, granted -> {
            // A null or false grant counts as a denial and finishes the activity.
            if (null != granted && granted) {
                if (!hasCameraPermission) {
                    //之前没有权限时计时未开始，这里开始计时
                    startTime(true);
                }
                hasCameraPermission = true;

                // With a non-null root, inflate attaches the layout to flFinderView and returns
                // that container, so both lookups search inside it.
                View view = View.inflate(getActivity(), R.layout.scan_qrcode_view, flFinderView);
                surfaceView = view.findViewById(R.id.surfaceView);
                viewfinderView = view.findViewById(R.id.viewfinderView);

                mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
                mCaptureHelper.onCreate();

                scanQRUtils = new ScanQRUtils(this);

                // Configures the helper and routes decoded text to onResultCallback.
                mCaptureHelper.vibrate(true)
                        .playBeep(true)
                        .fullScreenScan(true)//全屏扫码
                        .supportVerticalCode(false)//不支持扫垂直的条码
                        .continuousScan(false)
                        .supportZoom(true)
                        .supportAutoZoom(true)
                        .setOnCaptureCallback(this);
                rlFunContent.setVisibility(View.VISIBLE);

                // The line animation starts one second after setup; onDestroy removes this post if
                // it has not run.
                BaseApp.postDelayed(lineAnimStarter, 1000);
            } else {
                finish();
            }
        });
    }

    private void startLineAnim() {
        // The line starts above the top by lineHeight / 1.5 so it slides in; for example, a
        // lineHeight of 30 gives an offset of 20, and each pass runs from -20 to
        // lineContentHeight.
        float offset = lineHeight / 1.5f;
        lineAnim = ObjectAnimator.ofFloat(ivScanLine, "translationY", -offset, lineContentHeight);
        // Each pass takes 3600 ms at constant speed and repeats indefinitely.
        lineAnim.setDuration(1800 * 2L);
        lineAnim.setInterpolator(new LinearInterpolator());
        lineAnim.setRepeatCount(ValueAnimator.INFINITE);
        lineAnim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // The container fades out once the line is within offset of the end; with
            // lineContentHeight 600 and offset 20, that happens at 580.
            if (!isAnimatorEnd && value >= lineContentHeight - offset) {
                isAnimatorEnd = true;
                alphaAnimEnd();
            }
        });
        lineAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                // Every pass opens with a 350 ms fade-in of the container, on the first start here
                // and on each repeat below.
                alphaAnimStart();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Re-arms the fade-out for the next pass.
                isAnimatorEnd = false;
                alphaAnimStart();
            }
        });
        lineAnim.start();
        // The line becomes visible only after its animation has been started.
        ivScanLine.setVisibility(View.VISIBLE);
    }

    private void alphaAnimEnd() {
        // The fade applies to the container flLineContent, not to the line image itself.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(flLineContent, "alpha", 1f, 0f);
        alphaAnim.setDuration(350);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.start();
    }


    private void alphaAnimStart() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(flLineContent, "alpha", 0f, 1f);
        alphaAnim.setDuration(350);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != mCaptureHelper) {
            // Passes touches to the helper, which has zoom support enabled in its configuration.
            mCaptureHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 从相册选择图片识别二维码
     */
    private void scanGalleryQRCode() {
        // A storage denial does nothing, and the scanner stays as it was.
        MyDataManager.getStoragePermission(this, granted -> {
            if (null != granted && granted) {
                // The picker hides its camera entry, so only existing images can be chosen.
                StartActivityUtils.startActivityForResult(this, ImagePicker.picker().showCamera(false).buildPickIntent(this), REQUEST_CODE_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Only the first picked image is decoded.
            if (items != null && items.size() > 0) {
                Result result = QRCodeHelper.decodeQR(items.get(0).path);
                if (null != result && CommonUtils.StringNotNull(result.getText())) {
                    String barcodeId = result.getText();
                    // A gallery result goes through the same delayed path as a camera result.
                    onResultCallback(barcodeId);
                } else {
                    // An image with no readable code shows an empty ScanQRCodeData, the same
                    // object the timeout posts.
                    succeedCallBack(new ScanQRCodeData());
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Scanning gives up after 30 seconds without a result.
     */
    private static final long TIME_OUT_DELAY = 30 * 1000L;

    /**
     * 开始或暂停扫描
     */
    private void startScan(boolean isStart) {
        // The timeout is switched first, even when the helper does not exist yet.
        startTime(isStart);

        if (null != mCaptureHelper) {
            if (isStart) {
                mCaptureHelper.onResume();
            } else {
                mCaptureHelper.onPause();
            }
        } else {

            hasCameraPermission = false;
        }
        if (null != lineAnim) {
            if (isStart) {
                // Because pause cancels the animator and resume starts it again, the line restarts
                // from the top after every resume.
                lineAnim.start();
            } else {
                lineAnim.cancel();
            }
        }
    }

    private void startTime(boolean isStart) {
        if (isStart) {
            BaseApp.postDelayed(timeOut, TIME_OUT_DELAY);
        } else {
            BaseApp.removeCallbacks(timeOut);
        }
    }

    /**
     * 显示扫描结果提示
     */
    @Override
    public void succeedCallBack(@Nullable ScanQRCodeData scanQRCodeData) {
        // A null result is ignored, and scanning keeps running.
        if (null == scanQRCodeData) {
            return;
        }
        // Scanning and the timeout stop before the overlay is shown.
        startScan(false);
        llErrorContent.setVisibility(View.VISIBLE);
        tvErrorText.setText(scanQRCodeData.text);
        // Type 1 shows the failure icon and type 2 the loading view; neither is tappable. Any
        // other type makes the overlay tappable, so onClick can resume scanning.
        switch (scanQRCodeData.type) {
            case 1: //加载失败
                ivImageLoading.setVisibility(View.GONE);
                ivErrorImage.setVisibility(View.VISIBLE);
                llErrorContent.setOnClickListener(null);
                break;
            case 2:// 处理中
                ivImageLoading.setVisibility(View.VISIBLE);
                ivErrorImage.setVisibility(View.GONE);
                llErrorContent.setOnClickListener(null);
                break;
            default:
                ivImageLoading.setVisibility(View.GONE);
                ivErrorImage.setVisibility(View.GONE);
                llErrorContent.setOnClickListener(this);
                break;
        }
        //无网络连接错误
        if (scanQRCodeData.text.equals(UIUtils.getString(R.string.connect_network_fail))) {
            ivErrorImage.setVisibility(View.VISIBLE);
            ivErrorImage.requestLayout();
        }
    }


    // 扫描超时回调
    Runnable timeOut = () -> {
        // On timeout the empty data pauses scanning and shows whatever overlay that data maps to.
        succeedCallBack(new ScanQRCodeData());
    };


    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // Hides the overlay, then resumes scanning with a fresh timeout.
        if (null != llErrorContent) {
            llErrorContent.setVisibility(View.GONE);
        }
        startScan(true);
    }

    @OnClick({R.id.iv_back, R.id.iv_my_qrcode, R.id.iv_open_gallery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.iv_my_qrcode: //打开自己的二维码
                // Opens the user's own QR code from the id, nickname and photo stored in SPUtil,
                // passing 1 as the last argument.
                StartActivityUtils.startActivity(this, MyQRCodeActivity.buildQRCodeIntent(getActivity(), SPUtil.getUserId(), SPUtil.getNickName(), SPUtil.getUserPhoto(), 1));
                break;
            case R.id.iv_open_gallery:
                scanGalleryQRCode();//打开相册
                break;
            default:
                break;
        }
    }


}
