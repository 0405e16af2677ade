/*
 * Captures ArrayList<HomeItem> as a runtime type so Gson can deserialize such lists.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import com.app.chuanghehui.model.HomeItem
import com.google.gson.reflect.TypeToken

class HomeItemListToken : TypeToken<ArrayList<HomeItem>>()
