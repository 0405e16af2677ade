// Stand-in for ClickDrawableTextView (com.qsq.qianshengqian, another app's private view, not served): the members this app calls.
package com.qsq.qianshengqian.common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose right-hand compound drawable can be tapped on its own. */
public class ClickDrawableTextView extends AppCompatTextView {

    public interface OnDrawableClickListener {
        void onDrawableClick(View view);
    }

    private OnDrawableClickListener drawableRightListener;

    public ClickDrawableTextView(Context context) {
        super(context);
    }

    public ClickDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableRightListener(OnDrawableClickListener listener) {
        drawableRightListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (drawableRightListener != null && right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            drawableRightListener.onDrawableClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
