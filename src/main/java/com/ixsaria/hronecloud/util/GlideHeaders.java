package com.ixsaria.hronecloud.util;

import android.app.Activity;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

/**
 * Builds Glide models for protected images. They carry the same Authorization header that
 * ApiClient sends.
 */
public class GlideHeaders {

    public static GlideUrl getUrlWIthHeader(Activity activity, String url) {
        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization", Util.getTokenString(activity))
                .build());
    }
}
