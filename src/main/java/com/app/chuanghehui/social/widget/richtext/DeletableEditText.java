package com.app.chuanghehui.social.widget.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 富文本编辑器里的一段文字：光标在段首时按删除键交给编辑器（删图片或与上一段合并），
 * 记录是否由手指点击改变了光标，光标移动时告诉编辑器
 */
public class DeletableEditText extends AppCompatEditText {

    public interface OnDeleteAtStartListener {
        void onDeleteAtStart(DeletableEditText editText);
    }

    public interface OnSelectionListener {
        void onSelectionChanged(DeletableEditText editText, int selStart, int selEnd);
    }

    /** 是否由点击移动了光标 */
    public boolean didTouch = false;

    private OnDeleteAtStartListener onDeleteAtStartListener;
    private OnSelectionListener onSelectionListener;

    public DeletableEditText(Context context) {
        super(context);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDeleteAtStartListener(OnDeleteAtStartListener listener) {
        this.onDeleteAtStartListener = listener;
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        this.onSelectionListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && getSelectionStart() == 0 && getSelectionEnd() == 0
                && onDeleteAtStartListener != null) {
            onDeleteAtStartListener.onDeleteAtStart(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            didTouch = true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (onSelectionListener != null) {
            onSelectionListener.onSelectionChanged(this, selStart, selEnd);
        }
    }

    /** 软键盘删除一个字符时改发删除键，段首的删除才能交给编辑器 */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0) {
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
