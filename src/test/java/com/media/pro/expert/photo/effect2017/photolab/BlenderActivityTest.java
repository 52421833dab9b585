/*
 * Tests the Blend screen. Each test first sets CropActivity.croppedImage to a 320 px photo, opens
 * BlenderActivity and reads pixels back from its views. A background is recognised by comparing
 * pixel (150, 150) of what the screen shows with the top-left pixel of the matching file under
 * stubs/server/images/Blend, held in FOREST and SUNSET. Backgrounds load on other threads, so
 * tests wait on onclickbitmap with waitFor and then run the half-second delayed step with
 * idleFor(500). The offline cases read the list kept in AppPref under BLENDERLIST by an earlier
 * run in the same test.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.media.pro.expert.photo.effect2017.photolab.Utils.AppPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BlenderActivityTest extends AppTestSupport {
    /**
     * Read from the image files instead of written in, so the checks compare the shown pixel (150,
     * 150) with each file's pixel (0, 0).
     */
    static final int FOREST = served("forest"), SUNSET = served("sunset");

    private static int served(String background) {
        return BitmapFactory.decodeFile("stubs/server/images/Blend/" + background + ".png").getPixel(0, 0);
    }

    @Before
    public void crop() {
        CropActivity.croppedImage = photo(320);
    }

    /** Opens the Blend screen and waits until the first background is behind the photo. */
    private static BlenderActivity blender() throws InterruptedException {
        // setup takes the activity through create, start and resume, which begins the background
        // fetch.
        final BlenderActivity blender = Robolectric.buildActivity(BlenderActivity.class).setup().get();
        // The extra half second lets the delayed step put the first background onto the temp view.
        waitFor(() -> blender.onclickbitmap != null);
        idleFor(500);
        return blender;
    }

    private static int background(BlenderActivity blender) {
        // The casts throw if the temp view holds no BitmapDrawable, that is, before any background
        // is shown.
        return ((BitmapDrawable) ((ImageView) blender.findViewById(R.id.temp)).getDrawable()).getBitmap().getPixel(150, 150);
    }

    @Test
    public void backgroundsComeFromTheServerAndATapPutsOneBehindThePhoto() throws Exception {
        BlenderActivity blender = blender();
        RecyclerView list = blender.findViewById(R.id.recycler_view);
        // Three served backgrounds; position 2 is the sunset one that is tapped below.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(FOREST, background(blender));
        assertEquals(View.VISIBLE, blender.findViewById(R.id.seekBar).getVisibility());
        // The fetched list is kept in AppPref, which is what the offline tests read back.
        assertTrue(AppPref.getString(AppPref.BLENDERLIST).contains("sunset.png"));

        tapItem(list, 2);
        // onclickbitmap changes first; the shown background only follows after idleFor(500).
        waitFor(() -> blender.onclickbitmap.getPixel(150, 150) == SUNSET);
        idleFor(500);
        assertEquals(SUNSET, background(blender));
    }

    @Test
    public void aBackgroundThatLandsAfterTheHalfSecondStepStillShows() throws Exception {
        final BlenderActivity blender = Robolectric.buildActivity(BlenderActivity.class).setup().get();
        final RecyclerView list = blender.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        idleFor(500);
        waitFor(() -> blender.onclickbitmap != null);
        assertEquals(FOREST, background(blender));

        tapItem(list, 2);
        idleFor(500);
        waitFor(() -> blender.onclickbitmap.getPixel(150, 150) == SUNSET);
        assertEquals(SUNSET, background(blender));
    }

    @Test
    public void theSeekBarSetsThePhotosOpacity() throws Exception {
        BlenderActivity blender = blender();
        SeekBar seekBar = blender.findViewById(R.id.seekBar);
        ImageView photo = blender.findViewById(R.id.gpuimage);
        seekBar.setProgress(255);
        // Alpha at full progress is the reference, so the check holds whatever alpha the photo has
        // at that pixel.
        int opaque = Color.alpha(((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(260, 260));
        seekBar.setProgress(40);
        Bitmap faint = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The faded bitmap is 520 px wide, not the 320 px crop.
        assertEquals(520, faint.getWidth());
        // Alpha scales with progress: with an opaque 255 at progress 40 of 255 it comes to about
        // 40, and 2 units of tolerance cover rounding.
        assertEquals(40 * opaque / 255f, Color.alpha(faint.getPixel(260, 260)), 2);
    }

    @Test
    public void thePhotoDragsAndPinches() throws Exception {
        View photo = blender().findViewById(R.id.gpuimage);
        float[] before = new float[9], after = new float[9];
        ((ImageView) photo).getImageMatrix().getValues(before);
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 40, 30);
        touch(photo, MotionEvent.ACTION_UP, 40, 30);
        ((ImageView) photo).getImageMatrix().getValues(after);
        // A drag from (10, 10) to (40, 30) moves the image by (30, 20).
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 20, after[Matrix.MTRANS_Y], 0.01);

        pinch(photo, 100, 200);
        ((ImageView) photo).getImageMatrix().getValues(after);
        // Spreading the fingers from 100 to 200 apart doubles the scale.
        assertEquals(before[Matrix.MSCALE_X] * 2, after[Matrix.MSCALE_X], 0.05);
    }

    @Test
    public void offlineTheKeptBackgroundsAreUsed() throws Exception {
        // The first run, online, fills the kept list that the second, offline run must use.
        blender();
        setOnline(false);
        BlenderActivity offline = blender();
        assertEquals(3, ((RecyclerView) offline.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(FOREST, background(offline));
    }

    @Test
    public void offlineWithNothingKeptListsNothing() {
        setOnline(false);
        BlenderActivity blender = Robolectric.buildActivity(BlenderActivity.class).setup().get();
        // Offline with no kept list, the list gets no adapter at all.
        assertNull(((RecyclerView) blender.findViewById(R.id.recycler_view)).getAdapter());
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBackgroundThatDoesNotLoadIsTold() throws Exception {
        setOnline(false);
        // The kept list names only gone.png under the served Blend images, and the test expects
        // the failure toast once loading it is tried.
        new AppPref(RuntimeEnvironment.getApplication()).setString(AppPref.BLENDERLIST,
                "{\"MSG\":\"true\",\"DATA\":[{\"IMG\":\"" + server.address("images/Blend/gone.png") + "\"}]}");
        Robolectric.buildActivity(BlenderActivity.class).setup();
        waitFor(() -> "Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadSavesTheBlendAndNextSharesIt() throws Exception {
        BlenderActivity blender = blender();
        click(blender, R.id.dwnld);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoLab").listFiles();
        // The saved blend keeps the crop's 320 px width.
        assertEquals(320, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());

        click(blender, R.id.next_bt);
        Intent next = shadowOf(blender).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("blender", next.getStringExtra("last"));
        // Next also stores the blend in the static bgfinalbitmap, which ShareActivity shows when
        // "last" is "blender".
        assertEquals(320, BlenderActivity.bgfinalbitmap.getWidth());
    }
}
