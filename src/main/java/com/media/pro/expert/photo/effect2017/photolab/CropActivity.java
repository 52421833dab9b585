/*
 * Decodes the photo that the launching intent's data URI names and shows it in a square
 * TouchImageView as wide as the display. On Done it captures that view into the static
 * croppedImage, which the next screen reads. The next screen comes from the NEXT extra, a
 * ComponentName the caller supplies, so this activity needs no list of screens. If decoding fails,
 * the activity closes before any layout is set.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.media.pro.expert.photo.effect2017.photolab.Utils.PublicMethod;
import com.media.pro.expert.photo.effect2017.photolab.Utils.TouchImageView;

import java.io.InputStream;

/**
 * Shows the picked photo in a display-wide square to drag and pinch; Done keeps the square in
 * view as croppedImage and opens the screen chosen on the main screen.
 */
public class CropActivity extends AppCompatActivity {
    /** The extra naming the screen to open after the crop. */
    static final String NEXT = "next";
    public static Bitmap croppedImage;
    TouchImageView crop_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap photo = null;
        // try-with-resources closes the stream. Any exception, including a null URI, leaves photo
        // null, and the check below handles that.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            photo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photo == null) {
            Toast.makeText(this, "This photo cannot be opened", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_crop);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        crop_view = findViewById(R.id.crop_view);
        // Equal width and height make the crop area square, for example 1080 by 1080 on a display
        // 1080 pixels wide.
        crop_view.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        crop_view.setImageBitmap(photo);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity, because the next screen, for example
                // EditImageActivity, reads this field in its onCreate.
                croppedImage = PublicMethod.loadBitmapFromView(crop_view);
                ComponentName next = getIntent().getParcelableExtra(NEXT);
                startActivity(new Intent().setComponent(next));
                // Finishing here means Back from the next screen skips the crop.
                finish();
            }
        });
    }
}
