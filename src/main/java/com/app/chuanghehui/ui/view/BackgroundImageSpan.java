/*
 * Draws a text range over a drawable stretched to the text's width and the line's full height.
 * getSize measures the text and stores that width, and draw uses the stored width, so getSize must
 * run before draw. The text is drawn with the unchanged paint, and only the style number goes into
 * a parcel.
 */
package com.app.chuanghehui.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class BackgroundImageSpan extends ReplacementSpan implements ParcelableSpan {

    private Drawable image;
    private int style;
    /**
     * -1 until getSize first runs.
     */
    private int width = -1;

    public BackgroundImageSpan(int style, Drawable image) {
        this.style = style;
        this.image = image;
    }

    /**
     * A null drawable draws nothing; otherwise it fills width by (bottom - top), starting at x and
     * the line top.
     */
    public void drawImage(Canvas canvas, int width, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = image;
        if (drawable == null) {
            return;
        }
        canvas.save();
        int transY = top;
        canvas.translate(x, transY);
        int right = width;
        // Bounds are reset on every draw, so the drawable's size follows the latest measured
        // width.
        image.setBounds(0, 0, right, bottom - top);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        drawImage(canvas, width, x, top, y, bottom, paint);
        // The text is drawn after the image so it sits on top, at baseline y.
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The span's width is just the measured text advance, with no extra padding.
        float bounds = paint.measureText(text, start, end);
        if (fm != null && paint != null) {
            // Filling fm with the paint's own metrics keeps the line as tall as plain text.
            paint.getFontMetricsInt(fm);
        }
        width = (int) bounds;
        return width;
    }

    /**
     * Left empty, so the span does not change the text paint.
     */
    @Override
    public void updateDrawState(TextPaint ds) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only style goes into the parcel; the drawable and the width do not.
        dest.writeInt(style);
    }

    @Override
    public int getSpanTypeId() {
        return 0;
    }

    public int getSpanTypeIdInternal() {
        return getSpanTypeId();
    }

    public void writeToParcelInternal(Parcel dest, int flags) {
        writeToParcel(dest, flags);
    }
}
