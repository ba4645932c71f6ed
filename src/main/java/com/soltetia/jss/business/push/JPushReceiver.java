/*
 * Handles JPush callbacks: custom messages are only logged, while an opened notification is routed
 * through DeepLinkRouter when its extras name a URL.
 */
package com.soltetia.jss.business.push;

import android.content.Context;
import android.net.Uri;

import app.gallery.JsonUtils;
import app.router.DeepLinkRouter;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import app.log.Logger;
import model.PushExtras;

public class JPushReceiver extends JPushMessageReceiver {

    public final DeepLinkRouter router = new DeepLinkRouter();

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger.log("%s", customMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.log("%s", message.toString());
        // Extras arrive as a JSON string. A missing string, a null parse result or an absent url
        // ends handling without routing.
        PushExtras extras = message.notificationExtras == null
                ? null : JsonUtils.fromJson(message.notificationExtras, PushExtras.class);
        if (extras == null || extras.getUrl() == null) {
            return;
        }
        Uri uri = Uri.parse(extras.getUrl());
        router.route(uri);
    }
}
