/*
 * Centre-crops the loaded bitmap to backImage's size. It scales by the larger of the width and
 * height ratios so the bitmap covers the view, cuts the middle to the view's size, then fixes the
 * view's height and shows the result.
 */
package com.app.chuanghehui.ui.view;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

class ScaleBitmapRunnable2 implements Runnable {
    final ImageTarget holder;
    final Bitmap bitmap;

    ScaleBitmapRunnable2(ImageTarget holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        int width = holder.owner.backImage.getWidth();
        int height = holder.owner.backImage.getHeight();
        float scale = (float) width / (float) this.bitmap.getWidth();
        float heightScale = (float) height / (float) this.bitmap.getHeight();
        // The larger ratio wins; e.g. view 1080×600 and bitmap 540×540 give 2 against about 1.11,
        // so the scaled bitmap is 1080×1080.
        if (!(scale > heightScale)) {
            scale = heightScale;
        }
        // A view not yet laid out, with zero width or height, keeps the bitmap set by ImageTarget.
        if (width != 0 && height != 0) {
            Bitmap source = this.bitmap;
            // Casting to int can drop a pixel, so each side is raised to at least the view's size
            // and the crop rectangle still fits.
            Bitmap scaled = Bitmap.createScaledBitmap(source, (int) ((float) source.getWidth() * scale) < width ? width : (int) ((float) this.bitmap.getWidth() * scale), (int) ((float) this.bitmap.getHeight() * scale) < height ? height : (int) ((float) this.bitmap.getHeight() * scale), false);
            // crop the centre of the scaled bitmap to the view's size
            Bitmap cropped = Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height, null, false);
            // Requires backImage's parent to be a LinearLayout; other layout params types fail
            // this cast.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.owner.backImage.getLayoutParams();
            // The crop is exactly the view's height, so that height is fixed in pixels.
            layoutParams.height = cropped.getHeight();
            holder.owner.backImage.setLayoutParams(layoutParams);
            holder.owner.backImage.setImageBitmap(cropped);
        }
    }
}
