/*
 * Runs a two-step share through one callback. Key 1 loads the holder's mini-program cover as a
 * bitmap, or the default poster drawable when xcx_cover is empty, into a CoverLoadTarget. Key 2
 * shares the bitmap it is given and closes the lesson share dialog.
 */
package com.app.chuanghehui.adapter

import android.app.Activity
import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.Glide
import com.app.chuanghehui.R

class ShareCallbackAdapter(val holder: MiniProgramShareTask): ResultCallback2 {
    /**
     * Both owner and host just return holder and keep no state of their own.
     */
    val owner: MiniProgramShareTask get() = holder
    val host: MiniProgramShareTask get() = holder

    override fun onCallback(key: Any, obj: Any) {
        // key is Any, so == uses equals: only a boxed Int 1 or 2 matches, and a Long with the same
        // value does not.
        if(key == 1) {
            Glide.with(MyApp.getInstance()).asBitmap()
                    .load(if (holder.bean.xcx_cover.isEmpty()) R.drawable.ic_activity_poster_default
                    else holder.bean.xcx_cover)
                    .into(CoverLoadTarget(this@ShareCallbackAdapter))
        } else if(key == 2) {
            val shareHelper = ShareHelper.getInstance()
            // The context must be an Activity and obj must be a Bitmap, or these casts throw
            // ClassCastException.
            shareHelper.setActivity(holder.adapter.context as Activity)
            shareHelper.share(holder.adapter.context, obj as Bitmap, 1)
            DialogHelper.dismissGiveLessonShareDialog()
        }
    }
}
