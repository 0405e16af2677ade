/*
 * Pairs an article name with its id; both fields have non-null defaults.
 */
package com.app.chuanghehui.model

data class Articles(val name: String = "", val article_id: Int = 0)
