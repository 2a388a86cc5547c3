// Stand-in for the image picker library of the app's maker (com.lc.mylibrarytest), which no registry
// here serves: the shared picker settings that the app sets and ui.ImageGridActivity reads.
package com.lc.mylibrarytest;

import com.lc.mylibrarytest.crop.AspectRatio;
import com.lc.mylibrarytest.loader.GlideImageLoader;
import com.lc.mylibrarytest.view.CropImageView;

/**
 * Picker settings, one instance for the whole app, so a setting holds for every later pick. The grid
 * uses the image loader, select limit and multi mode; the camera tile and crop settings are kept only,
 * as this stand-in shows no camera tile and does not crop.
 */
public class ImagePicker {
    private static ImagePicker sInstance;
    private GlideImageLoader mImageLoader = new GlideImageLoader();
    private int mSelectLimit = 9;
    private boolean mMultiMode = true;
    private boolean mShowCamera;
    private boolean mCrop;
    private CropImageView.Style mStyle;
    private int mCutType;
    private AspectRatio mAspectRatio;

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) sInstance = new ImagePicker();
        return sInstance;
    }

    public GlideImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    public void setStyle(CropImageView.Style style) {
        mStyle = style;
    }

    public void setCutType(int cutType) {
        mCutType = cutType;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio;
    }
}
