/*
 * Gson type token that keeps the generic ArrayList<VLogVideoItemBean.Data> type.
 */
package com.app.chuanghehui.ui.activity.points

import com.app.chuanghehui.model.VLogVideoItemBean
import com.google.gson.reflect.TypeToken

class PointsDataType : TypeToken<ArrayList<VLogVideoItemBean.Data>>()
