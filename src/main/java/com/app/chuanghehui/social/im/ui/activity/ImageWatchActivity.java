/*
 * Displays one image, loading the path or URL passed as the "filename" intent extra through Glide
 * into the image view while a progress bar is shown. A request listener hides the progress bar
 * once a resource is ready, and tapping the back view closes the activity.
 */
package com.app.chuanghehui.social.im.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.app.chuanghehui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 图片查看
 */
public class ImageWatchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_view);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_load_local);
        String filename = getIntent().getStringExtra("filename");

        // DATA caches the original fetched bytes on disk rather than the decoded, transformed
        // result.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        RequestBuilder<Drawable> load = Glide.with(this)
                .load(filename).apply(options);
        load.thumbnail(0.5f);
        load.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide go on and set the drawable on the image view. The
                // progress bar is hidden only here, not in onLoadFailed.
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });
        load.into(imageView);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
