/*
 * Models an exam as three nested serializable data classes: an exam holds subjects, and each
 * subject holds items that carry a check flag.
 */
package com.app.chuanghehui.model

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor also exists; the lists are nullable
 * even though they start empty.
 */
data class ExamBean(
        var id: Int = 0,
        var count: Int = 0,
        var subject: ArrayList<Subject>? = ArrayList<Subject>()): Serializable {


    data class Subject(
            var id: Int = 0,
            var subject_id: Int = 0,
            var type_id: Int = 0,
            var order_id: Int = 0,
            var title: String = "",
            var item: ArrayList<Item>? = ArrayList<Item>(),
            var is_complete: Boolean = false): Serializable {


        /**
         * Items must also implement Serializable, since Java serialization of an ExamBean walks
         * into every subject and item.
         */
        data class Item(
                var order_id: Int = 0,
                var item_title: String = "",
                var item_idName: String = "",
                var is_check: Boolean = false): Serializable


    }


}
