/*
 * Small working replacement of the LQR image picker (com.lqr.imagepicker, from the wildfire chat kit),
 * written from the app's calls: the picking screen that ImagePicker.buildPickIntent() opens. It lists
 * the device's images from MediaStore (newest first, GIFs left out unless showGif), optionally starts
 * with a camera cell (the photo is taken into a new MediaStore entry), returns one image on tap, or
 * up to the limit from enableMultiMode(n) after "完成", and offers an "原图" box when showOriginal.
 * Must be declared in the manifest.
 */
package com.lqr.imagepicker.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.StatusBarUtil;
import com.lqr.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageGridActivity extends Activity {

    private static final int REQUEST_CAMERA = 1001;
    private static final String STATE_CAMERA_URI = "camera_uri";

    private boolean showCamera;
    private boolean showGif;
    private boolean showOriginal;
    private int selectLimit;

    private final List<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private GridAdapter adapter;
    private TextView doneButton;
    private CheckBox originalBox;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra(ImagePicker.EXTRA_SHOW_CAMERA, true);
        showGif = intent.getBooleanExtra(ImagePicker.EXTRA_SHOW_GIF, true);
        showOriginal = intent.getBooleanExtra(ImagePicker.EXTRA_SHOW_ORIGINAL, true);
        selectLimit = intent.getIntExtra(ImagePicker.EXTRA_SELECT_LIMIT, 1);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout topBar = new LinearLayout(this);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0xFF303135);
        TextView back = label("\u2190");
        back.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        topBar.addView(back, new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        topBar.addView(label("图片"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        doneButton = label("完成");
        doneButton.setOnClickListener(v -> {
            if (!selected.isEmpty()) {
                finishWith(selected);
            }
        });
        doneButton.setVisibility(selectLimit > 1 ? View.VISIBLE : View.GONE);
        topBar.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (showOriginal) {
            originalBox = new CheckBox(this);
            originalBox.setText("原图");
            originalBox.setTextColor(Color.WHITE);
            LinearLayout bottomBar = new LinearLayout(this);
            bottomBar.setGravity(Gravity.CENTER_VERTICAL);
            bottomBar.setBackgroundColor(0xFF303135);
            bottomBar.setPadding(dp(12), 0, dp(12), 0);
            bottomBar.addView(originalBox);
            root.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        setContentView(root);
        StatusBarUtil.setColor(this, 0xFF303135);
        updateDone();
        loadImages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onDestroy() {
        loader.shutdownNow();
        super.onDestroy();
    }

    private void loadImages() {
        Context context = getApplicationContext();
        loader.execute(() -> {
            List<ImageItem> found = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.MIME_TYPE};
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    ImageItem item = new ImageItem();
                    item.path = cursor.getString(0);
                    item.name = cursor.getString(1);
                    item.mimeType = cursor.getString(2);
                    if (item.path == null || !new File(item.path).exists()) {
                        continue;
                    }
                    if (!showGif && "image/gif".equals(item.mimeType)) {
                        continue;
                    }
                    found.add(item);
                }
            }
            runOnUiThread(() -> {
                images.clear();
                images.addAll(found);
                adapter.notifyDataSetChanged();
            });
        });
    }

    private void onItemClick(int position) {
        if (showCamera && position == 0) {
            takePhoto();
            return;
        }
        ImageItem item = images.get(showCamera ? position - 1 : position);
        if (selectLimit <= 1) {
            List<ImageItem> one = new ArrayList<>();
            one.add(item);
            finishWith(one);
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= selectLimit) {
            Toast.makeText(this, "最多选择" + selectLimit + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        doneButton.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + selectLimit + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void takePhoto() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            Toast.makeText(this, "无法创建照片文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            return;
        }
        try (Cursor cursor = getContentResolver().query(cameraUri,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.mimeType = "image/jpeg";
                List<ImageItem> one = new ArrayList<>();
                one.add(item);
                finishWith(one);
            }
        }
    }

    private void finishWith(List<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(items));
        data.putExtra(ImagePicker.EXTRA_COMPRESS, originalBox == null || !originalBox.isChecked());
        setResult(RESULT_OK, data);
        finish();
    }

    private TextView label(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setPadding(dp(12), 0, dp(12), 0);
        return label;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A cell as tall as it is wide. */
    private static class SquareFrame extends FrameLayout {

        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return showCamera && position == 0 ? null : images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SquareFrame cell = convertView instanceof SquareFrame ? (SquareFrame) convertView : newCell();
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            ImageItem item = (ImageItem) getItem(position);
            if (item == null) {
                Glide.with(ImageGridActivity.this).clear(image);
                image.setImageDrawable(null);
                mark.setText("拍照");
                mark.setGravity(Gravity.CENTER);
                mark.setVisibility(View.VISIBLE);
            } else {
                Glide.with(ImageGridActivity.this).load(new File(item.path)).centerCrop().into(image);
                int index = selected.indexOf(item);
                mark.setText(index >= 0 ? String.valueOf(index + 1) : "");
                mark.setGravity(Gravity.TOP | Gravity.END);
                mark.setVisibility(selectLimit > 1 && index >= 0 ? View.VISIBLE : View.GONE);
            }
            return cell;
        }

        private SquareFrame newCell() {
            SquareFrame cell = new SquareFrame(ImageGridActivity.this);
            cell.setBackgroundColor(0xFF202020);
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(ImageGridActivity.this);
            mark.setTextColor(Color.WHITE);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mark.setPadding(dp(6), dp(4), dp(6), dp(4));
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return cell;
        }
    }
}
