/*
 * Delivers a score detail to the adapter's onItemClick when ClickGuard allows the click; the
 * detail sits in a Ref.ObjectRef, and the secondary constructor wraps a plain non-null detail.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ScoreDetailBean

import kotlin.jvm.internal.Ref

class ScoreDetailClickListener(private val adapter: ScoreDetailAdapter, private val detail: Ref.ObjectRef<ScoreDetailBean.ScoreDetail?>) : View.OnClickListener {
    constructor(adapter: ScoreDetailAdapter, detail: ScoreDetailBean.ScoreDetail) :
            this(adapter, Ref.ObjectRef<ScoreDetailBean.ScoreDetail?>().also { it.element = detail })

    override fun onClick(v: View?) {
        if(!AppUtils.ClickGuard.isClickAllowed()) return
        // The ref's element must be non-null when clicked, or !! throws.
        adapter.onItemClick(detail.element!!)
    }
}
