package com.app.chuanghehui.ui.view.tablayout

import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity

class SimpleTabEntity(
    private val title: String?,
    private val unselectedIcon: Int,
    private val selectedIcon: Int
) : TabEntity {
    override fun getTabTitle(): String = title.orEmpty()

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unselectedIcon
}
