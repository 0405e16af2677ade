/*
 * An image span that draws its drawable centred on the middle of the text line instead of on the
 * baseline.
 */
package com.app.chuanghehui.ui.activity.alumnus.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Text middle is the average of baseline+descent and baseline+ascent; e.g. y=100,
        // ascent=-40, descent=10 gives 85, and a drawable 30 tall is moved to 70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);

        // Saving and restoring keeps the translation from moving later drawing.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }

}
