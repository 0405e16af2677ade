/*
 * Gives Gson the full generic type ArrayList<ContentItem>, which type erasure otherwise loses.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import com.app.chuanghehui.model.ContentItem
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ContentItemListTypeToken internal constructor() :TypeToken<ArrayList<ContentItem>>()
