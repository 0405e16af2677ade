package com.app.chuanghehui.social.widget.richtext;

import android.widget.ImageView;

/**
 * 富文本图片加载器，由使用方提供
 */
public interface IImageLoader {
    void loadImage(String imagePath, ImageView imageView, int imageHeight);
}
