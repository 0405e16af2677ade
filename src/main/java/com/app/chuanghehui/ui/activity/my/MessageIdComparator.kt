/*
 * Orders message beans by ascending id.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.model.MessageBean
import java.util.Comparator

class MessageIdComparator<T>: Comparator<T> {
    /**
     * Both arguments are cast to MessageBean.Message, so any other element type throws
     * ClassCastException; compareValues puts null before non-null.
     */
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as MessageBean.Message).id, (p1 as MessageBean.Message).id)
    }

}
