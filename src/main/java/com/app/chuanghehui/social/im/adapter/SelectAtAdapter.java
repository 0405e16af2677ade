/*
 * Binds a list of contacts into rows for picking someone to mention. Rows flagged as letter items
 * also show their letter as a section header above the contact. The constructor works out once
 * which positions hide their divider. onBindViewHolder then reads those positions, loads a round
 * avatar with Glide and passes a clicked contact to the listener.
 */
package com.app.chuanghehui.social.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.R;
import com.app.chuanghehui.model.ContactSortBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SelectAtAdapter extends RecyclerView.Adapter<SelectAtAdapter.TheViewHolder> {
    private LayoutInflater layoutInflater;
    private List<ContactSortBean> datas;
    TheAtItemClickListener theAtItemClickListener;

    /**
     * Positions whose divider is hidden. Each one is the row just before a letter header. It is
     * filled by whichViewDivGone and only read afterwards.
     */
    private List<Integer> NoViewDivList = new ArrayList<>();

    private RequestOptions requestOptions;

    private Context context;

    public SelectAtAdapter(Context context, List<ContactSortBean> datas) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);

        // Built once, so every bind reuses the same crop and placeholder options.
        initGlideOption();

        // This runs only here, so the positions match the list as it is now. Later changes to
        // datas don't update them unless whichViewDivGone is called again.
        whichViewDivGone(datas);
    }

    /**
     * Avatars are circle-cropped, with the same gray drawable shown while loading and on load
     * failure.
     */
    private void initGlideOption() {
        requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.placeholder_gray)
                .error(R.drawable.placeholder_gray);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public TheAtItemClickListener getTheAtItemClickListener() {
        return theAtItemClickListener;
    }

    public void setTheAtItemClickListener(TheAtItemClickListener theAtItemClickListener) {
        this.theAtItemClickListener = theAtItemClickListener;
    }

    /**
     * Appends to NoViewDivList without clearing it. Example: letter items at 0 and 5 add only 4,
     * since index 0 has no row before it. Row 4 then hides its divider, so a section ends without
     * a line.
     */
    public void whichViewDivGone(List<ContactSortBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isLetterItem()) {
                //找到分类字母的所有的index
                if (i > 0) {
                    NoViewDivList.add(i - 1);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(SelectAtAdapter.TheViewHolder holder, int position) {
        if (datas.size() == 0) {
            //啥都不会出现
        } else {
            final ContactSortBean contactSortBean = datas.get(position);

            if (contactSortBean.isLetterItem()) {
                //是标题Item
                holder.llyt_sort.setVisibility(View.VISIBLE);
                holder.tv_letter.setText(contactSortBean.getLetter());
            } else {
                //普通Item
                holder.llyt_sort.setVisibility(View.GONE);
            }

            if (NoViewDivList.contains(position)) {
                holder.view_div.setVisibility(View.GONE);
            } else {
                holder.view_div.setVisibility(View.VISIBLE);
            }

            // Letter items still show a nickname and avatar; the header is shown on top of the
            // contact row, not instead of it.
            holder.tv_nickname.setText(contactSortBean.getNickname());

            Glide.with(this.context).load(contactSortBean.getAvatar()).apply(requestOptions).into(holder.iv_avatar);

            // The listener is called without a null check, so it must be set before any row is
            // clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A contact with no id gets an error toast and is never passed to the
                    // listener.
                    if (contactSortBean.getId() == null) {
                        Toast.makeText(context, "非法ID！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    theAtItemClickListener.onItemClicked(contactSortBean);
                }
            });
        }
    }

    @Override
    public TheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_select_at, parent, false);
        return new TheViewHolder(view);
    }

    class TheViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llyt_sort;
        TextView tv_letter;
        TextView tv_nickname;
        View view_div;
        ImageView iv_avatar;

        private TheViewHolder(View itemView) {
            super(itemView);
            llyt_sort = (LinearLayout) itemView.findViewById(R.id.llyt_sort);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tv_letter = (TextView) itemView.findViewById(R.id.tv_letter);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            view_div = itemView.findViewById(R.id.view_div);
        }
    }

    public interface TheAtItemClickListener {
        void onItemClicked(ContactSortBean contactSortBean);
    }
}
