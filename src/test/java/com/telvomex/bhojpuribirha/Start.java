/*
 * The broadcast goes first, then the main looper is idled so that the receiver's service start is
 * recorded, and only then is that recorded intent run by hand.
 */
package com.telvomex.bhojpuribirha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.telvomex.bhojpuribirha.notification.MyNewIntentService;
import com.telvomex.bhojpuribirha.notification.MyReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start under Robolectric: plays the host, which calls MyReceiver, and prints what the app posts. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        // Without idling, the broadcast stays queued and no started service would be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildIntentService(MyNewIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        // A failed call posts nothing, so this loop may print no lines at all.
        for (Notification posted : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println(posted.extras.get(Notification.EXTRA_TITLE) + ": " + posted.extras.get(Notification.EXTRA_TEXT));
        }
    }
}
