package live.renren.top.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.kit.bean.AdGuideData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The ad/guide pages of the start screen: one full-size picture per page. A tap on a page hands
 * the page's tag (the address it opens) to the listener.
 */
public class StartPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<AdGuideData.AdGuideDataList> dataList;
    private final SucceedCallBackListener<String> listener;

    public StartPagerAdapter(Context context, List<AdGuideData.AdGuideDataList> dataList, SucceedCallBackListener<String> listener) {
        this.context = context;
        this.dataList = dataList != null ? dataList : new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AdGuideData.AdGuideDataList data = dataList.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(data.url);
        GlideUtil.loadImage(context, data.img, imageView);
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.succeedCallBack((String) v.getTag());
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
