package com.app.chuanghehui.ui.activity.social.viewholder

internal object NewsViewHolderToggleFollowClosure : Function1<Throwable?, Unit> { override fun invoke(e: Throwable?) {} }
