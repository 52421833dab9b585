/*
 * Tests the Mirror screen on a 320 px photo that is red top left, green bottom left and blue on
 * the right, so each flip moves a known colour to a known pixel. Two lists share
 * R.id.recycler_view, the mirror layouts (17 items) and the frame effects (20 items), and the tabs
 * switch between them. Layouts are checked by drawing layer1, effects by reading the bitmap set as
 * its background. A drag or pinch on either mirrored strip changes the activity's matrix field.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MirrorActivityTest extends AppTestSupport {
    MirrorActivity mirror;
    RecyclerView list;

    @Before
    public void open() {
        CropActivity.croppedImage = photo(320);
        mirror = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        list = mirror.findViewById(R.id.recycler_view);
    }

    @Test
    public void mirrorThumbnailsLayOutThePhotoWithItsFlippedCopies() {
        click(mirror, R.id.mirr_effect_tv);
        assertEquals(17, list.getAdapter().getItemCount());

        tapItem(list, 1);
        Bitmap layer = draw(mirror.findViewById(R.id.layer1));
        assertEquals(Color.RED, layer.getPixel(5, 100));
        assertEquals(Color.BLUE, layer.getPixel(150, 100));
        // Each checked pixel equals the one at 319 − x, so the right half mirrors the left: x = 5
        // and x = 314 are both red.
        for (int x : new int[]{5, 150}) {
            assertEquals(layer.getPixel(x, 100), layer.getPixel(319 - x, 100));
        }

        // Above and below: both rows show, the lower one upside down.
        tapItem(list, 3);
        layer = draw(mirror.findViewById(R.id.layer1));
        // The upper half holds the whole photo's height (red at y 5, green at y 155), and the
        // lower half repeats it flipped (green at 165, red at 315).
        assertEquals(320, layer.getHeight());
        assertEquals(Color.RED, layer.getPixel(5, 5));
        assertEquals(Color.GREEN, layer.getPixel(5, 155));
        assertEquals(Color.GREEN, layer.getPixel(5, 165));
        assertEquals(Color.RED, layer.getPixel(5, 315));

        // Four squares, two by two: the lower row shows too.
        tapItem(list, 5);
        layer = draw(mirror.findViewById(R.id.layer1));
        assertEquals(320, layer.getHeight());
        // Red in the bottom-left corner shows that the lower row is flipped too.
        assertEquals(Color.RED, layer.getPixel(5, 315));
    }

    @Test
    public void effectThumbnailsDrawAFrameOverTheMirroredLayer() {
        click(mirror, R.id.effect3d_tv);
        assertEquals(20, list.getAdapter().getItemCount());

        tapItem(list, 0);
        // The effect is applied after a delay, which 100 ms covers for item 0.
        idleFor(100);
        Bitmap composed = ((BitmapDrawable) mirror.findViewById(R.id.layer1).getBackground()).getBitmap();
        assertEquals(320, composed.getWidth());
        // Pixel (2, 2) matches shape1's own corner, so the frame is drawn over the layer, while
        // red at (40, 100) shows the photo inside it.
        assertEquals(frameColour(R.drawable.shape1), composed.getPixel(2, 2));
        assertEquals(Color.RED, composed.getPixel(40, 100));
        assertEquals(View.GONE, mirror.findViewById(R.id.im_1).getVisibility());

        // The four-strip effects wait longer and use im_mirr_3 and im_mirr_4 too.
        tapItem(list, 16);
        idleFor(500);
        composed = ((BitmapDrawable) mirror.findViewById(R.id.layer1).getBackground()).getBitmap();
        // Item 16 draws shape9 as its frame.
        assertEquals(frameColour(R.drawable.shape9), composed.getPixel(2, 2));
        assertEquals(View.GONE, mirror.findViewById(R.id.im_mirr_3).getVisibility());
    }

    private int frameColour(int shape) {
        // Pixel (2, 2) of the drawable decoded at its own size, for comparison with the same pixel
        // of the composed bitmap.
        return BitmapFactory.decodeResource(mirror.getResources(), shape).getPixel(2, 2);
    }

    @Test
    public void mirroredStripsDragAndPinch() {
        View strip = mirror.findViewById(R.id.im_mirr_3);
        touch(strip, MotionEvent.ACTION_DOWN, 10, 10);
        touch(strip, MotionEvent.ACTION_MOVE, 40, 30);
        touch(strip, MotionEvent.ACTION_UP, 40, 30);
        float[] values = new float[9];
        mirror.matrix.getValues(values);
        // A drag from (10, 10) to (40, 30) leaves a translation of exactly (30, 20), so the matrix
        // starts with none.
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(20, values[Matrix.MTRANS_Y], 0.01);

        // Pinching the other strip scales the same matrix, from a span of 100 to one of 200, a
        // factor of 2.
        pinch(mirror.findViewById(R.id.im_mirr_4), 100, 200);
        mirror.matrix.getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void downloadSavesTheLayoutAsAJpeg() {
        click(mirror, R.id.img_dwnld);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoLab").listFiles();
        // A single file at the crop's 320 px width.
        assertEquals(1, saved.length);
        assertEquals(320, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // A media-scan broadcast names the saved file's URI.
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void cancelClosesTheOpenListThenGoesBack() {
        click(mirror, R.id.mirr_effect_tv);
        click(mirror, R.id.img_cancel);
        // The first cancel only closes the open list and shows layer3 again, starting nothing.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, mirror.findViewById(R.id.layer3).getVisibility());
        assertNull(shadowOf(mirror).getNextStartedActivity());

        click(mirror, R.id.img_cancel);
        // The second cancel, with no list open, goes back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(mirror).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextCapturesTheResultForTheShareScreen() {
        click(mirror, R.id.next_bt);
        Intent next = shadowOf(mirror).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // ShareActivity is handed "mirrior", spelled as it stands, together with the static
        // mirrirfinalbitmap.
        assertEquals("mirrior", next.getStringExtra("last"));
        assertEquals(320, MirrorActivity.mirrirfinalbitmap.getWidth());
    }
}
