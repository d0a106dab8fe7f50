/*
 * Shows a swipeable full-screen gallery of image and video URLs passed in the fragment arguments,
 * starting at a given page. The pager adapter picks an image or video layout for each page from
 * the URL's extension. Images load into a zoomable, rotatable PhotoView and can be downloaded,
 * while videos show a thumbnail and play in a dialog. A download goes from the page's button
 * through a confirmation and a storage-permission check into an AsyncTask, which fetches the URL
 * on a worker thread, writes it to a new file in the public Downloads folder and then offers to
 * open it. The fields downalodurl and mediatypevalue and the static Common.URL_FILES carry state
 * between these steps, and itemPosition tracks the page shown.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.CustomViewpager;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Fragment that also listens to its own pager, so scrolling and selection update itemPosition.
 */
public class FullImageFragmentnwh extends BaseFragment implements ViewPager.OnPageChangeListener {
    CustomViewpager pager;
    /**
     * Page to open first, read from the "pos" argument; it stays 0 when no arguments are given.
     */
    int postion;
    /**
     * Index last reported by the pager listener below; it is written on every scroll frame and on
     * every page selection.
     */
    public int itemPosition;
    /**
     * Media URLs, one per page; replaced by the "list" argument, and getCount and instantiateItem
     * index into this list.
     */
    ArrayList<String> strlist = new ArrayList<>();
    ArrayList<String> mediatype = new ArrayList<>();
    private View rootView;
    /**
     * Set by instantiateItem for the page it is building and read later in the same call to pick
     * the Glide target; true means an image page.
     */
    boolean mediatypevalue = true;
    /**
     * URL handed from the download button to Downloadimageasytask, which reads this field instead
     * of taking a parameter.
     */
    String downalodurl = "";
    int clickdownloadpotition = 0;
    private static final int PERMISSION_REQUEST_CODE = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fullimage_nwh, null);

        // Hides the shared activity toolbar so the gallery fills the screen.
        MainActivity.toolbar.setVisibility(View.GONE);

        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pager = (CustomViewpager) rootView.findViewById(R.id.pagerfullimage);
        ImageView imgclose=(ImageView)rootView.findViewById(R.id.imgclose);
        // The close icon pops this fragment off the back stack at once, returning to the previous
        // screen.
        imgclose.setOnClickListener(view -> activity.getSupportFragmentManager().popBackStackImmediate());
        if (getArguments() != null) {
            strlist = (ArrayList<String>) getArguments().getSerializable("list");
            mediatype = (ArrayList<String>) getArguments().getSerializable("media");
            postion = getArguments().getInt("pos");
        }
        NewImageAdapter adapter = new NewImageAdapter(postion);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        // The listener is registered before the jump, so onPageSelected records the starting page
        // in itemPosition when it is not page 0; ViewPager clamps an index past the last page to
        // the last page.
        pager.setCurrentItem(postion);
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    /**
     * Pages are plain Views: instantiateItem inflates and attaches a page and returns that same
     * View as its key, and destroyItem removes it, which is why isViewFromObject compares by
     * identity.
     */
    public class NewImageAdapter extends PagerAdapter {
        private LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LocalStorage localStorage;
        ProgressBar progressBar;
        int pos = 0;
        public NewImageAdapter(int postion) {
            pos = postion;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.pager_item_nwh, container, false);
            localStorage = LocalStorage.getInstance(activity);
            PhotoView imageview = (PhotoView) view.findViewById(R.id.imgPager);
            ImageView imgcloseadapter = (ImageView) view.findViewById(R.id.imgcloseadapter);
            ImageView im_slider = (ImageView) view.findViewById(R.id.im_slider);
            ImageView downloadimage = (ImageView) view.findViewById(R.id.downloadimage);
            // Pages start unrotated; only the two arrow buttons below change the rotation.
            imageview.setRotation(0);

            ImageView img_zoomin = (ImageView) view.findViewById(R.id.left);
            ImageView img_zoomout = (ImageView) view.findViewById(R.id.right);

            progressBar = (ProgressBar) view.findViewById(R.id.pgload);
            progressBar.setVisibility(View.GONE);
            ImageView img_play = (ImageView) view.findViewById(R.id.img_play);
            String s_image1 = strlist.get(position);
            String singleMediaType = "";
            // The extension runs from the last dot to the end of the URL, so "media/clip.MP4"
            // gives ".MP4". A URL without a dot keeps the empty string and is treated as an image,
            // and "clip.mp4?x=1" gives ".mp4?x=1", which also takes the image branch.
            if(strlist.get(position).contains(".")) {
                singleMediaType = strlist.get(position).substring(strlist.get(position).lastIndexOf("."));
            }
            // Video page: only the thumbnail slider and the play icon show, and the rotate and
            // download controls are hidden. Either equalsIgnoreCase test alone matches both
            // spellings.
            if (singleMediaType.equalsIgnoreCase(".mp4") | singleMediaType.equalsIgnoreCase(".MP4")) {
                img_play.setVisibility(View.VISIBLE);
                im_slider.setVisibility(View.VISIBLE);
                imageview.setVisibility(View.GONE);
                img_zoomin.setVisibility(View.GONE);
                img_zoomout.setVisibility(View.GONE);
                downloadimage.setVisibility(View.GONE);
                mediatypevalue = false;
            }
            else  if(singleMediaType.equalsIgnoreCase(".mov") | singleMediaType.equalsIgnoreCase(".MOV")) {
                img_play.setVisibility(View.VISIBLE);
                im_slider.setVisibility(View.VISIBLE);
                imageview.setVisibility(View.GONE);
                img_zoomin.setVisibility(View.GONE);
                img_zoomout.setVisibility(View.GONE);
                downloadimage.setVisibility(View.GONE);
                mediatypevalue = false;
            }
            else
            {

                // Image page: the zoomable view and the rotate arrows show, and the download icon
                // appears only when the global Globalvalue.whatshappeningdownloadimage flag is
                // set.
                img_play.setVisibility(View.GONE);
                im_slider.setVisibility(View.GONE);
                imageview.setVisibility(View.VISIBLE);
                img_zoomin.setVisibility(View.VISIBLE);
                img_zoomout.setVisibility(View.VISIBLE);
                if (Globalvalue.whatshappeningdownloadimage) {
                    downloadimage.setVisibility(View.VISIBLE);
                } else {
                    downloadimage.setVisibility(View.GONE);
                }
                mediatypevalue = true;

            }

            imgcloseadapter.setOnClickListener(v -> activity.getSupportFragmentManager().popBackStackImmediate());

            img_zoomin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rotate the bitmap by 90 degrees; if that fails, rotate the view instead
                    try {
                        // If the drawable is null or is not a BitmapDrawable, this line throws and
                        // the catch rotates the whole view instead. Because the rotated bitmap is
                        // set back on the view, the next click rotates that bitmap, so four clicks
                        // return the image to its starting orientation.
                        Bitmap bmp = ((BitmapDrawable) imageview.getDrawable()).getBitmap();

                        Matrix matrix = new Matrix();
                        matrix.set(imageview.getImageMatrix());
                        // setRotate replaces the values just copied from the image matrix, so the
                        // new bitmap is only rotated, not scaled or moved; a 400x300 bitmap turned
                        // 90 degrees becomes 300x400.
                        matrix.setRotate(90);

                        Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                                matrix, false);
                        imageview.setImageBitmap(rotated);
                    } catch (Exception exc) {

                        exc.printStackTrace();
                        imageview.setRotation(imageview.getRotation() + 90);
                    }
                }
            });
            img_zoomout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rotate the bitmap by -90 degrees; if that fails, rotate the view instead
                    try {
                        Bitmap bmp = ((BitmapDrawable) imageview.getDrawable()).getBitmap();

                        Matrix matrix = new Matrix();
                        matrix.set(imageview.getImageMatrix());
                        // Mirror of the clockwise handler: -90 turns the current bitmap
                        // counter-clockwise, and the fallback subtracts from the view's rotation.
                        matrix.setRotate(-90);

                        Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                                matrix, false);
                        imageview.setImageBitmap(rotated);
                    } catch (Exception exc) {

                        exc.printStackTrace();
                        imageview.setRotation(imageview.getRotation() - 90);
                    }


                }
            });

            img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plays this page's own URL, not the .jpg thumbnail shown on the page.
                    dialogvideo(strlist.get(position), "video");
                }
            });
            downloadimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Position of the tapped page; the download itself uses downalodurl, which is
                    // set below.
                    clickdownloadpotition = position;
                    MessageDialog.showAlertMessage(MainActivity.parent, "Are you sure to download this image?", "Yes", "No", v -> {

                        // The URL is stored and the task started only when
                        // RequestPermissiononlystorage returns true; on false this tap downloads
                        // nothing.
                        if (MarshamallowUtils.RequestPermissiononlystorage(activity)) {
                            downalodurl = strlist.get(position);
                            new Downloadimageasytask().execute();
                        }


                    }, v -> {

                    }, true);
                }
            });

            // The video thumbnail is the same URL with a .jpg extension, e.g. "clip.mp4" or
            // "clip.MP4" gives "clip.jpg". Case is ignored, as in the video check above.
            String s_image_main = s_image1.replaceAll("(?i)\\.mp4", ".jpg").replaceAll("(?i)\\.mov", ".jpg");
            // A non-empty URL goes to Glide; an empty list entry shows the placeholder image
            // instead.
            if (s_image_main != null && s_image_main.length() > 0) {

                // mediatypevalue was set for this same page above, so images load into the
                // PhotoView and videos load their .jpg thumbnail into im_slider.
                if (mediatypevalue) {
                    Glide.with(MainActivity.parent).load(s_image_main.replace("http://", "https://")).asBitmap().error(R.drawable.ic_no_image).listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bmp, String s, Target<Bitmap> target, boolean b, boolean b1) {
                            progressBar.setVisibility(View.GONE);
                            imageview.setImageBitmap(bmp);
                            return false;
                        }

                    }).into(imageview);
                } else {

                    Glide.with(MainActivity.parent).load(s_image_main.replace("http://", "https://")).asBitmap().error(R.drawable.ic_no_image).listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bmp, String s, Target<Bitmap> target, boolean b, boolean b1) {
                            progressBar.setVisibility(View.GONE);
                            im_slider.setImageBitmap(bmp);

                            return false;
                        }

                    }).into(im_slider);
                }
            } else {
                Glide.with(MainActivity.parent).load(R.drawable.ic_no_image).into(imageview);
                progressBar.setVisibility(View.GONE);
            }

            // The page is attached to the container before it is returned, because the pager
            // expects instantiateItem to add it.
            container.addView(view);
            return view;
        }
        @Override
        public int getCount() {
            // One page per URL; with no arguments the list stays empty and the pager has no pages.
            return strlist.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Shows where downloads land: on Samsung devices it starts the My Files app at the public
     * Downloads path, and on other devices it opens the system downloads screen.
     */
    public static void openDownloads(Activity activity) {

        if (isSamsung()) {

            // Takes the launch intent of the My Files package and replaces its action and adds an
            // extra so it opens at a start path.
            Intent myFiles = activity.getPackageManager().getLaunchIntentForPackage("com.sec.android.app.myfiles");
            myFiles.setAction("samsung.myfiles.intent.action.LAUNCH_MY_FILES");
            myFiles.putExtra("samsung.myfiles.intent.extra.START_PATH", getDownloadsFile().getPath());
            activity.startActivity(myFiles);
        } else {
            Intent i = new Intent(android.app.DownloadManager.ACTION_VIEW_DOWNLOADS);
            activity.startActivity(i);
        }
    }

    /**
     * Compares Build.MANUFACTURER, lower-cased, with "samsung", so "Samsung" and "SAMSUNG" both
     * match; a null value gives false.
     */
    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            return manufacturer.toLowerCase().equals("samsung");
        }
        return false;
    }

    public static File getDownloadsFile() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Asks the media scanner to index the saved file so gallery apps list it; the completion
     * callback only logs.
     */
    private void scanFile(String path) {

        MediaScannerConnection.scanFile(getActivity(),
                new String[] { path }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("Tag", "Scan finished. You can view the image in the gallery now.");
                    }
                });
    }
    /**
     * Streams a response body into a new file in public Downloads. createTempFile puts a generated
     * part between the prefix and the suffix, so each download gets its own name ending in .jpg.
     * The path goes into Common.URL_FILES, which onPostExecute scans after a success.
     */
    private void downloadImage(ResponseBody body) throws IOException {
        File myDir = null;
        try {
            myDir = File.createTempFile(
                    "What's happening",  /* prefix */
                    ".jpg",         /* suffix */
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS)      /* directory */
            );
            Common.URL_FILES = myDir.toString();

            int count;
            byte data[] = new byte[4096];
            // A null body, as Retrofit gives for an unsuccessful response, throws here and is
            // handled by the catch below like any other failure.
            long fileSize = body.contentLength();
            // Copies in 4096-byte chunks through an 8192-byte buffer until read returns -1;
            // try-with-resources closes both streams before the catch runs, so the partial file
            // can be deleted there.
            try (InputStream bis = new BufferedInputStream(body.byteStream(), 8192);
                 OutputStream output = new FileOutputStream(myDir)) {

                while ((count = bis.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
            }

        } catch (Exception e) {
            // Every failure inside this method removes the partial file and is passed on to the
            // caller as an IOException.
            e.printStackTrace();
            if (myDir != null) {
                myDir.delete();
            }
            throw new IOException(e);
        }
    }
    /**
     * Only the "video" media type opens anything. The dialog is shown before the VideoView is
     * wired up, and a white loading indicator stays visible until the player is prepared.
     */
    private void dialogvideo(String url, String media) {
        if (media.equalsIgnoreCase("video")) {
            String strurl;
            strurl = url.replaceFirst("^http://", "https://");
            final Dialog dialog;
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.whats_videodialog);
            dialog.show();
            final VideoView videoplay;
            videoplay = (VideoView) dialog.findViewById(R.id.video);
            final AVLoadingIndicatorView avivideodialogprogressbar = (AVLoadingIndicatorView) dialog.findViewById(R.id.avivideodialogprogressbar);
            avivideodialogprogressbar.setIndicatorColor(Color.parseColor("#FFFFFF"));
            avivideodialogprogressbar.setVisibility(View.VISIBLE);
            videoplay.setVideoURI(Uri.parse(strurl));
            videoplay.start();
            // The dialog closes by itself when playback finishes.
            videoplay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            videoplay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    avivideodialogprogressbar.setVisibility(View.GONE);
                }
            });
            // On any playback error the player is hidden and the dialog closed; returning true
            // marks the error as handled, so VideoView shows no error message of its own.
            videoplay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    avivideodialogprogressbar.setVisibility(View.GONE);
                    videoplay.setVisibility(View.GONE);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * During a drag mpos is the index of the leftmost visible page, so itemPosition can briefly
     * differ from the selected page.
     */
    @Override
    public void onPageScrolled(int mpos, float v, int i1) {
        itemPosition = mpos;
    }

    @Override
    public void onPageSelected(int mpos) {
        // Once a page settles, itemPosition holds its index.
        itemPosition = mpos;
    }

    /**
     * Raw AsyncTask whose result is Boolean.TRUE on success and null on failure. It reads
     * downalodurl when doInBackground runs and Common.URL_FILES when onPostExecute runs.
     */
    public class Downloadimageasytask extends AsyncTask
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a loading dialog, which onPostExecute hides on both outcomes.
            Common.showLoadingDialog(getActivity(),"Downloading..",false);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // call.execute runs the request synchronously, so it has to stay in doInBackground on
            // the worker thread.
            Call<ResponseBody> call = MyApplication.getWsClientListenerLocal().downloadPdfFiles(downalodurl);
            try {
                downloadImage(call.execute().body());
                return Boolean.TRUE;
            } catch (IOException e) {
                e.printStackTrace();
                // toasts have to be shown on the main thread
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show());
            }

            // Reached only after an IOException, so onPostExecute stops once it has hidden the
            // dialog.
            return null;
        }
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            Common.hideLoadingDialog();
            if (o == null) {
                return;
            }
            // The new file is scanned first, then the user is offered a way to see it.
            scanFile(Common.URL_FILES);
            MessageDialog.showAlertMessage(MainActivity.parent, "Image has been downloaded", "Show File", "Cancel", v -> {
                // On API 25 and below, "Show File" opens the system document picker filtered to
                // images; on newer versions it opens the downloads location through openDownloads.
                if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.N_MR1)
                {

                    Intent fileintent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    fileintent.addCategory(Intent.CATEGORY_OPENABLE);
                    fileintent.setType("image/*");
                    startActivity(fileintent);
                }
                else {
                    openDownloads(activity);
                }

            }, v -> {

            }, true);


        }
    }
}
