package com.app.chuanghehui.ui.activity.home

import com.app.chuanghehui.model.HomeItem
import com.google.gson.reflect.TypeToken

/**
 * Home item 列表类型
 */
class HomeItemListType : TypeToken<ArrayList<HomeItem>>()
