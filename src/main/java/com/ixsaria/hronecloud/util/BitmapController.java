/*
 * Decodes an image file at reduced size and frees bitmaps. CompressFile reads the file once for
 * its dimensions only, picks a power-of-two sample size, then reads it again to decode the pixels.
 */
package com.ixsaria.hronecloud.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapController {

    public static Bitmap CompressFile(String path)
    {
        File f = new File(path);

        Bitmap bmpm = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
            int scale = 1;
            final int REQUIRED_SIZE = 1400;
            // Sample size is the power of two closest to the downscale ratio
            if (o.outHeight > REQUIRED_SIZE || o.outWidth > REQUIRED_SIZE) {
                // For a 4000-pixel side, log2(4000/1400) ≈ 1.52 rounds to 2, so scale is 4 and the
                // decoded side is 1000 pixels.
                scale = (int) Math.pow(2,
                        (int) Math.round(Math.log(REQUIRED_SIZE / (double) Math.max(o.outHeight, o.outWidth))
                                / Math.log(0.5)));
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            bmpm = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

        } catch (IOException e) {
            // A missing or unreadable file lands here, and null is returned.
            e.printStackTrace();
        }
        return bmpm;
    }

    public static void clearBitmap(Bitmap bmp)
    {
        if(bmp != null)
        {
            // After recycle the caller must not use bmp again.
            bmp.recycle();
            System.gc();
            Runtime.getRuntime().gc();
        }
    }
}
