package com.app.chuanghehui.ui.activity.social.viewholder

internal object PaClosure9 : Function0<Unit> { override fun invoke() {} }
