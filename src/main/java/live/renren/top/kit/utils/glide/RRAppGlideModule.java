package live.renren.top.kit.utils.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import live.renren.top.R;

/**
 * The app's Glide setup. The glide compiler generates GlideApp, GlideRequests and GlideRequest in
 * this package from it. Images are cached on disk in cacheDir/RRImageCache with a 250 MiB limit;
 * GlideUtil.getGlideCacheFile opens the same folder with the same limit.
 */
@GlideModule
public final class RRAppGlideModule extends AppGlideModule {

    private static final long DISK_CACHE_SIZE = 262144000L;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,
                context.getString(R.string.RRImageCache), DISK_CACHE_SIZE));
    }

    /**
     * No library modules are declared in the manifest, so it is not scanned.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
