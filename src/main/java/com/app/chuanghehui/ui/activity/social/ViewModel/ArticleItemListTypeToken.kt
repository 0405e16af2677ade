/*
 * Gives Gson the full generic type ArrayList<ArticleItem>, which type erasure otherwise loses.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import com.app.chuanghehui.model.ArticleItem
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ArticleItemListTypeToken internal constructor(): TypeToken<ArrayList<ArticleItem>>()
