// Stand-in for com.github.iielse:ImageWatcher (not served): the members this app calls.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows pictures full screen over an Activity, loaded by the app's {@link Loader}; a tap moves to
 * the next picture and Back closes the viewer.
 */
public class ImageWatcherHelper {

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    private final Activity activity;
    private final Loader loader;
    private FrameLayout overlay;

    private ImageWatcherHelper(Activity activity, Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public void show(final List<Uri> urlList, final int initPos) {
        if (urlList == null || urlList.isEmpty()) return;
        close();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.BLACK);
        final ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        overlay.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final int[] position = {Math.max(0, Math.min(initPos, urlList.size() - 1))};
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position[0] = (position[0] + 1) % urlList.size();
                load(image, urlList.get(position[0]));
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        load(image, urlList.get(position[0]));
    }

    private void load(final ImageView image, Uri uri) {
        loader.load(activity, uri, new LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                image.setImageDrawable(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                image.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                image.setImageDrawable(errorDrawable);
            }
        });
    }

    private void close() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    /** Closes the viewer when it is open; returns whether it was. */
    public boolean handleBackPressed() {
        if (overlay == null) return false;
        close();
        return true;
    }
}
