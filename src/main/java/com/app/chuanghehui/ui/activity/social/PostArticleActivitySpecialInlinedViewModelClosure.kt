package com.app.chuanghehui.ui.activity.social

import androidx.activity.ComponentActivity

// Supplies the owner used when the activity's view model is resolved.
class PostArticleActivitySpecialInlinedViewModelClosure(
    private val activity: ComponentActivity
) : () -> org.koin.androidx.viewmodel.ViewModelOwner {

    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner {
        return org.koin.androidx.viewmodel.ViewModelOwner.from(activity, activity)
    }
}
