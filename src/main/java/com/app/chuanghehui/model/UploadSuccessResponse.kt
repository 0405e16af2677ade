/*
 * Holds an upload result's status, id and share fields; every field is nullable and defaults to
 * null.
 */
package com.app.chuanghehui.model

data class UploadSuccessResponse(
    val share_url: String?=null,
    val status: Int?=null,
    val share_total: Int?=null,
    val share_content: String?=null,
    val share_title: String?=null,
    val ugc_id: String?=null,
    val share_desc: String?=null,
    val share_cover: String?=null
)
