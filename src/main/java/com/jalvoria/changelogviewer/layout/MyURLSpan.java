package com.jalvoria.changelogviewer.layout;

import android.text.style.URLSpan;

/**
 * The link span TextLinkifier sets; a click opens the url in the app that views it.
 */
public class MyURLSpan extends URLSpan {

    public MyURLSpan(String url) {
        super(url);
    }
}
