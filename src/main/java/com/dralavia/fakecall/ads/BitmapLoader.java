package com.dralavia.fakecall.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    public static Bitmap decodeSampledBitmap(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without decoding
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;

        int scale = 1;

        // Doubles while both sides would stay at or above the target after the next halving.
        // Example: 4000x3000 aiming at 1000x1000 gives scale 2, about 2000x1500.
        while (imgWidth / (scale * 2) >= width && imgHeight / (scale * 2) >= height) {
            scale *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
