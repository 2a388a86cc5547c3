// Stand-in for the image picker library of the app's maker (com.lc.mylibrarytest), which no registry
// here serves: shows an image file with Glide.
package com.lc.mylibrarytest.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads image files into the picker's views.
 */
public class GlideImageLoader {
    public void displayImage(Activity activity, String path, ImageView imageView) {
        Glide.with(activity).load(new File(path)).into(imageView);
    }
}
