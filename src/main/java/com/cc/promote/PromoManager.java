/*
 * Stores the server and key in PromoStorage, then starts DownloadService once the current time is
 * past the stored next update time.
 */
package com.cc.promote;

import android.content.Context;
import android.content.Intent;

import com.cc.promote.storage.PromoStorage;
import com.cc.promote.service.DownloadService;

/**
 * 广告管理器
 */
public class PromoManager {

    /**
     * 保存推广配置，到期时启动下载服务
     */
    public static void startPromo(Context context, String server, String key) {
        PromoStorage.setServer(context, server) ;
        PromoStorage.setKey(context, key);

        // The check is strictly greater, so a stored time equal to the current time does not start
        // the service.
        if (System.currentTimeMillis() - PromoStorage.getNextUpdateTime(context) > 0) {
            Intent srv = new Intent(context, DownloadService.class);
            context.startService(srv);
        }
    }
}
