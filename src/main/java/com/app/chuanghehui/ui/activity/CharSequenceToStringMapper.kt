/*
 * Adapts any CharSequence to its String form for RxJava function chains.
 */
package com.app.chuanghehui.ui.activity

import io.reactivex.functions.Function

internal object CharSequenceToStringMapper : Function<CharSequence, String> {
    override fun apply(it: CharSequence): String {
        return it.toString()
    }
}
