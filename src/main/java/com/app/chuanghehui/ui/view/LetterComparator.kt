/*
 * Orders StateBean items by their letter field; a null argument throws through the !! operators.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.model.StateBean

object LetterComparator : Comparator<StateBean> {
    override fun compare(lhs: StateBean?, rhs: StateBean?): Int {
        return lhs!!.letter.compareTo(rhs!!.letter)
    }

}
