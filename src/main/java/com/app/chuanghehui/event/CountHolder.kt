/*
 * Holds a single read-only Int count, set once at construction.
 */
package com.app.chuanghehui.event

class CountHolder(val count:  Int)
