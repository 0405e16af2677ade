/*
 * Captures ArrayList<String> as a Gson type despite generic erasure.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class StringListTypeToken internal constructor() :TypeToken<ArrayList<String>>()
