/*
 * An edit text that reports every selection change to the listener set with addCursorListener and
 * records when a touch focus-select happens. It also wraps the input connection it creates so that
 * key events from the keyboard reach myKeyListener. A backspace that arrives as a one-character
 * text deletion is turned into DEL key events, so the listener sees it too.
 */
package com.app.chuanghehui.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

open class CursorWatchEditText: AppCompatEditText {
    private var onCursorListener:((Int, Int)-> Unit)? = null
    var didTouch = false

    private class KeyWatchInputConnection(private val view: EditText, target: InputConnection?, mutable: Boolean, listener: View.OnKeyListener?): InputConnectionWrapper(target, mutable) {

        private val myKeyListener: View.OnKeyListener?

        init {
            this.myKeyListener = listener
        }

        /**
         * The listener is notified first and its return value is ignored, so the event always goes
         * on to the wrapped connection.
         */
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            myKeyListener?.onKey(view, event.keyCode, event)
            return super.sendKeyEvent(event)
        }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Example: deleteSurroundingText(1, 0) becomes a DEL down event and then a DEL up
            // event, and the up event is sent only if the down event returned true. Any other
            // lengths go to the wrapped connection unchanged.
            return if (beforeLength == 1 && afterLength == 0) {
                val downK = sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                return downK && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            }else{
                 super.deleteSurroundingText(beforeLength, afterLength)
            }
        }
    }

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun addCursorListener(onCursorListener: ((Int, Int) -> Unit)? = null){
        this.onCursorListener = onCursorListener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        onCursorListener?.invoke(selStart, selEnd)
        super.onSelectionChanged(selStart, selEnd)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection {
        return KeyWatchInputConnection(this, super.onCreateInputConnection(outAttrs), true, myKeyListener)
    }

    override fun didTouchFocusSelect(): Boolean {
        didTouch = true
        return super.didTouchFocusSelect()
    }

    /**
     * The current value is copied into each new input connection, so it must be set before the
     * connection is created. A later change only reaches connections created after it.
     */
    var myKeyListener: View.OnKeyListener? = null
}
