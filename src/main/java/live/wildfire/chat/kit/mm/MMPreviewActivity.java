/*
 * Shows a full-screen, swipeable preview of chat images and videos, with saving to the gallery and
 * drag-to-close. Callers go through startActivity, which asks for storage permission and then
 * stores the entry list, start index and title flag in static fields that onCreate reads. Those
 * fields must be set before the activity is created, and onDestroy clears the list. The pager
 * adapter inflates a photo or video page for each position and keeps it in a three-slot array
 * keyed by position % 3. Page selection then routes through preview, which sends images to Glide
 * and videos to a local, cached or downloaded file.
 */
package live.wildfire.chat.kit.mm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lqr.imagepicker.StatusBarUtil;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.BitmapUtils;
import com.luck.picture.lib.widget.DragCloseHelper;
import com.luck.picture.lib.widget.HackyViewPager;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.present.socket.SocketPresent;
import live.renren.top.kit.third.utils.FileUtils;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.FileType;
import live.renren.top.kit.utils.MyDataManager;
import live.renren.top.kit.utils.glide.GlideApp;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.wildfire.chat.kit.net.Config;
import live.wildfire.chat.kit.utils.DownloadManager;
import live.wildfire.chat.kit.widget.DragCloseRelativeLayout;
import live.wildfire.chat.kit.widget.shadowLayout.ShadowLayout;

public class MMPreviewActivity extends Activity implements View.OnClickListener {


    private MMPagerAdapter adapter;
    /**
     * Set by startActivity before launch and read once by onCreate; onDestroy sets it back to
     * null.
     */
    private static List<MediaEntry> entries;
    /**
     * Index of the page to open first; startActivity overwrites the initial -1 on every launch.
     */
    private static int currentPosition = -1;
    private static int pageType;
    private static boolean showTitle;
    /**
     * Gates whether the save button is shown once an image has loaded or a video has been
     * prepared.
     */
    private static boolean showSaveButton=true;
    private HackyViewPager viewPager;
    /**
     * Type of the page previewed most recently; onClick uses it to decide whether a tap closes the
     * activity.
     */
    private int currentMediaType;
    /**
     * Live page views keyed by position % 3. With an offscreen limit of 1, at most three
     * neighbours exist at once, so for example positions 4, 5 and 6 land in slots 1, 2 and 0
     * without colliding.
     */
    private SparseArray< View> views;
    /**
     * Page whose VideoView was last started, so a page change can stop it.
     */
    private View currentVideoView;
    /**
     * True until the first page is instantiated, so that only this page is previewed from
     * instantiateItem, with autoplay.
     */
    private boolean pendingPreviewInitialMedia;

    private LinearLayout title_ll;
    private TextView index_TV;
    ImageView close_IM;
    ImageView saveImageView;

    private DragCloseRelativeLayout rlContent;
    private ShadowLayout saveImage_SL;
    /**
     * True while the pager is not idle; read by the drag-close intercept check.
     */
    private boolean scrolling;
    private DragCloseHelper dragCloseHelper;

    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Before the pager's first layout no page has been inflated, so this slot is null and
            // nothing is previewed here; the initial page is handled in instantiateItem instead.
            View view = views.get(position % 3);
            if (view != null) {
                // Stops the video from the page being left before previewing the new page, which
                // never autoplays.
                if(currentVideoView!=null){
                    resetVideoView(currentVideoView);
                    currentVideoView=null;
                }
                MediaEntry entry = adapter.getEntry(position);
                preview(view, entry, false);

                if(showTitle){
                    // Index shown to the user is one-based, e.g. position 2 of 10 entries shows
                    // "3/10".
                    index_TV.setText(position+1+"/"+adapter.getCount());
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // scrolling flag, for detecting are view pager scrolling or not.
            scrolling = state != ViewPager.SCROLL_STATE_IDLE;
        }
    };

    /**
     * Loads an image into the PhotoView. An in-memory thumbnail bitmap is used as the placeholder;
     * a thumbnail URL is loaded as a Glide thumbnail request only when there is no bitmap.
     */
    private void loadImage(String glideUriStr, MediaEntry model, ProgressBar loadingProgressBar, PhotoView photoView, ImageView saveImageView) {
        BitmapDrawable thumbnail;
        if (model.getThumbnail() != null) {
            thumbnail = new BitmapDrawable(getResources(), model.getThumbnail());
        } else {
            thumbnail = null;
        }
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(View.VISIBLE);
        }
        GlideApp.with(this)
            .load(glideUriStr)
            .thumbnail(model.getThumbnail() == null && !TextUtils.isEmpty(model.getThumbnailUrl()) ? GlideApp.with(this).load(model.getThumbnailUrl()) : null)
            .placeholder(thumbnail)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (loadingProgressBar != null) {
                        // The failure toast appears only while the spinner is still visible, so a
                        // failure reported after the spinner was hidden does not toast again.
                        if(loadingProgressBar.getVisibility()==View.VISIBLE){
                            BaseApp.toast(BaseApp.getMyString(R.string.pic_load_fail));
                        }
                        loadingProgressBar.setVisibility(View.GONE);
                    }
                    saveImageView.setVisibility(View.GONE);
                    // Returning false in both callbacks lets Glide go on to update the target
                    // itself.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (loadingProgressBar != null) {
                        loadingProgressBar.setVisibility(View.GONE);
                    }
                    if(showSaveButton){
                        saveImageView.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            }).into(photoView);
    }

    boolean isDownloading=false;
    /**
     * Starts playback of a local file on a page. The VideoView stays transparent until prepared,
     * so the thumbnail PhotoView remains visible during preparation.
     */
    private void playVideo(View view, String path, ImageView saveImageView) {
        VideoView videoView = view.findViewById(R.id.videoView);
        videoView.setOnClickListener(this);
        videoView.setAlpha(0.0f);
        PhotoView photoView = view.findViewById(R.id.photoView);
        ImageView btnVideo = view.findViewById(R.id.btnVideo);
        btnVideo.setVisibility(View.GONE);

        if (!isDownloading) {
            ProgressBar progressBar = view.findViewById(com.king.zxing.R.id.loading);
            progressBar.setVisibility(View.GONE);
        }
        ProgressBar progressBar = view.findViewById(com.king.zxing.R.id.loading);
        progressBar.setVisibility(View.GONE);
        // Recorded so onPageSelected can reset this page when the user swipes away.
        currentVideoView = view;
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(path);
        // Once prepared, the thumbnail is hidden and the video is revealed by restoring its alpha.
        videoView.setOnPreparedListener(mp -> {
            photoView.setVisibility(View.GONE);
            videoView.setAlpha(1.0f);
            if (saveImageView != null && showSaveButton) {
                saveImageView.setVisibility(View.VISIBLE);
            }
        });
        // Returning true marks the error as handled; the page goes back to its thumbnail and play
        // button.
        videoView.setOnErrorListener((mp, what, extra) -> {
            BaseApp.toast(UIUtils.getString(R.string.video_load_fail));
            resetVideoView(view);
            return true;
        });
        videoView.setOnCompletionListener(mp -> {
            resetVideoView(view);
        });
        videoView.start();
    }


    /**
     * Type 0 is an image; every other type is treated as a video.
     */
    private void preview(View view, MediaEntry message, boolean playNow) {
        currentMediaType = message.getType();
        if (currentMediaType == 0) {
            previewImage(view, message);
        } else {
            previewVideo(view, message, playNow);
        }
    }

    // Falls back to the same path with a known file extension appended
    private File fileExists(File file){
        // Returns the file itself if present, otherwise the first existing variant with an
        // extension from FileType.types appended (e.g. "abc" becomes "abc.jpg"). If none exists it
        // returns the original file, so the caller's exists() check fails. HashSet order is
        // unspecified, so when several variants exist, which one wins is not fixed.
        if(file.exists()){
            return file;
        }else{
            HashSet<String> types= FileType.types;
            if(types.size()>0){
                Iterator<String> iterator = types.iterator();
                while(iterator.hasNext()){
                    String type=iterator.next();
                    if(CommonUtils.StringNotNull(type)){
                        File file2=new File(file.getPath()+"."+type);
                        if(file2.exists()){
                            return file2;
                        }
                    }
                }
            }
        }
        return file;
    }


    /**
     * Shows an image page and prepares the shared save button. The source is chosen in this order:
     * the entry's local file, then a previously downloaded copy named by the URL's MD5 in
     * PHOTO_SAVE_DIR, then the remote URL.
     */
    private void previewImage(View view, MediaEntry model) {
        PhotoView photoView = view.findViewById(R.id.photoView);
        ProgressBar loadingProgressBar = view.findViewById(com.king.zxing.R.id.loading);
        photoView.setOnClickListener(this);
        // The save button and its tags are shared across pages, so they are cleared first to keep
        // a previous page's file or URL from being saved.
        saveImageView.setVisibility(View.GONE);
        saveImageView.setTag(R.id.preview_image_file_tag, null);
        saveImageView.setTag(R.id.preview_image_url_tag, null);
        close_IM.setVisibility(View.GONE);
        saveImageView.setOnClickListener(v -> {
            if (v != null) {
                String tempUrl = (String) v.getTag(R.id.preview_image_url_tag);
                File localFile = (File) v.getTag(R.id.preview_image_file_tag);
                // Save order: the local file tag, then Glide's disk cache for the URL tag, then
                // the in-memory thumbnail written to the cache dir. The current SocketPresent.now
                // is used as the new file name.
                if (localFile != null) {
                    File file = FileUtils.copyFile(localFile, Config.PHOTO_SAVE_DIR, "" + SocketPresent.now);
                    saveFileResult(file);
                } else if (CommonUtils.StringNotNull(tempUrl)) {
                    File cacheFile = GlideUtil.getGlideCacheFile(BaseApp.getContext(), tempUrl);
                    if (cacheFile != null) {
                        File file = FileUtils.copyFile(cacheFile, Config.PHOTO_SAVE_DIR, "" + SocketPresent.now);
                        saveFileResult(file);
                    } else if (model.getThumbnail() != null) {
                        File file = new File(new File(BaseApp.getContext().getCacheDir(), BaseApp.getContext().getString(R.string
                                .RRImageCache)), "" + SocketPresent.now);
                        BitmapUtils.saveBitmapFile(model.getThumbnail(), file);
                        File file2 = FileUtils.copyFile(file, Config.PHOTO_SAVE_DIR, "" + SocketPresent.now);
                        saveFileResult(file2);
                    }
                }
            }
        });
        String srcImagePath = model.getMediaLocalPath();
        if (!TextUtils.isEmpty(srcImagePath)) {
            File file = new File(srcImagePath);
            if (file.exists() && !file.isDirectory()) {
                saveImageView.setTag(R.id.preview_image_file_tag, file);
                loadImage(file.getAbsolutePath(), model, loadingProgressBar, photoView, saveImageView);
                return;
            }
        }
        String mediaUrl = model.getMediaUrl();
        if (TextUtils.isEmpty(mediaUrl)) {
            // With neither a local path nor a URL, Glide receives a null model and the outcome is
            // left to its failure path.
            loadImage(null, model, loadingProgressBar, photoView, saveImageView);
        } else {
            String name = DownloadManager.md5(mediaUrl);
            File file = new File(Config.PHOTO_SAVE_DIR, name);
            file=fileExists(file);
            if (file.exists()) {
                saveImageView.setTag(R.id.preview_image_file_tag, file);
                loadImage(file.getAbsolutePath(), model, loadingProgressBar, photoView, saveImageView);
                return;
            }
            // Only the remote case sets the URL tag, which the save handler uses to find Glide's
            // cached copy.
            saveImageView.setTag(R.id.preview_image_url_tag, model.getMediaUrl());
            loadImage(model.getMediaUrl(), model, loadingProgressBar, photoView, saveImageView);
        }
    }

    /**
     * Shows a video page as its thumbnail with a play button. Tapping the button plays the local
     * file, a cached download found by the URL's MD5, or downloads the URL first. The save button
     * is enabled only when a local copy already exists.
     */
    private void previewVideo(View view, MediaEntry model, boolean playNow) {
        PhotoView photoView = view.findViewById(R.id.photoView);
        photoView.setOnClickListener(this);
        saveImageView.setVisibility(View.GONE);
        saveImageView.setTag(R.id.preview_image_file_tag, null);
        if (model.getThumbnail() != null) {
            GlideApp.with(photoView)
                .load(model.getThumbnail())
                .into(photoView);
        } else {
            GlideApp.with(photoView)
                .load(model.getThumbnailUrl())
                .into(photoView);
        }
        VideoView videoView = view.findViewById(R.id.videoView);
        videoView.setVisibility(View.INVISIBLE);
        ProgressBar progressBar = view.findViewById(com.king.zxing.R.id.loading);
        progressBar.setVisibility(View.GONE);

        ImageView btnVideo = view.findViewById(R.id.btnVideo);
        btnVideo.setVisibility(View.VISIBLE);
        btnVideo.setOnClickListener(v -> {
            btnVideo.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(model.getMediaLocalPath())) {
                File file = new File(model.getMediaLocalPath());
                if (file.exists() && !file.isDirectory()) {
                    saveImageView.setTag(R.id.preview_image_file_tag, file);
                    playVideo(view, model.getMediaLocalPath(), saveImageView);
                    return;
                }
            }
            if (TextUtils.isEmpty(model.getMediaUrl())) {
                BaseApp.toast(UIUtils.getString(R.string.video_load_fail));
                resetVideoView(view);
                return;
            }
            String oUrl = model.getMediaUrl();
            String name = DownloadManager.md5(model.getMediaUrl());
            File file = new File(Config.VIDEO_SAVE_DIR, name);
            file=fileExists(file);
            if (file.exists()) {
                saveImageView.setTag(R.id.preview_image_file_tag, file);
                playVideo(view, file.getAbsolutePath(), saveImageView);
                return;
            }
            // The page is tagged with the download name so the callbacks can check that the view
            // still belongs to this download.
            view.setTag(name);
            ProgressBar progressBar1 = view.findViewById(com.king.zxing.R.id.loading);
            progressBar1.setVisibility(View.VISIBLE);
            // The download callback holds the page weakly, so a destroyed page can be collected
            // and the callbacks do nothing.
            final WeakReference<View> viewWeakReference = new WeakReference<>(view);
            DownloadManager.download(oUrl, Config.VIDEO_SAVE_DIR, name, new DownloadManager.OnDownloadListener() {
                @Override
                public void onFail() {
                    BaseApp.toast(UIUtils.getString(R.string.video_load_fail));
                    View view1 = viewWeakReference.get();
                    UIUtils.postTaskSafely(() -> {
                        // If the page is gone or now shows other media, the spinner and button are
                        // left as they are.
                        if (view1 == null || !name.equals(view1.getTag())) {
                            return;
                        }
                        view1.findViewById(com.king.zxing.R.id.loading).setVisibility(View.GONE);
                        view1.findViewById(R.id.btnVideo).setVisibility(View.VISIBLE);
                    });
                }

                @Override
                public void onProgress(int progress) {
                    Log.e(MMPreviewActivity.class.getSimpleName(), "video downloading progress: " + progress);
                }

                @Override
                public void onSuccess(File file) {
                    UIUtils.postTaskSafely(() -> {
                        View view12 = viewWeakReference.get();
                        // Plays only if the page still exists, still carries this download's name
                        // and is the current pager page; otherwise a download finishing for an
                        // off-screen page does not start playback.
                        if (view12 == null || !name.equals(view12.getTag())
                                || views.get(viewPager.getCurrentItem() % 3) != view12) {
                            return;
                        }
                        saveImageView.setTag(R.id.preview_image_file_tag, file);
                        view12.findViewById(com.king.zxing.R.id.loading).setVisibility(View.GONE);
                        playVideo(view12, file.getAbsolutePath(), saveImageView);
                    });
                }
            });
        });
        // Only the initial page from instantiateItem passes true, so that page starts playing at
        // once.
        if (playNow) {
            btnVideo.callOnClick();
        }
        close_IM.setVisibility(View.VISIBLE);
        saveImageView.setOnClickListener(v -> saveVideo(saveImageView));
        if (!TextUtils.isEmpty(model.getMediaLocalPath())) {
            File file = new File(model.getMediaLocalPath());
            if (file.exists() && !file.isDirectory()) {
                saveImageView.setTag(R.id.preview_image_file_tag, file);
                saveImageView.setVisibility(View.VISIBLE);
            }
        }
        // This check repeats the cache lookup of the play handler so the save button is available
        // before playback.
        String name = DownloadManager.md5(model.getMediaUrl());
        File file = new File(Config.VIDEO_SAVE_DIR, name);
        file=fileExists(file);
        if (file.exists()) {
            saveImageView.setTag(R.id.preview_image_file_tag, file);
            saveImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a video page to its idle state: thumbnail and play button visible, playback stopped.
     */
    private void resetVideoView(View view) {
        ImageView photoView = view.findViewById(R.id.photoView);
        ProgressBar progressBar = view.findViewById(com.king.zxing.R.id.loading);
        ImageView btnVideo = view.findViewById(R.id.btnVideo);
        VideoView videoView = view.findViewById(R.id.videoView);

        photoView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        btnVideo.setVisibility(View.VISIBLE);
        videoView.stopPlayback();

        // The play button stays unclickable until the delayed task hides the VideoView 200 ms
        // later, so a tap cannot land in between.
        btnVideo.setClickable(false);
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.setVisibility(View.INVISIBLE);
                btnVideo.setClickable(true);
            }
        }, 200);
    }

    /**
     * Finishes a save. It detects the file type from the file, renames the file with that
     * extension, asks the media scanner to index it and shows a toast. A null file or an unknown
     * type shows the failure toast.
     */
    private void saveFileResult(File file){

        if(file!=null){

            // When the activity is finishing, nothing more happens and no toast is shown.
            if(this.isFinishing()){
                return;
            }


            String type= live.wildfire.chat.kit.utils.FileType.getFileType(file.getAbsolutePath());
            if(CommonUtils.StringNotNull(type)){

                //给文件加后缀
                File file2=new File(file.getAbsolutePath()+"."+type);
                file.renameTo(file2);
                // The scan broadcast uses the renamed path, i.e. the copied name plus "." and the
                // detected type.
                Uri uri = Uri.fromFile(file2);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                BaseApp.getContext().sendBroadcast(intent);

                BaseApp.toast(UIUtils.getString(R.string.save_success));
            }else{
                BaseApp.toast(BaseApp.getMyString(R.string.save_fail));
            }
        }else{
            BaseApp.toast(BaseApp.getMyString(R.string.save_fail));
        }
    }

    /**
     * Copies the video from the file tag into VIDEO_SAVE_DIR under the current SocketPresent.now
     * name. Without a tag it does nothing and shows no toast.
     */
    private void saveVideo(ImageView view) {
        File file = (File) view.getTag(R.id.preview_image_file_tag);
        if (file != null) {
            File file2 = FileUtils.copyFile(file, Config.VIDEO_SAVE_DIR, "" + SocketPresent.now);
            saveFileResult(file2);
        }

    }

    /**
     * Entry point for callers. Nothing happens if storage permission is refused or the list is
     * null or empty. Otherwise the static fields are set before the activity is started, which
     * onCreate depends on.
     */
    public static void startActivity(final Activity activity, List<MediaEntry> messages, int currentMID, int pageType,boolean showTitle) {
        MyDataManager.getStoragePermission(activity, aBoolean -> {
            //权限通过
            if (aBoolean != null && aBoolean) {
                if (messages == null || messages.isEmpty()) {
                    Log.w(MMPreviewActivity.class.getSimpleName(), "message is null or empty");
                    return;
                }
                entries = messages;
                currentPosition = currentMID;
                MMPreviewActivity.pageType=pageType;
                MMPreviewActivity.showTitle=showTitle;
                StartActivityUtils.startActivity(activity, new Intent(activity, MMPreviewActivity.class));
            }
        });
    }

    /**
     * Wraps a single URL as an image entry (type 0) and opens it at position 0 with no title bar;
     * an empty URL is ignored.
     */
    public static void startSingleActivity(Activity activity, String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        List<MediaEntry> messages = new ArrayList<>();
        MediaEntry entry = new MediaEntry();
        entry.setType(0);
        entry.setMediaUrl(url);
        messages.add(entry);
        startActivity(activity, messages, 0, 0, false);
    }

    @Override
    public void onClick(View view) {
        // Taps on a video page (type 1) do not close the activity; taps on an image page do.
        if (currentMediaType == 1) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_preview);
        StatusBarUtil.setColor(this, Color.BLACK);
        // Three slots match the offscreen limit set below: the current page plus one on each side.
        views = new SparseArray<>(3);
         rlContent = findViewById(com.king.zxing.R.id.rootView);
        this.viewPager = findViewById(R.id.viewPager);

        adapter = new MMPagerAdapter(entries);
        this.viewPager.setAdapter(adapter);
        // Must stay 1 for the position % 3 slot scheme in views to avoid collisions.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        // Set while pendingPreviewInitialMedia is still false, so any selection callback here
        // finds no inflated page; the flag then hands the first preview to instantiateItem.
        this.viewPager.setCurrentItem(currentPosition, false);
        this.pendingPreviewInitialMedia = true;

        title_ll=findViewById(R.id.title_LL);
        index_TV = findViewById(R.id.index_TV);
        // showTitle is fixed for the activity's lifetime and also controls whether the index text
        // is updated.
        title_ll.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        ImageView back_IM=findViewById(R.id.back_IM);
        back_IM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveImageView=findViewById(R.id.saveImageView);
        close_IM=findViewById(R.id.close_IM);
        close_IM.setOnClickListener(v -> finish());



        dragCloseHelper = new DragCloseHelper(this);
        rlContent.setDragCloseHelper(dragCloseHelper);
        dragCloseHelper.setDragCloseViews(rlContent, viewPager);
        // The drag-close callbacks fade the title, close and save controls while dragging and
        // close the activity without an exit animation.
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {

            private void setAlpha(float dy) {
                title_ll.setAlpha(dy);
                close_IM.setAlpha(dy);
                saveImageView.setAlpha(dy);
            }

            @Override
            public void dragging(float percent) {
                Log.d("test", "" + percent);
            }

            @Override
            public void dragCancel() {
                setAlpha(1f);
            }

            @Override
            public void dragStart() {
                setAlpha(0f);
            }

            @Override
            public void dragClose(boolean done) {
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public boolean intercept() {
                // Reports interception while the pager is scrolling or the current photo is zoomed
                // outside 0.99–1.01 (e.g. scale 1.5 gives true), so swipes and zoomed pans are
                // kept apart from drag-to-close.
                PhotoView photoView = adapter.getPhotoView(viewPager.getCurrentItem());
                if (photoView != null) {
                    float scale = photoView.getScale();
                    return scrolling || scale < 0.99 || scale > 1.01;
                } else {
                    return scrolling;
                }
            }
        });
    }

    /**
     * Inner adapter that uses the activity's views array and preview logic; each page object is
     * its root View.
     */
    private class MMPagerAdapter extends PagerAdapter {
        private List<MediaEntry> entries;

        public MMPagerAdapter(List<MediaEntry> entries) {
            this.entries = entries;
        }

        public MediaEntry getEntry(int position) {
            return entries.get(position);
        }

        /**
         * Looks up the page view by its slot; returns null before the first page exists or when
         * the slot is empty.
         */
        public PhotoView getPhotoView(int position) {
            if (views != null) {
                View view = views.get(position % 3);
                if (view != null) {
                    return view.findViewById(R.id.photoView);
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            // Treats a null list as zero pages.
            return entries == null ? 0 : entries.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            MediaEntry message = entries.get(position);
            View layout;
            // Photo layout for type 0 and video layout for every other type, matching preview.
            if (message.getType() == 0) {
                layout = LayoutInflater.from(MMPreviewActivity.this).inflate(R.layout.preview_photo, null);
            } else {
                layout = LayoutInflater.from(MMPreviewActivity.this).inflate(R.layout.preview_video, null);
            }
            container.addView(layout);
            // Replaces whatever page previously held this slot, which is the page three positions
            // away.
            views.put(position % 3, layout);
            view = layout;
            // Only the first instantiated page gets a preview here, with autoplay; later pages are
            // previewed from onPageSelected.
            if (pendingPreviewInitialMedia) {
                pendingPreviewInitialMedia = false;
                preview(view, message, true);
                if(showTitle){
                    index_TV.setText(position+1+"/"+adapter.getCount());
                }
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Removes the page from the container; its slot in views is replaced when a page with
            // the same position % 3 is next instantiated.
            container.removeView((View) object);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list; an instance created without a new startActivity call would see
        // zero pages.
        entries = null;
    }


}
