package live.renren.top.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a person sees: the visible texts of a screen, and a PNG of it. */
public final class Screens {
    private Screens() {
    }

    /**
     * Runs the main looper while the app's background calls to the stand-in come back; its clock moves
     * with real time, so delayed tasks run when they are due.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Only what is on screen: not hidden, and not a page of a pager scrolled out of view.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Prints the screen's texts and writes target/screenshots/<name>.png. */
    public static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getName() + ")");
        for (String text : texts(root)) System.out.println("   " + text.replace('\n', ' '));
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (root instanceof TextView && type.isInstance(root)
                && text.equals(((TextView) root).getText().toString())) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets a smooth page scroll run to its end: the host draws no frames by itself. */
    public static void drawFrames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            settle(50);
            root.draw(canvas);
        }
    }

    /** The view a person taps to reach the given text: the nearest one that takes taps. */
    public static View tappable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** Where the view's top lies in its window. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Whether the part lies within the box's height. */
    public static boolean inside(View part, View box) {
        return top(part) >= top(box) && top(part) + part.getHeight() <= top(box) + box.getHeight();
    }

    /** A finger drawn up the view by distance px. */
    public static void swipeUp(View view, float distance) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 20;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * distance / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - distance, 0));
        settle(1000);
    }

    /** A finger on the middle of the view: the screen gives the touch to whatever lies on top there. */
    public static void fingerOn(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The colour behind a view: its own background colour or that of the nearest parent which has one. */
    public static int background(View view) {
        while (!(view.getBackground() instanceof ColorDrawable)) view = (View) view.getParent();
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** How many tasks that code of type (its inner classes and lambdas) posted wait in the main thread's queue. */
    public static int waiting(Class<?> type) {
        try {
            java.lang.reflect.Field head = android.os.MessageQueue.class.getDeclaredField("mMessages");
            java.lang.reflect.Field next = android.os.Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            int n = 0;
            for (Object m = head.get(Looper.getMainLooper().getQueue()); m != null; m = next.get(m)) {
                Runnable task = ((android.os.Message) m).getCallback();
                if (task != null && task.getClass().getName().startsWith(type.getName() + "$")) n++;
            }
            return n;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, after the pause that the app's double-tap guards want. */
    public static void click(View view) {
        settle(600);
        view.performClick();
        settle(300);
    }
}
