/*
 * Holds one exercise record as nested data classes: the exercise itself, its author, and a list of
 * likes, each carrying its own user.
 */
package com.app.chuanghehui.model

/**
 * Every parameter has a default, so a no-argument instance exists. Only is_like, likes_count,
 * comments_count and likes can change after construction, and nothing here keeps likes_count equal
 * to likes.size.
 */
data class ExercisesDetailBean(
        val id:Int = 0,
        val subject_id:Int = 0,
        val content:String = "",
        val draft:String = "",
        val author:Int = 0,
        val total_view:Int = 0 ,
        val created_at:String = "",
        val updated_at:String = "",
        var is_like:Boolean = false,
        var likes_count:Int = 0,
        var comments_count:Int = 0,
        val created_time:Int = 0,
        val updated_time:Int = 0,
        val date:String = "",
        val is_friend:String = "",
        val class_id:Int = 0,
        val authors:Authors = Authors(),
        var likes:ArrayList<Likes> = arrayListOf()
){
    data class Authors(
            val id:Int= 0,
            val avatar:String = "",
            val nickname:String = "",
            val job:String= "",
            val company:String= "",
            val is_friend:String= ""
    )
    /**
     * Only user is var, so a like's user can be swapped while its other fields stay fixed.
     */
    data class Likes(
            val id:Int= 0,
            val exercise_id:Int= 0,
            val uid:Int= 0,
            val created_at:String= "",
            val is_friend:String = "",
            var user:User= User()
    ){
        /**
         * Has the same six fields as Authors, but all are var here.
         */
        data class  User(
                var id:Int= 0,
                var avatar:String= "",
                var nickname:String= "",
                var job:String= "",
                var company:String= "",
                var is_friend:String= ""
        )
    }
}
