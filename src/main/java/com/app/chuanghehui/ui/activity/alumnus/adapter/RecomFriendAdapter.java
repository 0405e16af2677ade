/*
 * Shows recommended people with avatar, nickname, first tag, job line and one of two action
 * buttons chosen by status. setNewData stores the list that onBindViewHolder reads by position.
 * The visible button forwards taps through RecomFriendAddClickListener or
 * RecomFriendAcceptClickListener. These read the item at the captured position and call onAdd or
 * onAccept on OnRecomFriendActionListener.
 */
package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.R;
import com.app.chuanghehui.model.RecomFriendBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RecomFriendAdapter extends RecyclerView.Adapter<RecomFriendAdapter.RecomFriendViewHolder> {
    private RequestOptions glideOptions ;
    private Context context ;
    List<RecomFriendBean.DataBean> beans ;

    OnRecomFriendActionListener listener ;

    public RecomFriendAdapter(Context context){
        this.context = context ;
        initGlideOption();
    }
    private void initGlideOption(){
        // Circle crop with the default avatar on error; the loading placeholder is set per request
        // in onBindViewHolder.
        glideOptions = new RequestOptions().circleCrop().error(R.drawable.ic_alumnus_avatar_default);
    }
    public List<RecomFriendBean.DataBean> getData(){
        return this.beans ;
    }
    @Override
    public int getItemCount() {
        return beans==null?0:beans.size();
    }

    public void setListener(OnRecomFriendActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the current data in place; a non-null one becomes the data and all rows
     * redraw.
     */
    public void setNewData(List<RecomFriendBean.DataBean> beans){
        if(beans!=null){
            this.beans = beans ;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecomFriendViewHolder holder, final int position) {

        if(beans!=null&&beans.size()>0&&beans.get(position)!=null){
            RecomFriendBean.DataBean bean = beans.get(position);
           // The placeholder is set per request, and the shared options add the circle crop and
           // the error image.
           Glide.with(context).load(bean.getAvatar()).placeholder(R.drawable.ic_alumnus_avatar_default).apply(glideOptions).into(holder.avatar);
            holder.nickname.setText(bean.getNickname());
            // Only the first tag is shown, cast so setText accepts it; a null or empty tag list
            // clears the label.
            if (bean.getTag() != null && bean.getTag().size() > 0) {
                holder.tagText.setText((CharSequence) bean.getTag().get(0));
            } else {
                holder.tagText.setText("");
            }
            // Unlike the other alumni lists, the job line is hidden entirely when company and job
            // are both blank, and shown again for any row that has either.
            if (!TextUtils.isEmpty(bean.getCompany()) && !TextUtils.isEmpty(bean.getJob())) {
                holder.jobInfo.setText(bean.getCompany() + " | " + bean.getJob());
                holder.jobInfo.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(bean.getCompany())) {
                holder.jobInfo.setText(bean.getCompany());
                holder.jobInfo.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(bean.getJob())) {
                holder.jobInfo.setText(bean.getJob());
                holder.jobInfo.setVisibility(View.VISIBLE);
            } else {
                holder.jobInfo.setText("");
                holder.jobInfo.setVisibility(View.GONE);
            }
            // Status 2 shows the primary button, which calls onAdd; every other status shows the
            // secondary button, which calls onAccept.
            if(bean.getStatus()==2){
                holder.primaryButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setVisibility(View.GONE);
            }else{
                holder.primaryButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.VISIBLE);
            }
            // Both listeners are set on every bind, even though only one button is visible, and
            // each captures the current position.
            holder.primaryButton.setOnClickListener(new RecomFriendAddClickListener(this,position));
            holder.secondaryButton.setOnClickListener(new RecomFriendAcceptClickListener(this,position));
        }
    }

    @NonNull
    @Override
    public RecomFriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_recom_friend,parent,false);
        return new RecomFriendViewHolder(v);
    }


    static class RecomFriendViewHolder extends RecyclerView.ViewHolder {


        ImageView avatar ;
        TextView nickname;
        TextView jobInfo ;
        TextView tagText ;
        TextView primaryButton ;
        TextView secondaryButton;

        private RecomFriendViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = (ImageView)itemView.findViewById(R.id.civ_alumnus_avatar);
            nickname = (TextView)itemView.findViewById(R.id.tv_alumnus_name);
            // The job line id comes from another module's R class, so the item layout has to use
            // that id for this lookup to find the view.
            jobInfo = (TextView)itemView.findViewById(com.tencent.qcloud.ui.R.id.tv_content);
            tagText = (TextView)itemView.findViewById(R.id.tv_tag);

            primaryButton = (TextView)itemView.findViewById(R.id.primary_action_btn);
            secondaryButton = (TextView)itemView.findViewById(R.id.secondary_action_btn);



        }
    }

    /**
     * Each callback gets the item and its list index; nothing is called while no listener is set.
     */
    public interface OnRecomFriendActionListener{
        void onAccept(RecomFriendBean.DataBean item,int pos);
        void onAdd(RecomFriendBean.DataBean item,int pos);
    }
}
