/*
 * Pairs two Int sign flags, both required since neither has a default.
 */
package com.app.chuanghehui.model

data class SignData(
    val is_show_sign: Int,
    val is_sign: Int
)
