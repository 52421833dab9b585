/*
 * Shared base for the Robolectric tests of the app. Each test class extends it, so its @Before
 * runs before theirs, and its static helpers drive the app from the test thread. Network state is
 * set on the shadow ConnectivityManager, and the main looper only moves when idle, idleFor or
 * waitFor advance it. Touches are built as MotionEvents and dispatched straight to views. The
 * PhotoLabServer in the static field is constructed once and reused by later tests, while
 * pointConstants runs again before every test. draw and photo give bitmaps whose pixels the tests
 * compare with known colours.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.media.pro.expert.photo.effect2017.photolab.Utils.AppPref;
import com.media.pro.expert.photo.effect2017.photolab.stubs.PhotoLabServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: the server stand-in, the network, taps, waits and a test photo. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Static, so it outlives a single test; it is only constructed while still null.
     */
    static PhotoLabServer server;

    @Before
    public void startApp() throws IOException {
        if (server == null) {
            server = new PhotoLabServer(new File("stubs/server/images"));
        }
        server.pointConstants();
        // As MainActivity does first: AppPref's static getters need an instance.
        new AppPref(RuntimeEnvironment.getApplication());
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = connectivity();
        // The last argument to newInstance marks each network connected only when online, while
        // the one before it always says available.
        NetworkInfo.DetailedState state = online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Both mobile and Wi-Fi get the same state, so code that reads either type sees the same
        // answer.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(state, type, 0, true, online));
        }
    }

    /** On or off Wi-Fi on a device with no mobile radio, whose mobile network info is null. */
    static void wifiOnly(boolean online) {
        setOnline(online);
        // setOnline has already set the Wi-Fi entry; this then clears the mobile one, so code
        // reading TYPE_MOBILE gets null.
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    static void idle() {
        // Runs only the tasks already due; idleFor below also moves the clock, so delayed posts
        // run too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while other threads fetch and decode. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 300 rounds with a 20 ms sleep make about 6 s of wall time, matching the failure message.
        for (int i = 0; i < 300; i++) {
            // Background threads run during the sleep, and idle then runs whatever they posted to
            // the main looper; the check follows idle, so a result posted just before it counts.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("waited 6 s in vain");
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single pointer at (x, y), with down time and event time both now.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two fingers, level with each other about (100, 100), spread from one distance apart to another. */
    static void pinch(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        // Puts pointer index 1 into the action bits, so ACTION_POINTER_DOWN | second means the
        // finger at index 1 went down or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The first finger goes down alone at the left end of the starting span: from = 100 puts
        // it at x = 50.
        touch(view, MotionEvent.ACTION_DOWN, 100 - from / 2, 100);
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | second};
        // Steps: the second finger lands "from" apart, the move spreads both to "to", and the lift
        // happens at "to". For pinch(view, 100, 200) the fingers sit at 50 and 150, then at 0 and
        // 200, a scale factor of 2.
        float[] spans = {from, to, to};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 100 - spans[i] / 2;
            at[1].x = 100 + spans[i] / 2;
            at[0].y = at[1].y = 100;
            // Event times rise by 1 ms per step so each event comes after the last; the 2 is the
            // pointer count.
            MotionEvent event = MotionEvent.obtain(now, now + i + 1, actions[i], 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // The last finger lifts where the move left it.
        touch(view, MotionEvent.ACTION_UP, 100 - to / 2, 100);
    }

    /** A finger's tap on the list's row at the position, long enough after the last to be no double tap. */
    static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Moving the clock past the double-tap timeout keeps a GestureDetector from pairing this
        // tap with an earlier one. The lookup below throws if the row has no holder yet.
        idleFor(ViewConfiguration.getDoubleTapTimeout() + 1);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's centre is in the list's coordinates, which is where the events go.
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static Bitmap draw(View view) {
        // Sized from the view's laid-out size; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A square photo, red over green on the left and blue on the right, so flips show. */
    static Bitmap photo(int size) {
        // For size 320, blue fills everything, then green covers x 0–160, y 160–320 and red covers
        // x 0–160, y 0–160. So the top left is red, the bottom left green and the right half blue.
        Bitmap photo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        new Canvas(photo).drawRect(0, size / 2, size / 2, size, paint);
        paint.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, size / 2, size / 2, paint);
        return photo;
    }
}
