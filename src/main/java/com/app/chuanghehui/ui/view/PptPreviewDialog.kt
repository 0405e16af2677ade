/*
 * Full-screen pager dialog that previews a list of images, starts at a given position and shows a
 * page counter. The PhotoPagerAdapter's item callback forwards a value to ResultCallback and
 * closes the dialog through DialogHelper, which also handles the back key. PageChangeListener
 * reads datas, hasSlideTitle and the synthetic views to refresh the counter after swipes.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.adapter.PhotoPagerAdapter
import com.app.chuanghehui.commom.utils.DialogHelper
import kotlinx.android.synthetic.main.dialog_img_preview.*

class PptPreviewDialog(
    private var mContext: Context,
    theme: Int,
    internal var datas: List<String>,
    private var position: Int,
    private var callback: ResultCallback,
    hasSlideTitle: Boolean?
) : Dialog(mContext, theme), View.OnClickListener {
    internal var hasSlideTitle: Boolean = false
    init {
        // A null flag is treated as false.
        this.hasSlideTitle = hasSlideTitle ?: false
    }
    override fun onClick(v: View?) {
        var viewId = v?.id
        when (viewId) {
            R.id.btn_confirm -> {
                callback?.onCallback(view_pager.currentItem)
                DialogHelper.dismissSelectDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_img_preview)
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(this)
        if (datas.size > 0) {
            // The adapter is built only when datas is non-empty; its item callback forwards its
            // value to the callback, then dismisses.
            val adapter = PhotoPagerAdapter(mContext, datas,hasSlideTitle) {

                if (callback != null) {
                    callback?.onCallback(it)
                }
                DialogHelper.dismissSelectDialog()
            }

            if (hasSlideTitle) {
                // -1 is MATCH_PARENT for both sides, so titled slides get the whole layout.
                val params = RelativeLayout.LayoutParams(-1, -1)
                view_pager.layoutParams = params
            }

            view_pager.adapter = adapter
            adapter.notifyDataSetChanged()
            // An out-of-range position leaves the pager on page 0.
            if (position < view_pager.adapter!!.count) {//防止越界
                view_pager.currentItem = position
            }
            // A single image shows no counter; opening at position 2 of 5 shows "3/5".
            val markTitle = if (datas.size == 1) {
                ""
            } else {
                "" + (view_pager.currentItem + 1) + "/" + view_pager.adapter!!.count
            }
            tv_num.text =
                (if (hasSlideTitle) "" else "\u672c\u8282PPT")+ "  " +markTitle
        }
        // The listener is added after the first label is set, so later swipes keep the label
        // current.
        view_pager.addOnPageChangeListener(PageChangeListener(this))

    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissSelectDialog()
        }
        // Returning false lets the default key handling run as well.
        return false
    }


}
