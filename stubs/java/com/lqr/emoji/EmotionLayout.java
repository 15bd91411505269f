/*
 * Small working replacement of the LQR emoji library (com.lqr.emoji, from the wildfire chat kit),
 * written from the app's calls: an emoji keyboard. A grid of Unicode emoji (each pick hands the emoji
 * text to the IEmotionSelectedListener) above a tab bar with an add button, the emoji tab, one tab
 * per sticker category found in the app's assets under "sticker/<category>/" (a pick copies the
 * sticker to files/sticker/<category>/ and hands over that path) and a settings button.
 */
package com.lqr.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EmotionLayout extends LinearLayout {

    private static final String TAG = "EmotionLayout";
    private static final String STICKER_DIR = "sticker";

    /** Smileys and people (U+1F600 to U+1F64F) followed by a few common symbols. */
    private static final List<String> EMOJI = new ArrayList<>();

    static {
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            EMOJI.add(new String(Character.toChars(cp)));
        }
        int[] extra = {0x1F44D, 0x1F44E, 0x1F44F, 0x1F44C, 0x1F4AA, 0x1F91D, 0x2764, 0x1F494, 0x1F339, 0x1F389,
                0x1F381, 0x1F525, 0x1F4AF, 0x26BD, 0x1F3C0, 0x1F3C6};
        for (int cp : extra) {
            EMOJI.add(new String(Character.toChars(cp)));
        }
    }

    private final GridView grid;
    private final TextView addButton;
    private final TextView emojiTab;
    private final TextView settingButton;
    private final List<TextView> stickerTabs = new ArrayList<>();
    private IEmotionSelectedListener emotionSelectedListener;
    private IEmotionExtClickListener emotionExtClickListener;
    private boolean stickerVisible = true;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        grid = new GridView(context);
        grid.setGravity(Gravity.CENTER);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        addButton = tab("+");
        addButton.setOnClickListener(v -> {
            if (emotionExtClickListener != null) {
                emotionExtClickListener.onEmotionAddClick(v);
            }
        });
        tabBar.addView(addButton, new LayoutParams(dp(50), ViewGroup.LayoutParams.MATCH_PARENT));

        emojiTab = tab(EMOJI.get(0));
        emojiTab.setOnClickListener(v -> showEmoji());
        tabBar.addView(emojiTab, new LayoutParams(dp(50), ViewGroup.LayoutParams.MATCH_PARENT));

        for (String category : listAssets(STICKER_DIR)) {
            TextView stickerTab = tab(category);
            stickerTab.setOnClickListener(v -> showStickers(category));
            stickerTabs.add(stickerTab);
            tabBar.addView(stickerTab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        tabBar.addView(new View(context), new LayoutParams(0, 1, 1));
        settingButton = tab("\u2699");
        settingButton.setOnClickListener(v -> {
            if (emotionExtClickListener != null) {
                emotionExtClickListener.onEmotionSettingClick(v);
            }
        });
        tabBar.addView(settingButton, new LayoutParams(dp(50), ViewGroup.LayoutParams.MATCH_PARENT));

        showEmoji();
    }

    public void setEmotionAddVisiable(boolean visible) {
        addButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmotionSettingVisiable(boolean visible) {
        settingButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStickerVisible(boolean visible) {
        stickerVisible = visible;
        for (TextView stickerTab : stickerTabs) {
            stickerTab.setVisibility(visible ? VISIBLE : GONE);
        }
        if (!visible) {
            showEmoji();
        }
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        this.emotionSelectedListener = listener;
    }

    public void setEmotionExtClickListener(IEmotionExtClickListener listener) {
        this.emotionExtClickListener = listener;
    }

    private void showEmoji() {
        select(emojiTab);
        grid.setNumColumns(7);
        grid.setAdapter(new EmojiAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (emotionSelectedListener != null) {
                emotionSelectedListener.onEmojiSelected(EMOJI.get(position));
            }
        });
    }

    private void showStickers(String category) {
        if (!stickerVisible) {
            return;
        }
        for (TextView stickerTab : stickerTabs) {
            if (category.contentEquals(stickerTab.getText())) {
                select(stickerTab);
            }
        }
        List<String> files = listAssets(STICKER_DIR + "/" + category);
        grid.setNumColumns(4);
        grid.setAdapter(new StickerAdapter(category, files));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String file = files.get(position);
            String path = copySticker(category, file);
            if (emotionSelectedListener != null && path != null) {
                int dot = file.lastIndexOf('.');
                emotionSelectedListener.onStickerSelected(category, dot > 0 ? file.substring(0, dot) : file, path);
            }
        });
    }

    private void select(TextView selected) {
        emojiTab.setSelected(emojiTab == selected);
        emojiTab.setBackgroundColor(emojiTab == selected ? 0xFFE0E0E0 : 0);
        for (TextView stickerTab : stickerTabs) {
            stickerTab.setSelected(stickerTab == selected);
            stickerTab.setBackgroundColor(stickerTab == selected ? 0xFFE0E0E0 : 0);
        }
    }

    /** The sticker as a file, so the path can be sent or shown like any picture. */
    private String copySticker(String category, String file) {
        File out = new File(new File(new File(getContext().getFilesDir(), STICKER_DIR), category), file);
        if (!out.exists()) {
            out.getParentFile().mkdirs();
            try (InputStream in = getContext().getAssets().open(STICKER_DIR + "/" + category + "/" + file);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    os.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Log.w(TAG, "sticker copy failed: " + file, e);
                out.delete();
                return null;
            }
        }
        return out.getAbsolutePath();
    }

    private List<String> listAssets(String dir) {
        List<String> names = new ArrayList<>();
        try {
            String[] list = getContext().getAssets().list(dir);
            if (list != null) {
                for (String name : list) {
                    names.add(name);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "no assets in " + dir, e);
        }
        return names;
    }

    private TextView tab(String text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(dp(8), 0, dp(8), 0);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return tab;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return EMOJI.size();
        }

        @Override
        public Object getItem(int position) {
            return EMOJI.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            item.setText(EMOJI.get(position));
            return item;
        }
    }

    private class StickerAdapter extends BaseAdapter {

        private final String category;
        private final List<String> files;

        StickerAdapter(String category, List<String> files) {
            this.category = category;
            this.files = files;
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView item = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(72)));
            item.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item.setPadding(dp(6), dp(6), dp(6), dp(6));
            Bitmap bitmap = null;
            try (InputStream in = getContext().getAssets().open(STICKER_DIR + "/" + category + "/" + files.get(position))) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                Log.w(TAG, "sticker read failed: " + files.get(position), e);
            }
            item.setImageBitmap(bitmap);
            return item;
        }
    }
}
