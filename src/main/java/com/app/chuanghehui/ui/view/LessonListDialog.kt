/*
 * Bottom-sheet style dialog that lists cacheable lessons through an AudioListCacheAdapter built
 * from datas and the given position. Picking an item hands it to the callback and closes the
 * dialog via DialogHelper. Tapping the blank root area, the cancel text or the back key also
 * closes it. The "all download" button is hidden, so items can only be picked one at a time.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.AudioListCacheAdapter
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.downLoad.bean.DownLoadInfo

class LessonListDialog(mContext: Context, themeResId: Int, private var datas: List<DownLoadInfo>, private var position: Int, private var callback: ResultCallback)
    : Dialog(mContext, themeResId), View.OnClickListener {

    private var context: Context = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_choose_lesson_video_cache)

        // 根布局 点击空白 消失
        val rl_all: RelativeLayout = findViewById(R.id.rl_all)
        // The root fills the dialog window, so a tap outside the content card lands here and
        // closes the dialog (see onClick).
        rl_all.setOnClickListener(this)

        // 灰色布局 不消失
        val ll_content: LinearLayout = findViewById(R.id.ll_content)
        // Giving the card its own listener stops taps on it from reaching the root; onClick
        // ignores this id, so the dialog stays open.
        ll_content.setOnClickListener(this)

        // 取消
        val cancel: TextView = findViewById(R.id.dialog_tv_cancel)
        cancel.setOnClickListener(this)

        //全部缓存
        val tv_all_down: TextView = findViewById(R.id.tv_all_down)
        tv_all_down.visibility = View.GONE

        //缓存列表
        val lessonListRecy = findViewById<RecyclerView>(R.id.lessonListRecy)
        // The adapter is created only if the list has none; otherwise the existing adapter is told
        // to redraw its data.
        if (lessonListRecy.adapter == null) {
            // The adapter's lambda receives the chosen item, forwards it to the callback and then
            // closes the dialog.
            lessonListRecy.adapter = AudioListCacheAdapter(context, datas, position) {
                if (callback != null) {
                    callback.onCallback(it)
                }
                DialogHelper.dismissDownloadDialog()
            }
        } else {
            lessonListRecy.adapter?.notifyDataSetChanged()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissDownloadDialog()
        }
        return false
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Only the root and cancel ids close the dialog; ll_content and any other id do nothing.
        if ((id == R.id.rl_all) || (id == R.id.dialog_tv_cancel)) {
            DialogHelper.dismissDownloadDialog()
        }
    }
}
