/*
 * Wraps a single count kept as a String, empty by default.
 */
package com.app.chuanghehui.model

import java.io.Serializable

data class CategoryNumBean (
                          val number: String=""
): Serializable
