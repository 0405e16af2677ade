package com.app.chuanghehui.ui.activity.social.viewholder

internal object NewsViewHolderToggleFollowClosure2 : Function0<Unit> { override fun invoke() {} }
