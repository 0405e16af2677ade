package com.app.chuanghehui.ui.activity.social

import androidx.activity.ComponentActivity

// Supplies the owner used when the activity's view model is resolved.
class PostArticleActivitySpecialInlinedViewModelClosure(
    private val activity: ComponentActivity
) : () -> org.koin.androidx.viewmodel.a_2 {

    override fun invoke(): org.koin.androidx.viewmodel.a_2 {
        return org.koin.androidx.viewmodel.a_2.a.a(activity, activity)
    }
}
