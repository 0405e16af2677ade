/*
 * Immutable data class: its String fields default to null and its Int fields to 0, allowing a
 * no-argument instance.
 */
package com.app.chuanghehui.model

data class BusinessSchoolBanner(
        val path: String? = null,
        val path_h5: String? = null,
        val jump_type: Int = 0,
        val position_type: Int = 0,
        val ext: String? = null,
        val router: String? = null,
        val plan_id: Int = 0
)
