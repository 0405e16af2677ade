/*
 * Error callback that ignores the throwable it receives, whether or not it is null.
 */
package com.app.chuanghehui.ui.fragment

object BaClosure2: (Throwable?)->Unit {
    override fun invoke(e: Throwable?) {
    }
}
