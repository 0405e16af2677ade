package com.app.chuanghehui.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表适配器基类。
 * 子类实现 onCreateItemViewHolder / onBindItemViewHolder / getDataCount / getItemType，
 * 列表末尾带一个“加载中 / 没有更多了”的底部条；也可以直接覆盖 RecyclerView.Adapter 的方法。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = -100;

    protected Context mContext;
    protected LayoutInflater inflater;
    protected List<T> data = new ArrayList<>();

    /** 已加载到最后一页 */
    private boolean isLoadEnd = false;
    /** 是否显示底部加载条 */
    private boolean showFailLayout = true;
    /** 加载完后底部条的文字 */
    private String footerText = "没有更多了";

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return data;
    }

    /** 替换全部数据 */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** 追加一页数据 */
    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setFooterText(String text) {
        if (text != null) {
            footerText = text;
        }
        notifyDataSetChanged();
    }

    public boolean isLoadEnd() {
        return isLoadEnd;
    }

    public void setLoadEnd(boolean loadEnd) {
        isLoadEnd = loadEnd;
        notifyDataSetChanged();
    }

    public void setShowFailLayout(boolean show) {
        showFailLayout = show;
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(new View(mContext));
    }

    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    public int getDataCount() {
        return data.size();
    }

    public int getItemType(int position) {
        return 0;
    }

    private boolean hasFooter() {
        return showFailLayout && getDataCount() > 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            return new BaseViewHolder(footer);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(isLoadEnd ? footerText : "加载中...");
            return;
        }
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == getDataCount()) {
            return TYPE_FOOTER;
        }
        return getItemType(position);
    }
}
