package live.renren.top.kit.utils.update.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.bean.UpdateDate;
import live.renren.top.kit.mydialogkit.UpdateDialog;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.LogUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.utils.update.listener.UpdateDialogListener;

/**
 * Shows the update dialog and runs the APK download behind it with the system DownloadManager.
 * The dialog's bar follows the download; when it completes, the screen installs the file
 * (RRActivity.installApp); when it fails, the dialog shows the stopped state and offers to
 * download again.
 */
public class AppUpdateUtils implements UpdateDialogListener {

    private static final long PROGRESS_INTERVAL = 500L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateDialog updateDialog;
    private UpdateDate updateDate;
    private long downloadId = -1;

    public AppUpdateUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds and shows the dialog for this update; null when there is nothing to show.
     */
    public UpdateDialog startUpdate(UpdateDate updateDate) {
        if (updateDate == null || activity == null || activity.isFinishing()) {
            return null;
        }
        this.updateDate = updateDate;
        updateDialog = new UpdateDialog(activity);
        updateDialog.setData(updateDate, this);
        return updateDialog;
    }

    /**
     * Downloads the APK at the update's address into the app's download folder and remembers the
     * download id (SPUtil.setDownloadId).
     */
    @Override
    public void updateDownLoad() {
        String url = updateDate == null ? null : updateDate.getDownBrowserUrl();
        if (!CommonUtils.StringNotNull(url) || !CommonUtils.isContainsHttp(url)) {
            if (updateDialog != null) {
                updateDialog.setErrorUpdate();
            }
            return;
        }
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.trim()));
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,
                    "update_" + updateDate.getVersion() + "_" + System.currentTimeMillis() + ".apk");
            downloadId = downloadManager.enqueue(request);
            SPUtil.setDownloadId(downloadId);
            updateDialog.setProgress(0);
            handler.post(progressRunnable);
        } catch (Exception e) {
            LogUtils.e("AppUpdateUtils", "download failed to start: " + e.getMessage());
            updateDialog.setErrorUpdate();
        }
    }

    /**
     * Stops following the download and removes it from DownloadManager with its partial file.
     */
    @Override
    public void cancelUpdate() {
        handler.removeCallbacks(progressRunnable);
        if (downloadId != -1) {
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.remove(downloadId);
            downloadId = -1;
        }
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (downloadId == -1 || activity.isFinishing()) {
                return;
            }
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            int status = -1;
            long downloaded = 0;
            long total = -1;
            try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    downloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                }
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                updateDialog.setProgress(100);
                long finishedId = downloadId;
                downloadId = -1;
                if (activity instanceof RRActivity) {
                    ((RRActivity) activity).installApp(finishedId);
                }
                return;
            }
            if (status == DownloadManager.STATUS_FAILED || status == -1) {
                downloadManager.remove(downloadId);
                downloadId = -1;
                updateDialog.setErrorUpdate();
                return;
            }
            if (total > 0) {
                updateDialog.setProgress((int) (downloaded * 100 / total));
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
}
