/*
 * Shows a list of groups as rows, each with a circle-cropped group face and the group name, and
 * opens a group chat when a row is tapped. The adapter keeps the caller's list by reference, so
 * changes to it appear once the caller notifies the adapter. Each bind reads the item at its
 * position, loads its image through Glide with request options shared by all rows, and attaches a
 * click listener that captures that item.
 */
package com.app.chuanghehui.social.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.R;
import com.app.chuanghehui.social.im.ui.activity.ChatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.List;

/**
 * 我的群聊-recycleAdapter
 */
public class GroupListItemAdapter extends RecyclerView.Adapter<GroupListItemAdapter.TheViewHolder> {

    private Context context;
    private List<TIMGroupBaseInfo> datas;
    private LayoutInflater layoutInflater;
    private RequestOptions requestOptions;

    public GroupListItemAdapter(Context context,List<TIMGroupBaseInfo> datas) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
        initOption();
    }

    /**
     * Built once in the constructor and reused for every row; the placeholder drawable shows while
     * an image loads.
     */
    private void initOption(){
        requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.ic_group_list_default) ;//占位符
    }

    @Override
    public int getItemCount() {
        return datas.size() ;
    }

    @Override
    public void onBindViewHolder(@NonNull final TheViewHolder holder, int i) {
        final TIMGroupBaseInfo groupBaseInfo = datas.get(i) ;
        // An empty face URL loads the default group drawable by resource id instead of the URL.
        // Both branches are cast to Object so the ternary has one type, and Glide's load(Object)
        // overload accepts either.
        Glide.with(context)
                .load(groupBaseInfo.getFaceUrl().isEmpty()?
                        (Object) Integer.valueOf(R.drawable.ic_group_face_default)
                        :(Object) groupBaseInfo.getFaceUrl())
                .apply(requestOptions)
                .into(holder.coverIV);
        holder.groupNameTV.setText(groupBaseInfo.getGroupName());


        // The listener is replaced on each bind, so a recycled row always opens the group now
        // bound to it; a null group id shows a toast instead of navigating.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(groupBaseInfo.getGroupId() == null) {
                    Toast.makeText(context , "非法ID！" , Toast.LENGTH_SHORT).show();
                }else{
                    ChatActivity.Companion.navToChat(context,groupBaseInfo.getGroupId() , groupBaseInfo.getGroupName() ,
                            TIMConversationType.Group);
                }
            }
        });

    }

    @NonNull
    @Override
    public TheViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_group_list_item, viewGroup , false) ;
        return new TheViewHolder(view);
    }

    class TheViewHolder extends RecyclerView.ViewHolder {

        ImageView coverIV;
        TextView groupNameTV ;

        private TheViewHolder(@NonNull View itemView) {
            super(itemView);

            coverIV = itemView.findViewById(R.id.group_item_cover) ;
            groupNameTV = itemView.findViewById(R.id.group_item_name)  ;
        }
    }
}
