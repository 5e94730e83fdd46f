/*
 * Broadcast receiver that reacts to any intent it is delivered by starting MyNewIntentService; it
 * ignores the intent's action and extras.
 */
package com.telvomex.bhojpuribirha.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    public MyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The received intent is not forwarded, so the service is started with a fresh explicit
        // intent that carries no data.
        context.startService(new Intent(context, MyNewIntentService.class));
    }
}
