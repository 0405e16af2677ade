/*
 * Shows a list of alumnus records as rows with a round avatar, a nickname and a company/job line,
 * with the current search keyword marked through QrCodeKt.highlightKeyword in color_222. setData
 * swaps in a new list and keyword, then redraws every row. Each bind also gives the row's
 * container a fresh KnownAlumnusInviteClickListener that holds this adapter and the row position.
 * The Glide options are built once in the constructor and shared by every bind.
 */
package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.content.Context;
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
import com.app.chuanghehui.model.KnownAlumnusList;
import com.app.chuanghehui.ui.activity.alumnus.qrcode.QrCodeKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class KnownAlumnusListAdapter extends RecyclerView.Adapter<KnownAlumnusListAdapter.AlumnusViewHolder> {

    private String highlightKeyword = "";
    private Context context;

    /**
     * Stays null until setData gets a non-null list; the list reference passed in is stored as is.
     */
    List<KnownAlumnusList.DataBean> items;

    public KnownAlumnusListAdapter(Context context){
        this.context = context;
        initGlideOption();
    }

    /**
     * Built once in the constructor so binds do not rebuild it.
     */
    private RequestOptions glideOptions;

    /**
     * The same default head icon is shown while the avatar loads and when loading fails.
     */
    private void initGlideOption(){
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.default_call_in_teacher_head_icon)
                .error(R.drawable.default_call_in_teacher_head_icon);
        glideOptions = requestOptions;
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no rows are laid out before the first setData.
        return items == null ? 0 : items.size();
    }

    /**
     * Receives the record of the tapped row.
     */
    public interface OnItemClickListener{
        public void onItemClick(KnownAlumnusList.DataBean dataBean);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    OnItemClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull AlumnusViewHolder holder, int position) {
        // With no list or a null entry the method returns at once, and nothing in the row's views
        // is changed.
        if(items == null || items.size() <=0 || items.get(position) == null){
            return;
        }
        KnownAlumnusList.DataBean dataBean = items.get(position);

        // Circle crop comes from both the shared options and circleCropTransform, so avatars are
        // round.
        Glide.with(context)
                .load(dataBean.getAvatar())
                .apply(glideOptions)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.avatar);
        holder.nickname.setText(QrCodeKt.highlightKeyword(context.getResources().getColor(R.color.color_222), dataBean.getNickname(), highlightKeyword));
        // Company "X" with job "Y" shows "X | Y"; with only one, that one alone shows; with
        // neither, the text is cleared so a reused row holds no earlier value.
        if(!TextUtils.isEmpty(dataBean.getCompany()) && !TextUtils.isEmpty(dataBean.getJob())){
            holder.jobInfo.setText(QrCodeKt.highlightKeyword(context.getResources().getColor(R.color.color_222), dataBean.getCompany() + " | " + dataBean.getJob(), highlightKeyword));
        }else if(!TextUtils.isEmpty(dataBean.getCompany()) ){
            holder.jobInfo.setText(QrCodeKt.highlightKeyword(context.getResources().getColor(R.color.color_222), dataBean.getCompany(), highlightKeyword));
        }else if(!TextUtils.isEmpty(dataBean.getJob()) ){
            holder.jobInfo.setText(QrCodeKt.highlightKeyword(context.getResources().getColor(R.color.color_222), dataBean.getJob(), highlightKeyword));
        }else {
            holder.jobInfo.setText("");
        }

        // A new listener is made on each bind so it carries this row's current position.
        holder.root.setOnClickListener(new KnownAlumnusInviteClickListener(this,position));
    }

    @NonNull
    @Override
    public AlumnusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_known_alumnus_result, parent, false);
        return new AlumnusViewHolder(v);
    }

    /**
     * A null list is ignored and keeps the old list and keyword; an empty list still replaces
     * them.
     */
    public void setData(List<KnownAlumnusList.DataBean> known_list,String strKey) {
        if(known_list == null){
            return;
        }
        // The old list is emptied only when one exists and the new list has entries.
        if (items != null && known_list.size()>0) {
            this.items.clear();
        }
        this.items = known_list;
        this.highlightKeyword = strKey;
        notifyDataSetChanged();
    }

    /**
     * Looks up the four row views once per holder so binds can reuse them.
     */
    static class AlumnusViewHolder extends RecyclerView.ViewHolder{

        ImageView avatar;
        TextView nickname;
        TextView jobInfo;
        LinearLayout root;

        private AlumnusViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.llt_container);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            jobInfo = itemView.findViewById(R.id.tv_company_job);
        }
    }
}
