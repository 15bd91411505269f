/* Small working replacement of XPopup (com.lxj.xpopup), written from the app's calls:
 * an attached popup showing a list of texts (with optional icons). bindLayoutId must hold a RecyclerView with id
 * recyclerView; each row is bindItemLayoutId, whose tv_text shows the text and iv_image the icon. Tapping a row
 * tells the OnSelectListener and closes the popup. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {

    protected RecyclerView recyclerView;
    protected int bindLayoutId;
    protected int bindItemLayoutId;
    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
        addInnerContent();
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data != null ? data : new String[0];
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                TextView text = holder.itemView.findViewById(R.id.tv_text);
                if (text != null) {
                    text.setText(data[position]);
                }
                ImageView image = holder.itemView.findViewById(R.id.iv_image);
                if (image != null) {
                    if (iconIds != null && position < iconIds.length) {
                        image.setImageResource(iconIds[position]);
                        image.setVisibility(VISIBLE);
                    } else {
                        image.setVisibility(GONE);
                    }
                }
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = holder.getAdapterPosition();
                        if (index < 0) {
                            return;
                        }
                        if (selectListener != null) {
                            selectListener.onSelect(index, data[index]);
                        }
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.length;
            }
        });
    }
}
