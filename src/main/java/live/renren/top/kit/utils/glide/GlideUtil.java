/*
 * Static helpers that start Glide image loads through the generated GlideApp entry point, either
 * into an ImageView or a custom target, or as blocking calls that return a File, Bitmap or
 * Drawable. Each view loader runs the same steps: it swaps a null model for an empty string,
 * checks the context with getContextNotNull, filters String models through checkUrl, then builds a
 * request with a disk cache strategy, placeholder/error drawables and optional transforms or
 * listeners. Many overloads without a Context take it from the ImageView and delegate to a Context
 * overload. The only shared state is the static cross-fade factory and the default placeholder id;
 * cache-wide clearing sits in the last two methods.
 */
package live.renren.top.kit.utils.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;

import live.renren.top.R;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.LogUtils;

public class GlideUtil {

    /**
     * Cross-fade of 300 ms; with cross-fade enabled the placeholder stays drawn underneath while
     * the loaded image fades in. Only the loadRoundedImage overload that takes a
     * RoundCornersTransformation and an int placeholder uses it; every other loader uses Glide's
     * default transition.
     */
    static DrawableCrossFadeFactory drawableCrossFadeFactory =
            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    /**
     * Resource id used as both placeholder and error drawable by the loaders that take no
     * placeholder argument.
     */
    public static final int PLACEHOLDER_DEFAULT = R.drawable.bg_common_default_image;


    /**
     * Caps an override width at 1080 px so a caller-supplied size cannot force a larger decode;
     * for example 2000 becomes 1080 and 720 stays 720.
     */
    private static int checkWidth(int width) {
        return width > 1080 ? 1080 : width;
    }

    /**
     * Caps an override height at 1920 px; for example 3000 becomes 1920 and 1280 stays 1280. It is
     * applied independently of checkWidth, so aspect ratio is not preserved when only one side is
     * capped.
     */
    private static int checkHeight(int height) {
        return height > 1920 ? 1920 : height;
    }

    /**
     * Returns true when a Glide request may be started for this context. It is false for null and
     * for an Activity that is destroyed or finishing, because Glide.with on a destroyed Activity
     * throws; any non-Activity context, such as the application context, passes.
     */
    public static boolean getContextNotNull(Context context) {
        if (context == null) {
            return false;
        }
        // Both flags are checked because finishing becomes true before destroyed does, so a
        // closing screen is rejected early too.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }

        }
        return true;
    }

    /**
     * Decodes as a Bitmap and draws it through BitmapImageViewTarget, so an animated source shows
     * only its first frame. Both the source and transformed data go to disk (ALL), and
     * defaultImageId serves as placeholder and error image.
     */
    public static void loadImagePic(Context context, Object obj, ImageView imageView, int defaultImageId) {
        // A null model becomes an empty string so the request below always has a non-null model;
        // many loaders in this class open with the same substitution.
        if (obj == null) {
            obj = "";
        }
        // When the context fails the check, nothing is loaded and the view keeps whatever it
        // showed before.
        if (getContextNotNull(context)) {
            try {
                // The try only catches exceptions thrown while building or starting the request;
                // load failures arrive later, asynchronously, and show the error drawable.
                GlideApp.with(context).asBitmap().load(checkUrl(obj)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultImageId).error(defaultImageId).into(new BitmapImageViewTarget(imageView));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same as the int-placeholder loadImage but with DiskCacheStrategy.NONE, so nothing is read
     * from or written to the disk cache; Glide's memory cache is not skipped by this call.
     */
    public static void loadImageNoCaChe(Context context, Object obj, ImageView imageView, int defaultImageId) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context).load(checkUrl(obj)).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(defaultImageId).error(defaultImageId).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads with the full disk cache but sets no placeholder or error drawable, so a failed load
     * leaves the view with no fallback image from this request.
     */
    public static void loadImageNoError(Context context, Object obj, ImageView imageView) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 指定占位图和报错图
     */
    public static void loadImage(Context context, Object obj, ImageView imageView, int defaultImageId) {
        if (obj == null) {
            obj = "";
        }
        // When no context is passed, the view's own context is used, so a view attached to a
        // destroyed Activity is still rejected by getContextNotNull.
        if (context == null) {
            context = imageView.getContext();
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(defaultImageId)
                        .error(defaultImageId)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Convenience form of the loader above that always uses PLACEHOLDER_DEFAULT for both
     * placeholder and error.
     */
    public static void loadImage(Context context, Object obj, ImageView imageView) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(PLACEHOLDER_DEFAULT)
                        .error(PLACEHOLDER_DEFAULT)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The caller's listener sees every success and failure; what it returns decides whether Glide
     * still updates the view, since returning true stops the target from receiving the result.
     */
    public static void loadImage(Context context, Object obj, ImageView imageView, RequestListener<Drawable> listener) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(PLACEHOLDER_DEFAULT)
                        .error(PLACEHOLDER_DEFAULT)
                        .listener(listener)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Despite taking no radius, this overload crops the image to a circle with CircleCrop, applied
     * as a bitmap transform.
     */
    public static void loadRoundedImage(Context context, Object obj, ImageView imageView) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(PLACEHOLDER_DEFAULT)
                        .error(PLACEHOLDER_DEFAULT)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * CenterCrop runs first so the image already fills the view's bounds, then RoundedCorners
     * rounds the corners of that cropped result; with the order reversed the corners would be cut
     * off by the crop. corner is in pixels here.
     */
    public static void loadRoundedImage(Context context, Object obj, ImageView imageView, int corner) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(corner)))
                        .placeholder(PLACEHOLDER_DEFAULT)
                        .error(PLACEHOLDER_DEFAULT)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the overload above, but placeholder doubles as the error drawable.
     */
    public static void loadRoundedImage(Context context, Object obj, ImageView imageView, int corner, int placeholder) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(corner)))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadRoundedImage(Context context, Object obj, ImageView imageView, RoundCornersTransformation transformations, int placeholder) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                // The supplied transformation replaces any default transforms; this is the one
                // loader that also applies the 300 ms cross-fade.
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transforms(transformations))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Identical to the int version except that the placeholder is a Drawable instance and no
     * cross-fade is set.
     */
    public static void loadRoundedImage(Context context, Object obj, ImageView imageView, RoundCornersTransformation transformations, Drawable placeholder) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transforms(transformations))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the outcome to callBack as well as showing it in the view: the loaded Drawable on
     * success, null on failure.
     */
    public static void loadRoundedImage(Context context, Object obj, ImageView imageView, RoundCornersTransformation transformations, int placeholder, SucceedCallBackListener<Drawable> callBack) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transforms(transformations))
                        .placeholder(placeholder)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A null callBack is allowed; the load still proceeds and only the
                                // notification is skipped.
                                if (callBack != null) {
                                    callBack.succeedCallBack(null);
                                }
                                // Returning false lets Glide go on to show the error drawable; the
                                // success branch below returns false for the same reason, so the
                                // view still receives the resource.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callBack != null) {
                                    callBack.succeedCallBack(resource);
                                }
                                return false;
                            }
                        })
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Circular load with the ic_default_header fallback, using the view's context; a null view is
     * ignored instead of dereferenced.
     */
    public static void loadCircleImage(Object obj, ImageView imageView) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadCircleImage(imageView.getContext(), obj, imageView, R.drawable.ic_default_header);
        }
    }

    /**
     * Same body as loadCircleImage(Object, ImageView): circular crop with the ic_default_header
     * fallback.
     */
    public static void loadImHeadImage(Object obj, ImageView imageView) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadCircleImage(imageView.getContext(), obj, imageView, R.drawable.ic_default_header);
        }
    }

    /**
     * Circular load whose fallback is the bg_chart_group_default_image drawable instead of the
     * header icon.
     */
    public static void loadImGroupHeadImage(Object obj, ImageView imageView) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadCircleImage(imageView.getContext(), obj, imageView, R.drawable.bg_chart_group_default_image);
        }
    }

    public static void loadImHeadImageAdmin(Object obj, ImageView imageView, String user) {
        if (obj == null) {
            obj = "";
        }
        // When IMUtil.isAdmin accepts user, the circular load uses logo_admin as placeholder and
        // error image; otherwise it falls through to the regular header fallback. The view is not
        // null-checked here; the called overloads do that.
        if (IMUtil.isAdmin(user)) {
            loadCircleImage(obj, imageView, R.drawable.logo_admin);
        } else {
            loadImHeadImage(obj, imageView);
        }
    }


    /**
     * Circular load with a caller-chosen fallback, taking the context from the view.
     */
    public static void loadCircleImage(Object obj, ImageView imageView, int placeholder) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadCircleImage(imageView.getContext(), obj, imageView, placeholder);
        }
    }

    /**
     * corner is given in dp and converted with UIUtils.dip2px before reaching the pixel-based
     * loadRoundedImage; loadRoundedImage(Object, ImageView, int) further down passes its radius
     * through unconverted.
     */
    public static void loadCornerImage(Object obj, ImageView imageView, int corner) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadRoundedImage(imageView.getContext(), obj, imageView, UIUtils.dip2px(corner));
        }
    }

    /**
     * As above, with the caller's placeholder also used as the error drawable.
     */
    public static void loadCornerImage(Object obj, ImageView imageView, int corner, int placeholder) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadRoundedImage(imageView.getContext(), obj, imageView, UIUtils.dip2px(corner), placeholder);
        }
    }

    /**
     * Delegates to the default-placeholder loader using the view's own context.
     */
    public static void loadImage(Object obj, ImageView imageView) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadImage(imageView.getContext(), obj, imageView);
        }
    }

    /**
     * Delegates to the loader whose single int id is both placeholder and error image.
     */
    public static void loadImage(Object obj, ImageView imageView, int defaultImage) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadImage(imageView.getContext(), obj, imageView, defaultImage);
        }
    }

    /**
     * Delegates to the isGif overload; the flag is passed through unchanged.
     */
    public static void loadImage(Object obj, ImageView imageView, int placeholderImage, boolean isGif) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadImage(imageView.getContext(), obj, imageView, placeholderImage, isGif);
        }
    }

    /**
     * Unlike the other view loaders, this one passes obj to Glide without checkUrl, so String
     * models that checkUrl would blank, such as file paths, are loaded as given.
     */
    public static void loadLocalImage(Object obj, ImageView imageView) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            Context context = imageView.getContext();
            if (getContextNotNull(context)) {
                try {
                    // The placeholder is the same resource as PLACEHOLDER_DEFAULT, referenced
                    // directly.
                    GlideApp.with(context)
                            .load(obj)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.bg_common_default_image)
                            .error(R.drawable.bg_common_default_image)
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Local-model variant of the rounded loader: no checkUrl filtering, and a fixed radius of 8
     * px, not dp, after CenterCrop.
     */
    public static void loadLocalRoundedImage(Object obj, ImageView imageView) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            Context context = imageView.getContext();
            if (getContextNotNull(context)) {
                try {
                    GlideApp.with(context).load(obj).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                            .placeholder(R.drawable.bg_common_default_image)
                            .error(R.drawable.bg_common_default_image)
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Passes corner straight through as pixels, with no dp conversion.
     */
    public static void loadRoundedImage(Object obj, ImageView imageView, int corner) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadRoundedImage(imageView.getContext(), obj, imageView, corner);
        }
    }

    /**
     * View-context form of the sized loader; width and height are capped inside the delegate.
     */
    public static void loadImage(Object obj, ImageView imageView, int width, int height, int placeholder, SucceedCallBackListener<Boolean> callBack) {
        if (obj == null) {
            obj = "";
        }
        if (imageView != null) {
            loadImage(imageView.getContext(), obj, imageView, width, height, placeholder, callBack);
        }
    }


    /**
     * Normalises the load model: String values are kept, trimmed, only when they pass both
     * CommonUtils checks; any other String is replaced by an empty string. Non-String models such
     * as resource ids, Files or Uris are returned unchanged.
     */
    private static Object checkUrl(Object obj) {

        // instanceof is already false for null, so a null obj falls through to the final return
        // and comes back as null.
        if (obj != null && obj instanceof String) {
            String url = (String) obj;
            boolean isContainsHttp = CommonUtils.StringNotNull(url) && CommonUtils.isContainsHttp(url);
            // Trimming happens only after the checks pass, so a URL with surrounding spaces is
            // checked in its untrimmed form.
            if (isContainsHttp) {
                url = url.trim();
                return url;
            } else {
                // Replacing a rejected String with an empty one makes Glide fail the load and show
                // the error drawable, not whatever the raw text might resolve to.
                return "";
            }
        }
        // Non-String models pass through untouched.
        return obj;
    }

    /**
     * Blocking download: submit(SIZE_ORIGINAL) starts the request and get() waits for the cached
     * source File, so this must run off the main thread. There is no context check, and any
     * exception, including a failed load, yields null.
     */
    public static File loadFile(Context context, String obj) {
        try {
            // The listener only logs; returning false in both branches leaves the result to flow
            // on to the future that get() reads.
            File file = GlideApp.with(context)
                    .asFile()
                    .load(checkUrl(obj))
                    .addListener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            LogUtils.e("loadImageFile onLoadFailed  " + e.toString());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            LogUtils.e("loadImageFile onLoadSuccess  " + resource.exists());
                            return false;
                        }
                    })
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            // The returned File is Glide's own cache file, not a copy.
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocking fetch of a full-size Bitmap at the source's original dimensions; a rejected context
     * or any exception returns null.
     */
    public static Bitmap load(Context context, String url) {
        if (GlideUtil.getContextNotNull(context)) {
            try {
                Bitmap bitmap = GlideApp.with(context)
                        .asBitmap()
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same blocking pattern as load, but decodes to a Drawable.
     */
    public static Drawable loadDrawable(Context context, String url) {
        if (GlideUtil.getContextNotNull(context)) {
            try {
                Drawable draw = GlideApp.with(context)
                        .asDrawable()
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                return draw;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Looks up the cached file for url directly in a DiskLruCache, without starting a request. The
     * key is derived the way Glide keys source data, a GlideUrl plus an empty signature, so only
     * an entry stored under exactly that key in this directory is found. It returns null when
     * there is no entry or on any error.
     */
    public static File getGlideCacheFile(Context context, String url) {
        try {
            // EmptySignature matches requests that set no signature; a request made with a custom
            // signature would have been stored under a different key.
            DataCacheKey dataCacheKey = new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
            // SafeKeyGenerator hashes the key into the file-system-safe string used as the
            // DiskLruCache entry name.
            String safeKey = new SafeKeyGenerator().getSafeKey(dataCacheKey);
            // Opens the cache at getCacheDir()/RRImageCache with one value per entry and a size
            // limit of 262144000 bytes (250 × 1024 × 1024, i.e. 250 MiB); valueCount 1 is why the
            // file is later read at index 0.
            DiskLruCache diskLruCache = DiskLruCache.open(new File(context.getCacheDir(), context.getString(R.string.RRImageCache)), 1, 1, 262144000);
            DiskLruCache.Value values;
            try {
                // The cache is closed in finally right after the lookup, so the journal is
                // released even if get throws.
                values = diskLruCache.get(safeKey);
            } finally {
                diskLruCache.close();
            }


            if (values != null) {
                // Only the File handle is returned; the file can still be evicted by later cache
                // writes.
                return values.getFile(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads into a TransformationTarget built from the view and callBack, which then decides how
     * the resource is shown and reported. There is no null-model substitution here; a null obj
     * goes through checkUrl and comes back unchanged as null.
     */
    public static void loadImageTransformation(Context context, Object obj, ImageView imageView, SucceedCallBackListener<Drawable> callBack) {
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new TransformationTarget(imageView, callBack));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the source into Glide's cache and hands the File to callBack: null on failure, and
     * on success only when the File is non-null. url is not passed through checkUrl, and there is
     * no try/catch around the request.
     */
    public static void loadFileImage(Context context, String url, SucceedCallBackListener<File> callBack) {
        if (getContextNotNull(context)) {
            // downloadOnly skips decoding, so the result is the cached source file itself.
            GlideApp.with(context).downloadOnly().load(url).addListener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    if (callBack != null) {
                        callBack.succeedCallBack(null);
                    }
                    // Returning true marks the failure as handled, so the FileTarget does not
                    // receive onLoadFailed.
                    return true;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    if (callBack != null && resource != null) {
                        callBack.succeedCallBack(resource);
                    }
                    // Returning true here likewise stops the FileTarget's onResourceReady; the
                    // callback is the only consumer of the File.
                    return true;
                }
            }).into(new FileTarget() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }
            });
        }
    }

    /**
     * Main circular loader behind the Object/ImageView overloads above. It falls back to the
     * view's context when context is null and uses placeholder as the error image too.
     */
    public static void loadCircleImage(Context context, Object obj, ImageView imageView, int placeholder) {
        if (obj == null) {
            obj = "";
        }
        if (context == null) {
            context = imageView.getContext();
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Circular crop expressed as options for the generic loader below, which reports true or false
     * to callBack.
     */
    public static void loadCircleImage(Context context, Object obj, ImageView imageView, int placeholder, SucceedCallBackListener<Boolean> callBack) {
        loadImage(context, obj, imageView, placeholder, RequestOptions.bitmapTransform(new CircleCrop()), callBack);
    }


    /**
     * With isGif true, asGif is called on requests but its returned builder is discarded; the load
     * that follows then goes through requests.load like the non-GIF path.
     */
    @SuppressLint("CheckResult")
    public static void loadImage(Context context, Object obj, ImageView imageView, int placeholder, boolean isGif) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideRequests requests = GlideApp.with(context);
                if (isGif) {
                    // the returned request is not used, so the load below is not restricted to GIFs
                    requests.asGif();
                }
                requests.load(checkUrl(obj)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder).error(placeholder).into(imageView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Generic loader: options, when non-null, are merged into the request, and callBack receives
     * true on success and false on failure.
     */
    public static void loadImage(Context context, Object obj, ImageView imageView, int placeholder, BaseRequestOptions<?> options, SucceedCallBackListener<Boolean> callBack) {
        if (obj == null) {
            obj = "";
        }
        if (context == null) {
            context = imageView.getContext();
        }
        if (getContextNotNull(context)) {
            try {
                GlideRequest<Drawable> request = GlideApp.with(context)
                        .load(checkUrl(obj)).diskCacheStrategy(DiskCacheStrategy.ALL);
                // Options are applied after the disk strategy, so a strategy carried in options
                // replaces ALL.
                if (options != null) {
                    request = request.apply(options);
                }
                // Placeholder and error are set after the options are applied, so they win over
                // any placeholder or error carried in options.
                request.placeholder(placeholder).error(placeholder).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (callBack != null) {
                            callBack.succeedCallBack(false);
                        }
                        // Returning false in both branches keeps Glide's normal behaviour of
                        // drawing the resource or the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callBack != null) {
                            callBack.succeedCallBack(true);
                        }
                        return false;
                    }
                }).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Decodes at a fixed override size capped to 1080×1920; for example width 1500, height 1000
     * becomes 1080×1000. callBack gets true on success and false on failure, and the view still
     * updates because both branches return false.
     */
    public static void loadImage(Context context, Object obj, ImageView imageView, int width, int height, int placeholder, SucceedCallBackListener<Boolean> callBack) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                // override makes Glide ignore the view's measured size, so the decode size is
                // known before layout.
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .override(checkWidth(width), checkHeight(height))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (callBack != null) {
                                    callBack.succeedCallBack(false);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callBack != null) {
                                    callBack.succeedCallBack(true);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Variant taking a Drawable instance instead of a resource id for both placeholder and error.
     */
    public static void loadImage(Context context, Object obj, ImageView imageView, Drawable placeholder) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Separate placeholder and error Drawables; callBack receives the loaded Drawable or null on
     * failure, while the view is still updated.
     */
    public static void loadImage(Context context, Object obj, ImageView imageView, Drawable placeholder, Drawable error, SucceedCallBackListener<Drawable> callBack) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(error)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (callBack != null) {
                                    callBack.succeedCallBack(null);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callBack != null) {
                                    callBack.succeedCallBack(resource);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resource-id twin of the overload above, with separate placeholder and error ids.
     */
    public static void loadImage(Context context, Object obj, ImageView imageView, int placeholder, int error, SucceedCallBackListener<Drawable> callBack) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(error)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (callBack != null) {
                                    callBack.succeedCallBack(null);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callBack != null) {
                                    callBack.succeedCallBack(resource);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads into a caller-supplied target with no explicit disk strategy, so Glide's default
     * strategy applies.
     */
    public static void loadImage(Context context, Object obj, final SimpleTarget<Drawable> target) {
        if (obj == null) {
            obj = "";
        }
        if (getContextNotNull(context)) {
            try {
                // thumbnail(0.1f) first loads a copy at a tenth of the target size, shown until
                // the full image is ready; for a 1000×800 target the thumbnail decodes at 100×80.
                GlideApp.with(context)
                        .load(checkUrl(obj))
                        .thumbnail(0.1f)
                        .placeholder(PLACEHOLDER_DEFAULT)
                        .error(PLACEHOLDER_DEFAULT)
                        .into(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Loads url unfiltered, without checkUrl, into a CustomTarget with no size given, so the image
     * is decoded at its original size. callBack gets the Drawable when ready and null when the
     * target is cleared.
     */
    public static void loadImage(Context context, String url, final SucceedCallBackListener<Drawable> callBack) {
        if (getContextNotNull(context)) {
            try {
                // The CustomTarget does not override onLoadFailed, so a failed load calls back
                // only if the target is later cleared.
                GlideApp.with(context).asDrawable().load(url).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // onLoadCleared fires when the request is cleared, for example when the
                        // owning lifecycle stops the request; the callback is told with null so it
                        // can drop any reference to the earlier Drawable.
                        if (callBack != null) {
                            callBack.succeedCallBack(null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (callBack != null && resource != null) {
                            callBack.succeedCallBack(resource);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Bitmap form of the callback loader: the full disk cache is used, and callBack gets the
     * Bitmap on success or null on failure; url is passed without checkUrl.
     */
    public static void loadImageBitmap(Context context, String url, final SucceedCallBackListener<Bitmap> callBack) {
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The super call keeps SimpleTarget's default failure handling before the
                        // callback runs.
                        super.onLoadFailed(errorDrawable);
                        if (callBack != null) {
                            callBack.succeedCallBack(null);
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (callBack != null && resource != null) {
                            callBack.succeedCallBack(resource);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Glide's clearDiskCache must not run on the main thread, so it is run on a new background
     * thread; the application context is used so the thread does not keep an Activity alive.
     */
    public static void cleanDiskCache(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GlideApp.get(context.getApplicationContext()).clearDiskCache();
            }
        }).start();
    }

    /**
     * Clears only the in-memory caches; Glide requires this call on the main thread.
     */
    public static void clearMemory(Activity activity) {
        GlideApp.get(activity.getApplicationContext()).clearMemory();
    }
}
