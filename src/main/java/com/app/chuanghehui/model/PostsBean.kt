/*
 * Data record of a post tied to a plan id, with optional url.
 */
package com.app.chuanghehui.model

data class PostsBean(val id: Int = 0, val plan_id: Int = 0, val url: String? = null, val created_at: String? = null, val updated_at: Int = 0) {


}
