/*
 * Builds one RemoteViews from the stored call's name and a tap broadcast, then pushes it to every
 * widget id of FastCallWidgetProvider at once. With no widgets placed, the id list is empty.
 */
package com.dralavia.fakecall.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dralavia.fakecall.R;

/**
 * Refreshes every placed fast-call widget: the stored call's name, and a tap that places it.
 */
public class WidgetUpdater {

    public static void update(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, FastCallWidgetProvider.class));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.fast_call_widget);
        views.setTextViewText(R.id.widget_call_name, FastCallWidgetProvider.storedCall(context).getName());
        Intent tap = new Intent(context, FastCallWidgetProvider.class).setAction(FastCallWidgetProvider.ACTION_PLACE_CALL);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. Its action is the one
        // FastCallWidgetProvider.onReceive checks before placing a call.
        views.setOnClickPendingIntent(R.id.widget_call_name, PendingIntent.getBroadcast(context, 0, tap, PendingIntent.FLAG_UPDATE_CURRENT));
        manager.updateAppWidget(ids, views);
    }
}
