/*
 * Shows the images saved in the PhotoLab folder under the shared Pictures directory as a
 * two-column grid, below a banner ad and beside a back control. Every onResume rebuilds the grid
 * from disk through callgallary, so files added while another screen was open appear on return.
 * Reading needs storage permission. callgallary asks for it at most once per activity instance.
 * onRequestPermissionsResult then either reloads straight away on a grant or shows a toast on a
 * denial. Each reload decodes every file at reduced size into bitmapList and installs a fresh
 * MyWorkAdapter over that list.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.media.pro.expert.photo.effect2017.photolab.Adapter.MyWorkAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyWorkActivity extends AppCompatActivity {
    LinearLayout back ;
    RecyclerView grid ;
    /**
     * Cleared and refilled on each reload rather than replaced, so the same list object is handed
     * to every new adapter.
     */
    List<Bitmap> bitmapList =new ArrayList();
   String[] fileNames ;
    AdView adView;
    final int MY_PERMISSIONS_REQUEST_STORAGE = 101;
    /**
     * Set just before the first request and never reset. A denial is therefore not followed by
     * another dialog until the activity is recreated.
     */
    boolean permissionAsked;
    @Override
    protected void onResume() {
        super.onResume();

        // Any exception during the reload is swallowed, leaving the grid as it was before.
        try {
            callgallary();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_work);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        back =(LinearLayout)findViewById(R.id.back) ;
        grid =(RecyclerView) findViewById(R.id.grid) ;
        // Two columns. Cells appear only once a load succeeds and installs an adapter.
        grid.setLayoutManager(new GridLayoutManager(this,2));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    /**
     * Without storage permission this only asks for it, once while the screen lives, and shows
     * nothing; the grid is filled later by the permission callback. Asking again on the resume that
     * the closed dialog brings would loop. Below Android M no request is made, so the grid stays
     * empty.
     */
    public  void callgallary() {

            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionAsked) {

                    permissionAsked = true;
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_STORAGE);

                }

            } else {


                File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                String pictureDirectoryPath = pictureDirectory.getAbsolutePath();

                File file = new File(pictureDirectoryPath + "/PhotoLab/");
                // Cleared before listing, so repeated resumes do not append duplicates of the same
                // files.
                bitmapList.clear();
                if (!file.exists()) {

                    // mkdir creates only the last folder, and its result is ignored. If it fails,
                    // the exists check below leaves fileNames empty.
                    file.mkdir();
                }
                // A folder that could not be made or listed lists nothing, not the last listing.
                fileNames = null;
                if (file.exists()) {
                    fileNames = file.list();
                }
                if (fileNames == null) {
                    fileNames = new String[0];
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes each side at one eighth of its size. A 4000×3000 photo becomes 500×375,
                // which is 1/64 of the pixels per thumbnail.
                options.inSampleSize = 8;
                // File.list promises no order, so grid order is not guaranteed. Entries that are
                // not decodable images give null and are still added, keeping positions aligned
                // with fileNames.
                for (int i = 0; i < fileNames.length; i++) {
                    Bitmap decodeFile = BitmapFactory.decodeFile(file.getPath() + "/" + fileNames[i], options);
                    Log.e("Log Bitmap", String.valueOf(decodeFile));
                    bitmapList.add(decodeFile);

                }

                // A new adapter replaces any previous one on every reload.
                MyWorkAdapter myWorkAdapter = new MyWorkAdapter(bitmapList, R.layout.raw_mywork,MyWorkActivity.this);
                grid.setAdapter(myWorkAdapter);
            }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE: {

                // An empty result array counts as a denial. Only the first entry is checked, since
                // exactly one permission was requested.
                boolean granted = (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED);

                if (!granted) {


                    // Nothing else happens on a denial, and permissionAsked stays true, so the
                    // grid stays empty for this activity instance.
                    Toast.makeText(this, "Cannot use this feature without requested permission", Toast.LENGTH_SHORT).show();

                } else {
                    try {
                        callgallary();
                    } catch (Exception e) {

                    }
                }
                return;
            }


        }
    }
}
