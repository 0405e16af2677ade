/*
 * Gson fills a two-level tree: each StateBean holds a City list, and each City holds a list of
 * area strings; the JSON key "Letter" fills letter.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

data class StateBean(
      @SerializedName("name")
      var name: String = "",
      @SerializedName("Letter")
      var letter: String = "",
      @SerializedName("city")
      var city: List<City> = emptyList()
) {
      data class City(
            @SerializedName("name")
            var name: String = "",
            @SerializedName("area")
            var area: List<String> = emptyList()
      )
}
