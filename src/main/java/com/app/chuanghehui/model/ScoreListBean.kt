/*
 * Models a score listing: shared class details plus one entry per module, each holding a nested
 * score breakdown. Every parameter has a default, so an instance built with no arguments holds
 * zeros, empty strings and an empty list.
 */
package com.app.chuanghehui.model

data class ScoreListBean(
    val classInfo: ClassInfo = ClassInfo(),
    val list: List<Lists> = listOf(),
){
    class ClassInfo(
        val plan_id:Int = 0,
        val reward_desc: String = "",
        val score_desc: String = "",
        val student_name: String = "",
        val has_role: Int = 0
    )

    /**
     * Every other Int field in this file defaults to 0, but has_scoreInfo defaults to 1, so an
     * entry built without it reports 1.
     */
    class Lists(
        val id: Int = 0,
        val module_name: String = "",
        val is_pass: Int = 0,
        val has_scoreInfo: Int = 1,
        val scoreInfo: ScoreInfo = ScoreInfo()
    ){
        class ScoreInfo(
            val has_score: Int = 0,
            val score: Int = 0,
            val has_case: Int = 0,
            val case_score: Int = 0,
            val has_exam: Int = 0,
            val exam_score: Int = 0,
            val has_exercise: Int = 0,
            val exercise_score: Int =0,
            val exam_accuracy_rate: Int = 0,
            val is_new: Int = 0,
            val beat_rate: Int = 0,
        )
    }
}
