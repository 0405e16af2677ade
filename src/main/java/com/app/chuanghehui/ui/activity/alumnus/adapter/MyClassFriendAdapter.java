/*
 * Lists classmates with avatar, nickname, job line and a friend state shown either as an add
 * button or as a status label. setNewData supplies the list that onBindViewHolder reads by
 * position, and every row uses the same layout and holder type. The add button and the whole row
 * each get a small listener class that captures the position and reads the item from beans at
 * click time. The add button then calls onItemPositionClick with the index, and the row calls
 * onItemClick with the item alone.
 */
package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.R;
import com.app.chuanghehui.model.MyClassFriendList.DataBean;
import com.app.chuanghehui.ui.activity.alumnus.MyClassFriendsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyClassFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<DataBean> beans ;
    private final MyClassFriendsActivity activity ;
    private RequestOptions glideOptions;

    OnMyClassFriendActionListener listener ;

    public MyClassFriendAdapter(Activity activity){
        // Passing any Activity other than MyClassFriendsActivity throws ClassCastException on this
        // cast.
        this.activity = (MyClassFriendsActivity)activity ;
        initGlideOption();
    }

    private void initGlideOption(){
        // Circle crop with the default avatar both while loading and on error; onBindViewHolder
        // applies a further circle crop transform on top.
        glideOptions = new RequestOptions().circleCrop().placeholder(R.drawable.ic_alumnus_avatar_default).error(R.drawable.ic_alumnus_avatar_default);
    }
    public List<DataBean> getBeans(){
        return beans ;
    }
    @Override
    public int getItemCount() {
        return beans==null?0:beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one view type and one holder class.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(beans!=null&&beans.size()>0&&beans.get(position)!=null){
            // True for every holder built here, since onCreateViewHolder only creates
            // MyClassFriendViewHolder; the check guards the cast below.
            if(holder instanceof MyClassFriendViewHolder){
                MyClassFriendViewHolder myClassFriendViewHolder = (MyClassFriendViewHolder)holder;
                DataBean bean = beans.get(position);
                Glide.with(activity).load(bean.getAvatar()).apply(glideOptions).apply(RequestOptions.circleCropTransform()).into(myClassFriendViewHolder.avatar);
                myClassFriendViewHolder.nickname.setText(bean.getNickname());
                // Shows "company | job" when both exist, otherwise whichever is present, otherwise
                // empty text so no recycled value remains.
                if (!TextUtils.isEmpty(bean.getCompany()) && !TextUtils.isEmpty(bean.getJob())) {
                    myClassFriendViewHolder.jobInfo.setText(bean.getCompany() + " | " + bean.getJob());
                } else if (!TextUtils.isEmpty(bean.getCompany())) {
                    myClassFriendViewHolder.jobInfo.setText(bean.getCompany());
                } else if (!TextUtils.isEmpty(bean.getJob())) {
                    myClassFriendViewHolder.jobInfo.setText(bean.getJob());
                } else {
                    myClassFriendViewHolder.jobInfo.setText("");
                }
                // Status 0 shows only the add button; statuses 1 and 2 hide it and show the status
                // label, each with its own fixed text.
                if(bean.getFriend_status()==0){
                    myClassFriendViewHolder.addButton.setVisibility(View.VISIBLE);
                    myClassFriendViewHolder.statusText.setVisibility(View.GONE);
                }else if(bean.getFriend_status()==1){
                    myClassFriendViewHolder.addButton.setVisibility(View.GONE);
                    myClassFriendViewHolder.statusText.setVisibility(View.VISIBLE);
                    myClassFriendViewHolder.statusText.setText("申请中");
                }else if(bean.getFriend_status()==2){
                    myClassFriendViewHolder.addButton.setVisibility(View.GONE);
                    myClassFriendViewHolder.statusText.setVisibility(View.VISIBLE);
                    myClassFriendViewHolder.statusText.setText("已添加");
                }
                // Both listeners are rebound on every bind so a recycled holder reports its
                // current position.
                myClassFriendViewHolder.addButton.setOnClickListener(new MyClassFriendClickListener(this,position));
                myClassFriendViewHolder.container.setOnClickListener(new MyClassFriendProfileClickListener(this,position));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_my_class_friend,parent,false);
        return new MyClassFriendViewHolder(v);
    }

    public void setListener(OnMyClassFriendActionListener listener) {
        this.listener = listener;
    }

    /**
     * Null keeps the old list; a non-null list is stored as given and every row is refreshed.
     */
    public void setNewData(List<DataBean> beans){
        if(beans!=null){
            this.beans = beans ;
            notifyDataSetChanged();
        }
    }

    /**
     * onItemClick receives a row tap without a position; onItemPositionClick receives an
     * add-button tap with the list index.
     */
    public interface OnMyClassFriendActionListener{
        void onItemClick(DataBean item);
        void onItemPositionClick(DataBean item,int pos);
    }

    static class MyClassFriendViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout container ;
        final ImageView avatar ;
        final TextView nickname ;
        final TextView jobInfo ;
        final TextView addButton ;
        final TextView statusText ;

        private MyClassFriendViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_alumnus);
            avatar = (ImageView)itemView.findViewById(R.id.profile_img);
            nickname = (TextView)itemView.findViewById(R.id.tv_alumnus_name);
            jobInfo = (TextView)itemView.findViewById(R.id.position_company);
            addButton = (TextView)itemView.findViewById(R.id.add_friend);
            statusText = (TextView)itemView.findViewById(R.id.tv_has_attention);
        }
    }
}
