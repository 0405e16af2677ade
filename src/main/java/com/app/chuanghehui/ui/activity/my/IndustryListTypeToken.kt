/*
 * A Gson type token that keeps ArrayList<IndustryBean> at runtime despite type erasure, so a JSON
 * array can be parsed into that list.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.model.IndustryBean
import com.google.gson.reflect.TypeToken

class IndustryListTypeToken internal constructor() : TypeToken<ArrayList<IndustryBean>>() {

}
