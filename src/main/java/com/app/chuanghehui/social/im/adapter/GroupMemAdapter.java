/*
 * Shows group members as rows of a circle-cropped avatar and nickname, and opens a member's page
 * when the avatar is tapped. It holds the caller's list by reference and binds each row from the
 * TIMUserProfile at that position. The face URL is loaded through Glide with options built once in
 * the constructor.
 */
package com.app.chuanghehui.social.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.R;
import com.app.chuanghehui.commom.utils.RouteHelperKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

/**
 * 群管理-显示群成员的adapter
 */
public class GroupMemAdapter extends RecyclerView.Adapter<GroupMemAdapter.TheViewHolder> {

    private Context context;
    private List<TIMUserProfile> datas;
    private LayoutInflater layoutInflater;
    private RequestOptions requestOptions;

    public GroupMemAdapter(Context context , List<TIMUserProfile> datas) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
        initOption();
    }

    private void initOption(){
        // The placeholder is the default group face drawable, shown while a member's avatar loads.
        requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.ic_group_face_default) ;//占位符
    }

    @Override
    public int getItemCount() {
        return datas.size() ;
    }

    @Override
    public void onBindViewHolder(@NonNull TheViewHolder holder, int i) {
        ImageView coverIV = holder.coverIV;

        final TIMUserProfile timUserProfile = datas.get(i);

        // Unlike the group list, no fallback image is chosen here; the face URL goes to Glide as
        // it is.
        Glide.with(context)
                .load(timUserProfile.getFaceUrl())
                .apply(requestOptions)
                .into(coverIV);
        // Only the avatar is clickable. The listener captures this member's profile and passes its
        // identifier to openCommentAuthorPage, and rebinding a recycled row replaces the listener.
        coverIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelperKt.openCommentAuthorPage(context,timUserProfile.getIdentifier());
            }
        });

        holder.nameTV.setText(timUserProfile.getNickName());
    }

    @NonNull
    @Override
    public TheViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_group_mem, viewGroup , false) ;
        return new TheViewHolder(view);
    }

    class TheViewHolder extends RecyclerView.ViewHolder {

        ImageView coverIV;
        TextView nameTV ;

        private TheViewHolder(@NonNull View itemView) {
            super(itemView);

            coverIV = itemView.findViewById(R.id.mem_item_cover) ;
            nameTV = itemView.findViewById(R.id.mem_item_name);
        }
    }
}
