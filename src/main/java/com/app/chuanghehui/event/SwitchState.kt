/*
 * Holds a single read-only enabled Boolean, fixed when the object is built.
 */
package com.app.chuanghehui.event

class SwitchState(val enabled: Boolean)
