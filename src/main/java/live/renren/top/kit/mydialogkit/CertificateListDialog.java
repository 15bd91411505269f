/*
 * Fills a bottom sheet with the vouchers passed to showDialog. Vouchers whose is_product is not 1
 * are greyed out and ignore taps, and an empty view appears when nothing is left to list. The
 * selection state lives on the voucher objects themselves (isSelected and setSelected), so the
 * caller's list and the EventBus receiver see the same flags. pick flips the tapped voucher,
 * clears every other one, posts the tapped object and closes the sheet; the receiver reads
 * isSelected to tell a choice from a deselection.
 */
package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.CertificateItemDate;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.EventBusUtil;

/**
 * Bottom sheet of the user's mall vouchers for an item. Only vouchers for this item (is_product 1)
 * can be picked. Picking one selects it alone; picking the selected one again drops the voucher.
 * The picked voucher is posted on the EventBus (selected true or false) and the sheet closes.
 */
public class CertificateListDialog extends DialogCommBase {

    private RecyclerView recyclerView;
    private View tvEmpty;
    /**
     * Holds the caller's voucher objects, not copies, so flags changed in pick are visible to the
     * caller too.
     */
    private final List<CertificateItemDate> list = new ArrayList<>();

    public CertificateListDialog(Context context) {
        super(context, R.style.SignInDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_certificate_list);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * @param data the CertificateItemDate list of the item
     */
    public CertificateListDialog showDialog(List data) {
        list.clear();
        if (data != null) {
            for (Object item : data) {
                if (item instanceof CertificateItemDate) {
                    list.add((CertificateItemDate) item);
                }
            }
        }
        // The empty view is decided after filtering, so a list holding only other types also
        // counts as empty.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new SimpleAdapter3<CertificateItemDate>(getContext(), list, R.layout.item_certificate) {
            @Override
            public void convert(ViewHolder holder, CertificateItemDate item, int position) {
                // Only is_product exactly 1 is usable. Any other value shows the not-usable mark,
                // hides the selector and ignores taps.
                boolean usable = item.getIs_product() == 1;
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setTextColor(R.id.tv_title, UIUtils.getColor(usable ? R.color.color_txt_1 : R.color.color_txt_3));
                holder.setVisible(R.id.tv_not_usable, !usable);
                holder.setVisible(R.id.iv_select, usable);
                holder.setImageResource(R.id.iv_select, item.isSelected() ? R.drawable.ic_common_select_red : R.drawable.ic_common_unselect);
                holder.itemView.setOnClickListener(v -> {
                    if (usable) {
                        pick(item);
                    }
                });
            }
        });
        show();
        return this;
    }

    private void pick(CertificateItemDate picked) {
        // This is read before the loop clears every flag. Otherwise the tapped voucher would
        // always read as unselected and a second tap could never deselect it. Example: tapping the
        // selected voucher gives select false, so after the loop nothing is selected and the
        // posted voucher carries false.
        boolean select = !picked.isSelected();
        for (CertificateItemDate item : list) {
            item.setSelected(false);
        }
        picked.setSelected(select);
        EventBusUtil.post(picked);
        dismiss();
    }
}
