package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

/** The Facebook SDK's internal event logger under the short name that decompiled code calls. */
public final class o_2 {
    private final AppEventsLogger logger;

    public o_2(Context context, String applicationId) {
        logger = AppEventsLogger.newLogger(context, applicationId);
    }

    public void f(String eventName, Bundle parameters) {
        logger.logEvent(eventName, parameters);
    }
}
