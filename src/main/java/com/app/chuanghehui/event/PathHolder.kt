/*
 * Holds a single read-only path String, fixed when the object is built.
 */
package com.app.chuanghehui.event

class PathHolder(val path: String)
