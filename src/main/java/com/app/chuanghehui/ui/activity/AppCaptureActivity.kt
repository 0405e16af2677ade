/*
 * Opens the library's scan screen with a fixed setup: barcodes decoded, accent-coloured frame and
 * scan line, no bottom bar, no full-screen scanning.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import com.tencent.qcloud.ui.R
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig

class AppCaptureActivity : CaptureActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val config = ZxingConfig()
        config.isDecodeBarCode = true
        config.reactColor = R.color.colorAccent
        config.scanLineColor = R.color.colorAccent
        config.isFullScreenScan = false
        config.isShowbottomLayout = false
        // Put on the intent before super.onCreate, so the extra is already there when the base
        // class starts.
        intent.putExtra("zxingConfig", config)
        super.onCreate(savedInstanceState)
    }
}
