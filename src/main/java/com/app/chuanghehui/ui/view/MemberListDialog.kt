/*
 * Shows a group's members in a dialog. The first entry of the group's member list is the leader,
 * whose avatar is loaded into its own image view. The remaining members are counted and laid out
 * in a four-column staggered grid. bindMembers runs in onCreate after setContentView, because it
 * looks up its views by id. Pressing back dismisses the new-order group dialog through
 * DialogHelper, and the handler still returns false.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.adapter.GroupMemberAdapter2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.NewOrderBean
import com.app.chuanghehui.model.ScoreRuleBean
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide

class MemberListDialog(mContext: Context, private var group: NewOrderBean.Data.Group, i: Int, private var callback: ResultCallback) :
    Dialog(mContext, i) {

    private var context: Context = mContext

    //规则
    private var rules: ArrayList<ScoreRuleBean> = ArrayList()

    private var names: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_allmember_invite)
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener {
            dismiss()
        }
        bindMembers()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissNewOrderGroupDialog()
        }
        return false
    }

    private fun bindMembers() {
        // The member list must not be empty: both index 0 here and removeAt(0) below throw on an
        // empty list.
        Glide.with(context).load(group.all_members[0].avatar).into(findViewById<CircleImageView>(R.id.iv_teamLeader))
        // 第一位成员是团长，列表只显示其余成员
        val all_members: ArrayList<NewOrderBean.Data.Group.all_Member> = ArrayList()
        // Removing the leader from a new list leaves group.all_members unchanged; for example, 5
        // members give a list of 4 and the label text "4位".
        all_members.addAll(group.all_members)
        all_members.removeAt(0)
        findViewById<TextView>(R.id.tv_all_Member).text = all_members.size.toString() + "位"

        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = StaggeredGridLayoutManager(
            4,
            StaggeredGridLayoutManager.VERTICAL
        )
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = GroupMemberAdapter2(context, all_members) { data, position ->
        }
    }
}
