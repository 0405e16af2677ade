/*
 * Holds one Boolean checked flag, kept private and fixed at construction.
 */
package com.app.chuanghehui.event

class CheckedHolder(private val checked: Boolean)
