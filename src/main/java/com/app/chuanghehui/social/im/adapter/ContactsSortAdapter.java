package com.app.chuanghehui.social.im.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.R;
import com.app.chuanghehui.model.ContactSortBean;
import com.app.chuanghehui.social.im.ui.activity.ChatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMConversationType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录好友列表（按拼音首字母分组），点好友进入单聊
 */
public class ContactsSortAdapter extends RecyclerView.Adapter<ContactsSortAdapter.TheViewHolder> {
    private RequestOptions requestOptions;
    private List<ContactSortBean> datas;
    private Activity context;
    // 每个字母分组的最后一项，不画分割线
    private Set<Integer> dividerGone = new HashSet<>();

    public ContactsSortAdapter(Activity context, List<ContactSortBean> datas) {
        this.context = context;
        this.datas = datas;
        requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default);
    }

    /** 排序后调用：记下每组最后一项的位置 */
    public void whichViewDivGone(List<ContactSortBean> datas) {
        dividerGone.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (i == datas.size() - 1 || datas.get(i + 1).isLetterItem()) {
                dividerGone.add(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public TheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts_sort, parent, false);
        return new TheViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TheViewHolder holder, int position) {
        final ContactSortBean bean = datas.get(position);
        if (bean.isLetterItem()) {
            holder.mTvLetter.setVisibility(View.VISIBLE);
            holder.mTvLetter.setText(bean.getLetter());
        } else {
            holder.mTvLetter.setVisibility(View.GONE);
        }
        Glide.with(context).load(bean.getAvatar()).apply(requestOptions).into(holder.mIvHead);
        holder.mTvNickname.setText(TextUtils.isEmpty(bean.getRemark()) ? bean.getNickname() : bean.getRemark());
        String company = bean.getCompany() == null ? "" : bean.getCompany();
        String job = bean.getJob() == null ? "" : bean.getJob();
        if (!company.isEmpty() && !job.isEmpty()) {
            holder.mTvCompany.setText(company + " | " + job);
        } else {
            holder.mTvCompany.setText(company + job);
        }
        holder.mDivider.setVisibility(dividerGone.contains(position) ? View.GONE : View.VISIBLE);
        holder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.Companion.navToChat(context, String.valueOf(bean.getId()), TIMConversationType.C2C,
                        bean.getAvatar() == null ? "" : bean.getAvatar());
            }
        });
    }

    static class TheViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLetter;
        View mLlItem;
        ImageView mIvHead;
        TextView mTvNickname;
        TextView mTvCompany;
        View mDivider;

        TheViewHolder(View itemView) {
            super(itemView);
            mTvLetter = itemView.findViewById(R.id.tv_contacts_letter);
            mLlItem = itemView.findViewById(R.id.ll_contacts_item);
            mIvHead = itemView.findViewById(R.id.iv_contacts_avatar);
            mTvNickname = itemView.findViewById(R.id.tv_contacts_name);
            mTvCompany = itemView.findViewById(R.id.tv_contacts_company);
            mDivider = itemView.findViewById(R.id.v_contacts_divider);
        }
    }
}
