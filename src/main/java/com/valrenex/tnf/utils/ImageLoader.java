package com.valrenex.tnf.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into a view with Glide; a plain grey box stands while loading or on failure.
 */
public class ImageLoader {
    public static void load(Context context, String url, ImageView imageView) {
        // A new drawable is made for each call, and the same one serves as both placeholder and
        // error image.
        ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
