package com.app.chuanghehui.social

import android.content.Intent
import com.app.chuanghehui.R
import com.app.chuanghehui.TestBackend
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.msg.NewMessgeActivity
import org.robolectric.Robolectric

/** The MainActivity the login started, opened on the alumni tab (index 2 = MessageTabFragment). */
fun openAlumniTab(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, Intent(TestBackend.mainStart).putExtra("index", 2)).setup().get()

/**
 * The message centre, opened with the message icon of [main]'s alumni tab. It reads anet's `Utils.context`, which the
 * push SDK's network layer resolves (`Utils.getAppContext()`) when it registers; that layer is native and doesn't run
 * here, so it is resolved here as it would be.
 */
fun openMessageCentre(main: MainActivity): NewMessgeActivity {
    anet.channel.util.Utils.getAppContext()
    TestBackend.click(main.findViewById(R.id.iv_Message))
    return Robolectric.buildActivity(NewMessgeActivity::class.java, TestBackend.nextStarted("the message centre")).setup().get()
}

/** All texts shown under [v] (laid out or not). */
fun textsIn(v: android.view.View): List<String> = when (v) {
    is android.widget.TextView -> listOf(v.text.toString())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { textsIn(v.getChildAt(it)) }
    else -> emptyList()
}

fun shows(a: android.app.Activity, text: String): Boolean = textsIn(a.window.decorView).any { it.contains(text) }
