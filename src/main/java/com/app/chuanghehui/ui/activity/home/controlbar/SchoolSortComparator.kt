/*
 * Orders BusinessStudyBean.School items by ascending sort; elements of any other type fail the
 * cast.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import com.app.chuanghehui.model.BusinessStudyBean

class SchoolSortComparator<T>:Comparator<T>{
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as BusinessStudyBean.School).sort,(o2 as BusinessStudyBean.School).sort)
}
