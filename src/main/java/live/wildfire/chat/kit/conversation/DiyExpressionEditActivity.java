/*
 * Hosts the collected-expression grid in edit mode and drives its add and delete flows. afterViews
 * places a DiyExpressionFragment in fl_content. The fragment calls back into selectExpression,
 * addExpression and showFunction, and this activity pushes edit state down with setEdit and
 * reloads the grid with loadData after each change. Adding is a chain of steps: a verify GET in
 * checkExpression, the image picker, onActivityResult, an upload-token request in getCosConfig,
 * then a POST in addExpression(url, width, height). Deleting sends the ids in selectIds to the
 * server and then removes them from local storage, while isEdit decides whether the title button
 * enters edit mode or asks to delete, and whether back leaves the screen.
 */
package live.wildfire.chat.kit.conversation;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.Config;
import live.renren.top.app.base.RRActivity;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.DiyExpressionData;
import live.renren.top.kit.bean.LoadingDialogData;
import live.renren.top.kit.bean.SimpleDialogData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DateUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.PickImageUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.CommTitle;
import live.wildfire.chat.kit.utils.DiyExpressionUtils;

public class DiyExpressionEditActivity extends RRActivity  implements View.OnClickListener, CommTitle.OnBackListener {


    /**
     * Created in afterViews; the null checks elsewhere cover calls that arrive before that.
     */
    private DiyExpressionFragment diyExpressionFragment;

    @Override
    public int getViewId() {
        return R.layout.activity_diy_expression_edit;
    }

    /**
     * True while the grid is in delete-selection mode; set by the first onClick and cleared by
     * exitEdit.
     */
    private boolean isEdit;
    /**
     * Title-bar button taken from commTitle in afterViews; its text and color switch between Edit,
     * Delete and Delete (n).
     */
    private TextView tvFunction;
    /**
     * Ids currently ticked in the fragment; replaced as a whole by selectExpression and read by
     * onClick and deleteExpression.
     */
    private HashSet<String> selectIds = new HashSet<>();


    /**
     * Called by the fragment with its selection, and keeps the caller's set itself rather than a
     * copy. With three ids the button reads Delete (3) in the highlight color; with none it falls
     * back to plain Delete in the not-clickable color.
     */
    public void selectExpression(HashSet<String> ids){
        this.selectIds = ids;
        if (selectIds.size() > 0){
            tvFunction.setText(UIUtils.getString(R.string.delete) + UIUtils.getSpace()
                    + "(" + selectIds.size() + ")");
            tvFunction.setTextColor(BaseApp.getMyColor(R.color.color_txt_highlight));
        }else {
            tvFunction.setText(BaseApp.getMyString(R.string.delete));
            tvFunction.setTextColor(BaseApp.getMyColor(R.color.color_txt_not_clickable));
        }
    }

    /**
     * Entry point for the fragment's add cell; isFastClick drops rapid repeat taps so only one
     * verify request starts.
     */
    public void addExpression(){
        if (CommonUtils.isFastClick())return;
        checkExpression();
    }


    @Override
    public void afterViews() {
        commTitle.init(BaseApp.getMyString(R.string.collecting_expressions)
                , "", BaseApp.getMyString(R.string.edit) , 0, this);
        commTitle.setOnBackListener(this);
        tvFunction = commTitle.getTvFunction();
        // The button starts hidden; the fragment shows it through showFunction once there are
        // expressions to list.
        showFunction(false);

        diyExpressionFragment = new DiyExpressionFragment();
        // Type 1 makes the fragment skip the full-row head cell it adds for type 0, and makes its
        // add cell call back here instead of opening this screen.
        diyExpressionFragment.setType(1);
        replace(R.id.fl_content, diyExpressionFragment);
        // Loading is posted 50 ms later instead of running inline, after the fragment transaction
        // has been queued.
        BaseApp.postDelayed(() -> diyExpressionFragment.loadData(), 50);
    }

    @Override
    public void back() {
        // Back first leaves edit mode; only when not editing does it close the activity.
        if (!exitEdit()) finish();
    }

    /**
     * Returns true if edit mode was on and has now been left, which resets the button to Edit and
     * the grid to normal mode; false means there was nothing to leave.
     */
    private boolean exitEdit(){
        if (isEdit){
            isEdit = false;
            tvFunction.setText(BaseApp.getMyString(R.string.edit));
            tvFunction.setTextColor(BaseApp.getMyColor(R.color.view_title_function));
            if (diyExpressionFragment != null){
                diyExpressionFragment.setEdit(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void showDialog() {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                MyDialogManager.LoadingDialogBG,
                new LoadingDialogData(UIUtils.getString(R.string.being_added), false, false, this,null));
    }

    @Override
    public void closeDialog() {
        if (MyDialogManager.getManager().loadingDialogBg != null){
            MyDialogManager.getManager().loadingDialogBg.dismiss();
            MyDialogManager.getManager().loadingDialogBg = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is handled; anything else, including a
        // cancelled pick, is ignored.
        if (resultCode == RESULT_OK){
            if (requestCode == 188){
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (CommonUtils.ListNotNull(list)){
                    // Only the first picked item is used.
                    LocalMedia localMedia = list.get(0);
                    if (localMedia != null){
                        // Prefers the compressed file; without one, Android Q and later use the
                        // real path and older versions the plain path.
                        String path = localMedia.getCompressPath();
                        if (!CommonUtils.StringNotNull(path)){
                            if (SdkVersionUtils.checkedAndroid_Q()) {
                                path = localMedia.getRealPath();
                            }else {
                                path = localMedia.getPath();
                            }
                        }

                        // If no path is found the pick ends quietly, before any dialog is shown.
                        if (CommonUtils.StringNotNull(path)){
                            getCosConfig(path, localMedia.getWidth(), localMedia.getHeight());
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The first tap enters edit mode with a greyed Delete label; later taps ask to confirm
        // deleting the selection, and do nothing while it is empty.
        if (!isEdit){
            isEdit = true;
            tvFunction.setText(BaseApp.getMyString(R.string.delete));
            tvFunction.setTextColor(BaseApp.getMyColor(R.color.color_txt_not_clickable));
            if (diyExpressionFragment != null){
                diyExpressionFragment.setEdit(true);
            }
        }else {
            if (selectIds.size() <= 0)return;
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,
                    MyDialogManager.SimpleDialog,
                    new SimpleDialogData(UIUtils.getString(R.string.delete_expression_affirm),
                            UIUtils.getString(R.string.delete), o -> deleteExpression()));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode the hardware back key is consumed and routed through back, so it leaves
        // edit mode instead of the screen.
        if (isEdit && keyCode == KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void deleteExpression(){
        super.showDialog();
        Map<String,Object> map = new HashMap<>();
        // All selected ids go as one value, built by setToString from the set.
        map.put("expression_ids", CommonUtils.setToString(selectIds));

        AppService.Instance().commonDeleteRequest(Config.OPENIM_ZB + AppService.URL_DELETE_DIY_EXPRESSION, map
                ,new AppService.CommonCallback() {

                    @Override
                    public void onUiFailure(int code, String msg) {
                        // Closes the base dialog opened by super.showDialog above; on failure the
                        // selection and edit mode stay as they were.
                        DiyExpressionEditActivity.super.closeDialog();
                        toast(msg);
                    }

                    @Override
                    public void onUiSuccess(Object data) {
                        DiyExpressionEditActivity.super.closeDialog();
                        // selectIds is read when the response arrives, so the local bulk delete
                        // removes the ids held at that moment.
                        String[] ids = new String[selectIds.size()];
                        selectIds.toArray(ids);
                        DiyExpressionUtils.getInstance().deleteByKeyInTx(getContext(),ids);
                        if (diyExpressionFragment != null){
                            diyExpressionFragment.loadData();
                        }
                        exitEdit();
                    }
                });
    }

    private void getCosConfig(String path, final int width, final int height) {
        File file = new File(path);
        // Files of 2 * 1024 * 1024 = 2,097,152 bytes or more are refused with a toast, before any
        // dialog or request.
        if (file.length() >= 2 * 1024 * 1024) {
            toast(BaseApp.getMyString(R.string.collect_diy_expression_max_tip));
            return;
        }
        showDialog();

        // Storage key of the form expression/platform/date/userId/upload file name, where the date
        // is SocketPresent.now times 1000, formatted with no separators.
        String futureKey = "expression" + File.separator +
                UIUtils.getString(R.string.app_platform) + File.separator +
                DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR) + File.separator +
                SPUtil.getUserId() + File.separator +
                CommonUtils.getUploadFileName(file);

        Map<String, String> params = new HashMap<>();
        params.put("type", "2");

        // The token call gets the local path and key. A non-null result is cast to String and
        // posted as the url, and null is routed to onUiFailure, which shows the collect-fail toast
        // and closes the dialog.
        AppService.Instance().getUploadToken(path, futureKey, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                toast(BaseApp.getMyString(R.string.collect_fail));
                closeDialog();
            }

            @Override
            public void onUiSuccess(Object data) {
                if (data != null) {
                    addExpression((String) data, width, height);
                } else {
                    onUiFailure(41414, "");
                }
            }
        });
    }

    /**
     * Collect added emoticons
     */
    private void addExpression(String url,final int width, final int height) {
        // Both a null body and one that HandlerJsonUtils cannot parse into DiyExpressionData count
        // as failure and close the dialog with a toast.
        Map<String,Object> mapParam = new HashMap<>();
        mapParam.put("url", url);
        mapParam.put("width", width);
        mapParam.put("height", height);

        AppService.Instance().commonPostRequest(Config.OPENIM_ZB + AppService.URL_ADD_DIY_EXPRESSION, mapParam
                ,new AppService.CommonCallback() {
                    @Override
                    public void onUiFailure(int code, String msg) {
                        closeDialog();
                        BaseApp.toast(BaseApp.getMyString(R.string.collect_fail));
                    }

                    @Override
                    public void onUiSuccess(Object data) {
                        if (data == null) {
                            closeDialog();
                            BaseApp.toast(BaseApp.getMyString(R.string.collect_fail));
                            return;
                        }
                        DiyExpressionData diyExpressionData =
                                HandlerJsonUtils.handlerJson(data.toString(),DiyExpressionData.class);
                        if (diyExpressionData == null) {
                            closeDialog();
                            BaseApp.toast(BaseApp.getMyString(R.string.collect_fail));
                            return;
                        }
                        // The parsed entry goes into local storage through localRefreshFirst
                        // before the reload, so loadData, which reads the local list first,
                        // already includes it.
                        DiyExpressionUtils.getInstance().localRefreshFirst(getContext(), diyExpressionData);
                        toast(BaseApp.getMyString(R.string.collect_succeed));
                        if (diyExpressionFragment != null){
                            diyExpressionFragment.loadData();
                        }
                        // On success the dialog closes only after the reload has been started.
                        closeDialog();
                    }
                });
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the title layout; the null check
     * covers calls made before afterViews has fetched the view.
     */
    public void showFunction(boolean isShow){
        if (tvFunction != null){
            tvFunction.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Asks the server whether an expression may be added. Only on success does it open the picker
     * for a single image, whose result comes back in onActivityResult; on failure the server
     * message is toasted.
     */
    private void checkExpression(){
        super.showDialog();
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB +
                        AppService.URL_EXPRESSION_VERIFY, null
                ,new AppService.CommonCallback() {

                    @Override
                    public void onUiFailure(int code, String msg) {
                        DiyExpressionEditActivity.super.closeDialog();
                        toast(msg);
                    }

                    @Override
                    public void onUiSuccess(Object data) {
                        DiyExpressionEditActivity.super.closeDialog();
                        PickImageUtils.setConfig(DiyExpressionEditActivity.this, null, 1, false, true, false, -1.0F, true);
                    }
                });
    }
}
