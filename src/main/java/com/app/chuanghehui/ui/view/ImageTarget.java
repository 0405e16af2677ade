/*
 * Glide target that puts the loaded bitmap into the dialog's backImage and then posts a resize.
 */
package com.app.chuanghehui.ui.view;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ImageTarget extends SimpleTarget<Bitmap> {
    final GiveLessonShareDialog owner;

    ImageTarget(GiveLessonShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Shown as loaded first, so the view has content before the crop runs.
        this.owner.backImage.setImageBitmap(bitmap);
        // Posting runs the crop later on the UI thread, when backImage's width and height can be
        // read.
        this.owner.backImage.post(new ScaleBitmapRunnable2(this, bitmap));
    }
}
