/*
 * Converts each CharSequence from the text-change stream into a String for the search consumer.
 */
package com.app.chuanghehui.ui.activity.alumnus

import io.reactivex.functions.Function

internal object TextToStringMapper : Function<CharSequence, String> {
    override fun apply(str: CharSequence): String {
        return str.toString()
    }
}
