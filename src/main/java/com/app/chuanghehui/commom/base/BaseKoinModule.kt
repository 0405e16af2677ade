/*
 * Koin module that supplies PostViewModel as an injectable ViewModel built with the Android
 * Application.
 */
package com.app.chuanghehui.commom.base

import com.app.chuanghehui.ui.activity.social.ViewModel.PostViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val baseModule = module {
    viewModel{
        PostViewModel(androidApplication())
    }

}
