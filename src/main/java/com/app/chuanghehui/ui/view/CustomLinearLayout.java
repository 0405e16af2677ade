/*
 * Keeps only the bottom system-window inset for this layout: the legacy fitSystemWindows path and
 * the WindowInsets path both zero the left, top and right insets before the base LinearLayout
 * applies them. On KitKat and later, any top or side bars add no padding here.
 */
package com.app.chuanghehui.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
    }

    /**
     * Writes zeros into the caller's rect in place, so the base class and anyone reading the rect
     * afterwards see only the bottom value.
     */
    protected boolean fitSystemWindows(Rect rect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rect.left = 0;
            rect.top = 0;
            rect.right = 0;
        }

        return super.fitSystemWindows(rect);
    }

    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Example: insets of left 0, top 72, right 0, bottom 900 become 0, 0, 0, 900. Below KitKat
        // the insets return unchanged and the base method is never called.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom())) : insets;
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(
            api = 21
    )
    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
