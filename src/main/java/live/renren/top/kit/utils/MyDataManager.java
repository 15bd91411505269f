package live.renren.top.kit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.math.BigDecimal;

import live.renren.top.kit.interfaces.SucceedCallBackListener;

/**
 * Runtime permissions with a callback, the app's cache size and cleaning, and the version of a
 * downloaded APK.
 */
public class MyDataManager {

    /**
     * Cache size text for an empty cache (less than 1 KB). getInternalCache returns exactly this
     * text then, and the settings screen compares against it.
     */
    public static final String DEFAULT_FILE_SIZE = "0K";

    private static final String PERMISSION_FRAGMENT_TAG = "MyDataManager.PermissionFragment";

    /**
     * Storage for saving and picking pictures and videos. From Android 13 the media permissions
     * replace the storage ones.
     */
    public static void getStoragePermission(Activity activity, SucceedCallBackListener<Boolean> callBack) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        requestPermissions(activity, permissions, callBack);
    }

    public static void getCameraPermission(Activity activity, SucceedCallBackListener<Boolean> callBack) {
        requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, callBack);
    }

    public static void getMicrophonePermission(Activity activity, SucceedCallBackListener<Boolean> callBack) {
        requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, callBack);
    }

    /**
     * Answers true at once when everything is granted already. Otherwise the system dialog is
     * shown through a hidden fragment and the callback gets true only if the user granted all of
     * them. A screen that is not a FragmentActivity cannot receive the answer and gets false.
     */
    private static void requestPermissions(Activity activity, String[] permissions, SucceedCallBackListener<Boolean> callBack) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (CommonUtils.checkPermission(activity, permissions)) {
            if (callBack != null) {
                callBack.succeedCallBack(true);
            }
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            if (callBack != null) {
                callBack.succeedCallBack(false);
            }
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callBack = callBack;
        fragmentManager.beginTransaction().add(fragment, PERMISSION_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Asks once when it is added and removes itself with the answer.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x3A1;
        String[] permissions;
        SucceedCallBackListener<Boolean> callBack;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without a caller to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callBack != null) {
                callBack.succeedCallBack(granted);
                callBack = null;
            }
        }
    }

    /**
     * versionName of the APK at apkPath, or null when the file is not a readable package.
     */
    public static String GetApkVersionName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.versionName;
    }

    /**
     * Size of the internal and external cache folders (Glide's image cache lives there too), e.g.
     * "12.35MB". Under 1 KB it is DEFAULT_FILE_SIZE. Walks the folders, so call it off the main
     * thread.
     */
    public static String getInternalCache(Context context) {
        long size = getFolderSize(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            size += getFolderSize(externalCacheDir);
        }
        return getFormatSize(size);
    }

    /**
     * Empties both cache folders; the folders themselves stay.
     */
    public static void deleteAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            deleteDirContent(externalCacheDir);
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDirContent(child);
            }
            child.delete();
        }
    }

    /**
     * Steps of 1024 with two decimals, rounded half up: "512.00KB", "12.35MB", "1.20GB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return DEFAULT_FILE_SIZE;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
