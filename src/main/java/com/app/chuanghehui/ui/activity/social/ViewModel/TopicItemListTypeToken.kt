/*
 * Gives Gson the full generic type ArrayList<TopicItem>, which type erasure otherwise loses.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import com.app.chuanghehui.model.TopicItem
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class TopicItemListTypeToken internal constructor() :TypeToken<ArrayList<TopicItem>>()
