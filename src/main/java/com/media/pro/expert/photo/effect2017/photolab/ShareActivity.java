/*
 * Shows the bitmap left in a static field by the Mirror or Blend screen and offers two actions.
 * Share writes the bitmap as a JPEG into the cache folder and sends it through this app's
 * FileProvider with a chooser. Home returns to MainActivity.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the result of the Mirror or Blend screen (extra "last": "mirrior" or "blender") and
 * shares it as an image.
 */
public class ShareActivity extends AppCompatActivity {
    Bitmap result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Any value other than "blender", or a missing extra, shows the mirror screen's bitmap.
        result = "blender".equals(getIntent().getStringExtra("last"))
                ? BlenderActivity.bgfinalbitmap : MirrorActivity.mirrirfinalbitmap;
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(result);

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other apps read the picture through this app's file provider.
                File file = new File(getCacheDir(), "PhotoLab_share.jpeg");
                // One fixed file name, so each share overwrites the previous file.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    result.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Try Again!!", Toast.LENGTH_LONG).show();
                    return;
                }
                // The authority must match a provider declared as the package name plus
                // ".fileprovider", or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this flag, the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share using"));
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareActivity.this, MainActivity.class);
                // If MainActivity is already in the back stack, the activities above it are
                // finished and it comes to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
