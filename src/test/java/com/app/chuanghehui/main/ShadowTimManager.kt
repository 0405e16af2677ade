package com.app.chuanghehui.main

import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMUserConfig
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Tencent IM's native library does not load on the JVM host: its calls from the Alumni tab go nowhere (IM is not offline-testable). */
@Suppress("UNUSED_PARAMETER")
@Implements(TIMManager::class)
class ShadowTimManager {
    @Implementation fun setUserConfig(config: TIMUserConfig?) {}
    @Implementation fun login(id: String?, sig: String?, cb: TIMCallBack?) {}
}
