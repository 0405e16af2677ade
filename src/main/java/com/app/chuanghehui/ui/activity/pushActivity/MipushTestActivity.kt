/*
 * Handles a clicked push notification by parsing the message body as JSON, storing its extra
 * string on MyApp and opening StartPageActivity. When parsing fails, it opens MainActivity with
 * index 2 instead.
 */
package com.app.chuanghehui.ui.activity.pushActivity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.StartPageActivity
import com.umeng.message.UmengNotifyClickActivity
import com.orhanobut.logger.Logger
import org.json.JSONObject

class MipushTestActivity:UmengNotifyClickActivity() {
    private val TAG = MipushTestActivity::class.java.name
    override fun onCreate(enS: Bundle?) {
        super.onCreate(enS)
    }
    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        val body=intent.getStringExtra("body")
        Log.e("channllel ", body)
        val obj:JSONObject
        try {
            obj=JSONObject(body)
            // getString throws when the extra key is missing, so that case takes the same fallback
            // as malformed JSON.
            val extraString=obj.getString("extra")
            MyApp.pushMessage=extraString
            startActivity(Intent(applicationContext, StartPageActivity::class.java))
        } catch (e:Exception) {
            Logger.d(e.message.toString(),e.message.toString())
            // The push body could not be parsed: open the main screen instead
            val intents = Intent(this, MainActivity::class.java)
            intents.putExtra("index", 2)
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intents)
            // Returning here skips finish(), so only the success path finishes this activity after
            // starting the next screen.
            return
        }
        finish()
    }
}
