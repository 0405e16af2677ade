/*
 * Gson TypeToken subclass that captures OssTokenBean as the target type for deserialization.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.model.OssTokenBean
import com.google.gson.reflect.TypeToken

internal class OssTokenTypeToken : TypeToken<OssTokenBean>() {
}
