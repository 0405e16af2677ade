package com.app.chuanghehui.learning

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Test helpers for the learning screens. */
object LayoutFrames {
    /** Lets a frame pass (layout runs on Choreographer frames, which a plain idle() does not reach). */
    fun frame(): Boolean { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); return true }
}
