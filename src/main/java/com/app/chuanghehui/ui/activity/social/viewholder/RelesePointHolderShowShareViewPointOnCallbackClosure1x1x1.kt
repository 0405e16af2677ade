package com.app.chuanghehui.ui.activity.social.viewholder

/** 空实现 */
internal object RelesePointHolderShowShareViewPointOnCallbackClosure1x1x1 : Function1<Any?, Unit> { override fun invoke(o: Any?) {} }
