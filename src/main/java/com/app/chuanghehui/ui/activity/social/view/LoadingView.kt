/*
 * Requests for a personal page: avatar upload, page and paged dynamic loading, and friend, block,
 * follow and report actions.
 */
package com.app.chuanghehui.ui.activity.social.view

interface LoadingView {
    fun uploadAvatarFile(filePath: String)

    fun loadPersonalPage(user_id: String)

    fun deleteFriend2(user_id: String)

    fun updateBlackList(user_id: String, type: String)

    fun updateFollow(user_id: String, type: String)

    fun loadDynamic(user_id: String, type: String, pageNo: Int)

    fun reportUser(user_id: String, content: String, type: String)
}
