package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.DeviceListAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.setVisible
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.superplayer.library.SuperPlayer
import java.util.concurrent.atomic.AtomicReference

/**
 * 投屏设备选择：搜索同一 Wi-Fi 下的乐播设备，选中后带回播放页。
 */
class ProjectionActivity : BaseActivity() {
    val LIST_CODE = 1
    var handler: Handler? = null
    var adapter: DeviceListAdapter? = null
    var selectedService: LelinkServiceInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_projection)
        findViewById<SuperPlayer>(R.id.superPlayer)?.setVisible(false)
        val hint = findViewById<TextView>(R.id.tv_hint)
        hint.setOnClickListener(ProjectionToolbarClickListener(this))
        adapter = DeviceListAdapter(this)
        selectedService = MyApp.getCastServiceInfo()
        adapter!!.setSelectedService(selectedService)
        adapter!!.setDeviceSelectListener(ProjectionDeviceSelectListener(this))
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        (hint.parent as LinearLayout).addView(list)
        handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (msg.what == LIST_CODE) {
                @Suppress("UNCHECKED_CAST")
                val devices = msg.obj as? List<LelinkServiceInfo>
                adapter!!.updateDatas(devices)
                runOnUiThread(ProjectionHintUpdater(AtomicReference(devices), this))
            }
            true
        })
        LelinkSourceSDK.getInstance().bindSdk(this, "", "", ProjectionBindListener(this))
    }

    fun startBrowse() {
        LelinkSourceSDK.getInstance().setBrowseResultListener(ProjectionBrowseListener(this))
    }

    override fun onDestroy() {
        LelinkSourceSDK.getInstance().stopBrowse()
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
