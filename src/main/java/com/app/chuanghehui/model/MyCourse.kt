/*
 * Holds one course record as an immutable value; as a data class, its equality, hashCode, toString
 * and copy all come from its fourteen constructor properties.
 */
package com.app.chuanghehui.model

/**
 * Every property is nullable and defaults to null, so MyCourse() builds an all-null record and
 * callers must null-check each field before using it.
 */
data class MyCourse(val cover: String? = null,
                         val title: String? = null,
                         val school_name: String? = null,
                         val left_days: Int? = null,
                         val class_id: Int? = null,
                         val type: Int? = null,
                         val is_update: Int? = null,
                         val is_formal: Int? = null,
                         val has_role: Int? = null,
                         val is_expire: Int? = null,
                         val end_date: String? = null,
                         val plan_model: Int? = null,
                         val id: Int? = null,
                         val left_days_limit: Int? = null)
