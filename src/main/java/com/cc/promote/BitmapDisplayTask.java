/*
 * Runs on the UI thread and puts the owning BannerPromo's decoded bitmap into the loader's
 * ImageView; exceptions are only printed.
 */
package com.cc.promote;

class BitmapDisplayTask implements Runnable {
    final BitmapLoader loader ;

    BitmapDisplayTask(BitmapLoader owner) {
        loader = owner ;
    }

    @Override
    public void run() {
       try {
            loader.imageView.setImageBitmap(loader.owner.bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
