package com.app.chuanghehui.audio

import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.util.IdentityHashMap

/**
 * Android hands a MediaController's transport controls (play, pause, next ...) to its session's callback through the
 * system's media-session service; Robolectric's stand-in for that service drops them. These two shadows deliver them
 * in process, on the main thread, as Android does.
 */
@Implements(MediaSession::class)
class SessionCallbackShadow : ShadowMediaSession() {
    @RealObject private lateinit var session: MediaSession

    @Implementation
    protected fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        reflector(Real::class.java, session).setCallback(callback, handler)
        callbacks[session.sessionToken] = callback
    }

    @ForType(MediaSession::class)
    interface Real { @Direct fun setCallback(callback: MediaSession.Callback?, handler: Handler?) }

    companion object { val callbacks = IdentityHashMap<MediaSession.Token, MediaSession.Callback?>() }
}

@Implements(MediaController.TransportControls::class)
class TransportControlsShadow {
    @RealObject private lateinit var controls: MediaController.TransportControls

    private fun send(call: (MediaSession.Callback) -> Unit) {
        val controller = controls.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(controls) as MediaController
        val callback = SessionCallbackShadow.callbacks[controller.sessionToken] ?: return
        Handler(Looper.getMainLooper()).post { call(callback) }
    }

    @Implementation protected fun play() = send { it.onPlay() }
    @Implementation protected fun pause() = send { it.onPause() }
    @Implementation protected fun skipToNext() = send { it.onSkipToNext() }
    @Implementation protected fun skipToPrevious() = send { it.onSkipToPrevious() }
    @Implementation protected fun playFromSearch(query: String?, extras: Bundle?) = send { it.onPlayFromSearch(query, extras) }
}
