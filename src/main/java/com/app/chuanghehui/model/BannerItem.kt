/*
 * One banner entry; all ten fields are nullable with null defaults, and articles can hold a list
 * of Articles.
 */
package com.app.chuanghehui.model

data class BannerItem(val cover_url: String? = null, val target_value: String? = null, val type: String? = null, val id: Int? = null, val title: String? = null, val class_id: Int? = null, val is_enrolment: Int? = null, val app_type: Int? = null, val articles: List<Articles>? = null, val cat: String? = null)
