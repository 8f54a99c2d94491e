/*
 * Loads native ads from a service. Creation starts three load requests for the placement held by
 * AdManager, each with its own AdLoadListener, and queues a timeout message on AdHandler. A thrown
 * load posts a fail message instead. On destruction the timeout is dropped if no ad has loaded,
 * and AdManager is released unless AdState reports it active.
 */
package com.dralavia.fakecall.ads;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.facebook.ads.NativeAd;

/**
 * 广告加载服务
 */
public class NativeAdService extends Service {

    int attempts = 0;
    boolean adLoaded = false;

    /**
     * These are the message codes posted to handler. failMessage marks a load that threw, and
     * timeoutMessage is sent delayed from loadAds and removed in onDestroy.
     */
    private final int failMessage = 0;
    private final int timeoutMessage = 1;

    Handler handler = new AdHandler(this);

    public NativeAdService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("NativeAdService", "onCreate");
        loadAds();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 加载广告
     */
    private void loadAds() {
        // The delay is 30 * 1000 = 30000 ms. It is queued before the loop, so the timeout exists
        // even when the first load throws.
        handler.sendEmptyMessageDelayed(timeoutMessage, 30 * 1000);
        for (int i = 0; i < 3; i++) {
            try {
                NativeAd nativeAd = new NativeAd(this, AdManager.getInstance().placementId);
                nativeAd.setAdListener(new AdLoadListener(this, nativeAd));// 监听广告
                nativeAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(failMessage);
                break;
            } catch (Error e) {
                e.printStackTrace();
                handler.sendEmptyMessage(failMessage);
                break;
            }
        }
    }


    final void startTask(AdRequest request) {
        new Thread(new AdTaskRunnable(this, request)).start();
    }

    @Override
    public void onDestroy() {
        if (!adLoaded && handler.hasMessages(timeoutMessage)) {
            handler.removeMessages(timeoutMessage);
            Log.e("AdService", "onDestory:timeout");
        } else {
            Log.e("AdService", "onDestory");
        }
        if(!AdState.getInstance().isActive()) {
            AdManager.getInstance().release();
        }
        super.onDestroy();
    }

}
