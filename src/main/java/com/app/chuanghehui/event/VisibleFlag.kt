/*
 * Immutable carrier of a single Boolean telling whether something is visible.
 */
package com.app.chuanghehui.event

class VisibleFlag(val visible:Boolean)
