/*
 * Handles a tap on a training-camp live row according to its live_status. Status 1 with
 * subs_status 0 passes the adapter's item at this position to onItemInnerClick and sets solid_blue
 * on tv_can_see. Statuses 2 and 4 open live_url in WebViewActivity with the lesson name and the id
 * as a string. Any other status does nothing.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.TextView

import com.app.chuanghehui.R
import com.app.chuanghehui.model.TrainCampDetailBean
import com.app.chuanghehui.ui.activity.WebViewActivity

import kotlin.jvm.internal.Ref

internal class TrainCampLiveClickListener(private val outer: TrainCampLiveAdapter,
                                 private val liveRef:Ref.ObjectRef<*>,
                                 private val position:Int,
                                 private val holder: TrainCampLiveAdapter.LiveHolder): View.OnClickListener {
    /**
     * Wraps the live item in a Ref.ObjectRef for the primary constructor. Each read casts element
     * back to InLive, so a ref holding another type throws ClassCastException on tap.
     */
    constructor(outer: TrainCampLiveAdapter, live: TrainCampDetailBean.Live.InLive, position: Int, holder: TrainCampLiveAdapter.LiveHolder) :
            this(outer, Ref.ObjectRef<TrainCampDetailBean.Live.InLive>().also { it.element = live }, position, holder)

    override fun onClick(view: View) {

        when ((liveRef.element as TrainCampDetailBean.Live.InLive).live_status) {
            1 -> {
                // Status 1 with a non-zero subs_status does nothing.
                if((liveRef.element as TrainCampDetailBean.Live.InLive).subs_status==0){
                    //去订阅
                    outer.onItemInnerClick(outer.items[position],position)
                    holder.itemView.findViewById<TextView>(R.id.tv_can_see).setBackgroundResource(R.drawable.solid_blue)
                }
            }
            2 -> {
                WebViewActivity.navigator.open(outer.context, (liveRef.element as TrainCampDetailBean.Live.InLive).live_url,(liveRef.element as TrainCampDetailBean.Live.InLive).lesson_name,(liveRef.element as TrainCampDetailBean.Live.InLive).id.toString())
            }
            4 -> {
                WebViewActivity.navigator.open(outer.context, (liveRef.element as TrainCampDetailBean.Live.InLive).live_url,(liveRef.element as TrainCampDetailBean.Live.InLive).lesson_name,(liveRef.element as TrainCampDetailBean.Live.InLive).id.toString())
            }
        }


    }
}
