/*
 * Carries the data shown when sharing a news item or lesson, mixing nested NewsBean parts with
 * plain strings.
 */
package com.app.chuanghehui.model

/**
 * Every property is nullable and defaulted, so a no-argument instance can be built.
 */
data class ShareNewsBean(var username:String?="",var avatar:String?="",var tags:List<NewsBean.Dynamic_data.Tag>?=null, var content: NewsBean.Content?=null,
                         var Content:String?="",var LessonImage:String?=null, var lessontitle:String?=null,
                         var author:String?="",var desc:String?="",var share_url:String?="",
                         var num:Int?=0,var title:String?="",var type:Int?=null,
                         var shareImage:String?=null,var shareTitle:String?=null,var shareDesc:String?=null)
