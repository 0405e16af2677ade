package com.app.chuanghehui.pay

import android.app.Activity
import android.content.Intent
import android.widget.AdapterView
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.my.PayVIPActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.robolectric.Robolectric

/** The app's two-button dialog (CommonDialog) now on screen, if any. */
fun shownAlert(): com.app.chuanghehui.ui.view.CommonDialog? =
    (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? com.app.chuanghehui.ui.view.CommonDialog)?.takeIf { it.isShowing }

/** Taps [id] on the 我的 tab (index 3) of the main screen the login started, and opens the screen that the tap starts. */
inline fun <reified T : Activity> openFromMyTab(id: Int): T {
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(TestBackend.mainStart).putExtra("index", 3)).setup().get()
    TestBackend.click(main.findViewById(id))
    return Robolectric.buildActivity(T::class.java, TestBackend.nextStarted(T::class.java.simpleName)).setup().get()
}

/** The card's pay screen as the VIP centre's 开通 (tv_buy) opens it, once the centre has its card. */
fun openPayVip(): PayVIPActivity {
    val centre = openFromMyTab<VipCentreActivity>(R.id.ll_my_vip)
    val rights = centre.findViewById<AdapterView<*>>(R.id.gv_right)
    TestBackend.waitFor("the centre's card") { rights.adapter != null }
    TestBackend.click(centre.findViewById(R.id.tv_buy))
    return Robolectric.buildActivity(PayVIPActivity::class.java, TestBackend.nextStarted("the pay screen")).setup().get()
}
