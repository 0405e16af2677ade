/*
 * Shows one card per class with a cover image, a name and an alumni count line. The list comes
 * from the constructor or is replaced later through setNewData. Tapping a card's container goes
 * through MyClassClickListener, which reads the list at the bound position and calls
 * OnMyClassActionListener.
 */
package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.R;
import com.app.chuanghehui.model.MyClassBean;
import com.app.chuanghehui.ui.view.roundimage.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyClassAdapter extends RecyclerView.Adapter<MyClassAdapter.MyClassViewHolder> {
    /**
     * May be null when the constructor receives null; getItemCount then reports 0 until setNewData
     * supplies a list.
     */
    List<MyClassBean.DataBean> items ;
    private RequestOptions glideOptions ;
    private Context context ;

    OnMyClassActionListener listener ;

    public MyClassAdapter(Context context,List<MyClassBean.DataBean> items){
        this.context = context ;
        initGlideOption();
        this.items = items ;
    }
    private void initGlideOption(){
        // The default cover drawable is shown both while loading and when loading fails.
        glideOptions = new RequestOptions().placeholder(R.drawable.ic_class_cover_default).error(R.drawable.ic_class_cover_default);
    }
    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    public void setListener(OnMyClassActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the new list replaces the old
     * one and all rows are redrawn.
     */
    public void setNewData(List<MyClassBean.DataBean> dataBeans){
        if(dataBeans!=null){
            this.items = dataBeans ;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyClassViewHolder holder, final int position) {
        // A null entry skips binding. The click listener is rebound each time, so a recycled
        // holder reports its new position.
        if(items!=null&&items.size()>0&&items.get(position)!=null){
            MyClassBean.DataBean bean = items.get(position);
            Glide.with(context).load(bean.getCover()).apply(glideOptions).into(holder.cover);
            holder.name.setText(bean.getName());
            // Concatenates the total alumni count and the added count into fixed surrounding text,
            // so values 30 and 5 appear in that order on one line.
            holder.countText.setText("共"+bean.getAlumni_count()+"位校友 | 已添加"+bean.getAdd_alumni_count()+"位");
            holder.container.setOnClickListener(new MyClassClickListener(this,position));
        }
    }

    @NonNull
    @Override
    public MyClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_class,parent,false);
        return new MyClassViewHolder(v);
    }

    static class MyClassViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout container ;
        final RoundImageView cover ;
        final TextView name ;
        final TextView extraText ;
        final TextView countText;

        private MyClassViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_container);
            cover = (RoundImageView)itemView.findViewById(R.id.civ_alumnus);
            name = (TextView)itemView.findViewById(R.id.tv_name);
            extraText = (TextView)itemView.findViewById(R.id.tv_knows);
            countText = (TextView)itemView.findViewById(R.id.tv_class_count);
        }
    }

    /**
     * Receives the tapped class and its list position; with no listener set, taps do nothing.
     */
    public interface OnMyClassActionListener{
        void onItemClick(MyClassBean.DataBean item,int pos);
    }
}
