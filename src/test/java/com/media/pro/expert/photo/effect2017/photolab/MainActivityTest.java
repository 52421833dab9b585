/*
 * Tests the home screen: the slider list, taken from the server or from its copy in AppPref, the
 * link behind a slider image, and the pick, crop and open path behind three buttons. sliderOf
 * waits until the slider has an adapter and a laid-out child, since the list fills from other
 * threads. Picking is played through the shadow activity: the test reads the ACTION_PICK intent,
 * returns a file URI as its result, then builds CropActivity from the next intent MainActivity
 * starts. The TemporaryFolder rule supplies the files and deletes them after each test.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.media.pro.expert.photo.effect2017.photolab.Utils.AppPref;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static RecyclerView sliderOf(MainActivity main) throws InterruptedException {
        final RecyclerView slider = main.findViewById(R.id.slider);
        waitFor(() -> slider.getAdapter() != null && slider.getChildCount() > 0);
        return slider;
    }

    private static String title(RecyclerView slider, int child) {
        // Each slider row shows its title in the TextView R.id.tv.
        return ((TextView) slider.getChildAt(child).findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void sliderComesFromTheServerAndItsKeptCopyOffline() throws Exception {
        RecyclerView slider = sliderOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(3, slider.getAdapter().getItemCount());
        assertEquals("Blend Camera", title(slider, 0));
        // The copy kept under SLIDERLIST is what the offline run below falls back on.
        assertTrue(AppPref.getString(AppPref.SLIDERLIST).contains("Sticker Maker"));

        setOnline(false);
        // With the network off, the same three items and titles come back.
        slider = sliderOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(3, slider.getAdapter().getItemCount());
        assertEquals("Blend Camera", title(slider, 0));
    }

    @Test
    public void overWifiWithNoMobileRadioTheServerIsAsked() throws Exception {
        // Wi-Fi on with null mobile info: the connectivity check must not depend on the mobile
        // entry.
        wifiOnly(true);
        assertEquals(3, sliderOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getAdapter().getItemCount());
    }

    @Test
    public void offlineWithNoKeptCopyShowsNoSlider() {
        setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(((RecyclerView) main.findViewById(R.id.slider)).getAdapter());
        // Offline with nothing kept, the slider gets no adapter and a toast is shown.
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingASliderImageOpensItsLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        sliderOf(main).getChildAt(0).findViewById(R.id.imagetemp).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Slider item 0 opens its store URI through a VIEW intent.
        assertEquals(Uri.parse("market://details?id=com.example.blend_camera"), link.getData());
    }

    @Test
    public void aPickedPhotoGoesThroughTheCropToTheChosenScreen() throws IOException {
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 600 by 400 px PNG scaled from a 100 px photo, so the crop starts from a source
            // that is not square.
            Bitmap.createScaledBitmap(photo(100), 600, 400, false).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] buttons = {R.id.mirror, R.id.blend, R.id.edit};
        Class<?>[] screens = {MirrorActivity.class, BlenderActivity.class, EditImageActivity.class};
        // Each round uses a fresh MainActivity, so the intents it reads come only from that round.
        for (int i = 0; i < buttons.length; i++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main, buttons[i]);
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            assertEquals("image/*", pick.getType());
            // Hands the file back as the picker's result; MainActivity then starts CropActivity.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

            CropActivity crop = Robolectric.buildActivity(CropActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            click(crop, R.id.done);
            // Whatever the source size, the crop comes out 320 by 320 and opens the screen of the
            // button pressed.
            assertEquals(320, CropActivity.croppedImage.getWidth());
            assertEquals(320, CropActivity.croppedImage.getHeight());
            assertEquals(screens[i].getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aCancelledPickOrAnUnreadableFileOpensNothing() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mirror);
        // A cancelled pick with no data intent shows a toast and starts nothing.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("No photo picked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent unreadable = new Intent().setData(Uri.fromFile(folder.newFile("notes.txt")));
        // A text file cannot be decoded, so CropActivity shows a toast and finishes straight away.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, unreadable).setup().get();
        assertEquals("This photo cannot be opened", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void myWorkOpensTheSavedPictures() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.my_work);
        assertEquals(MyWorkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
