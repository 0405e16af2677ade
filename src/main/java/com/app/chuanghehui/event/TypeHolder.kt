/*
 * Holds a single read-only type String, fixed when the object is built.
 */
package com.app.chuanghehui.event

class TypeHolder(val type: String)
