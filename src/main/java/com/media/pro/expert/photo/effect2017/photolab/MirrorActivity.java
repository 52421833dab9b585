/*
 * Shows the cropped photo from CropActivity.croppedImage inside a square frame as wide as the
 * screen, and lets the user restyle it from a horizontal thumbnail strip. Tapping the mirror or
 * effect button fills the strip and sets the onclick mode string. A tapped thumbnail position then
 * picks a layout that sizes im_1 to im_4 (and, for some effects, im_mirr_3 and im_mirr_4) and
 * fills them with the photo and with copies flipped by a -1 scale Matrix. Effect positions go one
 * step further: after a short delay they snapshot layer1, paint a shape drawable over it in
 * CallFrameMask, set that as layer1's background and hide the image views. The save and next
 * buttons capture mRrootLayout, either writing it as a JPEG and asking the media scanner to index
 * it, or keeping it in a static field and opening ShareActivity.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.media.pro.expert.photo.effect2017.photolab.Adapter.RecyclerMirriorAdapter;
import com.media.pro.expert.photo.effect2017.photolab.Helper.RecyclerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MirrorActivity extends AppCompatActivity {
    ImageView img_cancel, img_main_toggle, img_dwnld;
    /**
     * Static, so the drawer is reached through the class rather than an instance. Each drawer item
     * below calls closeDrawers on it before doing its own work, and img_main_toggle opens it.
     */
    public static DrawerLayout navigationview;
    ActionBarDrawerToggle actionBarDrawerToggle;
    LinearLayout my_work, rate_app, more_app, aboutus, share_app, next_bt, mirr_effect_tv, effect3d_tv, layer3, layer1;
    LinearLayoutManager layoutManager;
    ImageView im_2, im_1, im_3, im_4, im_mirr_3, im_mirr_4;
    LinearLayout im_mirr_3_touch, im_mirr_4_touch, im_2_touch, im_1_touch, im_3_touch, im_4_touch;
    RecyclerView recycler_view;
    /**
     * Holds the capture of mRrootLayout taken when next_bt is tapped, assigned just before
     * ShareActivity starts. Being static, it is not tied to this activity instance and keeps the
     * last capture until the next tap replaces it.
     */
    public static Bitmap mirrirfinalbitmap;
    /**
     * Display width in pixels, read once in initview. The frame layer1 is set to width by width
     * wherever it is sized, halves use width / 2 and quarter columns width / 4. With width 1080
     * those are 540 and 270. Integer division drops the remainder, so an odd width of 1081 still
     * gives halves of 540.
     */
    int width;
    /**
     * Thumbnails for the mirror layouts, filled by mirrlist with 17 drawables. Index i in the
     * strip is handled as position i in the mirror branch of the item click listener.
     */
    List<Bitmap> mirriorlist = new ArrayList<>();
    /**
     * Thumbnails for the effect layouts, filled by effect3dlist with 20 drawables. The effect
     * branch therefore sees positions 0 to 19, and each of them has its own case.
     */
    List<Bitmap> effectlist = new ArrayList<>();
    /**
     * Mode switch read by the item click listener. The value "mirrior" selects the mirror branch;
     * any other value, including this initial empty string and "effect3d", selects the effect
     * branch.
     */
    String onclick = "";
    /**
     * Most recent flipped copy of the cropped photo. Cases that need both flips feed it into a
     * second createBitmap and then overwrite it, so each case reads it only after setting it
     * itself.
     */
    Bitmap thumbnail2;
    /**
     * Root view captured by the save and next buttons through getBitmapOfView.
     */
    ViewGroup mRrootLayout;
    /**
     * Last file written by the save button. scanGalarry reads this field, so it has to be assigned
     * before that call.
     */
    File filename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because window features
        // can't be changed once content is set. The fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_mirror);
        // initview binds every view field and reads width. It must run before the listeners below
        // are attached, because they dereference the fields it fills.
        initview();

        // Drawer share item: closes the drawer, then offers a chooser to send a plain-text
        // message.
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationview.closeDrawers();

                // The shared text is the store details page for this app's own package name, built
                // at tap time from getPackageName. The chooser lets the user pick the target app
                // under the title Share using.
                String packageName = MirrorActivity.this.getPackageName();
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/*");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
                startActivity(Intent.createChooser(i, "Share using"));

            }
        });
        // Opens the developer's listing on the store in whatever app handles ACTION_VIEW for it. A
        // failure to start, such as no matching app, is only printed, so the tap then shows
        // nothing.
        more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigationview.closeDrawers();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Developer" + "&hl=en")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens AboutusActivity through an explicit intent built on the base context.
        aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationview.closeDrawers();

                Intent intent = new Intent(getBaseContext(), AboutusActivity.class);
                startActivity(intent);
            }
        });
        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationview.closeDrawers();
                // The market: scheme needs an installed app that handles it. When none does,
                // startActivity throws ActivityNotFoundException and the catch opens the same
                // details page over http instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task rather than
                // inside this app's task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        my_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationview.closeDrawers();
                Intent intent = new Intent(MirrorActivity.this, MyWorkActivity.class);
                // CLEAR_TOP: if MyWorkActivity is already in this task, the activities above it
                // are closed and that instance comes forward, instead of a second copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel works in two steps. While the thumbnail strip is showing, a tap only
                // hides it and brings back layer3, which both list builders hide. A second tap,
                // with the strip gone, goes to onBackPressed.
                if (recycler_view.getVisibility() == View.VISIBLE) {
                    recycler_view.setVisibility(View.GONE);
                    layer3.setVisibility(View.VISIBLE);
                } else {
                    onBackPressed();
                }
            }
        });

        img_main_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.LEFT names the physical left edge regardless of layout direction, unlike
                // Gravity.START.
                navigationview.openDrawer(Gravity.LEFT);
            }
        });

        img_dwnld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the whole root layout as currently drawn, so the saved image shows the
                // current mirror or masked effect just as it appears on screen.
                Bitmap bitmap = getBitmapOfView(mRrootLayout);
                // Public Pictures folder on shared storage; the image goes into its PhotoLab
                // subfolder.
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The folder is created with mkdir only when missing. If that fails, the
                // FileOutputStream throws and the catch tells the user to try again.
                File parentfile = new File(path.getAbsolutePath() + "/PhotoLab/");

                try {
                    if (!parentfile.exists()) {
                        parentfile.mkdir();
                    }
                    // A millisecond timestamp gives each save a distinct name, so earlier images
                    // are not overwritten unless two saves fall in the same millisecond.
                    String fileName = "PhotoLab_" + System.currentTimeMillis() + ".jpeg";
                    filename = new File(parentfile, fileName);
                    FileOutputStream fileOutputStream = new FileOutputStream(filename);
                    if (bitmap != null) {
                        // JPEG quality 100 is the top of the 0 to 100 range, trading file size for
                        // the least compression loss.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        Toast.makeText(MirrorActivity.this, "Image Saved Successfully", Toast.LENGTH_LONG).show();
                    } else {
                        // When there is no capture, the cropped source photo is written instead,
                        // and the toast still asks the user to try again.
                        CropActivity.croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        Toast.makeText(MirrorActivity.this, "Try Again!!", Toast.LENGTH_LONG).show();
                    }
                    // The stream is closed before scanning, so the scanner reads a complete file.
                    fileOutputStream.close();
                    // Broadcasts the new file to the media scanner so gallery apps can list it. It
                    // relies on filename having been assigned a few lines above.
                    scanGalarry();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the try block, from opening the file through compressing
                    // it, ends with the same Try Again message, and no scan is sent.
                    Toast.makeText(MirrorActivity.this, "Try Again!!", Toast.LENGTH_LONG).show();
                }

            }
        });

        next_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture goes into the static mirrirfinalbitmap before ShareActivity starts.
                // The string extra last with value mirrior is added for the started activity to
                // read.
                mirrirfinalbitmap = getBitmapOfView(mRrootLayout);
                Intent intent = new Intent(MirrorActivity.this, ShareActivity.class);
                intent.putExtra("last", "mirrior");
                startActivity(intent);
            }
        });

        // Handles taps on the thumbnail strip. RecyclerListener reports the tapped item's
        // position; the onclick string picks between mirror layouts and masked effect layouts, and
        // the position picks the case. Each case sets layout params first and images second, then
        // shows or hides views.
        recycler_view.addOnItemTouchListener(new RecyclerListener(this, new RecyclerListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                if (onclick.equals("mirrior")) {
                    Log.e("Size", String.valueOf(mirriorlist.size()));
                    // The quarter columns im_mirr_3 and im_mirr_4 are used only by effect
                    // positions 16 to 19, so every mirror layout starts by hiding them.
                    im_mirr_3.setVisibility(View.GONE);
                    im_mirr_4.setVisibility(View.GONE);


                    if (position == 0) {

                        // Position 0 is the plain photo: im_1 fills the square at width by width,
                        // and the other three image views are hidden.
                        final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width, width);
                        im_1.setLayoutParams(layoutParams_light);

                        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
                        // layer1 is reset to width by width in every layout, so the frame stays
                        // square whatever slots sit inside it.
                        layer1.setLayoutParams(layoutParams_dwnld);


                        im_1.setImageBitmap(CropActivity.croppedImage);
                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.GONE);
                        im_3.setVisibility(View.GONE);
                        im_4.setVisibility(View.GONE);


                    } else if (position == 1) {

                        // Position 1 splits the frame into two slots, each width / 2 wide and
                        // width tall; with width 1080 that is two 540 by 1080 slots.
                        final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width / 2, width);
                        im_1.setLayoutParams(layoutParams_light);

                        final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width / 2, width);
                        im_2.setLayoutParams(layoutParams_light2);

                        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
                        layer1.setLayoutParams(layoutParams_dwnld);


                        // im_1 gets the photo unchanged and im_2 gets a horizontally flipped copy.
                        im_1.setImageBitmap(CropActivity.croppedImage);

                        Matrix matrix = new Matrix();
                        // preScale(-1, 1) negates x, mirroring left to right, and leaves y
                        // untouched.
                        matrix.preScale(-1.0f, 1.0f);

                        // createBitmap applies the matrix, and a scale of -1 keeps the size. An
                        // 800 by 600 crop gives an 800 by 600 mirror whose column 0 holds the
                        // original column 799. The true argument turns on filtering.
                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_2.setImageBitmap(thumbnail2);
                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.GONE);
                        im_4.setVisibility(View.GONE);
                    } else if (position == 2) {

                        // Position 2 uses the same two-slot layout as position 1 with the roles
                        // swapped: im_2 shows the photo and im_1 shows the horizontal mirror.
                        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
                        layer1.setLayoutParams(layoutParams_dwnld);


                        final LinearLayout.LayoutParams layoutParams_light1 = new LinearLayout.LayoutParams(width / 2, width);
                        im_1.setLayoutParams(layoutParams_light1);

                        final LinearLayout.LayoutParams layoutParams_light3 = new LinearLayout.LayoutParams(width / 2, width);
                        im_2.setLayoutParams(layoutParams_light3);

                        im_2.setImageBitmap(CropActivity.croppedImage);

                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_1.setImageBitmap(thumbnail2);


                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.GONE);
                        im_4.setVisibility(View.GONE);

                    } else if (position == 3) {

                        // Position 3 uses two slots, each width wide and width / 2 tall (1080 by
                        // 540 for width 1080). im_1 holds the photo and im_3 a vertical flip.
                        final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width, width / 2);
                        im_1.setLayoutParams(layoutParams_light);

                        final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width, width / 2);
                        im_3.setLayoutParams(layoutParams_light2);

                        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
                        layer1.setLayoutParams(layoutParams_dwnld);

                        im_1.setImageBitmap(CropActivity.croppedImage);

                        Matrix matrix = new Matrix();
                        // preScale(1, -1) negates y, flipping top to bottom.
                        matrix.preScale(1.0f, -1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_3.setImageBitmap(thumbnail2);

                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.GONE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.GONE);

                        im_mirr_3.setVisibility(View.GONE);
                        im_mirr_4.setVisibility(View.GONE);
                    } else if (position == 4) {

                        // Position 4 is position 3 with the roles swapped: im_3 holds the photo
                        // and im_1 the vertical flip.
                        final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width, width / 2);
                        im_1.setLayoutParams(layoutParams_light);

                        final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width, width / 2);
                        im_3.setLayoutParams(layoutParams_light2);

                        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
                        layer1.setLayoutParams(layoutParams_dwnld);

                        im_3.setImageBitmap(CropActivity.croppedImage);

                        Matrix matrix = new Matrix();
                        matrix.preScale(1.0f, -1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_1.setImageBitmap(thumbnail2);


                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.GONE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.GONE);

                    } else if (position == 5) {
                        // Sets the four image views to width/2 squares and layer1 to width by
                        // width.
                        calllayoutset();
                        // Position 5 fills the four grid slots with all four orientations: im_1
                        // the photo, im_2 the horizontal flip, im_3 the vertical flip and im_4
                        // both flips.
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_2.setImageBitmap(thumbnail2);

                        im_1.setImageBitmap(CropActivity.croppedImage);


                        Matrix matrix1 = new Matrix();
                        matrix1.preScale(1.0f, -1.0f);

                        // Flipping the horizontal mirror vertically applies both flips, which
                        // equals a half turn. The pixel at (0, 0) of an 800 by 600 crop ends up at
                        // (799, 599).
                        thumbnail2 = Bitmap.createBitmap(thumbnail2, 0, 0, thumbnail2.getWidth(), thumbnail2.getHeight(), matrix1, true);

                        im_4.setImageBitmap(thumbnail2);

                        Matrix matrix2 = new Matrix();
                        matrix2.preScale(1.0f, -1.0f);

                        // Starts again from the unflipped crop, so im_3 gets only the vertical
                        // flip rather than the double-flipped bitmap.
                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix2, true);

                        im_3.setImageBitmap(thumbnail2);


                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.VISIBLE);



                    } else if (position == 6) {

                        // Position 6 reassigns the four orientations of position 5: im_2 the
                        // photo, im_1 the horizontal flip, im_3 both flips and im_4 the vertical
                        // flip.
                        calllayoutset();
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_1.setImageBitmap(thumbnail2);

                        im_2.setImageBitmap(CropActivity.croppedImage);


                        Matrix matrix1 = new Matrix();
                        matrix1.preScale(1.0f, -1.0f);

                        thumbnail2 = Bitmap.createBitmap(thumbnail2, 0, 0, thumbnail2.getWidth(), thumbnail2.getHeight(), matrix1, true);

                        im_3.setImageBitmap(thumbnail2);

                        Matrix matrix2 = new Matrix();
                        matrix2.preScale(1.0f, -1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix2, true);

                        im_4.setImageBitmap(thumbnail2);


                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.VISIBLE);

                    } else if (position == 7) {
                        // Position 7: im_3 the photo, im_4 the horizontal flip, im_2 both flips
                        // and im_1 the vertical flip.
                        calllayoutset();
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_4.setImageBitmap(thumbnail2);

                        im_3.setImageBitmap(CropActivity.croppedImage);


                        Matrix matrix1 = new Matrix();
                        matrix1.preScale(1.0f, -1.0f);

                        thumbnail2 = Bitmap.createBitmap(thumbnail2, 0, 0, thumbnail2.getWidth(), thumbnail2.getHeight(), matrix1, true);

                        im_2.setImageBitmap(thumbnail2);

                        Matrix matrix2 = new Matrix();
                        matrix2.preScale(1.0f, -1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix2, true);

                        im_1.setImageBitmap(thumbnail2);


                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.VISIBLE);



                    } else if (position == 8) {
                        // Position 8: im_4 the photo, im_3 the horizontal flip, im_1 both flips
                        // and im_2 the vertical flip.
                        calllayoutset();
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_3.setImageBitmap(thumbnail2);

                        im_4.setImageBitmap(CropActivity.croppedImage);


                        Matrix matrix1 = new Matrix();
                        matrix1.preScale(1.0f, -1.0f);

                        thumbnail2 = Bitmap.createBitmap(thumbnail2, 0, 0, thumbnail2.getWidth(), thumbnail2.getHeight(), matrix1, true);

                        im_1.setImageBitmap(thumbnail2);

                        Matrix matrix2 = new Matrix();
                        matrix2.preScale(1.0f, -1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix2, true);

                        im_2.setImageBitmap(thumbnail2);


                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.VISIBLE);

                    } else if (position == 9) {

                        // Position 9 uses the two half-width slots but puts the unflipped photo in
                        // both, a repeat rather than a mirror.
                        final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width / 2, width);
                        im_1.setLayoutParams(layoutParams_light);

                        final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width / 2, width);
                        im_2.setLayoutParams(layoutParams_light2);

                        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
                        layer1.setLayoutParams(layoutParams_dwnld);


                        im_1.setImageBitmap(CropActivity.croppedImage);
                        im_2.setImageBitmap(CropActivity.croppedImage);

                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.GONE);
                        im_4.setVisibility(View.GONE);
                    } else if (position == 10) {

                        // Position 10 repeats the unflipped photo in the two width by width / 2
                        // slots.
                        final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width, width / 2);
                        im_1.setLayoutParams(layoutParams_light);

                        final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width, width / 2);
                        im_3.setLayoutParams(layoutParams_light2);

                        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
                        layer1.setLayoutParams(layoutParams_dwnld);


                        im_1.setImageBitmap(CropActivity.croppedImage);
                        im_3.setImageBitmap(CropActivity.croppedImage);

                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.GONE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.GONE);
                    } else if (position == 11) {

                        final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width / 2, width);
                        im_1.setLayoutParams(layoutParams_light);

                        final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width / 2, width);
                        im_2.setLayoutParams(layoutParams_light2);

                        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
                        layer1.setLayoutParams(layoutParams_dwnld);


                        // Position 11: im_1 the photo and im_2 the photo flipped both ways, in the
                        // two half-width slots.
                        im_1.setImageBitmap(CropActivity.croppedImage);

                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        // This horizontal flip is only an intermediate. It is flipped vertically
                        // at once to give the half turn, and only that result is shown.
                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        Matrix matrix1 = new Matrix();
                        matrix1.preScale(1.0f, -1.0f);

                        thumbnail2 = Bitmap.createBitmap(thumbnail2, 0, 0, thumbnail2.getWidth(), thumbnail2.getHeight(), matrix1, true);

                        im_2.setImageBitmap(thumbnail2);


                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.GONE);
                        im_4.setVisibility(View.GONE);
                    } else if (position == 12) {

                        final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width, width / 2);
                        im_1.setLayoutParams(layoutParams_light);

                        final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width, width / 2);
                        im_3.setLayoutParams(layoutParams_light2);

                        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
                        layer1.setLayoutParams(layoutParams_dwnld);


                        // Position 12 uses the same half-turn copy as position 11, placed in im_3
                        // of the half-height layout.
                        im_1.setImageBitmap(CropActivity.croppedImage);

                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        Matrix matrix1 = new Matrix();
                        matrix1.preScale(1.0f, -1.0f);

                        thumbnail2 = Bitmap.createBitmap(thumbnail2, 0, 0, thumbnail2.getWidth(), thumbnail2.getHeight(), matrix1, true);

                        im_3.setImageBitmap(thumbnail2);


                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.GONE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.GONE);

                    } else if (position == 13) {

                        // Positions 13 to 15 and the final else fill the four slots with just two
                        // images, the photo and its horizontal mirror, each used twice. Here im_2
                        // and im_4 get the photo, and im_1 and im_3 get the mirror.
                        calllayoutset();
                        im_2.setImageBitmap(CropActivity.croppedImage);
                        im_4.setImageBitmap(CropActivity.croppedImage);

                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        // The same flipped bitmap object is set on both views; only one flip is
                        // computed.
                        im_1.setImageBitmap(thumbnail2);
                        im_3.setImageBitmap(thumbnail2);

                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.VISIBLE);
                    } else if (position == 14) {

                        calllayoutset();
                        // Position 14: photo in im_1 and im_4, mirror in im_2 and im_3.
                        im_1.setImageBitmap(CropActivity.croppedImage);
                        im_4.setImageBitmap(CropActivity.croppedImage);

                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_2.setImageBitmap(thumbnail2);
                        im_3.setImageBitmap(thumbnail2);

                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.VISIBLE);
                    } else if (position == 15) {

                        calllayoutset();
                        // Position 15: photo in im_2 and im_3, mirror in im_1 and im_4.
                        im_2.setImageBitmap(CropActivity.croppedImage);
                        im_3.setImageBitmap(CropActivity.croppedImage);

                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_1.setImageBitmap(thumbnail2);
                        im_4.setImageBitmap(thumbnail2);

                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.VISIBLE);
                    } else {

                        // Any other position lands here; with 17 mirror thumbnails that can only
                        // be position 16. Photo in im_1 and im_3, mirror in im_2 and im_4.
                        calllayoutset();
                        im_1.setImageBitmap(CropActivity.croppedImage);
                        im_3.setImageBitmap(CropActivity.croppedImage);

                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);

                        thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                        im_2.setImageBitmap(thumbnail2);
                        im_4.setImageBitmap(thumbnail2);

                        im_1.setVisibility(View.VISIBLE);
                        im_2.setVisibility(View.VISIBLE);
                        im_3.setVisibility(View.VISIBLE);
                        im_4.setVisibility(View.VISIBLE);
                    }

                } else {

                    // Every effect position starts from two width / 2 by width slots and makes
                    // im_1 and im_2 visible again, because the delayed task of an earlier effect
                    // hid them. Positions 16 to 19 later narrow these slots to quarters.
                    final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width / 2, width);
                    im_1.setLayoutParams(layoutParams_light);

                    final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width / 2, width);
                    im_2.setLayoutParams(layoutParams_light2);

                    final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
                    layer1.setLayoutParams(layoutParams_dwnld);


                    im_3.setVisibility(View.GONE);
                    im_4.setVisibility(View.GONE);
                    im_1.setVisibility(View.VISIBLE);
                    im_2.setVisibility(View.VISIBLE);
                    Log.e("call", "else");
                    // Position 0: im_1 the photo, im_2 its mirror, then shape1 over the snapshot.
                    // Positions come in pairs that share a shape: the even one puts the photo in
                    // im_1 and the odd one puts it in im_2.
                    if (position == 0) {

                        Log.e("call", "0000");
                        // runOnUiThread runs the block at once when called on the UI thread and
                        // posts it there otherwise. The images it sets must be in place before the
                        // delayed capture below reads layer1.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_1.setImageBitmap(CropActivity.croppedImage);
                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);

                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                                im_2.setImageBitmap(thumbnail2);
                            }
                        });

                        // The 100 ms delay lets the views be laid out and drawn with their new
                        // sizes and images before getBitmapOfView reads layer1. The task then
                        // masks that snapshot in CallFrameMask, which sets it as layer1's
                        // background, and hides im_1 and im_2 so they no longer cover it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // decodeResource loads the shape at its resource density.
                                // CallFrameMask scales it to width by width anyway, so its own
                                // size does not matter.
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape1);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);

                    } else if (position == 1) {

                        // Position 1: mirror in im_1, photo in im_2, masked with shape1 like
                        // position 0.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_2.setImageBitmap(CropActivity.croppedImage);
                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);
                                im_1.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape1);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 2) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_1.setImageBitmap(CropActivity.croppedImage);
                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);
                                im_2.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Each pair moves on to the next shape drawable. Position p uses
                                // shape number p / 2 + 1 in integer division: 2 and 3 give shape2,
                                // and 14 and 15 give shape8.
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape2);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 3) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_2.setImageBitmap(CropActivity.croppedImage);
                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);
                                im_1.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape2);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 4) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_1.setImageBitmap(CropActivity.croppedImage);
                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);
                                im_2.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape3);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 5) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_2.setImageBitmap(CropActivity.croppedImage);
                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);
                                im_1.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape3);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 6) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_1.setImageBitmap(CropActivity.croppedImage);
                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);
                                im_2.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape4);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 7) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_2.setImageBitmap(CropActivity.croppedImage);
                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);
                                im_1.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape4);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 8) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_1.setImageBitmap(CropActivity.croppedImage);
                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);
                                im_2.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape5);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 9) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_2.setImageBitmap(CropActivity.croppedImage);
                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);
                                im_1.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape5);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 10) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_1.setImageBitmap(CropActivity.croppedImage);

                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);

                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                                im_2.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape6);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 11) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_2.setImageBitmap(CropActivity.croppedImage);

                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);

                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                                im_1.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape6);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 12) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_1.setImageBitmap(CropActivity.croppedImage);

                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);

                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                                im_2.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape7);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 13) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_2.setImageBitmap(CropActivity.croppedImage);

                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);

                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                                im_1.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape7);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 14) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_1.setImageBitmap(CropActivity.croppedImage);

                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);

                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                                im_2.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape8);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 15) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                im_2.setImageBitmap(CropActivity.croppedImage);

                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);

                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                                im_1.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape8);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                            }
                        }, 100);
                    } else if (position == 16) {


                        // Positions 16 to 19 use four quarter columns, im_1, im_2, im_mirr_3 and
                        // im_mirr_4, each width / 4 wide and width tall (270 by 1080 for width
                        // 1080). These params overwrite the half widths set at the top of the
                        // branch.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_mirr_3.setVisibility(View.VISIBLE);
                                im_mirr_4.setVisibility(View.VISIBLE);


                                final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width / 4, width);
                                im_1.setLayoutParams(layoutParams_light);

                                final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width / 4, width);
                                im_2.setLayoutParams(layoutParams_light2);

                                final LinearLayout.LayoutParams layoutParams_light4 = new LinearLayout.LayoutParams(width / 4, width);
                                im_mirr_3.setLayoutParams(layoutParams_light4);

                                final LinearLayout.LayoutParams layoutParams_light5 = new LinearLayout.LayoutParams(width / 4, width);
                                im_mirr_4.setLayoutParams(layoutParams_light5);


                                // Photo in im_1 and im_mirr_3, mirror in im_2 and im_mirr_4.
                                im_1.setImageBitmap(CropActivity.croppedImage);
                                im_mirr_3.setImageBitmap(CropActivity.croppedImage);


                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                                im_2.setImageBitmap(thumbnail2);
                                im_mirr_4.setImageBitmap(thumbnail2);
                            }
                        });

                        // Waits 500 ms instead of 100 before capturing, giving the four resized
                        // columns more time to be laid out and drawn. Afterward all four columns
                        // are hidden.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape9);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                                im_mirr_3.setVisibility(View.GONE);
                                im_mirr_4.setVisibility(View.GONE);


                            }
                        }, 500);

                    } else if (position == 17) {

                        // Position 17 swaps the roles of position 16: mirror in im_1 and
                        // im_mirr_3, photo in im_2 and im_mirr_4. Both positions use shape9.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_mirr_3.setVisibility(View.VISIBLE);
                                im_mirr_4.setVisibility(View.VISIBLE);


                                final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width / 4, width);
                                im_1.setLayoutParams(layoutParams_light);

                                final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width / 4, width);
                                im_2.setLayoutParams(layoutParams_light2);

                                final LinearLayout.LayoutParams layoutParams_light4 = new LinearLayout.LayoutParams(width / 4, width);
                                im_mirr_3.setLayoutParams(layoutParams_light4);

                                final LinearLayout.LayoutParams layoutParams_light5 = new LinearLayout.LayoutParams(width / 4, width);
                                im_mirr_4.setLayoutParams(layoutParams_light5);


                                im_2.setImageBitmap(CropActivity.croppedImage);
                                im_mirr_4.setImageBitmap(CropActivity.croppedImage);


                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);


                                im_1.setImageBitmap(thumbnail2);

                                im_mirr_3.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {

                            @Override

                            public void run() {

                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape9);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                                im_mirr_3.setVisibility(View.GONE);
                                im_mirr_4.setVisibility(View.GONE);
                            }
                        }, 500);

                    } else if (position == 18) {

                        // Position 18 repeats the image placement of position 16, masked with
                        // shape10.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_mirr_3.setVisibility(View.VISIBLE);
                                im_mirr_4.setVisibility(View.VISIBLE);


                                final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width / 4, width);
                                im_1.setLayoutParams(layoutParams_light);

                                final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width / 4, width);
                                im_2.setLayoutParams(layoutParams_light2);

                                final LinearLayout.LayoutParams layoutParams_light4 = new LinearLayout.LayoutParams(width / 4, width);
                                im_mirr_3.setLayoutParams(layoutParams_light4);

                                final LinearLayout.LayoutParams layoutParams_light5 = new LinearLayout.LayoutParams(width / 4, width);
                                im_mirr_4.setLayoutParams(layoutParams_light5);


                                im_1.setImageBitmap(CropActivity.croppedImage);
                                im_mirr_3.setImageBitmap(CropActivity.croppedImage);


                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);

                                im_2.setImageBitmap(thumbnail2);
                                im_mirr_4.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape10);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                                im_mirr_3.setVisibility(View.GONE);
                                im_mirr_4.setVisibility(View.GONE);


                            }
                        }, 500);

                    } else if (position == 19) {

                        // Position 19 repeats the image placement of position 17, masked with
                        // shape10.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                im_mirr_3.setVisibility(View.VISIBLE);
                                im_mirr_4.setVisibility(View.VISIBLE);


                                final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width / 4, width);
                                im_1.setLayoutParams(layoutParams_light);

                                final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width / 4, width);
                                im_2.setLayoutParams(layoutParams_light2);

                                final LinearLayout.LayoutParams layoutParams_light4 = new LinearLayout.LayoutParams(width / 4, width);
                                im_mirr_3.setLayoutParams(layoutParams_light4);

                                final LinearLayout.LayoutParams layoutParams_light5 = new LinearLayout.LayoutParams(width / 4, width);
                                im_mirr_4.setLayoutParams(layoutParams_light5);


                                im_2.setImageBitmap(CropActivity.croppedImage);
                                im_mirr_4.setImageBitmap(CropActivity.croppedImage);


                                Matrix matrix = new Matrix();
                                matrix.preScale(-1.0f, 1.0f);
                                thumbnail2 = Bitmap.createBitmap(CropActivity.croppedImage, 0, 0, CropActivity.croppedImage.getWidth(), CropActivity.croppedImage.getHeight(), matrix, true);


                                im_1.setImageBitmap(thumbnail2);

                                im_mirr_3.setImageBitmap(thumbnail2);
                            }
                        });

                        new Handler().postDelayed(new Runnable() {

                            @Override

                            public void run() {

                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape10);
                                Bitmap bitmap1 = getBitmapOfView(layer1);
                                CallFrameMask(bitmap, bitmap1);

                                im_1.setVisibility(View.GONE);
                                im_2.setVisibility(View.GONE);
                                im_mirr_3.setVisibility(View.GONE);
                                im_mirr_4.setVisibility(View.GONE);
                            }
                        }, 500);

                    }
                }

            }
        }));


        // Drag and pinch on im_mirr_3. The MATRIX scale type makes the view draw its image through
        // its image matrix, so the edits to matrix below move and scale the picture. The fields
        // matrix, savedMatrix, start, mid, oldDist and mode are shared with the im_mirr_4
        // listener.
        im_mirr_3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                view.setScaleType(ImageView.ScaleType.MATRIX);
                dumpEvent(event);

                // ACTION_MASK strips the pointer index bits, so a second finger going down arrives
                // as ACTION_POINTER_DOWN whatever its index.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:   //first finger down only
                        // Each gesture is computed from savedMatrix, the matrix at its start, so
                        // moves do not pile up. Touching at (200, 300) and moving to (260, 280)
                        // gives a translation of (60, -20) from the saved state.
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        Log.d(TAG, "mode=DRAG" );
                        mode = DRAG;
                        break;

                    // ACTION_UP falls through to ACTION_POINTER_UP, so lifting any finger ends the
                    // gesture. After a pinch, the finger still down does not drag until it is
                    // lifted and pressed again.
                    case MotionEvent.ACTION_UP: //first finger lifted

                    case MotionEvent.ACTION_POINTER_UP: //second finger lifted

                        mode = NONE;
                        Log.d(TAG, "mode=NONE" );
                        break;


                    case MotionEvent.ACTION_POINTER_DOWN: //first and second finger down
                        oldDist = spacing(event);
                        Log.d(TAG, "oldDist=" + oldDist);
                        // Fingers closer than 5 pixels do not start a zoom, which keeps oldDist
                        // away from tiny values that would make the scale ratio jump.
                        if (oldDist > 5f) {
                            savedMatrix.set(matrix);
                            // mid, the point halfway between the two fingers, stays fixed as the
                            // pivot for the whole pinch.
                            midPoint(mid, event);
                            mode = ZOOM;
                            Log.d(TAG, "mode=ZOOM" );
                        }
                        break;


                    case MotionEvent.ACTION_MOVE:

                        if (mode == DRAG) { //movement of first finger
                            matrix.set(savedMatrix);
                            matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                        }
                        else if (mode == ZOOM) { //pinch zooming
                            float newDist = spacing(event);
                            Log.d(TAG, "newDist=" + newDist);
                            if (newDist > 5f) {
                                matrix.set(savedMatrix);
                                // Scale is current finger distance over starting distance. Fingers
                                // 100 pixels apart at the start and 150 now give 1.5, applied
                                // around mid on top of savedMatrix.
                                float scale = (newDist / oldDist);
                                matrix.postScale(scale, scale, mid.x, mid.y);


                            }
                        }


                        break;
                }

                // The matrix is applied on every event, including those that left it unchanged.
                view.setImageMatrix(matrix);

                // Returning true consumes the event, which keeps the later MOVE and UP events of
                // the same gesture coming to this listener.
                return true;
            }
        });


        // Same drag and pinch handling as im_mirr_3, on the same shared state, so a gesture on
        // either view starts from the matrix the other one left behind.
        im_mirr_4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ImageView view = (ImageView) v;
                view.setScaleType(ImageView.ScaleType.MATRIX);
                dumpEvent(event);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:   //first finger down only
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        Log.d(TAG, "mode=DRAG" );
                        mode = DRAG;
                        break;

                    case MotionEvent.ACTION_UP: //first finger lifted

                    case MotionEvent.ACTION_POINTER_UP: //second finger lifted

                        mode = NONE;
                        Log.d(TAG, "mode=NONE" );
                        break;


                    case MotionEvent.ACTION_POINTER_DOWN: //first and second finger down
                        oldDist = spacing(event);
                        Log.d(TAG, "oldDist=" + oldDist);
                        if (oldDist > 5f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                            Log.d(TAG, "mode=ZOOM" );
                        }
                        break;


                    case MotionEvent.ACTION_MOVE:

                        if (mode == DRAG) { //movement of first finger
                            matrix.set(savedMatrix);
                            matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                        }
                        else if (mode == ZOOM) { //pinch zooming
                            float newDist = spacing(event);
                            Log.d(TAG, "newDist=" + newDist);
                            if (newDist > 5f) {
                                matrix.set(savedMatrix);
                                float scale = (newDist / oldDist);
                                matrix.postScale(scale, scale, mid.x, mid.y);


                            }
                        }


                        break;
                }

                view.setImageMatrix(matrix);

                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity in place of the default handling. super.onBackPressed is not
        // called, so Back does not finish this activity.
        startActivity(new Intent(MirrorActivity.this, MainActivity.class));
    }

    /**
     * Captures what a view currently draws. The first destroyDrawingCache discards any older cache
     * so the capture shows the present state. buildDrawingCache(false) renders without automatic
     * scaling, and the new bitmap is made from the cache before the second destroy releases it.
     * The view needs a laid-out, nonzero size for a cache to exist.
     */
    private Bitmap getBitmapOfView(View view) {
        view.destroyDrawingCache();
        view.buildDrawingCache(false);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Paints a shape drawable over a snapshot in a width by width bitmap and installs the result
     * as layer1's background. Both inputs are scaled to the square first: with width 1080, a shape
     * of any size and the layer1 snapshot both become 1080 by 1080, so they line up pixel for
     * pixel.
     */
    private void CallFrameMask(Bitmap shape, Bitmap snapshot) {
        Bitmap mask = Bitmap.createScaledBitmap(shape, width, width, true);
        Log.e("maskwidth maskheight", mask.getWidth() + "......" + String.valueOf(mask.getHeight()));
        Bitmap scaledSnapshot = Bitmap.createScaledBitmap(snapshot, mask.getWidth(), mask.getHeight(), true);
        // ARGB_8888 stores a full alpha channel per pixel, so the shape's edges blend smoothly.
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_OVER is ordinary alpha blending: opaque shape pixels cover the snapshot, transparent
        // ones let it through, and partly transparent edges mix the two.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // saveLayer sends the next two draws to an offscreen layer the size of the square.
        canvas.saveLayer(new RectF(0f, 0f, width, width), null, Canvas.CLIP_SAVE_FLAG);
        canvas.drawBitmap(scaledSnapshot, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        // restore composites that layer back onto result; only after this does result hold both
        // draws.
        canvas.restore();
        BitmapDrawable b = new BitmapDrawable(getResources(), result);
        // The new drawable replaces whatever background an earlier effect left on layer1.
        layer1.setBackground(b);

    }

    /**
     * Asks the media scanner to index the file the last save assigned to filename, so gallery apps
     * list the saved JPEG.
     */
    private void scanGalarry() {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(filename));
        sendBroadcast(scanFileIntent);
    }

    /**
     * Used by mirror positions 5 to 8 and 13 onward; with width 1080, each of the four slots is
     * 540 by 540.
     */
    private void calllayoutset() {
        // 2x2 grid: each image takes a quarter of the frame
        final LinearLayout.LayoutParams layoutParams_light = new LinearLayout.LayoutParams(width / 2, width / 2);
        im_1.setLayoutParams(layoutParams_light);

        final LinearLayout.LayoutParams layoutParams_light1 = new LinearLayout.LayoutParams(width / 2, width / 2);
        im_3.setLayoutParams(layoutParams_light1);

        final LinearLayout.LayoutParams layoutParams_light2 = new LinearLayout.LayoutParams(width / 2, width / 2);
        im_2.setLayoutParams(layoutParams_light2);

        final LinearLayout.LayoutParams layoutParams_light3 = new LinearLayout.LayoutParams(width / 2, width / 2);
        im_4.setLayoutParams(layoutParams_light3);

        // The four width/2 squares sit two by two, so layer1 is width by width.
        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
        layer1.setLayoutParams(layoutParams_dwnld);
    }


    /**
     * Binds the views, reads width and shows the unmirrored crop alone in the square frame as the
     * starting state. It also sets up the strip's snap helper and horizontal layout manager and
     * wires the two buttons that fill the strip.
     */
    private void initview() {


        im_4_touch = (LinearLayout) findViewById(R.id.im_4_touch);
        im_3_touch = (LinearLayout) findViewById(R.id.im_3_touch);
        im_mirr_4_touch = (LinearLayout) findViewById(R.id.im_mirr_4_touch);
        im_mirr_3_touch = (LinearLayout) findViewById(R.id.im_mirr_3_touch);
        im_2_touch = (LinearLayout) findViewById(R.id.im_2_touch);
        im_1_touch = (LinearLayout) findViewById(R.id.im_1_touch);

        img_cancel = (ImageView) findViewById(R.id.img_cancel);
        my_work = (LinearLayout) findViewById(R.id.my_work);
        rate_app = (LinearLayout) findViewById(R.id.rate_app);
        share_app = (LinearLayout) findViewById(R.id.share_app);
        more_app = (LinearLayout) findViewById(R.id.more_app);
        aboutus = (LinearLayout) findViewById(R.id.aboutus);
        next_bt = (LinearLayout) findViewById(R.id.next_bt);
        mirr_effect_tv = (LinearLayout) findViewById(R.id.mirr_effect_tv);
        effect3d_tv = (LinearLayout) findViewById(R.id.effect3d_tv);
        layer3 = (LinearLayout) findViewById(R.id.layer3);
        layer1 = (LinearLayout) findViewById(R.id.layer1);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        img_main_toggle = (ImageView) findViewById(R.id.img_main_toggle);
        navigationview = (DrawerLayout) findViewById(R.id.navigation_menu);
        navigationview.setDrawerListener(actionBarDrawerToggle);

        img_dwnld = (ImageView) findViewById(R.id.img_dwnld);

        mRrootLayout = (ViewGroup) findViewById(R.id.mRrootLayout);


        im_1 = (ImageView) findViewById(R.id.im_1);
        im_2 = (ImageView) findViewById(R.id.im_2);
        im_3 = (ImageView) findViewById(R.id.im_3);
        im_4 = (ImageView) findViewById(R.id.im_4);

        im_mirr_3 = (ImageView) findViewById(R.id.im_mirr_3);
        im_mirr_4 = (ImageView) findViewById(R.id.im_mirr_4);

        // Display.getWidth gives the width in pixels of the default display in the orientation the
        // device has when the activity is created.
        width = getWindowManager().getDefaultDisplay().getWidth();

        final RelativeLayout.LayoutParams layoutParams_dwnld = new RelativeLayout.LayoutParams(width, width);
        layer1.setLayoutParams(layoutParams_dwnld);

        final LinearLayout.LayoutParams layoutParams_cropped = new LinearLayout.LayoutParams(width, width);
        im_1.setLayoutParams(layoutParams_cropped);
        // Before any thumbnail is tapped, im_1 alone shows the crop at width by width.
        im_1.setImageBitmap(CropActivity.croppedImage);


        // Horizontal and not reversed, so item 0 sits at the start of the strip.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // LinearSnapHelper settles each fling with the item nearest the center aligned to the
        // middle of the strip.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recycler_view);
        recycler_view.setLayoutManager(layoutManager);

        // The mirror button loads the mirror thumbnails and switches item clicks to mirror mode.
        mirr_effect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mirrlist();
            }
        });

        // The effect button loads the effect thumbnails and switches item clicks to effect mode.
        effect3d_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effect3dlist();
            }
        });
    }

    /**
     * Switches to effect mode and shows the 20 effect thumbnails. The mode string is set first, so
     * any tap handled after this call takes the effect branch.
     */
    private void effect3dlist() {
        onclick = "effect3d";
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 1 decodes at full resolution with no subsampling; a value of 2 would halve
        // each side.
        options.inSampleSize = 1;

        // Clearing first keeps the list at exactly 20 entries when the button is pressed again.
        effectlist.clear();
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_1, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_2, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_3, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_4, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_5, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_6, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_7, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_8, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_9, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_10, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_11, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_12, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_13, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_14, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_15, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_16, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_17, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_18, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_19, options));
        effectlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.ef_20, options));


        // Each press makes a new adapter for the same list. Showing the strip hides layer3 until
        // the cancel button reverses it.
        RecyclerMirriorAdapter adapter = new RecyclerMirriorAdapter(this, effectlist);
        recycler_view.setVisibility(View.VISIBLE);
        layer3.setVisibility(View.GONE);
        recycler_view.setAdapter(adapter);
        // Tells the adapter that items 0 through size - 1 changed, so all of them are rebound.
        adapter.notifyItemRangeChanged(0, effectlist.size());
    }

    /**
     * Mirror counterpart of effect3dlist: sets the mode to mirrior and loads 17 thumbnails, m_0 to
     * m_16, whose indices match positions 0 to 16 of the mirror branch.
     */
    private void mirrlist() {
        onclick = "mirrior";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        // Clearing first keeps the list at 17 entries on repeated presses.
        mirriorlist.clear();
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_0, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_1, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_2, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_3, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_4, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_5, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_6, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_7, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_8, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_9, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_10, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_11, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_12, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_13, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_14, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_15, options));
        mirriorlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.m_16, options));



        // The fresh adapter replaces whichever list the strip showed before.
        RecyclerMirriorAdapter adapter = new RecyclerMirriorAdapter(this, mirriorlist);
        recycler_view.setVisibility(View.VISIBLE);
        layer3.setVisibility(View.GONE);
        recycler_view.setAdapter(adapter);
        adapter.notifyItemRangeChanged(0, mirriorlist.size());
    }


    /**
     * Distance between the first two pointers by Pythagoras: fingers at (100, 200) and (130, 240)
     * give sqrt(900 + 1600) = 50. It needs two pointers down, which holds at ACTION_POINTER_DOWN
     * and while mode is ZOOM, since any lift resets the mode.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of the first two pointers into the caller's PointF rather than creating
     * a new one. (100, 200) and (130, 240) give (115, 220).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /** Show an event in the LogCat view, for debugging */
    private void dumpEvent(MotionEvent event) {
        // Indexed by the masked action code, from 0 for DOWN to 6 for POINTER_UP; the last three
        // entries are placeholders for codes 7 to 9.
        String names[] = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" ,
                "POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?" };
        StringBuilder sb = new StringBuilder();
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        sb.append("event ACTION_" ).append(names[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN
                || actionCode == MotionEvent.ACTION_POINTER_UP) {
            // Shifting by ACTION_POINTER_ID_SHIFT reads the pointer index packed above the action
            // bits. A second finger going down arrives as 0x105; the mask gives 5 and the shift
            // gives 1.
            sb.append("(pid " ).append(
                    action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
            sb.append(")" );
        }
        sb.append("[" );
        // Lists each pointer as index, id and integer coordinates separated by semicolons, for
        // example [#0(pid 0)=100,200;#1(pid 1)=130,240].
        for (int i = 0; i < event.getPointerCount(); i++) {
            sb.append("#" ).append(i);
            sb.append("(pid " ).append(event.getPointerId(i));
            sb.append(")=" ).append((int) event.getX(i));
            sb.append("," ).append((int) event.getY(i));
            if (i + 1 < event.getPointerCount())
                sb.append(";" );
        }
        sb.append("]" );
        Log.d("Touch Events ---------", sb.toString());
    }

    /**
     * Log tag for the gesture handlers of im_mirr_3 and im_mirr_4.
     */
    private static final String TAG = "Touch";
    // These matrices will be used to move and zoom image
    Matrix matrix = new Matrix();
    /**
     * Copy of matrix taken when a drag or pinch starts. Every move rebuilds matrix from it, so
     * offsets and ratios stay relative to the gesture's start.
     */
    Matrix savedMatrix = new Matrix();

    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Current gesture state. It is set at finger down and pointer down and reset to NONE when any
     * finger lifts; MOVE events change the matrix only in DRAG or ZOOM.
     */
    int mode = NONE;

    // Remember some things for zooming
    PointF start = new PointF();
    /**
     * Pivot for pinch zoom, set by midPoint at ACTION_POINTER_DOWN.
     */
    PointF mid = new PointF();
    /**
     * Finger distance measured at each pointer down and used as the denominator of the zoom ratio.
     * Zoom is only entered when it exceeds 5.
     */
    float oldDist = 1f;
    private static final float MIN_ZOOM = 1f,MAX_ZOOM = 1f;

    private int _xDelta;
    private int _yDelta;
}
