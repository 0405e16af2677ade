/*
 * Holds a mutable title and content pair, and implementing Serializable lets it go through Java
 * serialization.
 */
package com.app.chuanghehui.model

import java.io.Serializable

data class ScoreRuleBean(
    var title: String = "",
    var content: String = ""
) : Serializable
