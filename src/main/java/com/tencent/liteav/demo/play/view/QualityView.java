/*
 * Lets the user pick a stream quality from a three-column grid of buttons, one per LivePlayFlow,
 * and reports the chosen flow to a listener. QualityView builds a RecyclerView with a
 * QualityAdapter, whose item holders fill one QualityCell per flow. A cell click goes from the
 * holder to the adapter's listener, which QualityView sets to forward to its own
 * OnQualityClickListener. setData must come before setSelect, because setSelect works on the list
 * that setData kept: it marks the matching flow through its default_click flag and hands the list
 * back to the adapter.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.feiqiu.top.R;
import live.renren.top.kit.bean.LivePlayFlow;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.SPUtil;

public class QualityView extends LinearLayout {
    private QualityAdapter adapter;
    private OnQualityClickListener clickListener;
    private Context mContext;
    /**
     * The list last given to setData, held by reference; setSelect writes the selection flags into
     * its items, so the caller's list sees them too.
     */
    private List<LivePlayFlow> list;
    private RecyclerView recyclerView;

    public interface OnQualityClickListener {
        /**
         * Receives the LivePlayFlow of the tapped cell.
         */
        void onClick(LivePlayFlow livePlayFlow);
    }

    public QualityView(Context context) {
        this(context, null);
    }

    public QualityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QualityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        this.recyclerView = new RecyclerView(this.mContext);
        this.recyclerView.setHasFixedSize(true);
        // Three columns, matching the rows of three that ItemViewHolder uses when deciding whether
        // to keep the login tip's space.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        addView(this.recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.adapter = new QualityAdapter(this.mContext);
        // Adapter clicks go through notifyQualityClick, so a listener set later with
        // setClickListener is still reached.
        this.adapter.setListener(flow -> notifyQualityClick(flow));
        this.recyclerView.setAdapter(this.adapter);
    }

    private void notifyQualityClick(LivePlayFlow flow) {
        // Read at click time; with no listener set, the click is dropped.
        OnQualityClickListener onQualityClickListener = this.clickListener;
        if (onQualityClickListener != null) {
            onQualityClickListener.onClick(flow);
        }
    }

    public void setClickListener(OnQualityClickListener listener) {
        this.clickListener = listener;
    }

    public void setData(List<LivePlayFlow> data) {
        // An empty list is ignored, leaving the previous items and selection on screen.
        if (data.isEmpty()) {
            return;
        }
        this.list = data;
        this.adapter.setData(data);
    }

    public void setSelect(LivePlayFlow select) {
        List<LivePlayFlow> list;
        // Nothing happens until setData has stored a list.
        if (select == null || (list = this.list) == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            LivePlayFlow item = this.list.get(i);
            // Matching is by code_id rather than by object, and every other item is reset to 0;
            // for example, selecting the code_id of the second of three flows leaves the flags 0,
            // 1, 0.
            if (select.getCode_id().equals(item.getCode_id())) {
                item.setDefault_click(1);
            } else {
                item.setDefault_click(0);
            }
            this.list.set(i, item);
        }
        // The adapter copies the list again and redraws every cell so the new flags show.
        this.adapter.setData(this.list);
    }

    public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.ItemViewHolder> {
        private OnQualityClickListener listener;
        private Context mContext;
        /**
         * The adapter's own copy starts empty, so getItemCount is 0 until setData is called.
         */
        private List<LivePlayFlow> list = new ArrayList<>();

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private QualityCell cell;

            public ItemViewHolder(QualityCell itemView) {
                super(itemView);
                this.cell = itemView;
            }

            public void setData(final List<LivePlayFlow> list, final LivePlayFlow item) {
                this.cell.setName(item.getName());
                // The first row checks its own three items, later items check everything after the first row;
                // when any of them needs login, the tip's space is kept so the buttons stay aligned.
                int start;
                int end;
                // lastIndexOf gives the item's position, and for equal items it finds the last
                // one. Example: with five flows, the item at index 4 checks indices 3 and 4, while
                // the item at index 1 checks 0 to 2; with only two flows, end is min(3, 2) = 2.
                if (list.lastIndexOf(item) > 2) {
                    start = 3;
                    end = list.size();
                } else {
                    start = 0;
                    end = Math.min(3, list.size());
                }
                boolean hasLoginIconDivide = false;
                for (int index = start; index < end; index++) {
                    // SPUtil.isLogin is read on every bind, so a rebind after the user logs in
                    // hides the tips.
                    if (list.get(index).getLogin_status() == 1 && !SPUtil.isLogin()) {
                        hasLoginIconDivide = true;
                        break;
                    }
                }
                // A flow shows its tip only when it needs login (status 1) and the user is logged
                // out; otherwise the tip is hidden, keeping its space only if an item in the
                // checked range shows one.
                if (item.getLogin_status() != 1 || SPUtil.isLogin()) {
                    this.cell.hideLoginIcon(hasLoginIconDivide);
                } else {
                    this.cell.showLoginIcon();
                }
                this.cell.setSelect(1 == item.getDefault_click());
                // A new listener is set on every bind, so a recycled cell reports the item it now
                // shows.
                this.cell.setItemClickListener(view -> notifyItemClick(item, view));
            }

            private void notifyItemClick(LivePlayFlow item, View v) {
                if (QualityAdapter.this.listener != null) {
                    QualityAdapter.this.listener.onClick(item);
                }
            }
        }

        public QualityAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        /**
         * Null is ignored; otherwise the contents are replaced, not appended to.
         */
        public void setData(List<LivePlayFlow> data) {
            if (data != null) {
                this.list.clear();
                this.list.addAll(data);
                notifyDataSetChanged();
            }
        }

        public void setListener(OnQualityClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
            // The whole list is passed along because the holder needs the other items to decide
            // the tip's layout.
            LivePlayFlow item = this.list.get(i);
            itemViewHolder.setData(this.list, item);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell is built in code, and there is only one view type.
            return new ItemViewHolder(new QualityCell(this.mContext));
        }
    }

    public class QualityCell extends LinearLayout {
        private ImageView loginIconView;
        private TextView clarityBtnView;

        public QualityCell(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = UIUtils.dip2px(20.0f);
            layoutParams.rightMargin = UIUtils.dip2px(20.0f);
            layoutParams.weight = 1.0f;
            setLayoutParams(layoutParams);
            this.loginIconView = new ImageView(getContext());
            this.loginIconView.setId(R.id.player_window_login_enjoy);
            this.loginIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.loginIconView.setImageResource(R.drawable.ic_live_clarity_login_tip);
            // The tip has a fixed 48x19dp size, so every cell that keeps it INVISIBLE reserves the
            // same height and the buttons line up.
            LinearLayout.LayoutParams lgIconParams = new LinearLayout.LayoutParams(UIUtils.dip2px(48.0f), UIUtils.dip2px(19.0f));
            lgIconParams.topMargin = UIUtils.dip2px(5.0f);
            addView(this.loginIconView, lgIconParams);
            this.clarityBtnView = new TextView(getContext());
            this.clarityBtnView.setTextSize(14.0f);
            this.clarityBtnView.setTextColor(UIUtils.getColor(R.color.color_fff));
            // The button starts unselected with white text and a white outline; setSelect switches
            // these.
            this.clarityBtnView.setSelected(false);
            this.clarityBtnView.setGravity(Gravity.CENTER);
            this.clarityBtnView.setBackground(UIUtils.getDrawable(R.drawable.shape_corner99_stroke_white));
            this.clarityBtnView.setPadding(0, UIUtils.dip2px(8.0f), 0, UIUtils.dip2px(8.0f));
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            btnParams.topMargin = UIUtils.dip2px(5.0f);
            btnParams.bottomMargin = UIUtils.dip2px(15.0f);
            addView(this.clarityBtnView, btnParams);
        }

        public void showLoginIcon() {
            this.loginIconView.setVisibility(View.VISIBLE);
        }

        public void hideLoginIcon(boolean isHide) {
            // INVISIBLE keeps the tip's space so buttons in the row line up; GONE frees it.
            this.loginIconView.setVisibility(isHide ? View.INVISIBLE : View.GONE);
        }

        public void setSelect(boolean isSelect) {
            // Selected shows the highlight text colour and the primary outline; otherwise the
            // white text and outline from construction are restored, so a recycled cell does not
            // keep an old selection.
            if (isSelect) {
                this.clarityBtnView.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
                this.clarityBtnView.setBackground(UIUtils.getDrawable(R.drawable.shape_corner99_stroke_primary));
                return;
            }
            this.clarityBtnView.setTextColor(UIUtils.getColor(R.color.color_fff));
            this.clarityBtnView.setBackground(UIUtils.getDrawable(R.drawable.shape_corner99_stroke_white));
        }

        public void setName(String name) {
            // An empty or null name leaves the button's current text unchanged.
            if (!TextUtils.isEmpty(name)) {
                this.clarityBtnView.setText(name);
            }
        }

        public void setItemClickListener(final View.OnClickListener listener) {
            // The listener is on the whole cell, so taps on the tip count as well as taps on the
            // button.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onClick(view);
                }
            });
        }
    }
}
