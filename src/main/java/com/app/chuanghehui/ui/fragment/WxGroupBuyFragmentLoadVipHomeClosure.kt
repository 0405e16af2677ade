/*
 * Singleton error callback that ignores its Throwable, whether null or not.
 */
package com.app.chuanghehui.ui.fragment

internal object WxGroupBuyFragmentLoadVipHomeClosure : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
    }
}
