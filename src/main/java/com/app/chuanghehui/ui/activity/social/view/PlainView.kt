/*
 * Requests to search links by key, load associates by key, and load linked courses.
 */
package com.app.chuanghehui.ui.activity.social.view

interface PlainView {
    fun searchLinks(key: String)

    fun loadAssociates(key: String)

    fun loadLinkedCourses()
}
