/*
 * Previews a local image file whose path arrives as the "path" Intent extra. It decodes a bitmap
 * downsampled and scaled to the display, applies EXIF rotation, and shows the file size in a
 * checkbox label. The title bar's action returns the path and the checkbox state to the caller
 * with RESULT_OK, then closes the screen. onCreate must assign path and isOri before it calls
 * showImage, because showImage reads both.
 */
package com.app.chuanghehui.social.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ui.R;
import com.tencent.qcloud.ui.TemplateTitle;

import java.io.File;
import java.io.IOException;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends FragmentActivity {
    private String path;
    /**
     * Its label receives the formatted file size, and its checked state is returned as the "isOri"
     * extra.
     */
    private CheckBox isOri;

    /**
     * 获取文件大小
     *
     * @param size 文件大小
     * @return 缩放到合适单位的大小
     */
    private String getFileSize(final long size) {
        // Units are 1024-based, and integer division truncates, so 1536 gives "1K" and 5000000
        // gives "4M".
        StringBuilder sb = new StringBuilder();
        if (size < 1024) {
            sb.append(size).append("B");
        } else if (size < 1024 * 1024) {
            sb.append(size / 1024L).append("K");
        } else {
            sb.append(size / 1024L / 1024L).append("M");
        }
        return sb.toString();
    }

    /**
     * 显示图片，根据图片大小和屏幕大小调整显示的采样大小
     */
    private void showImage() {
        // An empty path leaves the screen blank without closing it, while a path to a missing file
        // closes the screen.
        if (path.equals("")) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            finish();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (file.length() == 0 && options.outWidth == 0) {
            finish();
            return;
        }

        long fileSize = file.length();
        // When the length reads as 0, the size is estimated from the pixel count; a 300x300 image
        // gives 30000, shown as "29K".
        if (fileSize == 0) {
            fileSize = options.outWidth * options.outHeight / 3;
        }
        int windowWidth, windowHeight;
        // The target box keeps the image's aspect ratio. For a 4000x3000 image on a 1080-wide
        // display, it is 1080 wide and 1080*3000/4000 = 810 high.
        if (options.outWidth > options.outHeight) {
            windowWidth = getWindowManager().getDefaultDisplay().getWidth();
            windowHeight = windowWidth * options.outHeight / options.outWidth;
        } else {
            windowHeight = getWindowManager().getDefaultDisplay().getHeight();
            windowWidth = windowHeight * options.outWidth / options.outHeight;
        }
        int sampleRatio = 1;

        // Trace for 4000x3000 into 1080x810: the halves are 2000x1500. At ratio 1, both exceed the
        // box, so the ratio becomes 2. At ratio 2, 1000 ≤ 1080, so the loop stops at 2.
        if (options.outHeight > windowHeight || options.outWidth > windowWidth) {
            final int heightRatio = options.outHeight / 2;
            final int widthRatio = options.outWidth / 2;

            while (heightRatio / sampleRatio > windowHeight
                    && widthRatio / sampleRatio > windowWidth) {
                sampleRatio *= 2;
            }
        }

        String fileSizeStr = getFileSize(fileSize);

        isOri.setText(getString(R.string.chat_image_preview_ori) + "(" + fileSizeStr + ")");

        try {
            options.inSampleSize = sampleRatio;
            options.inJustDecodeBounds = false;

            // These map the sampled size onto the box; 2000x1500 into 1080x810 gives 0.54 on both
            // axes.
            float heightScale = ((float) windowHeight / (options.outHeight / sampleRatio));
            float widthScale = ((float) windowWidth / (options.outWidth / sampleRatio));

            Matrix matrix = new Matrix();
            matrix.postScale(widthScale, heightScale);
            Bitmap bm = BitmapFactory.decodeFile(path, options);
            if (bm == null) {
                // A null result is turned into an IOException so it reaches the same toast as an
                // EXIF read failure.
                throw new IOException(path);
            }

            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the 90 and 180 orientation tags add a rotation; any other value leaves the
            // pixels as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90f);

                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180f);

                    break;
            }

            // A single copy applies the scale first and then the rotation, with filtering enabled.
            Bitmap roateBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            ImageView image = findViewById(com.umeng.umcrash.R.id.image);
            image.setImageBitmap(roateBm);

        } catch (IOException e) {

            // On failure the activity stays open, showing only this message.
            Toast.makeText(ImagePreviewActivity.this, getString(R.string.chat_image_preview_load_err),
                    Toast.LENGTH_SHORT).show();
        }

    }   // end showImage

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_activity_image_preview);

        path = getIntent().getStringExtra("path");

        isOri = findViewById(R.id.isOri);

        TemplateTitle title = findViewById(R.id.chat_title_bar);
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("isOri", isOri.isChecked());

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // This call runs last because showImage writes into isOri and reads path, both assigned
        // above.
        showImage();

    }   // end onCreate

}   // end ImagePreviewActivity
