/*
 * Checks the backend calls and the notification path against a MockWebServer under Robolectric.
 * Before each test the JVM's HTTP proxy is pointed at the server, so requests to the real base URL
 * reach it unchanged. answer queues a body, runs one call, compares the parsed result with that
 * body and then checks the URL that was sent. The last two tests drive the receiver and
 * MyNewIntentService end to end, including the HTTP 500 and dropped-connection cases.
 */
package com.telvomex.bhojpuribirha;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.telvomex.bhojpuribirha.notification.MyNewIntentService;
import com.telvomex.bhojpuribirha.notification.MyReceiver;
import com.telvomex.bhojpuribirha.service.ApiClient;
import com.telvomex.bhojpuribirha.service.ApiService;
import com.telvomex.bhojpuribirha.util.Util;

import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Rule
    public final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Before
    public void useServerAsProxy() {
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /**
     * Every request must start its query with dbname; parameters gives the rest, each part
     * starting with &, or is empty when there are none.
     */
    private void assertRequested(String php, String parameters) throws Exception {
        assertEquals("GET http://backend.example/appapi/" + php + ".php?dbname=spt_bhojpuri_birha" + parameters + " HTTP/1.1",
                server.takeRequest().getRequestLine());
    }

    private void answer(Call<?> call, String body, String php, String parameters) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        Object result = call.execute().body();
        // Strings are compared as they are; objects are turned back into JSON by Gson, so the test
        // body must list fields in declaration order with no spaces for the round trip to match.
        assertEquals(body, result instanceof String ? result : new Gson().toJson(result));
        assertRequested(php, parameters);
    }

    @Test
    public void eachKindOfAnswerIsRequestedAndParsed() throws Exception {
        ApiService api = ApiClient.getApiService();
        answer(api.getHomeVideosByCategoryId(10, 3, "Birha"), "[{\"videoid\":\"7\",\"ytcode\":\"yt7\",\"title\":\"Gaan\",\"categoryid\":3}]",
                "getHomeVideosByCategoryId", "&offset=10&categoryid=3&filter=Birha");
        answer(api.getCategories(), "[{\"categoryid\":2,\"name\":\"Live\"}]", "getCategories", "");
        answer(api.getComments("5", "7"), "[{\"userid\":\"5\",\"comment\":\"Wah\"}]", "getComments", "&userid=5&videoid=7");
        // Gson leaves out null fields when writing, so the nested video lists only videoid and
        // categoryid; the script requested is setFavouriteVideo2, not the method name.
        answer(api.setFavouriteVideo("5", "7", "app"), "{\"isfavourite\":true,\"videos\":[{\"videoid\":\"8\",\"categoryid\":3}]}",
                "setFavouriteVideo2", "&userid=5&videoid=7&package=app");
        // This plain-text answer comes back as a raw String through the scalars converter.
        answer(api.addComment("5", "Wah", "7"), "Comment added", "addComment", "&userid=5&comment=Wah&videoid=7");
    }

    @Test
    public void broadcastStartsServiceThatPostsVideoTitle() throws Exception {
        // The service reads this id, so it must appear as userid=5 in the request.
        Util.saveUserId(app, "5");
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        // Idling delivers the queued broadcast; the receiver's service start is recorded by
        // Robolectric rather than run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyNewIntentService.class.getName(), started.getComponent().getClassName());
        // The answer is queued before the service runs, because its execute() call blocks waiting
        // for it.
        server.enqueue(new MockResponse().setBody("{\"title\":\"Gaan\"}"));
        Robolectric.buildIntentService(MyNewIntentService.class, started).create().handleIntent();
        assertRequested("getNotificationVideo", "&userid=5");
        assertEquals("Gaan", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void failedCallPostsNothing() {
        // A 500 gives a null body and a dropped connection throws IOException, so each early
        // return in the service is exercised once.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        for (int call = 0; call < 2; call++) {
            Robolectric.buildIntentService(MyNewIntentService.class).create().handleIntent();
        }
        // size() counts every posted notification, so zero shows that neither run posted anything.
        assertEquals(0, shadowOf(manager).size());
    }
}
