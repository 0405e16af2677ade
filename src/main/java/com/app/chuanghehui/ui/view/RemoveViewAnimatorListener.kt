/*
 * Removes an ImageView from a DoubleLove layout once an animation ends.
 */
package com.app.chuanghehui.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class RemoveViewAnimatorListener : AnimatorListenerAdapter {
    private  var owner: DoubleLove?=null
    /**
     * The view is read from the Ref only at animation end, so whatever element holds then is
     * removed; the second constructor wraps a single view in a fresh Ref.
     */
    private var  ref :Ref.ObjectRef<ImageView>?=null
    constructor(owner: DoubleLove, ref: Ref.ObjectRef<ImageView>){
        this.owner=owner
        this.ref=ref
    }
    constructor(owner: DoubleLove, view: ImageView) : this(owner, Ref.ObjectRef<ImageView>().also { it.element = view })
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // removeViewInLayout drops the child without requesting a new layout pass.
        owner?.removeViewInLayout(ref!!.element as ImageView)
    }
}
