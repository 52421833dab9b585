package com.media.pro.expert.photo.effect2017.photolab.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.media.pro.expert.photo.effect2017.photolab.MainActivity;
import com.media.pro.expert.photo.effect2017.photolab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the app's host here. This starts PhotoLabServer, points Constants at
 * it, launches MainActivity, prints what the main screen shows and writes a picture of it to
 * target/main-screen.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        PhotoLabServer server = new PhotoLabServer(new File("stubs/server/images"));
        server.pointConstants();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView slider = activity.findViewById(R.id.slider);
        // The slider's answer and its images arrive on other threads and are handed to the main looper.
        for (int i = 0; i < 100 && !(slider.getChildCount() > 0 && imagesShown(slider)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Main screen:");
        print(activity.getWindow().getDecorView());
        RecyclerView.Adapter adapter = slider.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(slider, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            System.out.println("  slider item " + (i + 1) + ": " + ((TextView) holder.itemView.findViewById(R.id.tv)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the main screen: " + file.getAbsolutePath());
        server.stop();
    }

    private static boolean imagesShown(RecyclerView slider) {
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (((android.widget.ImageView) slider.getChildAt(i).findViewById(R.id.imagetemp)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
