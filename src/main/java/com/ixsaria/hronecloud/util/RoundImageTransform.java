/*
 * Both the disk cache key and hashCode come from the one fixed ID string, so they agree with
 * equals, which ignores all state. Renaming ID changes the key, and disk-cached circles made under
 * the old key no longer match.
 */
package com.ixsaria.hronecloud.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to a circle, for profile pictures. All instances are equal, so Glide can share
 * cached results between them.
 */
public class RoundImageTransform extends BitmapTransformation {

    private static final String ID = "com.ixsaria.hronecloud.util.RoundImageTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public RoundImageTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's circleCrop does the scaling and masking for the requested output size, taking
        // its result bitmap from the pool.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The transform has no settings, so the ID bytes alone make the key; any added parameter
        // would need hashing here too.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundImageTransform;
    }

    @Override
    public int hashCode() {
        // Every instance returns this same value, as equals requires.
        return ID.hashCode();
    }
}
