package com.app.chuanghehui.ui.activity.social

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.app.chuanghehui.ui.activity.social.ViewModel.PostViewModel

// Resolves the PostViewModel for the activity through Koin.
class PostArticleActivitySpecialInlinedViewModelClosure2(
    private val activity: ComponentActivity,
    private val qualifier: org.koin.core.e.a_2?,
    private val ownerProducer: (() -> Any?)?,
    private val extrasProducer: (() -> Any?)?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return org.koin.androidx.viewmodel.ext.android.a_2.a(
            activity,
            qualifier,
            ownerProducer,
            extrasProducer,
            PostViewModel::class,
            parameters
        )
    }
}
