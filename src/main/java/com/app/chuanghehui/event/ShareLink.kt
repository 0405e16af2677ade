/*
 * Holds a single read-only share_url String, fixed when the object is built.
 */
package com.app.chuanghehui.event

class ShareLink(val share_url:String)
