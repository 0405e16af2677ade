/*
 * Singleton two-Int callback that ignores both arguments and has no side effects.
 */
package com.app.chuanghehui.ui.activity.social

internal object PersonalPageActivityInitNewsClosure4 : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
        val onComplete: () -> Unit = { }
    }
}
