/*
 * Covers the navigation drawer of the Mirror and Blend screens, the Share screen and the About
 * screen. checkDrawer runs the same steps on either activity: it opens the drawer, picks entries
 * and reads each Intent started, from the shadow activity. The drawer only moves while the decor
 * view is drawn and the clock advances, so slide draws 30 frames 20 ms apart. The Rate entry is
 * checked with checkActivities(true) on, after registering in the shadow PackageManager which URIs
 * some activity answers.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.ImageView;

import com.media.pro.expert.photo.effect2017.photolab.Utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerAndShareTest extends AppTestSupport {

    @Test
    public void mirrorDrawer() {
        CropActivity.croppedImage = photo(320);
        checkDrawer(Robolectric.buildActivity(MirrorActivity.class).setup().get());
    }

    @Test
    public void blenderDrawer() {
        CropActivity.croppedImage = photo(320);
        setOnline(false);
        checkDrawer(Robolectric.buildActivity(BlenderActivity.class).setup().get());
    }

    private static String started(Activity activity) {
        // Returns and removes the most recently started Intent, so each click is checked straight
        // after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void checkDrawer(Activity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.navigation_menu);
        // The toggle opens the drawer, but it only reaches the open state once slide has run the
        // animation.
        click(activity, R.id.img_main_toggle);
        slide(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Picking an entry closes the drawer as well as starting its screen.
        click(activity, R.id.my_work);
        slide(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(MyWorkActivity.class.getName(), started(activity));
        click(activity, R.id.aboutus);
        assertEquals(AboutusActivity.class.getName(), started(activity));

        click(activity, R.id.share_app);
        // Share starts a chooser carrying the ACTION_SEND intent as EXTRA_INTENT, and its text
        // ends with the package name.
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
        click(activity, R.id.more_app);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // Rate: the store's page when a store answers, else the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri store = Uri.parse("market://details?id=" + activity.getPackageName());
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // Only the web URI resolves at first, so the web page opens.
        answer(web);
        click(activity, R.id.rate_app);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
        // Once the store URI resolves too, the store page is chosen.
        answer(store);
        click(activity, R.id.rate_app);
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getData());
    }

    /** The drawer slides as the screen is drawn, frame by frame. */
    private static void slide(Activity activity) {
        // 30 frames of 20 ms each make 600 ms of clock time.
        for (int frame = 0; frame < 30; frame++) {
            draw(activity.getWindow().getDecorView());
            idleFor(20);
        }
    }

    private static void answer(Uri uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // Any package and class name will do; what counts is that the intent resolves.
        info.activityInfo.packageName = "com.example.viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }

    @Test
    public void shareShowsTheResultAndSharesItAsAnImage() throws Exception {
        // The two static results have different sizes, 200 and 100 px, so which one is shown
        // reveals how the "last" extra was read.
        BlenderActivity.bgfinalbitmap = photo(200);
        MirrorActivity.mirrirfinalbitmap = photo(100);
        Intent blend = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("last", "blender");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, blend).setup().get();
        // assertSame requires the exact bitmap object, not an equal copy.
        assertSame(BlenderActivity.bgfinalbitmap,
                ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_image)).getDrawable()).getBitmap());

        click(share, R.id.share);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The shared stream, read back through the ContentResolver, decodes to the 200 px blend.
        try (InputStream in = share.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(200, BitmapFactory.decodeStream(in).getWidth());
        }

        click(share, R.id.home);
        assertEquals(MainActivity.class.getName(), started(share));

        Intent mirror = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("last", "mirrior");
        share = Robolectric.buildActivity(ShareActivity.class, mirror).setup().get();
        assertSame(MirrorActivity.mirrirfinalbitmap,
                ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_image)).getDrawable()).getBitmap());
    }

    @Test
    public void aboutUsShowsTheServersPage() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        assertEquals(Constants.ABOUTUSLINK, shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        // Once the per-test setup has run, the About link starts with the server's api/about.php
        // address.
        assertTrue(Constants.ABOUTUSLINK.startsWith(server.address("api/about.php")));
    }
}
