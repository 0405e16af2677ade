/*
 * Gives subclass view models the app instance as a protected context, obtained lazily through a
 * WeakDelegate that calls MyApp.getInstance().
 */
package com.app.chuanghehui.commom.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.WeakDelegate

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    private val contextDelegate = WeakDelegate<MyApp> { MyApp.getInstance() }

    protected val context by contextDelegate
}
