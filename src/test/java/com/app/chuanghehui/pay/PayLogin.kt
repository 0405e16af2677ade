package com.app.chuanghehui.pay

import android.app.Activity
import android.content.Intent
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.MainActivity
import org.robolectric.Robolectric

/** The app's two-button dialog (androidx AlertDialog) now on screen, if any. */
fun shownAlert(): androidx.appcompat.app.AlertDialog? =
    (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }

/** Taps [id] on the 我的 tab (index 3) of the main screen the login started, and opens the screen that the tap starts. */
inline fun <reified T : Activity> openFromMyTab(id: Int): T {
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(TestBackend.mainStart).putExtra("index", 3)).setup().get()
    TestBackend.click(main.findViewById(id))
    return Robolectric.buildActivity(T::class.java, TestBackend.nextStarted(T::class.java.simpleName)).setup().get()
}
