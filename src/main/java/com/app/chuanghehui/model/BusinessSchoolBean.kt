/*
 * Groups four nullable lists that all default to null.
 */
package com.app.chuanghehui.model

data class BusinessSchoolBean(
        var banner: List<BusinessSchoolBanner>? = null,
        val kingkong: List<BusinessSchoolKingkong>? = null,
        val module: List<module>? = null,
        val plan: List<planDetail>? = null
)
