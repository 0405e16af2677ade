/*
 * A Gson type token that keeps List<StateBean> at runtime, so JSON arrays can be parsed into state
 * beans.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.model.StateBean
import com.google.gson.reflect.TypeToken

class StateListTypeToken internal constructor() : TypeToken<List<StateBean>>() {

}
