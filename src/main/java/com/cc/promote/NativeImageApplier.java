/*
 * Runs on the UI thread: it puts the NativePromo's icon and cover bitmaps into the view set, then
 * signals that the content is ready; exceptions are only printed.
 */
package com.cc.promote;

class NativeImageApplier implements Runnable {
    final NativeImageLoader loader ;

    NativeImageApplier(NativeImageLoader nativeImageLoader) {
        loader = nativeImageLoader ;
    }

    @Override
    public void run() {
        try {
            loader.views.getIconView().setImageBitmap(loader.owner.iconBitmap);
            loader.views.getCoverView().setImageBitmap(loader.owner.coverBitmap);
            loader.views.onContentReady() ;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
