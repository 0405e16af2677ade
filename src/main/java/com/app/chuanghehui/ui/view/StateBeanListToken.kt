/*
 * A Gson TypeToken that captures List<StateBean> for generic deserialization.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.model.StateBean
import com.google.gson.reflect.TypeToken

class StateBeanListToken internal constructor() : TypeToken<List<StateBean>>() {}
