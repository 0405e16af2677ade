/*
 * Error callback that ignores any Throwable and returns Unit.
 */
package com.app.chuanghehui.commom.utils

object LClosure2 : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) = Unit
}
