/*
 * Holds one Int level in a private var set at construction.
 */
package com.app.chuanghehui.event

class LevelHolder(private var level: Int)
