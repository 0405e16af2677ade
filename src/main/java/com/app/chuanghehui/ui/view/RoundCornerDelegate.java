package com.app.chuanghehui.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角控件的背景代理：用 GradientDrawable 画填充色、描边和圆角，按下时换成按下色
 */
public class RoundCornerDelegate {

    private final View view;
    private final float density;
    private int backgroundColor = 0;
    private int backgroundPressColor = 0;
    private int cornerRadius = 0;
    private int strokeWidth = 0;
    private int strokeColor = 0;
    /** 圆角取高度的一半 */
    private boolean circleEnabled = false;
    /** 宽高取较大者成正方形 */
    private boolean squareEnabled = false;
    /** 代码里设过颜色/描边后才接管背景，否则保留布局里的背景 */
    private boolean configured = false;

    public RoundCornerDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public boolean isCircleEnabled() {
        return circleEnabled;
    }

    public boolean isSquareEnabled() {
        return squareEnabled;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        configured = true;
        applyBackground();
    }

    public void setSolidColor(int color) {
        setBackgroundColor(color);
    }

    public void setBackgroundPressColor(int color) {
        backgroundPressColor = color;
        configured = true;
        applyBackground();
    }

    public void setStrokeWidth(float dp) {
        strokeWidth = (int) (dp * density + 0.5f);
        configured = true;
        applyBackground();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        configured = true;
        applyBackground();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        applyBackground();
    }

    public void clearCornerRadius() {
        if (cornerRadius != 0) {
            cornerRadius = 0;
            applyBackground();
        }
    }

    private GradientDrawable drawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    private void applyBackground() {
        if (!configured) return;
        StateListDrawable background = new StateListDrawable();
        if (backgroundPressColor != 0) {
            background.addState(new int[]{android.R.attr.state_pressed}, drawable(backgroundPressColor));
        }
        background.addState(new int[]{}, drawable(backgroundColor));
        view.setBackground(background);
    }
}
