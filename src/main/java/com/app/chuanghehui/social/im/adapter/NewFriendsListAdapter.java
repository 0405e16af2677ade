/*
 * Shows a list of incoming friend requests, each with a round avatar, nickname, request message,
 * and either accept/refuse buttons (status 0) or a status label. Tapping accept or refuse logs
 * analytics and posts the reply through the host activity's httpRequest. On success the bean's
 * status is updated in place and the row is rebound, so the buttons give way to a label. Tapping
 * anywhere else on a row opens the applicant's page.
 */
package com.app.chuanghehui.social.im.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.MyApp;
import com.app.chuanghehui.R;
import com.app.chuanghehui.Tools.EventTracker;
import com.app.chuanghehui.commom.utils.RouteHelperKt;
import com.app.chuanghehui.social.im.model.NewFriendsBean;
import com.app.chuanghehui.social.im.ui.activity.NewFriendsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class NewFriendsListAdapter extends RecyclerView.Adapter<NewFriendsListAdapter.TheViewHolder> {
    /**
     * Circular crop with the default avatar as placeholder and error image. It is built once in
     * the constructor and reused for every row.
     */
    private RequestOptions requestOptions;
    /**
     * The adapter keeps the list reference it is given and reads it directly, so whoever changes
     * that list must also call the notify methods.
     */
    private List<NewFriendsBean.DataBean> datas;
    /**
     * The host activity serves as the context for inflation, Glide and strings, and supplies
     * httpRequest and getApiStores for replies.
     */
    private NewFriendsActivity context;

    public NewFriendsListAdapter(NewFriendsActivity context, List<NewFriendsBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;

        // Must run before any bind, since onBindViewHolder applies requestOptions to every avatar
        // load.
        initGlideOption();
    }

    private void initGlideOption() {
        requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default);
    }

    /**
     * status is the reply as a string, "1" from the agree button or "2" from refuse. Only the
     * success callback acts: it parses status into the bean and refreshes the row at position. The
     * error and completion callbacks do nothing, so a failed request leaves the buttons showing.
     */
    private void requestData(final NewFriendsBean.DataBean bean, final String status, final int position) {
        context.httpRequest(
                context.getApiStores().postFriendReply(String.valueOf(bean.getId()), status),
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        bean.setStatus(Integer.parseInt(status));
                        NewFriendsListAdapter.this.notifyItemChanged(position);

                        return null;
                    }
                },
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                },
                false);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final TheViewHolder holder, final int position) {
        // Rows whose bean or applicator is null skip all binding, including the click listeners.
        if (datas.size() > 0 && datas.get(position) != null && datas.get(position).getApplicator() != null) {
            final NewFriendsBean.DataBean bean = datas.get(position);

            Glide.with(context).load(bean.getApplicator().getAvatar()).apply(requestOptions).into(holder.mIvHead);

            holder.mTvNickname.setText(bean.getApplicator().getNickname());
            // The text is cleared rather than skipped because holders are recycled and could still
            // show an earlier row's message.
            if (!TextUtils.isEmpty(bean.getApplication())) {
                holder.mTvApplication.setText(bean.getApplication());
            } else {
                holder.mTvApplication.setText("");
            }

            // Statuses 1, 2 and 3 map to labels. Any other value leaves the label text unchanged,
            // but status 0 hides the label below. For example, after a successful refuse the
            // status is 2 and the row shows added_friend_refuse.
            switch (bean.getStatus()) {
                case 1:
                    holder.mTvState.setText(context.getString(R.string.add_friend_ing));
                    break;
                case 2:
                    holder.mTvState.setText(context.getString(R.string.added_friend_refuse));
                    break;
                case 3:
                    holder.mTvState.setText(context.getString(R.string.add_friend_expired));
                    break;
            }

            // Only status 0 (pending) shows the accept/refuse pair. Every other status hides the
            // pair and shows the label.
            if (bean.getStatus() == 0) {
                holder.mLlStateRefuseAgree.setVisibility(View.VISIBLE);
                holder.mTvState.setVisibility(View.GONE);
            }else {
                holder.mLlStateRefuseAgree.setVisibility(View.GONE);
                holder.mTvState.setVisibility(View.VISIBLE);
            }


            // Opens the applicant's page, passing their id as a string.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteHelperKt.openCommentAuthorPage(context,
                            String.valueOf(bean.getApplicator().getId()));
                }
            });

            holder.mIvAgreeFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons log the same event name, friendApplicationState, and tell
                    // accept from refuse only by the event_result value. The request id is passed
                    // as a string.
                    Map<String, String> map = new HashMap<>();

                    map.put("event_id", bean.getId() + "");
                    map.put("event_result", "完成");
                    EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "friendApplicationState", map);

                    EventTracker.INSTANCE.trackEventDetailed(
                            "click",
                            "friendApplicationState",
                            "",
                            "完成",
                            "",
                            "",
                            bean.getId() + "",
                            "");

                    // "1" is the accept reply. After success the bean's status becomes 1 and the
                    // row shows add_friend_ing.
                    requestData(bean, "1", position);
                }
            });

            holder.mIvRefuseFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();

                    map.put("event_id", bean.getId() + "");
                    map.put("event_result", "失败");
                    EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "friendApplicationState", map);

                    EventTracker.INSTANCE.trackEventDetailed(
                            "click",
                            "friendApplicationState",
                            "",
                            "失败",
                            "",
                            "",
                            bean.getId() + "",
                            "");

                    // "2" is the refuse reply. After success the bean's status becomes 2 and the
                    // row shows added_friend_refuse.
                    requestData(bean, "2", position);
                }
            });
        }
    }

    @Override
    public TheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_friends, parent, false);
        return new TheViewHolder(view);
    }

    /**
     * Looks up each view of item_new_friends once when the holder is created, so binding does no
     * findViewById calls.
     */
    static class TheViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvHead;
        final TextView mTvNickname;
        final TextView mTvApplication;
        final LinearLayout mLlStateRefuseAgree;
        final ImageView mIvRefuseFriend;
        final ImageView mIvAgreeFriend;
        final TextView mTvState;

        private TheViewHolder(View itemView) {
            super(itemView);
            mTvNickname = itemView.findViewById(R.id.tv_nickname);
            mTvApplication = itemView.findViewById(R.id.tv_application);
            mIvHead = itemView.findViewById(R.id.iv_head);
            mLlStateRefuseAgree = itemView.findViewById(R.id.ll_state_refuse_agree);
            mIvRefuseFriend = itemView.findViewById(R.id.iv_refuse_friend);
            mIvAgreeFriend = itemView.findViewById(R.id.iv_agree_friend);
            mTvState = itemView.findViewById(R.id.tv_state);
        }
    }
}
