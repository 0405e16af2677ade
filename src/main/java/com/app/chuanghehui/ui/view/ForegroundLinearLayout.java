/*
 * A LinearLayout that paints an optional Drawable over its children, covering the whole view. The
 * drawable comes from the styled attribute in the constructor or from setForeground, which moves
 * the drawable's callback and the willNotDraw flag to it. The size, state, hotspot and jump
 * overrides keep that drawable in step with the view, so draw can paint it after the children.
 */
package com.app.chuanghehui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.app.chuanghehui.R;

public class ForegroundLinearLayout extends LinearLayout
{
    private Drawable foreground;

    public ForegroundLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the background and children first, so the foreground lands on top of
        // them.
        super.draw(canvas);
        if (foreground != null) {
            foreground.draw(canvas);
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    /**
     * Returns the drawable drawn on top of the children.
     *
     * @return A Drawable or null if no foreground was set.
     */
    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foreground != null) {
            // Bounds run from (0,0) to (w,h), so the foreground covers the full view, padding
            // included.
            foreground.setBounds(0, 0, w, h);
        }
    }

    /**
     * Supply a Drawable that is to be rendered on top of all of the child
     * views in this layout.
     *
     * @param drawable The Drawable to be drawn on top of the children.
     */
    @Override
    public void setForeground(Drawable drawable) {
        if (foreground != drawable) {
            if (foreground != null) {
                // Clearing the old drawable's callback and unscheduling it stops it from
                // invalidating or animating this view once replaced.
                foreground.setCallback(null);
                unscheduleDrawable(foreground);
            }

            foreground = drawable;

            if (drawable != null) {
                // A layout without a background may skip draw entirely, which would leave the
                // foreground unpainted.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Accepting the foreground here lets its invalidation and scheduling requests reach this
        // view.
        return super.verifyDrawable(drawable) || (drawable == foreground);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ForegroundView, defStyleAttr, 0);
        // Index 0 is the first attribute of the ForegroundView styleable, and the array is
        // recycled once it has been read.
        final Drawable d = a.getDrawable(0);
        if (d != null) {
            setForeground(d);
        }
        a.recycle();
    }
}
