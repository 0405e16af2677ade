/*
 * Holds a list of hot keywords and one search keyword, read from JSON by Gson and Serializable
 * through java.io.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The list maps to the JSON key "hotke_words", and both fields start empty when no value is given.
 */
data class HotKeyWord(
        @SerializedName("hotke_words")
        val hotkey_word:List<Keyword> = emptyList()
,
var search_word: Search_word = Search_word()
) : Serializable{

    data class Keyword(
            /**
             * 关键词
             */
            var keyword: String = ""
    ) : Serializable

    data class Search_word(
        /**
         * 关键词
         */
        var keyword: String = ""
    ) : Serializable
}
