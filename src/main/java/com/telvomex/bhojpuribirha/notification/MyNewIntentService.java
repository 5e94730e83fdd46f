/*
 * Fetches one video for the saved user id and, if the backend returns one, posts its title as a
 * notification. IntentService runs onHandleIntent on a worker thread, so the Retrofit call can
 * block with execute() and needs no callback. A network error or an empty or failed answer ends
 * the work with nothing posted. The channel is made before the notification is built, because a
 * notification only shows on a channel that exists.
 */
package com.telvomex.bhojpuribirha.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.bhojpuribirha.R;
import com.telvomex.bhojpuribirha.model.Video;
import com.telvomex.bhojpuribirha.service.ApiClient;
import com.telvomex.bhojpuribirha.util.Util;

import java.io.IOException;

public class MyNewIntentService extends IntentService {

    public MyNewIntentService() {
        super("MyNewIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Video video;
        try {
            // execute() blocks until the answer arrives; for a non-2xx status body() is null, so
            // the check below handles HTTP errors as well.
            video = ApiClient.getApiService().getNotificationVideo(Util.getUserId(this)).execute().body();
        } catch (IOException e) {
            return;
        }
        if (video == null) {
            return;
        }
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Re-creating a channel with an existing id only updates it, so this can run on every
        // intent.
        manager.createNotificationChannel(new NotificationChannel("videos",
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(this, "videos")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(video.getTitle())
                .build();
        // The id is fixed at 1, so each new video notification replaces the previous one.
        manager.notify(1, notification);
    }
}
