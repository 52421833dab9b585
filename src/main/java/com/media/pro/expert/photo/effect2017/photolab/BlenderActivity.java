/*
 * Lets the user place a downloaded background image with the cropped photo from CropActivity,
 * where a seek bar sets the opacity of a blurred copy of that photo, and then save or share the
 * composed screen. The list of backgrounds comes from a POST to Constants.StickerList when a
 * network is reported, or from the JSON last cached in AppPref when not. In both cases the first
 * entry is fetched in the background through Glide and shown in the temp view. ProcessingBitmap
 * reads only CropActivity.croppedImage and the shared seekvalue field, and its result goes through
 * processedBitmap into mGPUImageView. initview must run before any loader or listener, since they
 * all use the views it finds.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.media.pro.expert.photo.effect2017.photolab.Adapter.RecyclerBGAdapter;
import com.media.pro.expert.photo.effect2017.photolab.Helper.RecyclerListener;
import com.media.pro.expert.photo.effect2017.photolab.Helper.StickerImageWebservice;
import com.media.pro.expert.photo.effect2017.photolab.Utils.AppPref;
import com.media.pro.expert.photo.effect2017.photolab.Utils.Constants;
import com.media.pro.expert.photo.effect2017.photolab.Utils.PublicMethod;
import com.media.pro.expert.photo.effect2017.photolab.Utils.TouchImageView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class BlenderActivity extends AppCompatActivity {
    TouchImageView mGPUImageView;
    /**
     * Last background fetched; written by the loader tasks' onPostExecute and re-applied to temp
     * by the delayed runnables, so it stays null until a download succeeds.
     */
    Bitmap onclickbitmap;
    RecyclerView recycler_view;
    LinearLayoutManager layoutManager;
    /**
     * Result of the latest ProcessingBitmap call; when a call throws, callers swallow the
     * exception and this keeps the previous render, or null before the first one.
     */
    Bitmap processedBitmap;
    /**
     * Both are set from the display width in initview, so the two image views are square: on a
     * 1080px-wide screen both are 1080.
     */
    int Width, height;
    SeekBar seekBar;
    /**
     * Alpha handed to Paint.setAlpha in ProcessingBitmap, in the 0 to 255 range; 128 draws the
     * blurred photo at about half opacity. It is reset to 128 each time a list or an item is
     * loaded.
     */
    int seekvalue = 128;
    ImageView temp;
    AsyncHttpClient callblende;
    ImageView img_cancel;
    /**
     * Static so that ShareActivity can read the capture after next_bt starts it; it keeps the last
     * capture until the next tap overwrites it.
     */
    public static Bitmap bgfinalbitmap;
    TextView txtedit;
    LinearLayout my_work, rate_app, share_app, more_app, aboutus,next_bt;
    ImageView img_main_toggle, dwnld;
    public static DrawerLayout navigationview;
    ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Set by the save handler just before scanGalarry reads it, so the media scan names the file
     * that was just written.
     */
    File filename;
    private ViewGroup mRrootLayout;
    /**
     * Background entries, replaced whole by the cached or downloaded response; the click handler
     * indexes it by adapter position, so it must be the list the current adapter was built from.
     */
    List<StickerImageWebservice.DATum> subcategory = new ArrayList<>();

    /**
     * Sets up a fullscreen window, finds the views, then starts exactly one loader: the live
     * request when connected, otherwise the cached list. The listeners are attached after that in
     * either case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; requesting it after content
        // is set makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_back_ground);
        initview();
        if (PublicMethod.isNetworkConnected(this)) {
            callBlendApi();
        } else {
            try {
                // The cached JSON is used only when the stored string is not the literal "null";
                // otherwise the offline path just shows a toast and the list stays empty.
                if (!AppPref.getString(AppPref.BLENDERLIST).equals("null")) {
                    AppPref pref = new AppPref(this);
                    String json = AppPref.getString(AppPref.BLENDERLIST);
                    Gson gson = new Gson();
                    StickerImageWebservice stickerImageWebservice = gson.fromJson(json, StickerImageWebservice.class);
                    subcategory = stickerImageWebservice.data;
                    RecyclerBGAdapter adpater = new RecyclerBGAdapter(this, subcategory);
                    recycler_view.setAdapter(adpater);
                    adpater.notifyItemRangeChanged(0, subcategory.size());
                    PublicMethod.PleaseWaitShow(BlenderActivity.this);
                    // Fetches the first background off the main thread, because Glide's into(300,
                    // 300).get() blocks until the image is decoded at that size.
                    new AsyncTask<String, String, String>() {
                        Bitmap bm;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            PublicMethod.PleaseWaitShow(BlenderActivity.this);

                        }

                        @Override
                        protected String doInBackground(String... params) {
                            // Every failure only leaves bm null; an empty list also lands here,
                            // since get(0) throws and the generic catch absorbs it.
                            try {
                                bm = ((BitmapDrawable) Glide.with(BlenderActivity.this.getApplicationContext())
                                        .load(subcategory.get(0).img).into(300, 300)
                                        .get()).getBitmap();


                            } catch (final InterruptedException e) {
                                e.printStackTrace();
                            } catch (final ExecutionException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            PublicMethod.dismissDialog();

                            if (bm == null) {
                                Toast.makeText(BlenderActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();


                            } else {
                                onclickbitmap = bm;
                                temp.setImageBitmap(onclickbitmap);


                            }
                        }
                    }.execute();
                    // Resets the alpha so the render below uses the default half opacity for a
                    // newly loaded list.
                    seekvalue = 128;

                    // Runs 500ms later on the main thread whether or not the background download
                    // has finished; if it has not, the download shows its background when it lands.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            temp.setImageBitmap(onclickbitmap);

                            if (processedBitmap != null) {
                                Log.e("Calling", "call");
                                mGPUImageView.setImageBitmap(processedBitmap);
                            } else {
                                Toast.makeText(getApplicationContext(), "Something wrong in processing!", Toast.LENGTH_LONG).show();
                            }
                            PublicMethod.dismissDialog();
                            seekBar.setVisibility(View.VISIBLE);
                            txtedit.setVisibility(View.GONE);

                        }
                    }, 500);
                    // Runs on the main thread before the 500ms runnable can fire, so the runnable
                    // sees this render. If it throws, the outer catch absorbs it, processedBitmap
                    // stays null and the runnable shows the processing toast.
                    processedBitmap = ProcessingBitmap();
                } else {
                    Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
        }
        next_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the whole root layout, so the shared image is whatever the stacked
                // views show at the moment of the tap.
                bgfinalbitmap = PublicMethod.getBitmapOfView(mRrootLayout);
                Intent intent = new Intent(BlenderActivity.this, ShareActivity.class);
                intent.putExtra("last", "blender");
                startActivity(intent);
            }
        });
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        img_main_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationview.openDrawer(Gravity.LEFT);
            }
        });
        // Each progress change builds a fresh padded bitmap from the cropped photo, so dragging
        // re-renders on every step.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is used directly as alpha: 64 draws the blur at a quarter opacity, 255
                // fully opaque.
                seekvalue = i;
                try {
                    processedBitmap = ProcessingBitmap();
                } catch (Exception e) {
                }
                if (processedBitmap != null) {
                    Log.e("Calling", "call");
                    mGPUImageView.setImageBitmap(processedBitmap);
                } else {
                    Toast.makeText(getApplicationContext(), "Something wrong in processing!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // RecyclerListener reports the tapped position, which indexes subcategory to choose which
        // background to fetch.
        recycler_view.addOnItemTouchListener(new RecyclerListener(this, new RecyclerListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                new AsyncTask<String, String, String>() {
                    Bitmap bm;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        PublicMethod.PleaseWaitShow(BlenderActivity.this);

                    }

                    @Override
                    protected String doInBackground(String... params) {
                        try {
                            bm = ((BitmapDrawable) Glide.with(getApplicationContext())
                                    .load(subcategory.get(position).img).into(300, 300)
                                    .get()).getBitmap();
                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                        } catch (final ExecutionException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        PublicMethod.dismissDialog();

                        if (bm == null) {
                            Toast.makeText(BlenderActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();

                        } else {
                            onclickbitmap = bm;
                            temp.setImageBitmap(onclickbitmap);

                        }
                    }
                }.execute();
                // Alpha goes back to 128 for the new background, while the render itself still
                // uses only the cropped photo.
                seekvalue = 128;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        temp.setImageBitmap(onclickbitmap);


                        if (processedBitmap != null) {
                            Log.e("Calling", "call");

                            mGPUImageView.setImageBitmap(processedBitmap);
                        } else {
                            Toast.makeText(getApplicationContext(), "Something wrong in processing!", Toast.LENGTH_LONG).show();
                        }
                        PublicMethod.dismissDialog();
                        seekBar.setVisibility(View.VISIBLE);
                        txtedit.setVisibility(View.GONE);


                    }
                }, 500);
                // Computed synchronously after posting the runnable, so by the time the runnable
                // runs 500ms later, processedBitmap holds this render; a thrown exception keeps
                // the previous one.
                try {
                    processedBitmap = ProcessingBitmap();
                } catch (Exception e) {
                }
            }
        }));
        share_app.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigationview.closeDrawers();
                // The shared text is the store listing address built from the package name at run
                // time.
                final String appPackageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/*");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                startActivity(Intent.createChooser(intent, "Share using"));
            }
        });

        more_app.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigationview.closeDrawers();
                try {
                    // If no activity can open the address, the exception is only logged.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en"));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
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
                // Tries the store app's market scheme first; when nothing handles it,
                // ActivityNotFoundException falls back to the web listing for the same package.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store out of this app's back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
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
                Intent intent = new Intent(BlenderActivity.this, MyWorkActivity.class);
                // CLEAR_TOP reuses an existing MyWorkActivity in the task and finishes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        dwnld.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Renders the current root layout into a bitmap; null here selects the fallback
                // branch below.
                Bitmap bitmap = PublicMethod.loadBitmapFromView(mRrootLayout);
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String path = file
                        .getAbsolutePath() + "/" + "PhotoLab" + "/";
                File dir = new File(path);
                try {
                    // mkdir creates only the last folder, PhotoLab; if it cannot be created, the
                    // FileOutputStream below throws and the catch shows the retry toast.
                    if (!dir.exists())
                        dir.mkdir();
                    // The millisecond timestamp gives each save its own name, so one save does not
                    // overwrite another.
                    String imgname = "PhotoLab_" + System.currentTimeMillis() + ".jpeg";
                    filename = new File(dir, imgname);
                    FileOutputStream fout;
                    fout = new FileOutputStream(filename);


                    // Quality 100 is the highest JPEG setting. When the capture is null, the
                    // cropped photo is written instead so the file is not empty, yet the user is
                    // still asked to try again.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        // Replaces the blurred render in the main view with the saved capture; the
                        // next seek bar change or item tap renders over it again.
                        mGPUImageView.setImageBitmap(bitmap);
                        Toast.makeText(BlenderActivity.this,"Image Saved Successfully", Toast.LENGTH_LONG).show();
                    } else {
                        CropActivity.croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        Toast.makeText(BlenderActivity.this, "Try Again!!", Toast.LENGTH_LONG).show();
                    }
                    fout.close();
                    // Runs after close so the scanner reads a finished file; it depends on
                    // filename having been set above.
                    scanGalarry();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(BlenderActivity.this, "Try Again!!", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Sends the list request; its reply arrives through MyCateGoryHendler, which fills the list
     * and starts the first background load.
     */
    private void callBlendApi() {
        // Both branches build a fresh client on ports 80 and 443, so any earlier client is dropped
        // rather than reused.
        if (callblende != null) {
            callblende = new AsyncHttpClient(80, 443);
        } else {
            callblende = new AsyncHttpClient(80, 443);
        }

        Log.e("Calling Service", Constants.StickerList);
        RequestParams params = new RequestParams();
        // The only form field is type=Blend.
        params.put("type", "Blend");

        callblende.post(Constants.StickerList, params, new MyCateGoryHendler());
    }

    /**
     * Handles the list reply. On success it caches the raw JSON for the offline path and repeats
     * that path's steps: adapter, first-item download, render and the delayed display.
     */
    public class MyCateGoryHendler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decoded with the platform default charset, and the same string is what gets cached.
            String response = new String(responseBody);
            Log.e("response success+++", new String(responseBody));
            Gson gson = new Gson();
            StickerImageWebservice stickerImageWebservice = gson.fromJson(response, StickerImageWebservice.class);
            // A successful reply is cached in preferences only when its msg field is the string
            // "true"; that cache is what the offline path in onCreate reads.
            if (stickerImageWebservice.msg.equals("true")) {
                AppPref pref = new AppPref(BlenderActivity.this);
                pref.setString(AppPref.BLENDERLIST, response);
                subcategory = stickerImageWebservice.data;
                RecyclerBGAdapter adpater = new RecyclerBGAdapter(BlenderActivity.this, subcategory);
                recycler_view.setAdapter(adpater);
                adpater.notifyItemRangeChanged(0, subcategory.size());
                // Default alpha for the first render of a newly received list.
                seekvalue = 128;

                PublicMethod.PleaseWaitShow(BlenderActivity.this);
                new AsyncTask<String, String, String>() {
                    Bitmap bm;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        PublicMethod.PleaseWaitShow(BlenderActivity.this);
                    }

                    @Override
                    protected String doInBackground(String... params) {
                        try {
                            bm = ((BitmapDrawable) Glide.with(getApplicationContext())
                                    .load(subcategory.get(0).img).into(300, 300)
                                    .get()).getBitmap();


                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                        } catch (final ExecutionException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        PublicMethod.dismissDialog();
                        if (bm == null) {
                            Toast.makeText(BlenderActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();


                        } else {
                            onclickbitmap = bm;
                            temp.setImageBitmap(onclickbitmap);


                        }
                    }
                }.execute();
                // Rendered before the download finishes, which is possible because the render does
                // not use the background image.
                try {
                    processedBitmap = ProcessingBitmap();
                } catch (Exception e) {
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        temp.setImageBitmap(onclickbitmap);


                        if (processedBitmap != null) {
                            Log.e("Calling", "call");
                            mGPUImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            mGPUImageView.setImageBitmap(processedBitmap);
                        } else {
                            Toast.makeText(getApplicationContext(), "Something wrong in processing!", Toast.LENGTH_LONG).show();
                        }
                        PublicMethod.dismissDialog();
                        seekBar.setVisibility(View.VISIBLE);
                        txtedit.setVisibility(View.GONE);
                    }
                }, 500);

            } else {
                Toast.makeText(BlenderActivity.this, "Try Again & Check Your Internet", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Any HTTP error or network failure only shows a toast; the list keeps its previous
            // contents, which are empty on first launch.
            Toast.makeText(BlenderActivity.this, "Try Again & Check Your Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does not call super, so this activity is not finished; each back press starts MainActivity
     * on top of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(BlenderActivity.this, MainActivity.class));

    }

    /**
     * Broadcasts a media scan for the file in filename so the saved JPEG appears to gallery apps.
     */
    private void scanGalarry() {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(filename));
        sendBroadcast(scanFileIntent);
    }

    /**
     * Finds every view the listeners use and sizes both image layers as squares. It must run
     * before any listener is attached or any list is loaded.
     */
    public void initview() {
        seekBar = findViewById(R.id.seekBar);
        img_cancel = findViewById(R.id.img_cancel);

        my_work = findViewById(R.id.my_work);
        rate_app = findViewById(R.id.rate_app);
        share_app = findViewById(R.id.share_app);
        more_app = findViewById(R.id.more_app);
        aboutus = findViewById(R.id.aboutus);
        next_bt = findViewById(R.id.next_bt);

        mRrootLayout = findViewById(R.id.mRrootLayout);
        recycler_view = findViewById(R.id.recycler_view);
        mGPUImageView = findViewById(R.id.gpuimage);

        temp = findViewById(R.id.temp);
        dwnld = findViewById(R.id.dwnld);

        // The default display's pixel width is used for both sides, so mGPUImageView and temp are
        // each Width by Width.
        Width = getWindowManager().getDefaultDisplay().getWidth();
        height = Width;
        Log.e("height", String.valueOf(height));
        RelativeLayout.LayoutParams imageType = new RelativeLayout.LayoutParams(Width, height);
        mGPUImageView.setLayoutParams(imageType);
        RelativeLayout.LayoutParams pram = new RelativeLayout.LayoutParams(Width, height);
        temp.setLayoutParams(pram);
        txtedit = findViewById(R.id.txtedit);

        img_main_toggle = findViewById(R.id.img_main_toggle);
        navigationview = findViewById(R.id.navigation_menu);
        navigationview.setDrawerListener(actionBarDrawerToggle);

        Log.e("Recycleritem", "call");
        // Horizontal, non-reversed list; the LinearSnapHelper settles each fling on the item
        // nearest the center.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        SnapHelper startSnapHelper = new LinearSnapHelper();
        startSnapHelper.attachToRecyclerView(recycler_view);
        recycler_view.setLayoutManager(layoutManager);
        // Shows the unblurred cropped photo until the first render replaces it.
        mGPUImageView.setImageBitmap(CropActivity.croppedImage);
    }

    // Draws the cropped image blurred, with the seek bar value as alpha, onto a canvas padded by 100px on each side.
    private Bitmap ProcessingBitmap() {
        Bitmap bitmap = CropActivity.croppedImage;
        // Worked example: a 600x400 crop gives an 800x600 ARGB_8888 bitmap, with the photo drawn
        // at (100, 100), leaving a 100px margin on each side for the blur to spread into.
        Bitmap maskBitmap = Bitmap.createBitmap(bitmap.getWidth() + 200, bitmap.getHeight() + 200, Bitmap.Config.ARGB_8888);
        Canvas canvasOriginal = new Canvas(maskBitmap);

        Paint xferPaint = new Paint();
        // Alpha scales the whole draw; at 0 the result is a fully transparent padded bitmap.
        xferPaint.setAlpha(seekvalue);
        xferPaint.setMaskFilter(null);
        // A radius of 720px with NORMAL blurs both inside and outside the photo's edges, and is
        // much wider than the 100px margin.
        xferPaint.setMaskFilter(new BlurMaskFilter(360 * 2, BlurMaskFilter.Blur.NORMAL));
        canvasOriginal.drawBitmap(bitmap, 100, 100, xferPaint);
        return maskBitmap;

    }

}
