/*
 * Robolectric tests of two custom views: StickerView being dragged, pinched and flipped, and
 * AutoResizeTextView fitting its text size to its bounds. Each view is added to a FrameLayout that
 * serves as the content of a bare Activity, so it is attached and laid out as on a screen.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.media.pro.expert.photo.effect2017.photolab.Helper.AutoResizeTextView;
import com.media.pro.expert.photo.effect2017.photolab.Helper.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StickerViewsTest extends AppTestSupport {
    /**
     * Rebuilt by frame() before every test.
     */
    FrameLayout frame;

    @Before
    public void frame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new FrameLayout(activity);
        activity.setContentView(frame);
    }

    @Test
    public void aStickerDragsPinchesAndFlips() {
        final View main = new View(frame.getContext());
        final List<Boolean> scaling = new ArrayList<>();
        // The subclass supplies the main view whose scaleX the flip button toggles. It also
        // records each onScaling call and checks that the flip button is hidden while scaling and
        // shown again afterwards.
        StickerView sticker = new StickerView(frame.getContext()) {
            @Override
            public View getMainView() {
                return main;
            }

            @Override
            protected void onScaling(boolean isScaling) {
                super.onScaling(isScaling);
                scaling.add(isScaling);
                assertEquals(isScaling ? View.INVISIBLE : View.VISIBLE, getImageViewFlip().getVisibility());
            }
        };
        frame.addView(sticker, new FrameLayout.LayoutParams(100, 100));
        idle();

        // A drag from (10, 10) to (40, 30) moves the sticker by (30, 20) from its start at (0, 0),
        // hence the x of 30 and the y of 20.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_MOVE, 40, 30);
        touch(sticker, MotionEvent.ACTION_UP, 40, 30);
        assertEquals(30, sticker.getX(), 0.01);
        assertEquals(20, sticker.getY(), 0.01);

        // The pinch doubles the 100 by 100 sticker to 200 by 200. idle() lets the new size be laid
        // out before getWidth reads it, and scaling must hold exactly one start and one end.
        pinch(sticker, 50, 100);
        idle();
        assertEquals(200, sticker.getWidth());
        assertEquals(200, sticker.getHeight());
        assertEquals("[true, false]", scaling.toString());

        // Each click negates the main view's scaleX: the first gives -1, the second gives 1 again.
        sticker.getImageViewFlip().performClick();
        assertEquals(-1, main.getScaleX(), 0.01);
        sticker.getImageViewFlip().performClick();
        assertEquals(1, main.getScaleX(), 0.01);
    }

    @Test
    public void autoResizeTextShrinksToItsBounds() {
        AutoResizeTextView text = new AutoResizeTextView(frame.getContext());
        // A size of 400 is far too large for the 200 by 60 box, so after layout the size must drop
        // below 60 while the text layout fits in 60 pixels of height.
        text.setTextSize(400f);
        text.setText("Words that would never fit");
        frame.addView(text, new FrameLayout.LayoutParams(200, 60));
        idle();
        float fitted = text.getTextSize();
        assertTrue(fitted > 5 && fitted < 60);
        assertTrue(text.getLayout().getHeight() <= 60);

        // Shorter text must let the size grow back, so the view does not only shrink.
        text.setText("Hi");
        idle();
        assertTrue(text.getTextSize() > fitted);
    }
}
