// Stand-in for the image picker library of the app's maker (com.lc.mylibrarytest), which no registry
// here serves: one picked image.
package com.lc.mylibrarytest.bean;

import java.io.Serializable;

/**
 * An image file on the device; lists of these travel between screens as Serializable extras.
 */
public class ImageItem implements Serializable {
    /** Absolute path of the image file. */
    public String path;
}
