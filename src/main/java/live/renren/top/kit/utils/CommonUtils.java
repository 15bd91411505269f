/*
 * Static helpers shared across the app, grouped only by being stateless utilities: list splitting,
 * text width measuring and truncation where Chinese characters count as two, number, money and
 * time formatting, clipboard access, reflective calls into framework internals, and mapping sport
 * ids to strings and drawables. Role checks (getIdentity, checkIdentity, handleRecall,
 * handleReport) read login and account flags from SPUtil and combine them with per-room data. View
 * helpers fade, scale, resize or rotate views and assign rounded card backgrounds to list rows.
 * setNoticeData decides whether a notice dialog is queued, using stored show records. The only
 * mutable state here is the two click timestamps used by isFastClick and isFastClickLong; other
 * methods read global flags such as MyApp.language, MyApp.countDown and MyApp.isFront.
 */
package live.renren.top.kit.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.autofill.UserData;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.adapter.RRNavigatorAdapter;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.main.StartActivity;
import live.renren.top.app.matchs.EventCategoryFragment;
import live.renren.top.app.matchs.MatchCategoryFragment;
import live.renren.top.app.matchs.WrapMatchFragment;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.app.register.InformationActivity;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.bean.ChatRoomData;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.DanMuInteractDialogData;
import live.renren.top.kit.bean.DomainData;
import live.renren.top.kit.bean.LoginSuccessEvent;
import live.renren.top.kit.bean.NoticeData;
import live.renren.top.kit.bean.NoticeShowData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.CommonNavigator;
import live.wildfire.chat.kit.bean.ListItemBackground;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * Function :  通用方法类
 */
public class CommonUtils {

    public static final float raid = (float) 0.1;// 缩放比
    public static final long INTERVAL = 500;// 连击时长间隔
    /**
     * Debounce window for isFastClickLong. It has its own timestamp field, lastClickTimeLong, so
     * the 500 ms and 1000 ms debouncers never reset each other.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    //匹配中文
    public static Pattern pattern_chinese = Pattern.compile("[\u4e00-\u9fa5]");
    //汉字字母数字正则 \w1个字母数字下划线 \s1个空格
    public static Pattern pattern_chinese_letter_num = Pattern.compile("[^a-z|A-Z|0-9|\u4e00-\u9fff]");
    /**
     * Charset used only by getURLDecoderString and getURLEncoderString. stringToURLEncode and
     * stringToURLDecoderToString use UTF-8 instead, so the two pairs give different output for
     * non-ASCII text.
     */
    private final static String ENCODE = "GBK";
    //越南正则
    public static Pattern pattern_vietnamese_letter_num = Pattern.compile("(?i)([0-9A-ZẮẰẲẴẶĂẤẦẨẪẬÂÁÀÃẢẠĐẾỀỂỄỆÊÉÈẺẼẸÍÌỈĨỊỐỒỔỖỘÔỚỜỞỠỢƠÓÒÕỎỌỨỪỬỮỰƯÚÙỦŨỤÝỲỶỸỴ']+\\s?\\b){2,}");
    /**
     * Matches a run of two or more whitespace characters, or a single tab.
     */
    public static Pattern pattern_multiple_space = Pattern.compile("\\s{2,}|\t");
    /**
     * Matches a whole string made only of digits and the characters inside the class. Inside a
     * character class '|' is a literal, so it is accepted as well as '.'.
     */
    public static Pattern num_pattern = Pattern.compile("^[0-9|.]+$");
    /**
     * Time of the previous isFastClickLong call. It starts at zero, so the first call sees a gap
     * far above the window and returns false.
     */
    private static long lastClickTimeLong = 0;
    /**
     * Time of the previous isFastClick call. It is zero until the first call, so that call returns
     * false.
     */
    private static long lastClickTime = 0;

    public static int[] textColorList = new int[]{-1, -9255040, -10443528, -10765122, -1355729, -1216264, -1720255, -1216358};
    public static String[] textColorList_2 = new String[]{"#FFFFFF", "#4ECA78", "#46A6FF", "#20BFBF", "#FF3F16", "#FF66FF", "#ECBE06", "#FF669A"};
    /**
     * Read by getLetterByIndex: index 0 gives 'A' and 25 gives 'Z'. Any index outside 0..25 throws
     * StringIndexOutOfBoundsException.
     */
    public static String letterString = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static int[] countDownTimes = {15, 30, 60, 90};


    //昵称按20个字符宽度截断
    public static String CommHandleNikeName(String name) {
        // Width budget of 20 for handleText, where a Chinese character counts 2 and others 1. A
        // 26-letter Latin name comes back as its first 19 letters plus "...".
        String handleName = handleText(name, 20);
        return handleName;
    }

    //消息按22个字符宽度截断
    public static String CommHandleText(String name) {
        // Same rule with a budget of 22. Text that already ends in "..." is returned unchanged by
        // handleText.
        String handleName = handleText(name, 22);
        return handleName;
    }

    /**
     * Thresholds for convertNumber_KMG. They are doubles, so comparing with a long widens the
     * long, and dividing (double) text by them keeps fractions: K = 1000, M = 1,000,000, G =
     * 1,000,000,000.
     */
    static double K = 1000;
    static double M = K * K;
    static double G = M * K;

    /**
     * @description List不为空
     */
    public static boolean ListNotNull(List list) {
        // Returns false for both null and an empty list, so callers can index element 0 only after
        // this returns true.
        return list != null && list.size() > 0;
    }

    public static boolean MapNotNull(Map m) {
        return m != null && m.size() > 0;
    }

    /**
     * A call with one String argument resolves to this overload, not the varargs StringNotNull at
     * the end, because it is more specific. TextUtils.isEmpty treats null and "" alike.
     */
    public static boolean StringNotNull(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static String addComma(double amount) {
        return MoneyUtils.rahToStr(amount);
    }

    /**
     * @param source 需要分组的集合
     * @param n      平均分成的组数
     * @return 分组后的二维集合
     */
    public static <T> List<List<T>> averageAssign(List<T> source, int n) {
        // The first (size % n) groups get one extra element and offset shifts later groups by the
        // number of extras given so far. Example: size 10, n 3 gives remainder 1 and number 3, so
        // the groups are [0,4), [4,7), [7,10). The groups are subList views backed by source. When
        // n exceeds the size, the trailing groups are empty, and n = 0 throws ArithmeticException.
        List<List<T>> result = new ArrayList<>();
        //余数
        int remainder = source.size() % n;
        //每组至少有number个元素
        int number = source.size() / n;
        int offset = 0;
        for (int i = 0; i < n; i++) {
            List<T> value;
            if (remainder > 0) {
                value = source.subList(i * number + offset, (i + 1) * number + offset + 1);
                remainder--;
                offset++;
            } else {
                //分配
                value = source.subList(i * number + offset, (i + 1) * number + offset);
            }
            result.add(value);
        }
        return result;

    }


    public static <T> List<List<T>> averageList(List<T> list, int limit) {
        List<List<T>> parts = new ArrayList<List<T>>();
        final int N = list.size();
        // Ceiling division: the number of chunks of at most limit elements. Example: N = 7, limit
        // 3 gives 3 chunks [0,3), [3,6), [6,7). An empty list gives 0 chunks and an empty result,
        // and limit 0 throws ArithmeticException.
        final int num = (N + limit - 1) / limit;
        for (int i = 0; i < num; i++) {
            int from = i * limit;
            // The last chunk always ends at N, so it may be shorter than limit. Each chunk is a
            // subList view of the input.
            int to = i + 1 == num ? N : (i * limit + limit);
            try {
                parts.add(list.subList(from, to));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parts;
    }


    /**
     * 按字节个数
     */
    public static int calculateStringLength(String s) {
        int count = 0;
        char[] ch = s.toCharArray();

        for (int j = 0; j < ch.length; j++) {

            // Every char in the first two ranges is also at least 0x80, so in effect ASCII chars
            // count 1 and all others count 2. Example: "a中" gives 3. A null s throws at
            // toCharArray.
            if ((ch[j] >= 0x2E80 && ch[j] <= 0xFE4F) || (ch[j] >= 0xA13F && ch[j] <= 0xAA40) || ch[j] >= 0x80)// 汉字
                count += 2;
            else// 字母
                count += 1;
        }
        return count;
    }

    /**
     * 兼容Android 6以前检测悬浮窗权限
     */
    public static boolean canDrawOverlays() {
        int version = Build.VERSION.SDK_INT;
        boolean open = true;
        // Before API 23 there is no runtime overlay permission, so true is returned. A null
        // application context also returns true rather than failing.
        if (version >= 23) {
            if (BaseApp.getContext() == null) {
                return open;
            }
            //根据返回值来判断是否拥有权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                open = Settings.canDrawOverlays(BaseApp.getContext());
                LogUtils.e("PermissionRequest", "open = " + open);
            }
        }
        return open;
    }

    /**
     * EditText竖直方向能否够滚动
     */
    public static boolean canVerticalScroll(EditText editText) {
        try {
            // getLayout() can be null before the view is laid out. That and any other failure end
            // up in the catch and give false.
            return canVerticalScroll2(editText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean canVerticalScroll2(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly as tall as the view cannot scroll. When the content is shorter the
        // difference is negative, and with scrollY 0 both tests below are false.
        if (scrollDifference == 0) {
            return false;
        }
        // Reports scrollable when the text is scrolled below its top, or when it sits above the
        // last scroll position (difference minus one).
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    /**
     * 判断身份
     *
     * @param liveRoomID      房间id
     * @param high_account    贵宾身份
     * @param operate_account 运营身份
     * @return true 有权限
     */

    public static boolean checkIdentity(String liveRoomID, int high_account, int operate_account) {
        // Any one of six sources grants the right: the stored high or operate flag, owning any
        // room, a non-empty liveRoomID, or the passed-in high_account or operate_account equal to
        // 1. The order of the checks does not change the result. hasConcernBtn relies on this
        // method.
        if (SPUtil.isHighAccount()) {
            return true;
        }
        if (SPUtil.isOperateAccount()) {
            return true;
        }
        if (StringNotNull(SPUtil.getUserRoomId())) {
            return true;
        }
        if (StringNotNull(liveRoomID)) {
            return true;
        }
        if (high_account == 1) {
            return true;
        }
        if (operate_account == 1) {
            return true;
        }
        return false;
    }


    public static boolean checkPermission(Context context, String[] perms) {
        PackageManager localPackageManager = context.getPackageManager();
        String pkgName = context.getPackageName();
        for (String perm : perms) {
            // -1 is the value of PackageManager.PERMISSION_DENIED. The loop stops at the first
            // denied permission and logs it; an empty array returns true.
            if (-1 == localPackageManager
                    .checkPermission(perm,
                            pkgName)) {
                LogUtils.w("PERMISSION", "required permission not granted . permission = " + perm);
                return false;
            }
        }
        return true;
    }

    /**
     * 清空粘贴板
     */
    public static void cleanClipboardText(Context context) {
        if (context == null) return;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is not emptied. Its primary clip is replaced by a plain-text clip labelled
        // "text" that holds an empty string.
        ClipData clipData = ClipData.newPlainText("text", "");
        cm.setPrimaryClip(clipData);
    }

    public static void clearClipboard(Context context){
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                ClipData data = clipboardManager.getPrimaryClip();
                if (data != null) {
                    // The current clip is set again before setText(null), so the clipboard ends up
                    // holding no text. Any exception from the clipboard service is only printed.
                    clipboardManager.setPrimaryClip(data);
                }
                clipboardManager.setText(null);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * 收起状态栏
     */
    public static void collapseNotificationBar(Context context) {
        // The status bar service is looked up by its raw name, and its class is reached by
        // reflection, because the public SDK does not expose it.
        Object statusBarManager = context.getSystemService("statusbar");
        if (statusBarManager == null) {
            return;
        }
        try {
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            Method method;
            // API 16 and below use the method named collapse; later versions use collapsePanels. A
            // missing method or a failed invoke is only printed.
            if (Build.VERSION.SDK_INT <= 16) {
                method = statusbarManager.getMethod("collapse");
            } else {
                method = statusbarManager.getMethod("collapsePanels");
            }
            method.setAccessible(true);
            method.invoke(statusBarManager);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            // Calls a non-public Activity method by reflection. Every Throwable is swallowed, so
            // on failure the window is left as it was and nothing is logged.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    public static void convertActivityToTranslucent(Activity activity) {
        // The hidden convertToTranslucent method takes an extra ActivityOptions argument from
        // Lollipop on, so each API range needs its own lookup.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            convertActivityToTranslucentAfterL(activity);
        } else {
            convertActivityToTranslucentBeforeL(activity);
        }
    }

    private static void convertActivityToTranslucentAfterL(Activity activity) {
        try {
            // The options the activity was started with are read through the hidden
            // getActivityOptions and passed back into convertToTranslucent.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The listener type is a nested class of Activity, so it is found by simple name among
            // the declared classes. If none matches it stays null, the getDeclaredMethod lookup
            // fails, and the Throwable is swallowed.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            method.setAccessible(true);
            // A null listener is passed because no completion callback is needed.
            method.invoke(activity, null, options);
        } catch (Throwable t) {
        }

    }

    public static void convertActivityToTranslucentBeforeL(Activity activity){
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // Wrapping null in an Object array passes one null argument for the listener. A bare
            // null would be taken as a null argument array.
            method.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
        }
    }

    /**
     * 数字转中文单位,万,亿
     */
    public static String convertNumber(long text) {
        // Uses HALF_UP rounding. convertNumber(long, RoundingMode) chooses Chinese units or K/M/G
        // suffixes from MyApp.language.
        return convertNumber(text, RoundingMode.HALF_UP);
    }

    /**
     * 数字转K,M,G单位
     */
    public static String convertNumber_KMG(long text, RoundingMode roundingMode) {
        DecimalFormat myFormatter = NumberUtils.getDecimalFormat(NumberUtils.DF_9);
        myFormatter.setRoundingMode(roundingMode);
        // The largest unit whose size fits |text| is chosen, so negative numbers get the same
        // suffixes. Example: 1,234,567 is divided by M to give 1.234567, formatted with
        // NumberUtils.DF_9, then a space and the million_0 string are appended. Values under 1000
        // in magnitude come back as plain digits.
        if (text >= G || text <= -G) {
            String s1 = myFormatter.format((double) text / G);
            return s1 + UIUtils.getSpace() + UIUtils.getString(R.string.billion_0);
        } else if (text >= M || text <= -M) {
            String s1 = myFormatter.format((double) text / M);
            return s1 + UIUtils.getSpace() + UIUtils.getString(R.string.million_0);
        } else if (text >= K || text <= -K) {
            String s1 = myFormatter.format((double) text / K);
            return s1 + UIUtils.getSpace() + UIUtils.getString(R.string.thousand_0);
        }
        return String.valueOf(text);
    }

    public static void copyText(Context context, String text) {
        // Shows the copy_already_success string as the toast after a successful copy.
        copyText(context, text, UIUtils.getString(R.string.copy_already_success));
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * .替换掉. 例如 1.200--》1.2
     */
    public static String deleteZero(String text) {
        // Zeros are stripped only when a '.' exists after index 0, so integers such as "100" keep
        // their zeros. "0+?$" is anchored at the end and so removes every trailing zero; the
        // second step drops a dot that is left bare. Examples: "1.200" gives "1.2", "5.000" gives
        // "5", ".50" is unchanged. A null text throws.
        if (text.indexOf(".") > 0) {
            text = text.replaceAll("0+?$", "");
            text = text.replaceAll("[.]$", "");
        }
        return text;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example:
        // density 3 and 10.3 dp give 30.9 + 0.5, cast to 31. dp2px below truncates instead.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(int dp, Context mContext) {
        // applyDimension returns a float and the cast truncates it, so fractional results round
        // down for positive values.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * 获取数组中的最大值
     */
    public static int findMax(int[] arr) {
        // Seeds from element 0, so an empty array throws ArrayIndexOutOfBoundsException.
        int max = arr[0];
        for (int i : arr) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    public static String fixImageUrl(String hiddenImg) {
        if (StringNotNull(hiddenImg)) {
            // Wraps a non-empty value in [IMG] and [/IMG] markers. Null and "" are returned
            // unchanged.
            return "[IMG]" + hiddenImg + "[/IMG]";
        }
        return hiddenImg;
    }

    public static String fixThree(String num) {
        if (StringNotNull(num)) {
            // A 7-character value keeps only its last three characters, and values of length 1 or
            // 2 are left-padded with zeros. Examples: "5" gives "005", "42" gives "042", "ABCD123"
            // gives "123". Other lengths are returned as is.
            if (num.length() == 7) {
                num = num.substring(4, num.length());//截取后三位
            }
            if (num.length() == 1) {
                num = "00" + num;
            } else if (num.length() == 2) {
                num = "0" + num;
            }
        }
        return num;
    }

    public static String formartHourTime(long time) {
        if (time < 0) {
            return "";
        }
        // time is in seconds. Example: 3725 gives hour 1, minute 2, second 5, which formats as
        // "01:02:05". Hours are not capped, so 360000 prints "100:00:00".
        long hour = time / 3600;
        long minute = (time % 3600) / 60;
        long second = (time % 3600) % 60;
        StringBuilder stringBuilder = new StringBuilder();
        String hourStr = hour + "";
        stringBuilder.append(((hour < 10) ? "0" + hour : hourStr) + ":");
        String minuteStr = minute + "";
        stringBuilder.append(((minute < 10) ? "0" + minute : minuteStr) + ":");
        String secondStr = second + "";
        stringBuilder.append(((second < 10) ? "0" + second : secondStr) + "");
        return stringBuilder.toString();
    }

    public static String formartMinuteTime(int time) {
        if (time < 0) {
            return "";
        }
        // Minutes are not wrapped into hours. Example: 125 gives "02:05" and 6000 gives "100:00".
        // Negative input gives "".
        String minuteStr = time / 60 + "";
        String secondStr = time % 60 + "";
        return (minuteStr.length() == 1 ? "0" + minuteStr : minuteStr) + ":" + ((secondStr.length() == 1) ? "0" + secondStr : secondStr);
    }

    public static String format(int resId, Object... arg) {
        // The format string comes from app resources, so its placeholders must match the count and
        // types of arg.
        return String.format(BaseApp.getMyString(resId), arg);
    }

    public static String genSignature_md5(String key, Map<String, String> params) {
        String keyStr[];
        StringBuilder sb = new StringBuilder();

        // Keys are sorted so the signed string does not depend on the map's iteration order.
        keyStr = params.keySet().toArray(new String[0]);

        Arrays.sort(keyStr);// sort

        for (String k : keyStr) {
            // Each key is followed directly by its value, with no separator, and the secret key is
            // appended last. Example: {b:"2", a:"1"} with key "k" signs "a1b2k". A null value is
            // appended as the text null; pretreatmentParams in this class builds a map without
            // null values or a signature entry.
            sb.append(k).append(params.get(k));
        }
        sb.append(key);
        try {
            // MD5 over the UTF-8 bytes, returned as 32 lowercase hex characters. On any exception
            // null is returned, so callers must handle a null signature.
            return new String(Hex.encodeHex(DigestUtils.md5(sb.toString().getBytes("UTF-8"))));
        } catch (Exception e) {
            System.out.println("[ERROR] not supposed to happen: " + e.getMessage());
            return null;
        }
    }

    public static CommonNavigator genCommonNavigator(final Context context, final List<String> tabsList, ViewPager vp) {
        // Uses fixed colour resources and text size 13 for the tabs; titles are bound to the given
        // ViewPager through the adapter.
        RRNavigatorAdapter navigatorAdapter = new RRNavigatorAdapter(context, tabsList, vp, UIUtils.getColor(R.color.color_txt_3), UIUtils.getColor(R.color.color_txt_highlight), 13, 1.0F, null);
        navigatorAdapter.setPadding(17);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdapter(navigatorAdapter);
        return commonNavigator;
    }

    @Nullable
    public static Activity getActivityFromContext(@Nullable Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        }

        // Application and Service are ContextWrappers whose base is never an Activity, so they
        // return null without walking the chain.
        if (context instanceof Application || context instanceof Service) {
            return null;
        }

        // Unwraps ContextWrapper layers, such as themed wrappers around an Activity, until an
        // Activity is found or the base is no longer a wrapper.
        while (context != null && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }

        return null;
    }

    /**
     * 获取字符串中文字长度
     */
    public static int getChineseLength(String etstring) {
        Matcher m = pattern_chinese.matcher(etstring);
        // Each character matched by pattern_chinese is replaced with two letters, so the length
        // counts those characters twice. Example: "ab中" becomes "abab", giving 4.
        return m.replaceAll("ab").length();
    }

    /**
     * 获取当前剪贴板中的本地文字
     */
    public static String getClipContent(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clip = clipboardManager.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                if (item != null) {
                    // String.valueOf turns a null item text into the four-character string null,
                    // which passes StringNotNull and is returned.
                    String s = String.valueOf(item.getText());
                    if (StringNotNull(s)) {
                        return s;
                    }
                }
            }
        }
        return "";
    }


    /**
     * 从剪贴板文字中解析两个@之间的分享码
     */
    public static String getClipShareCode() {
        Context context = BaseApp.getContext();
        String targetText = "";
        String content = getClipContent(context);
        if (StringNotNull(content)) {
            if (content.contains("@")) {
                try {
                    content = content.replace("\n", "").trim();
                    // Takes the text between the first and last '@' after newlines are removed.
                    // Example: "abc@XYZ12@def" gives "XYZ12". With a single '@' the start index
                    // passes the end, subSequence throws, and the catch leads to "".
                    targetText = String.valueOf(content.subSequence(content.indexOf("@") + 1, content.lastIndexOf("@")));
                    if (StringNotNull(targetText)) {
                        return targetText.trim();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    public static int getContainsHttpType(String url) {
        if (StringNotNull(url)) {
            String s = url.toLowerCase();
            if (s.startsWith("http://")) {
                return 1;
            } else if (s.startsWith("https://")) {
                return 2;
            }
        }
        return 0;
    }


    public static SpannableString getCountDownText() {
        String s = UIUtils.getString(R.string.timed_close_left_second);
        // MyApp.countDown is inserted into the localized template before the span is placed.
        s = String.format(s, MyApp.countDown);
        final int index;
        SpannableString spannableStrings = new SpannableString(s);
        // The digits are assumed to start at a fixed offset in each language's template: 8 for
        // language 0, 4 for language 1, 0 otherwise. Example: countDown 15 in language 0 colours
        // characters 8 and 9. Changing the string resources moves the number and breaks this
        // offset.
        if (MyApp.language == 0) {
            index = 8;
        } else if (MyApp.language == 1) {
            index = 4;
        } else {
            index = 0;
        }
        int checkColor = UIUtils.getColor(R.color.color_txt_highlight);
        // The span covers exactly as many characters as countDown has digits.
        spannableStrings.setSpan(new ForegroundColorSpan(checkColor), index, index + ("" + MyApp.countDown).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStrings;
    }


    /**
     * 获取当前时间 1541988152000
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }


    /**
     * Returns four flags in a fixed order: report, recall, underline, and underline-delete. For
     * MESSAGE_REBOOT items only the third flag is set, and only when the message contains a link;
     * otherwise whatever data.showValue already held is returned.
     */
    public static Boolean[] getDanMuShowView(DanMuInteractDialogData data) {//显示弹幕下方view
        boolean isShowRepor;
        boolean isShowRecall;
        boolean isShowUnderLine;
        boolean isShowUnderLineDel;
        if (data.data.getItemTypes() == ChatRoomData.Type.MESSAGE_REBOOT.getKey()) {
            SpannableString spannableString = new SpannableString(data.data.getMessage());
            if (ListNotNull(SpannableStringUtils.handlerLinkString(spannableString))) {
                data.showValue = new Boolean[]{false, false, true, false};
            }
        } else {
            isShowRepor = handleReport(data);
            isShowRecall = handleRecall(data);
            isShowUnderLine = data.data.isUnderline();
            // The underline-delete flag needs any non-zero role from getIdentity, which means
            // logged in and holding a room, manager, guest or account role.
            isShowUnderLineDel = getIdentity(data.data.getRoomId(), data.manages) > 0;
            data.showValue = new Boolean[]{isShowRepor, isShowRecall, isShowUnderLine, isShowUnderLineDel};
        }
        return data.showValue;
    }

    public static DomainData getDefDomainByEnvMode() {
        // The asset holds compressed text: it is inflated by DeflaterUtils and parsed into a list
        // of DomainData.
        String data = JSONUtils.getStringByAss("json/b.json", BaseApp.getContext());
        String decompressData = DeflaterUtils.unzipString(data);
        List<DomainData> list = (List<DomainData>) HandlerJsonUtils.handlerJson(decompressData, DomainData.class);
        // The list is indexed by getEnvMode(); when the list has no entry at that index, null is
        // returned.
        return list.size() > getEnvMode() ? list.get(getEnvMode()) : null;
    }

    public static String getDomain(String url) {
        if (url.contains("//")) {
            String[] b = url.split("//");
            if (b.length > 1) {
                return getDomain(b[1]);
            }
        } else if (url.contains("/")) {
            String[] b = url.split("/");
            if (b.length > 0) {
                return getDomain(b[0]);
            }
        } else {
            return url;
        }
        return "";
    }


    /**
     * 调试模式下读取保存的环境,否则固定为3(release)
     */
    public static int getEnvMode() {
        return BaseApp.isDebug ? SPUtil.getEnv() : 3;
    }

    /*最终的url*/
    public static String getFinallyUrl(String text) {
        String finallyUrl = text;
        if (StringNotNull(finallyUrl)) {
            // The check is case-insensitive and matches any "http" prefix, so https URLs are kept
            // as they are.
            if (!finallyUrl.toLowerCase().startsWith("http")) {
                //补全http头部
                finallyUrl = "http://" + finallyUrl;
            }
        }
        return finallyUrl;
    }

    /*获取图片集合*/
    public static ArrayList<String> getGalleryUrls(String url) {
        // The result holds at most one URL: the input itself, and only when it starts with http in
        // any letter case.
        ArrayList<String> urls = new ArrayList<>();
        if (StringNotNull(url)) {
            if (isContainsHttp(url)) {
                urls.add(url);
            }
            return urls;
        } else {
            return urls;
        }
    }

    /*获取赛事类型*/
    public static int getGameSportIdType(String sportId) {
        // Returns 1 for id "101", 2 for "104", and 0 for anything else, including null.
        if ("101".equals(sportId)) {
            return 1;
        } else if ("104".equals(sportId)) {
            return 2;
        }
        return 0;
    }

    public static String getHandleUrl(String text) {
        if (StringNotNull(text)) {//清除网址前缀
            if (text.contains("网址:")) {
                text = text.replace("网址:", "");
            }
            if (text.startsWith("www") || text.startsWith("WWW")) {//自动补全http
                text = "http://" + text + "/";
                return text;
            }
        }
        return text;
    }

    public static RecyclerView.ViewHolder getHolder(RecyclerView parent, long itemId) {
        if (parent == null)
            return null;
        // findViewHolderForItemId only finds holders when the adapter has stable ids.
        return parent.findViewHolderForItemId(itemId);
    }

    private static <T> ListItemBackground getIListItemBackground(List<T> dataList, int position) {
        if (ListNotNull(dataList)) {
            // Only an element that implements ListItemBackground is returned; other types, null
            // elements and positions at or past the size give null.
            if (position < dataList.size()) {
                Object object = dataList.get(position);
                if (object != null) {
                    if (object instanceof ListItemBackground) {
                        return (ListItemBackground) object;
                    }
                }
            }
        }
        return null;
    }

    /*0普通1管理2房主3运营4高级5主播6游客*/
    public static int getIdentity(String matchRoomId, List<String> manages) {
        // Checks run in priority order, so the first match wins. Example: a high account that also
        // owns the room gets 4, not 2. Anyone not logged in gets 0 before any other test.
        if (!SPUtil.isLogin()) {//未登录
            return 0;
        }
        if (SPUtil.isChartAuth()) {//游客
            return 6;
        }
        if (SPUtil.isHighAccount()) {//主播及顶级帐号
            return 4;
        }
        // The varargs StringNotNull requires both ids to be non-empty before they are compared.
        if (StringNotNull(matchRoomId, SPUtil.getUserRoomId()) && matchRoomId.equals(SPUtil.getUserRoomId())) {//房主
            return 2;
        }
        // A manager is detected by the current user id appearing in the room's manages list.
        if (ListNotNull(manages) && manages.contains(SPUtil.getUserId())) {//管理
            return 1;
        }
        if (SPUtil.isOperateAccount()) {//运营
            return 3;
        }
        return 0;
    }

    /**
     * 根据值获取键
     */
    public static <K, V> K getKeyByLoop(Map<K, V> map, V value) {
        Set<Map.Entry<K, V>> entrySet = map.entrySet();
        for (Map.Entry<K, V> m : entrySet) {
            // Returns the key of the first entry, in iteration order, whose value equals value.
            // Objects.equals lets a null value match a null entry. A null result means either no
            // match or a matching key that is itself null.
            if (Objects.equals(m.getValue(), value)) {
                return m.getKey();
            }
        }
        return null;
    }

    public static char getLetterByIndex(int index) {
        return letterString.charAt(index);
    }

    public static String getMainDomain(String baseUrl) {
        String url = baseUrl;
        if (StringNotNull(url)) {
            url = url.toLowerCase();
            if (url.contains("//")) {
                String[] s = url.split("//");
                if (s.length >= 2) {
                    if (s[1].contains("/")) {
                        s[1] = s[1].substring(0, s[1].indexOf("/"));
                        url = s[0] + "//" + s[1] + "/";
                    }
                }
            }
        }
        return url;
    }

    public static int getMatchType(String sportId) {
        // Groups sport ids: "1" and "2" give 1, "3", "11", "24" and "19" give 2, "101" and "104"
        // give 3, and anything else gives 0.
        if ("1".equals(sportId) || "2".equals(sportId)) {
            return 1;
        } else if ("3".equals(sportId) || "11".equals(sportId) || "24".equals(sportId)
                || "19".equals(sportId)) {
            return 2;
        } else if ("101".equals(sportId) || "104".equals(sportId)) {
            return 3;
        } else {
            return 0;
        }

    }

    public static String getNonceParams() {
        // Twenty random characters, a mix of letters and digits, folded to lowercase.
        return getStringRandom(20, false).toLowerCase();
    }

    /*获取顶部activity的名字*/
    public static String getRunningActivityName(Context context) {
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the first entry of getRunningTasks(1); an empty task list throws
        // IndexOutOfBoundsException.
        return am.getRunningTasks(1).get(0).topActivity.getClassName();
    }

    public static int getSportBackground(String sportId) {
        int res;
        // A switch on a null String throws NullPointerException. Unknown ids fall back to the
        // football background.
        switch (sportId) {
            case "101":
                res = R.drawable.bg_match_info_lol;
                break;
            case "104":
                res = R.drawable.bg_match_info_kog;
                break;
            case "19":
                res = R.drawable.bg_match_info_billiards;
                break;
            case "2":
                res = R.drawable.bg_match_info_basketball_bg;
                break;
            case "24":
                res = R.drawable.bg_match_info_badminton;
                break;
            case "11":
                res = R.drawable.bg_match_info_pingpang;
                break;
            case "3":
                res = R.drawable.bg_match_info_tennis;
                break;
            default:
                res = R.drawable.bg_match_football_background;
                break;
        }
        return res;
    }

    public static int getSportIdType(String sportId) {
        // Returns 1 for "1", 2 for "2", and 0 for anything else.
        if ("1".equals(sportId)) {
            return 1;
        } else if ("2".equals(sportId)) {
            return 2;
        }
        return 0;
    }

    static String getSportName(String s) {
        // The default for unknown ids is the live_a_match template with the football word, not
        // lowercased. Most known ids lowercase the sport word; "101" and "104" keep its case. Ids
        // "10000" and "10001" skip the template and are prefixed with a space. A null s throws at
        // the switch.
        String v = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.football));
        switch (s) {
            case "1":
                v = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.football).toLowerCase());
                break;
            case "2":
                v = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.basketball).toLowerCase());
                break;
            case "3":
                v = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.tennis).toLowerCase());
                break;
            case "11":
                v = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.ping_pang).toLowerCase());
                break;
            case "19":
                v = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.billiards).toLowerCase());
                break;
            case "24":
                v = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.badminton).toLowerCase());
                break;
            case "10000":
                //其他赛事
                v = UIUtils.getSpace() + UIUtils.getString(R.string.other_event_1).toLowerCase();
                break;
            case "10001":
                v = UIUtils.getSpace() + UIUtils.getString(R.string.recreation_live);
                break;
            case "101":
                v = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.lol));
                break;
            case "104":
                v = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.kog));
                break;
        }
        return v;
    }

    public static List<String> getStrList(String inputString, int length) {
        List<String> list = new ArrayList<>();
        // Ceiling division gives the number of pieces, and substring clamps the last piece.
        // Example: "abcdefg" with length 3 gives "abc", "def", "g". "" gives an empty list, and
        // length 0 throws ArithmeticException.
        int size = inputString.length() / length;
        if ((inputString.length()) % length != 0) {
            size += 1;
        }
        for (int index = 0; index < size; index++) {
            String childStr = substring(inputString, index * length, (index + 1) * length);
            list.add(childStr);
        }
        return list;
    }

    public static int getStringLength(String message) {
        int length = 0;
        if (StringNotNull(message)) {
            // Same width rule as calculateStringLength: chars below 128 count 1 and all others
            // count 2. Null and "" give 0 instead of throwing.
            for (int i = 0; i < message.length(); ++i)
                length += message.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    public static List<String> getStringList(String value) {
        List<String> list = new ArrayList<>();
        if (StringNotNull(value)) {
            try {
                // The anonymous TypeToken keeps the generic type at runtime so Gson can build an
                // ArrayList<String>. A parse failure is printed and the empty list created above
                // is returned.
                list = JSONUtils.fromJson(value, new TypeToken<ArrayList<String>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static HashMap<String, String> getStringMap(String url) {
        HashMap<String, String> map = new HashMap();
        if (StringNotNull(url)) {
            try {
                // Parses the string as a JSON object of string pairs. Failure leaves the empty map
                // created above.
                map = JSONUtils.fromJson(url, new TypeToken<HashMap<String, String>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }


    /**
     * 生成一定长度的字符串
     *
     * @param inNum true 只有数字 false 字母和数字
     */
    public static String getStringRandom(int length, boolean inNum) {
        String val = "";
        // Zero or negative length returns "".
        if (length <= 0) {
            return val;
        }
        Random r = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // When inNum is false each position is a letter or a digit with equal chance. A letter
            // starts from 65 ('A') or 97 ('a') with equal chance and adds 0..25, so either case is
            // possible.
            boolean isChar = (!inNum && r.nextInt(2) % 2 == 0);
            if (isChar) {
                int choice = (r.nextInt(2) % 2 == 0) ? 65 : 97;
                val += (char) (choice + r.nextInt(26));
            } else {
                val += r.nextInt(10);
            }
        }
        return val;
    }

    public static String getThousandNumber(int number) {
        if (number > 0) {
            // The quotient is formatted by MoneyUtils.mDecimalFormat with pattern "0.0", and
            // deleteZero then drops a trailing ".0" (for example "2.0" becomes "2") before the
            // unit string is appended. Values 1..999 are plain digits, and zero or negative values
            // give "".
            if (number >= 1000000) {
                return deleteZero(MoneyUtils.mDecimalFormat(number / 1000000f, "0.0")) + UIUtils.getString(R.string.million_0);
            } else if (number >= 1000) {
                return deleteZero(MoneyUtils.mDecimalFormat(number / 1000f, "0.0")) + UIUtils.getString(R.string.thousand_0);
            } else {
                return String.valueOf(number);
            }
        }
        return "";
    }

    public static String[] getThousandNumber2(int number) {
        // Splits the same value into two parts: index 0 holds the number and index 1 holds "m",
        // "k" or "". For zero or negative input both entries stay null.
        String[] strings = new String[2];
        if (number > 0) {
            if (number >= 1000000) {
                strings[0] = deleteZero(MoneyUtils.mDecimalFormat(number / 1000000f, "0.0"));
                strings[1] = "m";
            } else if (number >= 1000) {
                strings[0] = deleteZero(MoneyUtils.mDecimalFormat(number / 1000f, "0.0"));
                strings[1] = "k";
            } else {
                strings[0] = String.valueOf(number);
                strings[1] = "";
            }
        }
        return strings;
    }


    public static String getURLDecoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            // Decodes with GBK. A null input gives "", and an unsupported charset is printed and
            // also leaves "".
            result = URLDecoder.decode(str, ENCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 特殊符号处理
     * UnsupportedEncodingException
     */
    public static String getURLEncoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            // Encodes with GBK using form encoding, so spaces become '+'. null gives "".
            result = URLEncoder.encode(str, ENCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*获取自定义上传文件名*/
    public static String getUploadFileName(File file) {
        if (file == null) {
            // SocketPresent.now is multiplied by 1000 and formatted by DateUtils, so it is taken
            // as seconds. With no file or no name, the bare formatted time is the name.
            return DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR_ALL);
        }
        String fileName = file.getName();
        if (!StringNotNull(fileName)) {
            return DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR_ALL);
        }
        String fix = "";
        // The extension is kept with its dot from the last '.'. Example: "photo.jpg" gives the
        // time followed by ".jpg". A name with no dot is appended whole after the time.
        if (fileName.contains(".")) {
            int index = fileName.lastIndexOf(".");
            fix = fileName.substring(index);
        } else {
            fix = fileName;
        }
        return DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR_ALL) + fix;
    }

    //根据map中的值拼接url
    public static String getUrlParamsByMap(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Keys and values are not URL-encoded, and every pair is followed by '&', including
            // the last. Example: {a:1} gives "a=1&". A null value throws at toString.
            sb.append(entry.getKey() + "=" + entry.getValue().toString());
            sb.append("&");
        }
        return sb.toString();
    }

    public static ValueAnimator getValueHidden(View view, int defHeight) {
        // Collapses over 1000 ms.
        return getValueHidden(view, defHeight, 1 * 1000L);
    }

    public static ValueAnimator getValueHiddenOrShow(boolean show, View view, int defHeight, long time) {
        // true selects the collapsing animator from getValueHidden, and false selects the
        // expanding animator from getValueShow.
        if (show) {
            return getValueHidden(view, defHeight, time);
        }
        return getValueShow(view, defHeight, time);
    }

    public static ValueAnimator getValueShow(View view, int defHeight) {
        // Expands over 1000 ms.
        return getValueShow(view, defHeight, 1 * 1000L);
    }

    /**
     * Android 获取虚拟按键的高度
     */

    public static int getVirtualBarHeight(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            int H1 = dm.heightPixels;
            vh = H1 - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    public static String handleCommText(String name, int count) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // Counts chars, not display width. Example: "abcdefg" with count 5 gives "abcde...".
        if (name.length() <= count) {
            return name;
        }
        name = name.substring(0, count) + "...";
        return name;
    }

    /**
     * 保留2位小数,四舍五入
     */
    public static double handleDouble(double data) {
        // new BigDecimal(double) keeps the exact binary value, so some decimals round down.
        // Example: 1.005 is stored just below itself and gives 1.0 rather than 1.01.
        BigDecimal bigDecimal = new BigDecimal(data);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static <T> void handleItemBackground(List<T> data) {
        // Starts the top, middle and bottom card shapes at the first row.
        handleItemBackground(data, 0);
    }

    private static boolean handleRecall(DanMuInteractDialogData data) {
        ChatRoomData chartData = data.data;
        // def is the viewer's role from getIdentity, and type is the sender's role stored on the
        // message.
        int def = CommonUtils.getIdentity(chartData.getRoomId(), data.manages);
        int type = chartData.getIdentity();
        // A viewer may recall a message only from a sender at or below a fixed role level. A
        // manager (1) may recall up to type 1, an owner (2) up to 2, an operate or high account (3
        // or 4) up to 4. Role 5 may recall any message, and role 6 may recall up to 4 or another
        // 6. Any other role may recall nothing. Example: an owner viewing a type-3 sender gets
        // false.
        switch (def) {
            case 1: {
                if (type > 1) {
                    return false;
                }
                return true;
            }
            case 2: {
                if (type > 2) {
                    return false;
                }
                return true;
            }
            case 3:
            case 4: {
                if (type > 4) {
                    return false;
                }
                return true;
            }
            case 5: {
                return true;
            }
            case 6: {
                if (type > 4 && type != 6) {
                    return false;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    private static boolean handleReport(DanMuInteractDialogData data) {
        ChatRoomData chartData = data.data;
        int type = chartData.getIdentity();
        // Senders with a role above 1 cannot be reported. Otherwise reporting is offered unless
        // the viewer is logged in and is the sender.
        if (type > 1) {
            return false;
        }
        if (!SPUtil.isLogin() || !SPUtil.getUserId().equals(chartData.getUserId())) {
            return true;
        }
        return false;
    }

    //按字符宽度截断并追加省略号,中文计2
    public static String handleText(String name, int count) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        int length = 0;
        int ln = 0;
        // Chars matched by pattern_chinese add 2 to the width and all others add 1. ln records the
        // last index where the width reaches count exactly, or count + 1 for a char at 128 or
        // above, so a two-wide char that jumps past count is also caught.
        for (int i = 0; i < name.length(); i++) {
            char s = name.charAt(i);
            if (!pattern_chinese.matcher(s + "").matches()) {
                length++;
            } else {
                length += 2;
            }
            if (count == length || ((s >= 128) && ((count + 1) == length))) {
                ln = i;
            }
        }
        // substring(0, ln) leaves out the char at ln itself. Example: 26 Latin letters with count
        // 20 reach width 20 at i = 19, so ln is 19 and the result is 19 letters plus "...". If ln
        // was never set the result is "..." alone.
        if (length > count && !name.endsWith("...")) {
            name = name.substring(0, ln) + "...";
        }
        return name;
    }


    //按字符宽度截断,不追加省略号,中文计2
    public static String handleTextSplit(String name, int count) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        int length = 0;
        for (int i = 0; i < name.length(); i++) {
            char s = name.charAt(i);
            if (!pattern_chinese.matcher(s + "").matches()) {
                length++;
            } else {
                length += 2;
            }
            // Cuts before the char that would push the width past count, and adds no ellipsis.
            // Example: "ab中" with count 3 reaches widths 1, 2, 4, so "ab" is returned.
            if (length > count) {
                return name.substring(0, i);
            }
        }
        return name;
    }


    public static <T> void handleTopItemBackground(List<T> data) {
        if (ListNotNull(data)) {
            // Nothing is changed unless the first element implements ListItemBackground.
            if (getIListItemBackground(data, 0) == null) {
                return;
            }

            for (int i = 0; i < data.size(); i++) {
                ListItemBackground listItemBackground = getIListItemBackground(data, i);
                if (listItemBackground != null) {
                    // Every row, the first included, gets the middle shape and only the last gets
                    // the bottom shape; no row gets the top shape used by handleItemBackground.
                    listItemBackground.setItemBgResource((i == (data.size() - 1)) ? R.drawable.shape_comm_card_bottom : R.drawable.shape_comm_card_midd);
                }
            }
        }
    }

    /*最多显示50个字*/
    public static String handlerContent(String content) {
        // Text of 50 chars or more is cut to 50 before trimming, so the result can be shorter than
        // 50. null stays null.
        if (StringNotNull(content) && content.length() >= 50) {
            content = content.substring(0, 50);
        }
        return content == null ? null : content.trim();
    }

    public static String handlerEmptyText(String text, String defStr) {
        if (TextUtils.isEmpty(text)) {
            return defStr;
        }
        return text;
    }

    /*获取是否有关注按钮*/
    public static boolean hasConcernBtn(int lookStatus, String matchRoomId, int high_account, int operate_account) {
        // Privileged viewers see the button even when logged out. Other viewers need to be logged
        // in with lookStatus 1 or 3.
        if (checkIdentity(matchRoomId, high_account, operate_account)) {
            return true;
        }
        if (!SPUtil.isLogin()) {//未登录不显示
            return false;
        }
        if (lookStatus == 1 || lookStatus == 3) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hidInputKeyBord(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token chooses the window whose keyboard is hidden.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String hideMobileNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) return "";
        // Keeps the first three digits and the last one or two, and replaces the six in between
        // with five asterisks. The pattern is not anchored, so it applies wherever it matches.
        // Example: "13812345678" gives "138*****78". Strings that do not match are returned
        // unchanged.
        String targetStr = phoneNum.replaceAll("(\\d{3})\\d{6}(\\d{1,2})", "$1*****$2");
        return targetStr;
    }

    public static void hideView(final View view) {
        // Made visible first so a hidden view still shows the fade. After 200 ms onAnimationEnd
        // sets GONE. The listener sits on the view's single ViewPropertyAnimator, and showView
        // replaces it with null.
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 判断当前应用程序处于后台
     */
    public static boolean isAppRunBackground(Context context) {
        // Background means MyActivityManager is missing or tracks no activities; the context
        // argument is not read.
        if (MyActivityManager.getActivityManager() == null || MyActivityManager.getActivityManager().getActivityStackSize() <= 0) {
            return true;
        }
        return false;
    }

    //判断界面是否正在显示
    public static boolean isAppShow(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Counts as shown only when MyApp.isFront is set and the screen is on.
        return !isRunningBackground(context) && pm.isScreenOn();
    }

    public static boolean isContainsHttp(String url) {
        if (StringNotNull(url)) {
            String s = url.toLowerCase();
            // The case-insensitive "http" prefix covers both http and https.
            if (s.startsWith("http")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 验证E-mail
     *
     * @param strEmail 邮箱
     */
    public static boolean isEmail(String strEmail) {
        if (strEmail == null || TextUtils.isEmpty(strEmail)) {
            return false;
        }
        // Requires a local part, '@', a domain with a dot, and a top-level part of at least two
        // letters.
        String strPattern = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    public static boolean isEmpty(String text) {
        if (text == null) {
            return true;
        }
        // trimAllblank removes only the U+0020 space, so "  " is empty but "\t" is not.
        String s = trimAllblank(text);
        return TextUtils.isEmpty(s);
    }

    public static boolean isEmptyOrNull(String text) {
        if (text == null) {
            return true;
        }
        if (TextUtils.isEmpty(text.trim())) {//清除空格
            return true;
        }
        text = text.trim();
        // After trimming, the literal text "null" or "NULL" also counts as empty; "Null" does not.
        if ("null".equals(text) || "NULL".equals(text)) {
            return true;
        }
        return false;
    }

    /**
     * 是否存在SD卡
     */
    public static boolean isExistExternalStore() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // The timestamp is updated on every call, including fast ones, so steady taps 400 ms apart
        // keep returning true. Example: calls at 0, 300 and 900 ms return false, true, false.
        if (currentTime - lastClickTime > INTERVAL) {//500毫秒内
            lastClickTime = currentTime;
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }


    public static boolean isFastClickLong() {
        long time = System.currentTimeMillis();
        // Same scheme as isFastClick, with a 1000 ms window and its own timestamp.
        if (time - lastClickTimeLong > MIN_CLICK_DELAY_TIME) {
            lastClickTimeLong = time;
            return false;
        }
        lastClickTimeLong = time;
        return true;
    }

    public static boolean isHighAccount() {
        // Broader than SPUtil.isHighAccount: operate accounts and anchors also count.
        if (SPUtil.isHighAccount() || SPUtil.isOperateAccount() || SPUtil.isAnchor()) {
            return true;
        }
        return false;
    }

    /**
     * 验证身份证
     */
    public static boolean isIdcard(String idCard) {
        // IDCard.isEnble returns a string; an empty or null result is treated as valid and any
        // non-empty text as invalid.
        String value = IDCard.isEnble(idCard);
        if (!StringNotNull(value)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 集合是否为空
     */
    public static <T> boolean isListEmpty(List<T> c) {
        // true for null and for an empty list.
        if (c != null && !c.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * 验证手机
     */
    public static boolean isMobile(String text) {
        if (!StringNotNull(text)) {
            return false;
        }
        Pattern pattern = null;
        Matcher matcher = null;
        // Eleven characters in all: a leading 1, a second and third character from fixed sets,
        // then eight digits. The pattern is compiled on every call.
        pattern = Pattern.compile("^[1](([3|5|8][\\d])|([4][4,5,6,7,8,9])|([6][2,5,6,7])|([7][^9])|([9][1,8,9]))[\\d]{8}$"); // 验证手机号
        matcher = pattern.matcher(text);
        return matcher.matches();
    }

    /**
     * 是否为金额格式
     */
    public static boolean isMoneyNO(String var) {
        // Accepts a number with one or two decimals, or an integer that does not start with 0.
        // Examples: "0.5" and "12" match; "012", "0" and "1.234" do not.
        return !TextUtils.isEmpty(var) && var.matches("^(([0-9]+\\.[0-9]{1,2})|([0-9]*[0-9][0-9]*\\.[0-9]{1,2})|([1-9]*[1-9][0-9]*))$");
    }

    public static boolean isOpenNotice() {
        // Notices are treated as open when the stored flag string is non-empty.
        return StringNotNull(SPUtil.getStringValue("umeng_open_notice"));
    }

    public static boolean isPrivilegeAccount() {
        // true when any of four stored account flags is set.
        return SPUtil.isOperateAccount() || SPUtil.isAnchorAuth() || SPUtil.isHighAccount() || SPUtil.isInner();
    }

    /**
     * 判断QQ客户端是否可用
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans the installed package list and returns true on the first package whose name
        // matches exactly.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @description 判断Application是运行在后台还是前台
     */
    public static boolean isRunningBackground(Context context) {
        // Relies only on MyApp.isFront; the context is not read.
        return !MyApp.isFront;
    }

    /**
     * 判断服务是否运行
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        if (TextUtils.isEmpty(ServiceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            LogUtils.i("服务运行1：", runningService.get(i).service.getClassName().toString());
            // Compares the full class name of each of up to 1000 running services with
            // ServiceName, logging each one.
            if (runningService.get(i).service.getClassName().toString()
                    .equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断微信客户端是否可用
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pInfoList = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pInfoList != null) {
            for (int i = 0; i < pInfoList.size(); i++) {
                String pn = pInfoList.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是wifi连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the Wi-Fi network type; a connection through another transport returns
        // false.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info.isConnected();
    }

    public static String listToString(List list, String fix) {
        StringBuilder stringBuilder = new StringBuilder();
        if (ListNotNull(list)) {
            for (int i = 0; i < list.size(); i++) {
                // The separator goes between elements only. Example: [a, b, c] with "," gives
                // "a,b,c". null or empty gives "".
                if (i < list.size() - 1) {
                    stringBuilder.append(list.get(i) + fix);
                } else {
                    stringBuilder.append(list.get(i));
                }
            }
        }
        return stringBuilder.toString();
    }

    public static String mapToString(Map<Long, Long> map) {
        if (MapNotNull(map)) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<Long, Long> e : map.entrySet()) {
                Long key = e.getKey();
                Long value = e.getValue();
                // Each entry is written as key_value followed by a comma; the last comma is cut
                // off below. Example: {1:2, 3:4} gives "1_2,3_4", ordered as the map iterates.
                builder.append(key + "_" + value + ",");
            }
            String s = builder.toString();
            if (StringNotNull(s)) {
                try {
                    s = s.substring(0, s.length() - 1);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return s;
            }
        }
        return "";
    }

    public static View measureViwe(View child) {
        if (child != null) {
            // UNSPECIFIED specs let the view take its natural size, so its measured width and
            // height can be read before layout.
            child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        return child;
    }

    /**
     * 如果值为空 则移除键值
     */
    public static Map<String, String> moveNullValue(Map<String, String> params) {
        if (MapNotNull(params)) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Entries whose key or value is null or empty are dropped in place through the
                // iterator, which avoids ConcurrentModificationException. The same map instance is
                // returned.
                if (entry != null && !StringNotNull(entry.getKey(), entry.getValue())) {
                    iterator.remove();
                }
            }
        }
        return params;
    }

    public static void notifyCurChildPage(List<PageBaseFragment> mDataList, int threePosition) {
        if (isListEmpty(mDataList)) {
            return;
        }
        if (threePosition >= mDataList.size()) {
            return;
        }
        // Only three fragment types react: WrapMatchFragment reloads, and the two category
        // fragments refresh their current child page. Other types are ignored.
        PageBaseFragment baseFragment = mDataList.get(threePosition);
        if (baseFragment instanceof WrapMatchFragment) {
            WrapMatchFragment matchFragment = (WrapMatchFragment) baseFragment;
            matchFragment.reloadData();
        } else if (baseFragment instanceof MatchCategoryFragment) {
            MatchCategoryFragment matchCategoryFragment = (MatchCategoryFragment) baseFragment;
            matchCategoryFragment.notifyCurChildPage();
        } else if (baseFragment instanceof EventCategoryFragment) {
            EventCategoryFragment matchCategoryFragment = (EventCategoryFragment) baseFragment;
            matchCategoryFragment.notifyCurChildPage();
        }
    }

    public static String numberConvert(int number) {
        String result = Num2CN.cvt(number);
        return result;
    }

    public static void openUrl(Context context, String url) {
        LogUtils.e("openUrl", "url = " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The context is cast to ActivityIntentInterface, so a context that does not implement it
        // throws ClassCastException.
        IntentUtils.gotoDefaultWeb((ActivityIntentInterface) context, url);
    }

    /**
     * 参数预处理-过滤value为null的参数
     */
    public static Map<String, String> pretreatmentParams(Map<String, String> map) {
        // Builds a new map and leaves the input untouched. Null values and the "signature" entry
        // are left out; empty strings are kept.
        Map<String, String> params = new HashMap<>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() != null && (!"signature".equals(entry.getKey()))) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by density and adds 0.5 to round to the nearest dp for positive values.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 四舍五入取整后格式化
     */
    public static String radixStr(double data) {
        // Math.round first rounds to a whole number, half up. Example: 2.5 gives 3 and -2.5 gives
        // -2. The two-decimal scaling below therefore has no fraction left to change before
        // formatting with NumberUtils.DF_4.
        data = Math.round(data);
        if (Double.isNaN(data) || data == Double.NEGATIVE_INFINITY || data == Double.POSITIVE_INFINITY) {
            return "";
        }
        BigDecimal bigDecimal = new BigDecimal(data);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        data = bigDecimal.doubleValue();
        DecimalFormat decimalFormat = NumberUtils.getDecimalFormat(NumberUtils.DF_4);
        return decimalFormat.format(data);
    }

    /**
     * 保留2位小数后格式化为金额文本
     */
    public static String radixToStr(double data) {
        if (Double.isNaN(data) || data == Double.NEGATIVE_INFINITY || data == Double.POSITIVE_INFINITY) {
            return "";
        }
        // Rounds half up to two decimals, formats with NumberUtils.DF_9, and lets
        // MoneyUtils.getIntMoneyText produce the final text. NaN and infinities give "".
        BigDecimal bigDecimal = new BigDecimal(data);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        data = bigDecimal.doubleValue();
        DecimalFormat decimalFormat = NumberUtils.getDecimalFormat(NumberUtils.DF_9);
        String format = decimalFormat.format(data);
        return MoneyUtils.getIntMoneyText(format);
    }

    /**
     * 保留2位小数后格式化
     */
    public static String radixToStr2(double data) {
        if (Double.isNaN(data) || data == Double.NEGATIVE_INFINITY || data == Double.POSITIVE_INFINITY) {
            return "";
        }
        // Rounds half up to two decimals before formatting with NumberUtils.DF_2. NaN and
        // infinities give "".
        BigDecimal bigDecimal = new BigDecimal(data);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        data = bigDecimal.doubleValue();
        DecimalFormat decimalFormat = NumberUtils.getDecimalFormat(NumberUtils.DF_2);
        return decimalFormat.format(data);
    }

    public static String rahToStr(double data) {
        if (Double.isNaN(data) || data == Double.NEGATIVE_INFINITY || data == Double.POSITIVE_INFINITY) {
            return "";
        }
        // Same rounding and NumberUtils.DF_2 formatting as radixToStr2. The overload
        // rahToStr(double, boolean) can truncate instead.
        BigDecimal bigDecimal = new BigDecimal(data);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        data = bigDecimal.doubleValue();
        DecimalFormat decimalFormat = NumberUtils.getDecimalFormat(NumberUtils.DF_2);
        return decimalFormat.format(data);
    }

    public static String removeSpace(String str) {
        String dest = str;
        if (!TextUtils.isEmpty(str)) {
            // \s covers spaces, tabs and line breaks, and the \s* alternative matches runs of
            // them, so every whitespace char is removed. Example: "a b\nc" gives "abc".
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(str);
            dest = matcher.replaceAll("");
        }
        return dest;
    }

    public static String replaceNull(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Turns the literal text "null" into "", and null or "" also gives "".
        if ("null".equals(text)) {
            return "";
        }
        return text;
    }

    public static void restartApp(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        // The new task clears any existing one, and the process kill follows straight after the
        // start request, so StartActivity comes up in a fresh process.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 入群状态,1:已加入 0:未加入 -1:隐藏文字
     */
    public static void setAddGroupStatus(TextView mTvConcern, int addGroupStatus) {
        // Status 1 shows the joined style and 0 the join style. For -1 the view stays visible with
        // transparent text so its space in the layout is kept, and the previous text remains.
        // Other values change nothing.
        if (addGroupStatus == 1) {
            mTvConcern.setVisibility(View.VISIBLE);
            mTvConcern.setText(UIUtils.getString(R.string.joined_group));
            mTvConcern.setTextColor(UIUtils.getColor(R.color.color_txt_3));
            mTvConcern.setBackgroundResource(R.drawable.shape_corner99_stroke_default_color);
        } else if (addGroupStatus == 0) {
            mTvConcern.setVisibility(View.VISIBLE);
            mTvConcern.setText(UIUtils.getString(R.string.join_group_1));
            mTvConcern.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
            mTvConcern.setBackgroundResource(R.drawable.shape_corner99_stroke_primary);
        } else if (addGroupStatus == -1) {
            mTvConcern.setVisibility(View.VISIBLE);
            mTvConcern.setTextColor(UIUtils.getColor(R.color.transparent));
        }
    }

    public static void setCommClickable(TextView ok_again, boolean b) {
        // Uses colorPrimary when clickable and color_bg_btn_not_clickable when not.
        setCommClickable(ok_again, b, R.color.colorPrimary, R.color.color_bg_btn_not_clickable);
    }

    public static void setConcernDrawable(ImageView concern_IM, int lookStatus) {
        // Statuses 0..3 each pick their own drawable; any other value leaves the current image.
        if (lookStatus == 0) {
            concern_IM.setImageResource(R.drawable.concern_0);
        } else if (lookStatus == 1) {
            concern_IM.setImageResource(R.drawable.concern_1);
        } else if (lookStatus == 2) {
            concern_IM.setImageResource(R.drawable.concern_2);
        } else if (lookStatus == 3) {
            concern_IM.setImageResource(R.drawable.concern_3);
        }
    }

    public static void setConcernTextView(TextView mTvConcern, int status) {
        // Statuses 0..3 pick their label and other values keep the current text. Only status 1
        // uses the gray colour; every other value, unknown ones included, gets orange5.
        if (status == 0) {
            mTvConcern.setText(BaseApp.getMyString(R.string.concern));
        } else if (status == 1) {
            mTvConcern.setText(BaseApp.getMyString(R.string.concerned));
        } else if (status == 2) {
            mTvConcern.setText(BaseApp.getMyString(R.string.concern_back));
        } else if (status == 3) {
            mTvConcern.setText(BaseApp.getMyString(R.string.concern_each_other));
        }
        if (status == 1) {
            mTvConcern.setTextColor(UIUtils.getColor(R.color.color_gray7));
        } else {
            mTvConcern.setTextColor(UIUtils.getColor(R.color.orange5));
        }
    }

    /**
     * 登录状态改变通知三级页
     */
    public static void setFragmentLogin(List<PageBaseFragment> mDataList, LoginSuccessEvent event, int threePosition) {
        if (!ListNotNull(mDataList)) {
            return;
        }
        try {
            for (int i = 0; i < mDataList.size(); i++) {
                PageBaseFragment fragment = mDataList.get(i);
                if (fragment != null) {
                    if (event != null) {
                        // A fragment that is showing, or that sits at threePosition, handles the
                        // event at once. Others only store it through setLoginSuccessEvent.
                        if (fragment.isShow() || i == threePosition) {
                            fragment.loginSuccessEvent(event);
                        } else {
                            fragment.setLoginSuccessEvent(event);
                        }
                    } else {
                        // A null event stands for token expiry, and every fragment is told.
                        fragment.tokenTimeOut();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * home fragment init data
     */
    public static void setInitFragmentData(List<PageBaseFragment> dataList, int index) {
        if (ListNotNull(dataList)) {
            PageBaseFragment fragment = null;
            try {
                // An index out of range is printed and leaves fragment null, so nothing is
                // initialised.
                fragment = dataList.get(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fragment != null) {
                fragment.setInitData();
            }
        }
    }

    /**
     * 关注状态,0:关注 1:已关注 2:回关 3:互相关注 -1:隐藏文字
     */
    public static void setLookStatus(TextView mTvConcern, int lookStatus) {
        // Colour is set first: gray for status 1 and white for all others. Text and background are
        // set in the second pass.
        if (lookStatus == 1) {
            mTvConcern.setTextColor(UIUtils.getColor(R.color.color_gray7));
        } else {
            mTvConcern.setTextColor(UIUtils.getColor(R.color.white));
        }
        if (lookStatus == 1) {
            mTvConcern.setVisibility(View.VISIBLE);
            mTvConcern.setText(BaseApp.getMyString(R.string.concerned));
            mTvConcern.setBackgroundResource(R.drawable.shape_unconcern);
        } else if (lookStatus == 2) {
            mTvConcern.setVisibility(View.VISIBLE);
            mTvConcern.setText(BaseApp.getMyString(R.string.concern_back));
            mTvConcern.setBackgroundResource(R.drawable.shape_concern);
        } else if (lookStatus == 0) {
            mTvConcern.setVisibility(View.VISIBLE);
            mTvConcern.setText(BaseApp.getMyString(R.string.concern));
            mTvConcern.setBackgroundResource(R.drawable.shape_concern);
        } else if (lookStatus == 3) {
            mTvConcern.setVisibility(View.VISIBLE);
            mTvConcern.setText(BaseApp.getMyString(R.string.concern_each_other));
            mTvConcern.setBackgroundResource(R.drawable.shape_concern);
        } else if (lookStatus == -1) {
            // For -1 the view stays visible with transparent text so it keeps its space, and the
            // last text and background remain.
            mTvConcern.setVisibility(View.VISIBLE);
            mTvConcern.setTextColor(UIUtils.getColor(R.color.transparent));
        }
    }

    public static void setLoginSuccessData(Context myContext, UserData result) {
    }

    public static void setMatchOverAndKickString(TextView view, String sportId, int status, int overStatus,
                                                 int overScoreHome, int overScoreAway, int kickStatus, int kickScoreHome, int kickScoreAway) {
        StringBuilder handleStr = new StringBuilder();
        boolean isShowSportOver;
        // Only sports "1" and "2" build this text. For "2" the overtime label is shown without a
        // score, and penalties are added only for "1".
        if ("1".equals(sportId) || "2".equals(sportId)) {
            handleStr.append("(");
            boolean isOtShow;
            // Overtime counts as reached when the flag is 1, status is 5, or either overtime score
            // is positive.
            if (overStatus == 1 || status == 5 || overScoreAway > 0 || overScoreHome > 0) {
                isOtShow = true;
                handleStr.append(UIUtils.getString(R.string.overtime) + UIUtils.getSpace());
                if ("1".equals(sportId)) {
                    handleStr.append(overScoreHome + " - " + overScoreAway);
                }
            } else {
                isOtShow = false;
            }
            // Example: sport "1" with overtime 1-1 and penalties 4-3 gives "(" + overtime label +
            // space + "1 - 1 " + spot_kick label + space + "4 - 3)".
            if ("1".equals(sportId) && (kickStatus == 1 || status == 6 || kickScoreHome > 0 || kickScoreAway > 0)) {
                if (isOtShow) {
                    handleStr.append(" ");
                }
                handleStr.append(UIUtils.getString(R.string.spot_kick) + UIUtils.getSpace() + kickScoreHome + " - " + kickScoreAway);
                isOtShow = true;
            }
            handleStr.append(")");
            isShowSportOver = isOtShow;
        } else {
            isShowSportOver = false;
        }

        // The text is shown only when something was appended and MSUtils.noStart(status) is false.
        // INVISIBLE keeps the view's space in the layout.
        if (isShowSportOver && !MSUtils.noStart(status)) {
            view.setVisibility(View.VISIBLE);
            view.setText(handleStr.toString());
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void setMatchSetNum(final TextView tv_set_num, String sportId, int status, int
            setNum, int homeScore, int awayScore) {
        StringBuilder handleStr = new StringBuilder();
        boolean show_scores = false;
        // A set number of 0 or less shows nothing. The set label is formatted with
        // numberConvert(setNum), which returns Num2CN.cvt of the number.
        if (setNum > 0) {
            show_scores = true;
            handleStr.append("(");
            if ("3".equals(sportId)) {
                handleStr.append(String.format(UIUtils.getString(R.string.set_num_1), numberConvert(setNum)));
                // The score follows the label only for languages 0 and 1, with different
                // separators. Example: sport "3", set 2, score 3-1 in language 0 gives "(" + label
                // + " 3 - 1)".
                if (MyApp.language == 0) {
                    handleStr.append(" " + homeScore + " - " + awayScore);
                } else if (MyApp.language == 1) {
                    handleStr.append("：" + homeScore + "-" + awayScore);
                }
            } else if ("11".equals(sportId) || "24".equals(sportId) || "19".equals(sportId)
                    || "101".equals(sportId) || "104".equals(sportId)) {
                handleStr.append(String.format(UIUtils.getString(R.string.set_num_2), numberConvert(setNum)));
                if (MyApp.language == 0) {
                    handleStr.append(" " + homeScore + " - " + awayScore);
                } else if (MyApp.language == 1) {
                    handleStr.append("：" + homeScore + "-" + awayScore);
                }
            } else {
                show_scores = false;
            }
            if (show_scores) {
                handleStr.append(")");
            }
        }

        // Shown only when a supported sport built the text and MSUtils.isStart(status) holds;
        // otherwise the view is made INVISIBLE and keeps its space.
        if (show_scores && (MSUtils.isStart(status))) {
            tv_set_num.setVisibility(View.VISIBLE);
            tv_set_num.setText(handleStr.toString());
        } else {
            tv_set_num.setVisibility(View.INVISIBLE);
        }
    }

    public static void setNoticeData(final Activity context, final NoticeData response) {
        if (context == null || response == null) {
            return;
        }
        if (StringNotNull(response.getContent())) {
            // Type 2 notices carry an image URL in their content. Until that image is loaded, no
            // display decision is made.
            if (response.getNotice_type() == 2) {
                final String url = response.getContent();
                if (response.getBitmap() == null) {
                    // The image is loaded on a pool thread. On success the drawable is stored on
                    // the notice and this method runs again on the UI thread, where getBitmap() is
                    // now non-null. If loading fails, no dialog is queued.
                    ThreadManager.getThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            Drawable drawable = GlideUtil.loadDrawable(context.getApplicationContext(), url);
                            if (drawable != null) {
                                response.setBitmap(drawable);
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setNoticeData(context, response);
                                    }
                                });
                            }
                        }
                    });
                    return;
                }
            } else if (response.getNotice_type() == 1 && !StringNotNull(response.getTitle())) {
                return;
            }
            boolean isShow = false;
            int showMode = response.getShow_mode();
            String id = response.getId();
            // Stored show records hold one entry per notice id with the time it was last shown.
            List<NoticeShowData> backData = SPUtil.getNoticeShow();
            NoticeShowData data = null;
            if (ListNotNull(backData)) {
                ArrayList<String> list = new ArrayList<>();
                for (NoticeShowData ns : backData) {
                    if (ns != null) {
                        list.add(ns.id);
                    }
                }
                // Mode 3 shows every time without touching the records.
                if (showMode == 3) {
                    isShow = true;
                } else if (showMode == 2) {
                    if (!list.contains(id)) {
                        data = new NoticeShowData(id, System.currentTimeMillis());
                        isShow = true;
                    } else {
                        isShow = false;
                        data = backData.get(list.indexOf(id));
                        if (!DateUtils.covertDateToString(data.time).equals(DateUtils.covertDateToString(System.currentTimeMillis()))) {
                            data.time = System.currentTimeMillis();
                            isShow = true;
                        }
                    }
                } else {
                    if (!list.contains(id)) {
                        data = new NoticeShowData(id, System.currentTimeMillis());
                        isShow = true;
                    } else {
                        isShow = false;
                        data = backData.get(list.indexOf(id));
                    }
                }
                // The current notice's entry is added to the stored record list when it is new,
                // so records of earlier notices are kept.
                if (data != null && !backData.contains(data)) {
                    backData.add(data);
                }
                // The updated record list travels with the notice into the queued dialog through
                // setNoticeShow.
                if (isShow) {
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.NoticeDialog, response.setNoticeShow(backData));
                }
            } else {
                // With no stored records the notice is shown whatever its mode, and a new list
                // holding just this id is created.
                backData = new ArrayList<>();
                backData.add(new NoticeShowData(id, System.currentTimeMillis()));
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value, MyDialogManager.NoticeDialog, response.setNoticeShow(backData));
            }
        }
    }

    public static void setRankingView(ImageView image, TextView countView, int position) {
        // Positions 0..2 show the medal images and hide the count. Any other position hides the
        // image and shows position + 1 as text, so position 3 shows "4".
        switch (position) {
            case 0:
                image.setVisibility(View.VISIBLE);
                countView.setVisibility(View.GONE);
                image.setImageResource(R.drawable.ic_ranking_one);
                break;
            case 1:
                image.setVisibility(View.VISIBLE);
                countView.setVisibility(View.GONE);
                image.setImageResource(R.drawable.ic_ranking_two);
                break;
            case 2:
                image.setVisibility(View.VISIBLE);
                countView.setVisibility(View.GONE);
                image.setImageResource(R.drawable.ic_ranking_three);
                break;
            default:
                image.setVisibility(View.GONE);
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.valueOf(position + 1));
                break;
        }
    }

    public static void setRecycleViewItemBackgroud(View view, int position, int count) {
        // Whether a row is first or last does not change the result: even positions always get
        // shape_corner0_bg_3, and odd positions get the color_pop_bg colour.
        boolean isEvent = position % 2 == 0;
        boolean isFrist = position == 0;
        boolean isLast = position >= (count - 1);
        if (isEvent) {
            if (isFrist) {
                view.setBackgroundResource(R.drawable.shape_corner0_bg_3);
            } else if (isLast) {
                view.setBackgroundResource(R.drawable.shape_corner0_bg_3);
            } else {
                view.setBackgroundResource(R.drawable.shape_corner0_bg_3);
            }
        } else {
            if (isLast) {
                view.setBackgroundColor(BaseApp.getMyColor(R.color.color_pop_bg));
            } else {
                view.setBackgroundColor(BaseApp.getMyColor(R.color.color_pop_bg));
            }
        }
    }

    public static Animation setRotateAnimation(boolean isShow) {
        float fromDegrees = 0;
        float toDegrees = 45;
        // Showing rotates from 45 to 0 degrees and hiding from 0 to 45, each over 300 ms.
        if (isShow) {
            fromDegrees = 45;
            toDegrees = 0;
        }
        return setRotateAnimation(fromDegrees, toDegrees, 300);
    }

    public static Runnable setScaleAnimator(final boolean isShow, final View view, long delat) {
        Runnable _runable = new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    // The view is made visible even when it is shrinking, so after a hide it stays
                    // VISIBLE at scale 0.
                    view.setVisibility(View.VISIBLE);
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", isShow ? 0 : 1, isShow ? 1 :
                            0);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", isShow ? 0 : 1, isShow ? 1 :
                            0);
                    set.setDuration(300).setInterpolator(new DecelerateInterpolator());
                    set.play(scaleX).with(scaleY);
                    set.start();
                }
            }
        };
        // Runs on the main handler after delat ms. The returned Runnable lets a caller cancel it
        // with removeCallbacks before it starts.
        BaseApp.getMainHandler().postDelayed(_runable, delat);
        return _runable;
    }

    public static void setSportBigTag(String sportId, ImageView iv_tag) {
        if (iv_tag == null) {
            return;
        }
        // An empty or null id hides the tag before the switch, which would throw on null.
        if (!StringNotNull(sportId)) {
            iv_tag.setVisibility(View.INVISIBLE);
            return;
        } else {
            iv_tag.setVisibility(View.VISIBLE);
        }
        // Apart from the plain ids, composite keys such as "1:summary_hot" pick shared all or hot
        // icons. Unknown ids leave the tag visible with its previous image.
        switch (sportId) {
            case "3":
                iv_tag.setImageResource(R.drawable.icon_tag_tennis_big);
                break;
            case "11":
                iv_tag.setImageResource(R.drawable.icon_tag_ping_pong_big);
                break;
            case "19":
                iv_tag.setImageResource(R.drawable.icon_tag_billiards_big);
                break;
            case "24":
                iv_tag.setImageResource(R.drawable.icon_tag_badminton_big);
                break;
            case "101":
                iv_tag.setImageResource(R.drawable.icon_tag_lol_big);
                break;
            case "104":
                iv_tag.setImageResource(R.drawable.icon_tag_kog_big);
                break;
            case "2:summary_all":
                iv_tag.setImageResource(R.drawable.icon_tag_all_big);
                break;
            case "2:summary_hot":
                iv_tag.setImageResource(R.drawable.icon_tag_hot_big);
                break;
            case "1:summary_all":
                iv_tag.setImageResource(R.drawable.icon_tag_all_big);
                break;
            case "1:summary_hot":
                iv_tag.setImageResource(R.drawable.icon_tag_hot_big);
                break;
            default:
                break;
        }
    }

    public static void setSportTag(String sportId, ImageView iv_tag, int defPosition) {
        if (iv_tag == null) {
            return;
        }
        if (!StringNotNull(sportId)) {
            // defPosition is passed straight to setVisibility, so it must be one of the View
            // visibility constants.
            iv_tag.setVisibility(defPosition);
            return;
        } else {
            iv_tag.setVisibility(View.VISIBLE);
        }
        switch (sportId) {
            case "1":
                iv_tag.setImageResource(R.drawable.ic_home_tag_football);
                break;
            case "2":
                iv_tag.setImageResource(R.drawable.icon_tag_basketball);
                break;
            case "3":
                iv_tag.setImageResource(R.drawable.icon_tag_tennis);
                break;
            case "11":
                iv_tag.setImageResource(R.drawable.icon_tag_ping_pong);
                break;
            case "19":
                iv_tag.setImageResource(R.drawable.icon_tag_billiards);
                break;
            case "24":
                iv_tag.setImageResource(R.drawable.icon_tag_badminton);
                break;
            case "10000":
                iv_tag.setImageResource(R.drawable.icon_tag_other);
                break;
            case "10001":
                iv_tag.setImageResource(R.drawable.icon_tag_recreation);
                break;
            case "101":
                iv_tag.setImageResource(R.drawable.icon_tag_lol);
                break;
            case "104":
                iv_tag.setImageResource(R.drawable.icon_tag_kog);
                break;
            default:
                break;
        }
    }

    public static String setToString(Set set, String fix) {
        StringBuilder stringBuilder = new StringBuilder();
        if (set != null && set.size() > 0) {
            int index = 0;
            for (Object s : set) {
                // index tracks the position in iteration order so the separator is left off after
                // the last element. Example: {x, y} with "," gives "x,y" in the set's order.
                if (index < set.size() - 1) {
                    stringBuilder.append(s + fix);
                } else {
                    stringBuilder.append(s);
                }
                index++;
            }
        }
        return stringBuilder.toString();
    }

    public static void showCompletedInformation(Context c) {
        final Context context = c;
        // Queued through MyDialogManager at level THREE. The positive action opens
        // InformationActivity using the captured context.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(UIUtils.getString(R.string.information_title_v2_2),
                UIUtils.getString(R.string.information_content_v2_2),
                UIUtils.getString(R.string.cancel),
                UIUtils.getString(R.string.to_setting_v2_2),
                null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityUtils.startActivity(context, new Intent(context, InformationActivity.class));
            }
        }, true, false, true));
    }

    public static void showView(View view) {
        // Alpha is reset to 0 before the view is made visible, so it never flashes at full
        // opacity. setListener(null) drops a GONE listener that hideView may have left on the same
        // animator.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(200).setListener(null);
    }


    public static boolean simpleMobile(String phoneNum) {
        // Language 0 expects a leading '1' and every other language a leading '0'. In both cases
        // the length must equal the phone_num_length integer resource, and no other characters are
        // checked.
        if (MyApp.language == 0) {
            if ((!StringNotNull(phoneNum)) || !phoneNum.startsWith("1") ||
                    phoneNum.length() != UIUtils.getInteger(R.integer.phone_num_length)) {
                return false;
            }
        } else {
            if ((!StringNotNull(phoneNum)) || !phoneNum.startsWith("0") ||
                    phoneNum.length() != UIUtils.getInteger(R.integer.phone_num_length)) {
                return false;
            }
        }
        return true;
    }

    public static String spliceUserLiveInfo(int play_status, int day, long start_time, int sport_id, String title) {
        StringBuilder liveInfo = new StringBuilder();
        // While live (status 2), the live label, the sport name and the title are joined.
        // Otherwise start_time is taken as seconds, scaled to milliseconds, and shown as a
        // relative time; a start_time of 0 or less gives "".
        if (play_status == 2) {//正在直播
            liveInfo.append(UIUtils.getString(R.string.live_on_the_air));
        } else { // 未开播
            if (start_time <= 0) {
                return "";
            }
            String dynamicTime = DateUtils.getDynamicTime(start_time * 1000);
            liveInfo.append(String.format(UIUtils.getString(R.string.lived), dynamicTime));
        }
        liveInfo.append(CommonUtils.getSportName(sport_id + ""));
        if (play_status == 2 && StringNotNull(title)) {
            liveInfo.append(UIUtils.getString(R.string.colon) + title);
        }
        return liveInfo.toString();
    }

    public static String stringToURLDecoderToString(String str) {
        StringBuffer returnBuff = new StringBuffer();
        try {
            // Decodes with UTF-8, unlike getURLDecoderString, which uses GBK.
            returnBuff.append(URLDecoder.decode(str, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return returnBuff.toString();
    }

    public static String stringToURLEncode(String str) {
        StringBuffer returnBuff = new StringBuffer();
        try {
            if (!StringNotNull(str)) {
                return "";
            }
            // Form encoding with UTF-8: a space becomes '+', and non-ASCII chars become %XX bytes.
            // null or "" gives "".
            returnBuff.append(URLEncoder.encode(str, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return returnBuff.toString();
    }

    public static String stringToUnicode(String string) {
        StringBuffer stringBuffer = new StringBuffer();
        char[] c = string.toCharArray();
        for (int i = 0; i < c.length; i++) {
            stringBuffer.append("\\u" + Integer.toHexString(c[i]));
        }
        return stringBuffer.toString();
    }

    public static String substring(String text, int f, int t) {
        // A start past the end returns null, and an end past the end is clamped. Example: ("abc",
        // 2, 9) gives "c".
        if (f > text.length()) return null;
        if (t > text.length()) {
            return text.substring(f, text.length());
        } else {
            return text.substring(f, t);
        }
    }

    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value. NO_WRAP keeps the Base64 text on one
        // line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String base64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        return base64;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly, so recycling the result affects the
        // drawable.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size, such as colours, report -1. That is raised to 1 so
        // createBitmap gets a valid size and such a drawable becomes a 1x1 bitmap.
        intrinsicWidth = intrinsicWidth <= 0 ? 1 : intrinsicWidth;
        int intrinsicHeight = drawable.getIntrinsicHeight();
        intrinsicHeight = intrinsicHeight <= 0 ? 1 : intrinsicHeight;

        Bitmap bitmap = Bitmap.createBitmap(
                intrinsicWidth,
                intrinsicHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int scaleWidth = canvas.getWidth();
        int scaleHeight = canvas.getHeight();
        drawable.setBounds(0, 0, scaleWidth, scaleHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 实现分为单位转元单位 * 参数amount
     */
    public static String toshowCent(double amount) {
        // Converts cents to yuan before rounding half up to two places. Example: 12345 gives
        // 123.45, which is then formatted with NumberUtils.DF_2.
        BigDecimal data = new BigDecimal(amount / 100);
        data = data.setScale(2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat decimalFormat = NumberUtils.getDecimalFormat(NumberUtils.DF_2);
        return decimalFormat.format(data.doubleValue());
    }

    public static String transformArrayToString(List<String> array) {
        String s = "";
        if (array != null && !array.isEmpty()) {
            for (int i = 0; i < array.size(); i++) {
                // Same output as listToString(array) with a comma. Example: [a, b] gives "a,b".
                if (i != array.size() - 1) {
                    s += array.get(i) + ",";
                } else {
                    s += array.get(i);
                }
            }
        }
        return s;
    }

    public static String trimAllblank(String text) {
        // Only the ASCII space is removed; tabs and other whitespace stay.
        if (text.contains(" ") == true) {
            text = text.replaceAll(" ", "");
        }
        return text;
    }

    public static String unicodeToString(String string) {
        StringBuffer stringBuffer = new StringBuffer();
        String[] hex = string.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            int data = Integer.parseInt(hex[i], 16);
            stringBuffer.append((char) data);
        }
        return stringBuffer.toString();
    }

    public static boolean StringNotNull(String... mStr) {
        if (mStr != null && mStr.length > 0) {
            boolean isTrue = true;
            for (String text : mStr) {
                // Each element is checked with the single-String overload, and one empty element
                // makes the result false. Example: ("a", "") gives false. A null or empty array
                // also gives false.
                if (isTrue && StringNotNull(text)) {
                    isTrue = true;
                } else {
                    isTrue = false;
                }
            }
            return isTrue;
        }
        return false;
    }

    public static String convertNumber(long text, RoundingMode roundingMode) {
        DecimalFormat myFormatter = NumberUtils.getDecimalFormat(NumberUtils.DF_9);
        myFormatter.setRoundingMode(roundingMode);
        // Language 0 uses 10^4 and 10^8 units. 10000 * 10000 is 100,000,000, which still fits in
        // an int. Example: 123456 becomes 12.3456, formatted with NumberUtils.DF_9 and followed by
        // the ten_thousand string. Negative values and values below 10000 come back as plain
        // digits. Other languages switch to convertNumber_KMG.
        if (MyApp.language == 0) {
            if (text >= 10000 * 10000) {
                String s1 = myFormatter.format((double) text / (10000 * 10000));
                return s1 + UIUtils.getSpace() + UIUtils.getString(R.string.hundred_million);
            } else if (text >= 10000) {
                String s1 = myFormatter.format((double) text / 10000);
                return s1 + UIUtils.getSpace() + UIUtils.getString(R.string.ten_thousand);
            }
        } else {
            return CommonUtils.convertNumber_KMG(text, roundingMode);
        }
        return String.valueOf(text);
    }

    public static void copyText(Context context, String text, String tips){
        // A null context falls back to the context from UIUtils. The toast appears only after the
        // copy succeeds and when tips is non-empty. Exceptions from the clipboard are printed.
        if (context == null) context = UIUtils.getContext();

        if(StringNotNull(text) && context != null) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);
            try {
                clipboardManager.setPrimaryClip(clip);
                if(StringNotNull(tips)){
                    BaseApp.toast(tips);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static ValueAnimator getValueHidden(View view, int defHeight, long time) {
        // Steps from 100 down to 0, read as a percentage of defHeight. Example: defHeight 200 at
        // percent 40 gives a height of 80. Visibility is not changed, so the view ends at height
        // 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(100, 0);
        valueAnimator.setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int percent = Integer.parseInt(animation.getAnimatedValue().toString());
                view.getLayoutParams().height = (int) (percent / 100f * defHeight);
                // The layout params are changed in place, so requestLayout is needed on every
                // frame to apply the new height.
                view.requestLayout();
            }
        });
        return valueAnimator;
    }

    public static ValueAnimator getValueShow(final View view, final int defHeight, long time) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int percent = Integer.parseInt(animation.getAnimatedValue().toString());
                // The view is made visible on the first frames, where the value is 0 or 1, so it
                // can grow from nothing. Alpha follows the same percentage.
                if (percent <= 1 && view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
                view.setAlpha(percent / 100f);
                view.getLayoutParams().height = (int) (percent / 100f * defHeight);
                view.requestLayout();
            }
        });
        return valueAnimator;
    }

    public static <T> void handleItemBackground(List<T> data, int startPosition) {
        if (ListNotNull(data)) {
            // A single element gets the fully rounded shape whatever startPosition is.
            if (data.size() == 1) {
                ListItemBackground listItemBackground = getIListItemBackground(data, 0);
                if (listItemBackground == null) {
                    return;
                }
                listItemBackground.setItemBgResource(R.drawable.shape_comm_card_all);
            } else {
                for (int i = 0; i < data.size(); i++) {
                    // Rows before startPosition keep their background. Example: size 4 with start
                    // 1 gives row 1 top, row 2 middle, row 3 bottom, and row 0 untouched. When
                    // startPosition is the last row, it gets the top shape because that test comes
                    // first.
                    if (i < startPosition) {
                        continue;
                    }
                    ListItemBackground listItemBackground = getIListItemBackground(data, i);
                    if (listItemBackground != null) {
                        if (i == startPosition) {
                            listItemBackground.setItemBgResource(R.drawable.shape_comm_card_top);
                        } else if (i == (data.size() - 1)) {
                            listItemBackground.setItemBgResource(R.drawable.shape_comm_card_bottom);
                        } else {
                            listItemBackground.setItemBgResource(R.drawable.shape_comm_card_midd);
                        }
                    }
                }
            }
        }
    }

    public static void setCommClickable(TextView textView, boolean isClickable, int clickedColor, int unClickColor) {
        if (textView == null) {
            return;
        }
        // The background must be a GradientDrawable, or the cast throws ClassCastException.
        GradientDrawable background = (GradientDrawable) textView.getBackground();
        Resources resources = textView.getContext().getResources();
        if (resources == null) {
            return;
        }
        int color = isClickable ? resources.getColor(clickedColor, null) : resources.getColor(unClickColor, null);
        // mutate() gives this view its own drawable state, so changing the colour does not
        // recolour other views that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) background.mutate();
        drawable.setColor(color);
        textView.setBackgroundDrawable(drawable);
        // Clickable and enabled are set together, so a disabled button ignores taps and shows its
        // disabled state.
        textView.setClickable(isClickable);
        textView.setEnabled(isClickable);
    }

    public static Animation setRotateAnimation(float fromDegrees, float toDegrees, long time) {
        // Rotates around the view's centre. setFillAfter keeps the final angle after the animation
        // ends instead of snapping back.
        Animation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(time);
        animation.setFillAfter(true);
        return animation;
    }

    public static void hideView(final View view, long time) {
        // Same as hideView(View), with a caller-chosen duration.
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(0f).setDuration(time).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    public static void showView(View view, long time) {
        // Same as showView(View), with a caller-chosen duration.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(time).setListener(null);
    }

    public static String rahToStr(double data, boolean isFloor) {
        if (Double.isNaN(data) || data == Double.NEGATIVE_INFINITY || data == Double.POSITIVE_INFINITY) {
            return "";
        }
        BigDecimal bigDecimal = new BigDecimal(data);
        if (isFloor) {
            // ROUND_DOWN truncates toward zero. Example: 1.239 gives 1.23 and -1.239 gives -1.23;
            // half-up would give 1.24 for the first.
            data = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        } else {
            data = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        DecimalFormat decimalFormat = NumberUtils.getDecimalFormat(NumberUtils.DF_2);
        return decimalFormat.format(data);
    }

    public static String listToString(List list) {
        // Joins with a comma.
        return listToString(list, ",");
    }

    public static String setToString(Set set) {
        // Joins with a comma.
        return setToString(set, ",");
    }

    public static String getImgURL(String url) {
        return url;
    }

    public static int getLevelClass(int level_num) {
        int levelType = 0;//默认
        // Buckets levels in steps of five, up to seven classes. Example: 12 falls in 11..15,
        // giving 3. Levels of 0 or less and above 35 give 0.
        if (level_num >= 1 && level_num <= 5) {
            levelType = 1;//=1-5级
        } else if (level_num >= 6 && level_num <= 10) {
            levelType = 2;//=6-10级
        } else if (level_num >= 11 && level_num <= 15) {
            levelType = 3;//=11-15级
        } else if (level_num >= 16 && level_num <= 20) {
            levelType = 4;//=16-20级
        } else if (level_num >= 21 && level_num <= 25) {
            levelType = 5;//=21-25级
        } else if (level_num >= 26 && level_num <= 30) {
            levelType = 6;//=26-30级
        } else if (level_num >= 31 && level_num <= 35) {
            levelType = 7;//=31-35级
        }
        return levelType;
    }
}
