/*
 * Handles the codes sent back by the recommend share dialog. Code 1 loads the share image as a
 * bitmap through Glide into a ShareBitmapTarget built with this callback. Code 2 shares the Bitmap
 * passed in obj and closes the dialog. Any other code is ignored.
 */
package com.app.chuanghehui.adapter

import android.app.Activity
import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.Glide

class ActivityShareCallback(private val owner: ActivityRecommendClickListener) : ResultCallback2 {
    internal val recommend get() = owner.recommend

    override fun onCallback(ob: Any, obj: Any) {
        when (ob) {
            1 -> {
                // An empty xcx_cover falls back to the bundled logo drawable. The load is tied to
                // the app-wide MyApp instance rather than the adapter's context.
                Glide.with(MyApp.instance).asBitmap().load(if (owner.recommend.xcx_cover.isEmpty()) R.drawable.logo else owner.recommend.xcx_cover).into(ShareBitmapTarget(this))
            }
            2 -> {
                val shareHelper = ShareHelper.getInstance()
                // The adapter's context is cast to Activity, so this step throws
                // ClassCastException if that context is not an Activity.
                shareHelper.setActivity(owner.adapter.context as Activity)
                shareHelper.shareBitmap(owner.adapter.context, obj as Bitmap, 1)
                DialogHelper.dismissGiveLessonShareDialog()
            }
        }
    }
}
