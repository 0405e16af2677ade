/*
 * Gson TypeToken that carries the generic ArrayList<DownLoadInfo> type for deserializing lists.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class DownLoadInfoListType : TypeToken<ArrayList<DownLoadInfo>?>()
