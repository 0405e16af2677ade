/*
 * Receives debounced query text and runs a silent search, skipping empty text such as the text
 * left after clearing.
 */
package com.app.chuanghehui.ui.activity.alumnus

import io.reactivex.functions.Consumer

internal class SearchQueryConsumer(private val activity: SearchFriendsActivity) : Consumer<String> {
    override fun accept(t: String) {
        if (t.isNotEmpty()) {
            SearchFriendsActivity.searchAlumnus(activity, t)
        }
    }
}
