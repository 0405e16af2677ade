/*
 * Immutable record of an image, an evaluation flag and a link, each nullable and null by default.
 */
package com.app.chuanghehui.model

data class Evaluation(val image: String? = null, val has_evaluation: Int? = null, val url: String? = null)
