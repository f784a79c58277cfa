/*
 * Robolectric tests of the manifest components other than the game activity: the file provider,
 * the web page activity and the notification receiver. Each test checks an effect a user would
 * see: a file read back through a content Uri, the URL the WebView loaded, and a posted
 * notification whose tap starts AppActivity.
 */
package com.zendano.sweepol.aligames;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fileProviderSharesTheAppsFiles() throws Exception {
        File file = new File(app.getFilesDir(), "save.txt");
        Files.write(file.toPath(), "level 3".getBytes(UTF_8));
        // The authority must match the provider declared in the manifest, and the file must sit in
        // a directory that the provider shares, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(app, "com.zendano.sweepol.aligames.fileprovider", file);
        assertEquals("content", uri.getScheme());
        // Reading the Uri back through the ContentResolver shows that it resolves to the same
        // file, which holds "level 3".
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("level 3", new String(in.readAllBytes(), UTF_8));
        }
    }

    @Test
    public void webViewShowsThePageOfItsIntent() {
        Intent intent = new Intent(app, AppWebView.class).setData(Uri.parse("https://example.com/help"));
        AppWebView activity = Robolectric.buildActivity(AppWebView.class, intent).setup().get();
        // The test expects the WebView to be the only content view, so it is child 0 of
        // android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow records the URL passed to loadUrl, because Robolectric fetches no page.
        assertEquals("https://example.com/help", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void notificationIsPostedAndOpensAppActivity() throws Exception {
        app.sendBroadcast(new Intent(app, AppNotification.class)
                .putExtra("title", "Energy full").putExtra("content", "Come back and play"));
        // sendBroadcast only queues the delivery; idling the main looper is what runs onReceive.
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) relies on this being the only notification posted in the test.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Energy full", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back and play", notification.extras.getString(Notification.EXTRA_TEXT));
        // send() fires the tap's PendingIntent, and the activity it starts must be AppActivity,
        // the launcher.
        notification.contentIntent.send();
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
