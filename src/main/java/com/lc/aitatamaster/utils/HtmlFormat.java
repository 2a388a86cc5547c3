package com.lc.aitatamaster.utils;

/**
 * Wraps server HTML for a WebView.
 */
public class HtmlFormat {

    /**
     * A full page around the fragment, sized to the device width with images scaled down to fit.
     * Null gives an empty page.
     */
    public static String getNewContent(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }
}
