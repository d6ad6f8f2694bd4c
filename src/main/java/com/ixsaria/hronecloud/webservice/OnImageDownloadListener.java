/*
 * Callback delivering a downloaded Bitmap together with an int task code.
 */
package com.ixsaria.hronecloud.webservice;

import android.graphics.Bitmap;

public interface OnImageDownloadListener {
    void onImageDownload(Bitmap bitmap, int taskCode);
}
