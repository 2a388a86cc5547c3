// Stand-in for the image picker library of the app's maker (com.lc.mylibrarytest), which no registry
// here serves: holds the crop shape setting (the crop view itself is not used).
package com.lc.mylibrarytest.view;

public class CropImageView {
    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
