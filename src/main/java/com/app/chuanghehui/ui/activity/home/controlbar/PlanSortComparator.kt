/*
 * Orders BusinessStudyBean.Plan items by ascending sort; elements of any other type fail the cast.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import com.app.chuanghehui.model.BusinessStudyBean

class PlanSortComparator<T>:Comparator<T>{
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as BusinessStudyBean.Plan).sort,(o2 as BusinessStudyBean.Plan).sort)
}
