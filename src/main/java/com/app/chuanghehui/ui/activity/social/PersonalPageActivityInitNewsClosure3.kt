/*
 * Singleton one-Int callback that ignores its argument and returns Unit.
 */
package com.app.chuanghehui.ui.activity.social

internal object PersonalPageActivityInitNewsClosure3 : Function1<Int, Unit> {
    override fun invoke(p1: Int) = Unit
}
