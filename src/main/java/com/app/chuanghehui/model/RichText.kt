/*
 * Pairs nullable text content with a nullable list of ContentItem entries.
 */
package com.app.chuanghehui.model

data class RichText(var content:String?=null,
        var friends:MutableList<ContentItem>?=null)
