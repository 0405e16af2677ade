/*
 * Holds one like on a comment, nesting the liking user's details in a replaceable User.
 */
package com.app.chuanghehui.model

data class CommentLikesBean(val id : Int = 0,val comment_id : Int = 0,val class_id : Int = 0,val uid : Int = 0,val created_at : String = "",var user : User = User()){
    data class User(var id : Int = 0,var avatar : String = "",var nickname : String = "")
}
