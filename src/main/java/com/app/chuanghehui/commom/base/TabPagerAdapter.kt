/*
 * Serves a fixed list of fragments to a ViewPager by position and titles each page with the string
 * at the same index in tabs.
 */
package com.app.chuanghehui.commom.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val tabs: List<String>) : FragmentPagerAdapter(fm) {
    
    /**
     * The count comes from fragments only, so if tabs is shorter, getPageTitle throws
     * IndexOutOfBoundsException.
     */
    override fun getCount(): Int = fragments.size
    
    override fun getItem(position: Int): Fragment = fragments[position]
    
    override fun getPageTitle(position: Int): CharSequence = tabs[position]
}
