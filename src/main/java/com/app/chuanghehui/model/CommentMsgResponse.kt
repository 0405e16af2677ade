/*
 * Wraps a page of SocialMsgItem entries; both fields default to null when absent.
 */
package com.app.chuanghehui.model

data class CommentMsgResponse(val data: List<SocialMsgItem>? = null,val last_page: Int? = null){

}
