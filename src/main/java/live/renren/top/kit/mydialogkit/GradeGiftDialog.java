/*
 * showDialog copies the items of a raw list into the dialog's own gifts list. It then builds a new
 * grid adapter over that list and shows the dialog. Each cell loads the gift's cover picture with
 * Glide and prints its count. Null or empty input shows nothing.
 */
package live.renren.top.kit.mydialogkit;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.base.DialogBase;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.UserGradeGiftItemData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The gifts a level brought the user (put in the gift bag): each gift's picture and count, and
 * an "I know" button.
 */
public class GradeGiftDialog extends DialogBase {

    private RecyclerView recyclerView;
    private final List<UserGradeGiftItemData> gifts = new ArrayList<>();

    public GradeGiftDialog(ActivityIntentInterface ctrl) {
        super(ctrl, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_grade_gift);
        recyclerView = findViewById(R.id.recyclerView);
        // Three gifts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getWindowManagerWidth() {
        return UIUtils.dip2px(300);
    }

    /**
     * @param list the UserGradeGiftItemData of the level; null or empty shows nothing
     */
    public void showDialog(ArrayList list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Cleared first, so a second call replaces the earlier gifts instead of adding to them.
        gifts.clear();
        // Because the list is raw, items of any other type, and nulls, are skipped. A list holding
        // only such items still shows the dialog, with an empty grid.
        for (Object item : list) {
            if (item instanceof UserGradeGiftItemData) {
                gifts.add((UserGradeGiftItemData) item);
            }
        }
        // A new adapter is set on every call, over the gifts list that was just refilled.
        recyclerView.setAdapter(new SimpleAdapter3<UserGradeGiftItemData>(getContext(), gifts, R.layout.item_grade_gift) {
            @Override
            public void convert(ViewHolder holder, UserGradeGiftItemData item, int position) {
                GlideUtil.loadImage(item.getCover_url(), (ImageView) holder.getView(R.id.iv_gift));
                // The count is prefixed with "x", for example 3 becomes "x3".
                holder.setText(R.id.tv_gift_num, "x" + item.getGift_num());
            }
        });
        show();
    }
}
