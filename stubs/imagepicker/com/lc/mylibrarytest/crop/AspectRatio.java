// Stand-in for the image picker library of the app's maker (com.lc.mylibrarytest), which no registry
// here serves: the crop aspect ratio setting.
package com.lc.mylibrarytest.crop;

/**
 * Width to height ratio of a crop.
 */
public class AspectRatio {
    private final int mX;
    private final int mY;

    public AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }
}
