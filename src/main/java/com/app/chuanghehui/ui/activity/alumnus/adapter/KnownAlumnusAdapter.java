/*
 * Feeds a RecyclerView with four fixed header views followed by one row per alumnus. Positions 0
 * to 3 map to view types 101 to 104 and reuse the header views given through the setters. Position
 * 4 onward maps to type 105 and reads the data list at position minus 4. setItems supplies the
 * list and the pendingCount that decides which button a row without status 1 or 2 shows. Each
 * row's add, invite and avatar clicks go through small listener classes that capture the adapter
 * position, subtract the same 4 and call the shared OnKnownAlumnusActionListener, so headers need
 * to be set before the RecyclerView first creates holders.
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
import com.app.chuanghehui.ui.activity.alumnus.KnowAlumnusActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class KnownAlumnusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Circle crop with the default avatar drawable on load error, built once in the constructor
     * and reused for every row.
     */
    private RequestOptions glideOptions;
    List<KnownAlumnusList.DataBean> items ;
    private Context activity;
    private LayoutInflater inflater ;
    /**
     * Read at bind time: above zero, a row whose status is neither 1 nor 2 shows the add button,
     * otherwise it shows the invite button. It changes only through setItems with a non-null list.
     */
    public int pendingCount = 0 ;
    /**
     * Receives every row click; while it is null the click listener classes do nothing.
     */
    OnKnownAlumnusActionListener listener ;

    /**
     * Header views for positions 0 to 3. The holder constructor compares them by reference to tell
     * a header holder from an item holder.
     */
    private View firstHeader,secondHeader,thirdHeader,fourthHeader ;
    public KnownAlumnusAdapter(Context activity){
        // The cast makes any context other than a KnowAlumnusActivity fail here with a
        // ClassCastException, although the field keeps only the Context type for Glide.
        this.activity = (KnowAlumnusActivity)activity ;
        inflater = LayoutInflater.from(activity) ;
        initGlideOption();
    }
    private void initGlideOption(){
        glideOptions = new RequestOptions().circleCrop().apply(RequestOptions.circleCropTransform()).error(R.drawable.ic_alumnus_avatar_default);
    }

    // the first four positions are the header views
    @Override
    public int getItemCount() {
        // Four header slots are counted even before setItems: 3 alumni give 7 positions, and a
        // null list still gives 4.
        return items!=null?4+items.size():4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        KnownAlumnusViewHolder holder = (KnownAlumnusViewHolder)viewHolder ;

        // Only the item type binds data; header positions bind nothing here.
        if(getItemViewType(position) == 105){
            // Row data sits 4 places behind the adapter position, e.g. position 5 reads items
            // index 1; a null entry skips the whole bind.
            if(items!=null&&items.size()>0&&items.get(position-4)!=null){
                KnownAlumnusList.DataBean bean = items.get(position-4);
                Glide.with(activity).load(bean.getAvatar()).apply(glideOptions).into(holder.avatar);
                holder.nickname.setText(bean.getNickname());
                // Joins company and job as "company | job" when both are present, falls back to
                // whichever one exists, and clears the text when neither does, so a recycled row
                // keeps no old value.
                if (!TextUtils.isEmpty(bean.getCompany()) && !TextUtils.isEmpty(bean.getJob())) {
                    holder.jobInfo.setText(bean.getCompany() + " | " + bean.getJob());
                } else if (!TextUtils.isEmpty(bean.getCompany())) {
                    holder.jobInfo.setText(bean.getCompany());
                } else if (!TextUtils.isEmpty(bean.getJob())) {
                    holder.jobInfo.setText(bean.getJob());
                } else {
                    holder.jobInfo.setText("");
                }

                // Status 1 and 2 each show the status label with its own fixed text and hide both
                // buttons; any other status hides the label and shows exactly one button chosen by
                // pendingCount.
                if(bean.getStatus()==1){
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.addButton.setVisibility(View.GONE);
                    holder.inviteButton.setVisibility(View.GONE);
                    holder.statusText.setText("申请中");
                }else if(bean.getStatus()==2){
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.addButton.setVisibility(View.GONE);
                    holder.inviteButton.setVisibility(View.GONE);
                    holder.statusText.setText("已关注");
                }else{
                    if(pendingCount>0){
                        holder.addButton.setVisibility(View.VISIBLE);
                        holder.statusText.setVisibility(View.GONE);
                        holder.inviteButton.setVisibility(View.GONE);
                    }else{
                        holder.addButton.setVisibility(View.GONE);
                        holder.statusText.setVisibility(View.GONE);
                        holder.inviteButton.setVisibility(View.VISIBLE);
                    }

                }



                // City and industry are hidden rather than left blank when empty, and their
                // visibility is set on every bind because holders are recycled.
                if(!TextUtils.isEmpty(bean.getCity())){
                    holder.cityText.setText(bean.getCity());
                    holder.cityText.setVisibility(View.VISIBLE);
                }else{
                    holder.cityText.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(bean.getIndustry())){
                    holder.industryText.setText(bean.getIndustry());
                    holder.industryText.setVisibility(View.VISIBLE);
                }else{
                    holder.industryText.setVisibility(View.GONE);
                }
                // Listeners are rebuilt on each bind with the current adapter position. At click
                // time they read the list at position minus 4: add goes to onItemActionClick,
                // invite to the two-argument onItemClick and the avatar to the one-argument
                // onItemClick.
                holder.addButton.setOnClickListener(new KnownAlumnusSecondaryClickListener(this,position));
                holder.inviteButton.setOnClickListener(new KnownAlumnusPrimaryClickListener(this,position));
                holder.avatar.setOnClickListener(new KnownAlumnusProfileClickListener(this,position));

            }
        }else if(getItemViewType(position) == 102){

        }else if(getItemViewType(position) == 103){

        }else if(getItemViewType(position) == 104){

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header view is returned only once it has been set. If it is still null, its position
        // falls through and gets a freshly inflated item row, which onBindViewHolder then leaves
        // unbound.
        if(firstHeader!=null&&viewType==101){
            return new KnownAlumnusViewHolder(firstHeader);
        }else if(secondHeader!=null&&viewType==102){
            return new KnownAlumnusViewHolder(secondHeader);
        }else if(thirdHeader!=null&&viewType==103){
            return new KnownAlumnusViewHolder(thirdHeader);
        }else if(fourthHeader!=null&&viewType==104){
            return new KnownAlumnusViewHolder(fourthHeader);
        }
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the holder's view itself.
        View v = inflater.inflate(R.layout.item_known_alumnus,parent,false);
        return new KnownAlumnusViewHolder(v);
    }


    /**
     * Inner rather than static because it compares the item view with the adapter's header fields.
     * For a header every field below stays null, which onBindViewHolder tolerates because it binds
     * type 105 alone.
     */
    class KnownAlumnusViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container ;
        ImageView avatar ;
        TextView nickname,jobInfo,cityText,industryText,addButton,statusText,inviteButton ;
        private KnownAlumnusViewHolder(@NonNull View itemView) {
            super(itemView);
            // header views have no item fields to look up
            if(itemView == firstHeader){

            }else if(itemView == secondHeader){

            }else if(itemView == thirdHeader){

            }else if (itemView == fourthHeader){

            }else{
                container = (LinearLayout)itemView.findViewById(R.id.ll_alumnus);
                avatar = (ImageView)itemView.findViewById(R.id.profile_img);
                nickname = (TextView)itemView.findViewById(R.id.tv_alumnus_name);
                jobInfo = (TextView)itemView.findViewById(R.id.position_company);
                cityText = (TextView)itemView.findViewById(R.id.city);
                industryText = (TextView)itemView.findViewById(R.id.industry);
                addButton = (TextView)itemView.findViewById(R.id.add_friend);
                statusText = (TextView)itemView.findViewById(R.id.tv_has_attention);
                inviteButton = (TextView)itemView.findViewById(R.id.invite_add_btn);
            }

        }
    }

    public void setListener(OnKnownAlumnusActionListener listener) {
        this.listener = listener;
    }

    public void setFirstHeader(View firstHeader) {
        this.firstHeader = firstHeader;
    }

    public void setSecondHeader(View secondHeader) {
        this.secondHeader = secondHeader;
    }

    public void setThirdHeader(View thirdHeader) {
        this.thirdHeader = thirdHeader;
    }

    public void setFourthHeader(View fourthHeader) {
        this.fourthHeader = fourthHeader;
    }

    /**
     * A null list is ignored and keeps both the previous items and the previous pendingCount.
     * Otherwise the list reference is stored and every row is redrawn.
     */
    public void setItems(List<KnownAlumnusList.DataBean> items,int pendingCount) {
        if(items!=null){
            this.pendingCount = pendingCount ;
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public List<KnownAlumnusList.DataBean> getItems(){
        return this.items ;
    }

    /**
     * Maps positions 0, 1, 2 and 3 to 101, 102, 103 and 104 and every later position to 105, e.g.
     * position 9 is type 105 and shows items index 5.
     */
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 101 ;
        }else if(position == 1){
            return 102 ;
        }else if(position == 2){
            return 103 ;
        }else if(position == 3){
            return 104 ;
        }else{
            return 105 ;
        }
    }

    /**
     * The one-argument onItemClick comes from the avatar, the two-argument one from the invite
     * button with the list index, and onItemActionClick from the add button.
     */
    public interface OnKnownAlumnusActionListener{
        void onItemClick(KnownAlumnusList.DataBean item);
        void onItemClick(KnownAlumnusList.DataBean item, int pos);
        void onItemActionClick(KnownAlumnusList.DataBean item,int pos);
    }
}
