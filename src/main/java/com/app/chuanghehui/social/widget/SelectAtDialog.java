package com.app.chuanghehui.social.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.model.ContactSortBean;
import com.app.chuanghehui.social.im.adapter.SelectAtAdapter;
import com.app.chuanghehui.social.utils.ContractsSortUtil;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊输入 @ 时弹出的群成员列表，选中后回调
 */
public class SelectAtDialog {

    public interface BackFromDialogListener {
        void onBack(ContactSortBean bean);
    }

    private final Context context;
    private final String groupId;
    private BackFromDialogListener backFromDialogListener;
    private Dialog dialog;

    public SelectAtDialog(Context context, String groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    public void setBackFromDialogListener(BackFromDialogListener listener) {
        this.backFromDialogListener = listener;
    }

    /** 取群成员资料后弹出列表 */
    public void start() {
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> members) {
                List<String> ids = new ArrayList<>();
                for (TIMGroupMemberInfo member : members) {
                    ids.add(member.getUser());
                }
                if (ids.isEmpty()) {
                    return;
                }
                TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> profiles) {
                        List<ContactSortBean> datas = new ArrayList<>();
                        for (TIMUserProfile profile : profiles) {
                            ContactSortBean bean = new ContactSortBean();
                            bean.setId(profile.getIdentifier());
                            bean.setNickname(profile.getNickName());
                            bean.setAvatar(profile.getFaceUrl());
                            datas.add(bean);
                        }
                        new ContractsSortUtil().sortDatas2(datas);
                        show(datas);
                    }
                });
            }
        });
    }

    private void show(List<ContactSortBean> datas) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectAtAdapter adapter = new SelectAtAdapter(context, datas);
        adapter.setTheAtItemClickListener(new SelectAtAdapter.TheAtItemClickListener() {
            @Override
            public void onItemClicked(ContactSortBean contactSortBean) {
                if (backFromDialogListener != null) {
                    backFromDialogListener.onBack(contactSortBean);
                }
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(recyclerView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            int height = context.getResources().getDisplayMetrics().heightPixels * 2 / 3;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.show();
    }
}
