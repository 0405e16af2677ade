/*
 * Holds one read-only enabled flag, which is false when no value is passed.
 */
package com.app.chuanghehui.event

class EnabledFlag(val enabled:Boolean=false)
