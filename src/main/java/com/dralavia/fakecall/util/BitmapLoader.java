/*
 * Decodes raw resources into bitmaps at half width and half height, reusing one Options object for
 * every load.
 */
package com.dralavia.fakecall.util;

import android.content.Context;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
public BitmapLoader(Context context) {
	this.context = context;
	decodeOptions = new Options();
	// An inSampleSize of 2 keeps every second pixel in each direction, so an 800x600 image decodes
	// to 400x300, a quarter of the memory.
	decodeOptions.inSampleSize = 2;
    decodeOptions.inPurgeable = true;
    decodeOptions.inInputShareable = true;
}
private Options decodeOptions;
private Context context;


public Bitmap loadBitmap(int resourceID) {
	InputStream is = null;
	Bitmap bitmap = null;
	// Returns null when the resource is missing or cannot be decoded; the finally block closes the
	// stream in either case.
	try {
		is = context.getResources().openRawResource(resourceID);
		bitmap = BitmapFactory.decodeStream(is, null, decodeOptions);
	} catch (NotFoundException e) {
		e.printStackTrace();
	} finally {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	return bitmap;
}
}
