/*
 * Pairs a read-only Int code with a msg String, both set once.
 */
package com.app.chuanghehui.event

class StatusMessage(val code:Int,val msg:String)
