/*
 * Shows a web page in a WebView, picked from the fragment arguments: an absolute URL, a path under
 * the stored server address, or a PDF wrapped in an embedded document viewer. For the "autologin"
 * content type it fills in and submits a login form using stored credentials. onCreateView wires
 * the views and, after a two-second delay, builds mainurl and calls initWebView before loading.
 * initWebView reinstalls the page client, chrome client, settings and download listener, so the
 * home button, the credential callbacks and the popup tile all reload through it. Credentials
 * arrive through the IParserListener callbacks or onTileClick, and the Runned flag limits the
 * login script to one run per reload of mainurl. Link clicks go to external apps for mail, phone,
 * SMS, maps and some hosts, and the chrome client answers page file inputs with a
 * camera-or-gallery chooser.
 */
package mycc.cic.bupaconnect.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Bookingsystem.Videopkg.Bookingvideo;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.DownloadFile;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.PopupUtils;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;

/**
 * Acts as the IParserListener for the credential web-service replies and as the
 * PopupUtils.IItemClick for the credentials popup. As the touch listener on the web view, it can
 * intercept touches before the page gets them.
 */
public class FileFragment extends BaseFragment implements IParserListener, PopupUtils.IItemClick, View.OnTouchListener {
    WebView webView;
    View view;
    ProgressDialog pgwebControls;
    ImageView imgBackweb;
    ImageView imgForwweb;
    ImageView imgwebHome;
    ProgressBar mProgressBar;
    CustomTextView txt_view_title;
    ScrollView scrTerms;
    LinearLayout llmessage;
    CustomTextView txtwebclick;
    /**
     * The URL built in the delayed load. The home button and every credential-driven reload load
     * this URL again, and onPageFinished and onTouch compare the current page against it.
     */
    String mainurl = "";
    /**
     * The last URL reported by onPageFinished, and the only input onTouch uses to decide whether
     * the login page is showing.
     */
    String LoadedURL;
    LinearLayout laycontrols;
    /**
     * The working credentials that the login script injects into the page. They are set by the
     * service callbacks or onTileClick, and cleared when the service reports no data.
     */
    String password = "";
    String username = "";
    /**
     * Credentials the service has confirmed. While both are empty, initWebView shows the tap label
     * that opens the credentials popup.
     */
    String GETpassword = "";
    String GETusername = "";
    /**
     * Set once the login script has been injected for the current load, so that reaching mainurl
     * again does not resubmit the form. It is reset to false before each credential-driven reload.
     */
    boolean Runned;
    boolean data;
    private float m_downX;
    /**
     * Absolute path of the temp photo file. onActivityResult uses it when the camera returns no
     * data intent.
     */
    String imagepath = "";
    /**
     * The WebView's pending file-chooser callback. It must be answered exactly once and then
     * nulled, so that no later path answers the same request again.
     */
    public ValueCallback<Uri[]> uploadMessage;
    File main_file;
    Uri imageUri;
    /**
     * The answer built in onActivityResult. It stays null when the chooser is cancelled or returns
     * nothing usable.
     */
    Uri[] results = null;
    /**
     * Request code that onActivityResult matches to recognise the image chooser started by
     * onShowFileChooser.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Puts the page-title argument into the shared home title view, but only when
     * MainActivity.parent is set. getArguments() must be non-null here.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (MainActivity.parent != null) {
            String title = getArguments().getString(getString(R.string.str_page_title));
            MainActivity.textViewHome.setText(title);
        }
    }

    /**
     * Inflates the layout, clears cookies and wires the nav buttons at once. The URL is built and
     * loaded only after a two-second delay, and a missing or null "tag" argument throws inside
     * that delayed task, where the exception is caught and printed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_file, container, false);
        webView = (WebView) view.findViewById(R.id.webterms);
        // With this listener attached, onTouch can consume touches on the login page and open the
        // credentials popup instead.
        webView.setOnTouchListener(this);
        laycontrols = (LinearLayout) view.findViewById(R.id.laycontrols);
        imgBackweb = (ImageView) view.findViewById(R.id.imgwebback);
        imgwebHome = (ImageView) view.findViewById(R.id.imgwebhome);
        imgForwweb = (ImageView) view.findViewById(R.id.imgwebforward);
        // Cookies are cleared before anything loads, so cookies from an earlier session are not
        // sent with the first request.
        clearCookies(activity);
        txtwebclick = view.findViewById(R.id.webtxtclick);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        txt_view_title = (CustomTextView) view.findViewById(R.id.txt_view_title);
        scrTerms = (ScrollView) view.findViewById(R.id.scrterms);
        llmessage = (LinearLayout) view.findViewById(R.id.llmessage);
        CustomTextView txtT = (CustomTextView) view.findViewById(R.id.txtconditions);
        // When the delayed task fires it hides the progress bar and the terms scroll view, then
        // picks one of the load paths below. Any exception is printed and leaves the view empty.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                mProgressBar.setVisibility(View.GONE);
                scrTerms.setVisibility(View.GONE);
                try {
                    // The key checked here is the literal "contenttype", but the value is read
                    // under R.string.str_content_type. If the key is present with any value other
                    // than "autologin", nothing is loaded.
                    if (getArguments().containsKey("contenttype")) {
                        if (getArguments().getString(getString(R.string.str_content_type)) != null && getArguments().getString(getString(R.string.str_content_type)).contentEquals("autologin")) {
                            // Autologin needs an absolute tag URL and a non-empty base argument.
                            // Every failing branch hides the progress bar and shows an "Invalid
                            // URL" toast.
                            if (getArguments().getString("tag").contains("http://") || getArguments().getString("tag").contains("https://")) {
                                mainurl = getArguments().getString("tag");
                                if (getArguments().getString(getString(R.string.str_base)) != null && getArguments().getString(getString(R.string.str_base)).length() > 0) {
                                    MyApplication.localStorage.putString("jbcbase", getArguments().getString(getString(R.string.str_base)).replace("http://", "https://"));
                                    if (MyApplication.localStorage.getString("jbcbase", "") != null && MyApplication.localStorage.getString("jbcbase", "").length() > 0) {
                                        initWebView();
                                        webView.loadUrl(mainurl);
                                    } else {
                                        mProgressBar.setVisibility(View.GONE);
                                        Common.showToast(activity, "Invalid URL");
                                    }
                                } else {
                                    mProgressBar.setVisibility(View.GONE);
                                    Common.showToast(activity, "Invalid URL");
                                }
                            } else {
                                mProgressBar.setVisibility(View.GONE);
                                Common.showToast(activity, "Invalid URL");
                            }
                        }
                    } else {
                        // Without a content type, an absolute tag is loaded directly, and the URL
                        // is trimmed of surrounding whitespace before loading.
                        if (getArguments().getString("tag").contains("http://") || getArguments().getString("tag").contains("https://")) {
                            // Any tag containing ".pdf" anywhere, query string included, is passed
                            // as the url parameter of the embedded viewer page rather than loaded
                            // itself.
                            if (getArguments().getString("tag").contains(".pdf")) {
                                mainurl = "http://docs.google.com/gview?embedded=true&url=" + getArguments().getString("tag");
                            } else {
                                mainurl = getArguments().getString("tag");
                            }
                            initWebView();
                            webView.loadUrl(mainurl.trim());
                        } else {
                            // A relative tag is joined to the stored "server" value with a slash,
                            // so server "S" and tag "p.aspx" give "S/p.aspx". The result gets the
                            // same ".pdf" check as the absolute case.
                            mainurl = LocalStorage.getInstance(activity).getString("server", "") + "/" + getArguments().getString("tag");
                            if (mainurl.contains(".pdf")) {
                                initWebView();
                                mainurl = "http://docs.google.com/gview?embedded=true&url=" + mainurl;
                                webView.loadUrl(mainurl);
                            } else {
                                // For user types 6, 10 and 35 the placeholder becomes
                                // user.familyId; for all other types it becomes user.id.
                                if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
                                    if (mainurl != null && mainurl.toLowerCase().contains("resident_id")) {
                                        // The bracketed forms are replaced first, so
                                        // "id=[resident_id]" with id "42" becomes "id=42".
                                        // Replacing the bare word first would leave "id=[42]".
                                        // Only all-lowercase and all-uppercase spellings are
                                        // replaced.
                                        mainurl = mainurl.replace("[resident_id]", MyApplication.getInstance().user.familyId).replace("[RESIDENT_ID]", MyApplication.getInstance().user.familyId)
                                                .replace("resident_id", MyApplication.getInstance().user.familyId).replace("RESIDENT_ID", MyApplication.getInstance().user.familyId);

                                    }
                                } else {
                                    if (mainurl != null && mainurl.toLowerCase().contains("resident_id")) {
                                        mainurl = mainurl.replace("[resident_id]", MyApplication.getInstance().user.id).replace("[RESIDENT_ID]", MyApplication.getInstance().user.id)
                                                .replace("resident_id", MyApplication.getInstance().user.id).replace("RESIDENT_ID", MyApplication.getInstance().user.id);
                                    }
                                }
                                initWebView();
                                webView.loadUrl(mainurl);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
        // The nav buttons are wired right away, before the delayed task has set mainurl.
        ControlWebClicks();
        return view;

    }

    /**
     * Handles the page's file inputs and window-open requests. The flag set in initWebView lets
     * pages open new windows, which sends those requests to onCreateWindow here.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;
        public MyWebChromeClient(Context context) {
            this.context = context;
        }

        /**
         * Builds one chooser that lists a gallery picker together with every camera activity, and
         * returns true so the WebView waits for uploadMessage to be answered in onActivityResult
         * or onResume.
         */
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // A previous request still waiting is answered with null, which cancels it, before the
            // new callback replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            try {
                // The camera writes its photo into this new temp file. If creation throws,
                // main_file keeps whatever value it had before.
                main_file = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Wraps the temp file in a content URI under this authority, so camera apps can write
            // to it through EXTRA_OUTPUT.
            imageUri = FileProvider.getUriForFile(activity, "mycc.cic.bupaconnect.FileProvider", main_file);

            List<Intent> cameraIntents = new ArrayList<>();
            final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // Adds one explicit intent per camera activity found, each aimed at imageUri. Because
            // the photo goes to that URI, the camera may return a null data intent, which
            // onActivityResult handles.
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(intent);
            }

            // The gallery picker asks for any openable image type.
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");

            // The gallery intent is the chooser's main target and the camera intents are added as
            // extra initial entries, so both appear in one dialog.
            Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            // Started from the fragment, so the result arrives in this fragment's onActivityResult
            // with FILECHOOSER_RESULTCODE.
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
            return true;
        }

        /**
         * Creates a fresh WebView for the requested window and hands it back through the transport
         * message. The loading dialog shown here is hidden by that view's onPageFinished or its
         * download listener.
         */
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            try {
                Common.showLoadingDialog(activity);
                WebView newWebView = new WebView(activity);
                newWebView.getSettings().setAllowFileAccess(true);
                newWebView.getSettings().setAllowContentAccess(true);
                // Downloads from the new window go to DownloadManager with the page's cookies and
                // user agent, so the request carries the same session as the web view.
                newWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimeType);
                    String cookies = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading File...");
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                    // The file name is guessed from the URL, the Content-Disposition header and
                    // the MIME type, and the file is saved in the public Downloads directory.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                    DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    Common.showToast(activity, "file has been downloading...");
                    mProgressBar.setVisibility(View.GONE);
                    Common.hideLoadingDialog();
                });
                newWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // URLs containing any of these host strings open in an external app
                        // through ACTION_VIEW. If no app can handle one, it loads in this view
                        // instead.
                        if (url.contains("youtube.com") || url.contains("play.google.com") || url.contains("google.com/maps") || url.contains("facebook.com") || url.contains("twitter.com") || url.contains("instagram.com") || url.contains("linkedin.com")) {
                            try {
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }catch (ActivityNotFoundException e){
                                view.loadUrl(url);
                            }
                            return true;
                        }
                        if (url.startsWith("fb://")) {
                            // Facebook app links are not opened
                            return true;
                        }
                        // Mail links open a send-to intent with the link as its data, shown
                        // through a chooser.
                        if (url.startsWith("mailto") || url.startsWith("mail")) {
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse(url));
                            startActivity(Intent.createChooser(intent, "Send Email"));
                            return true;
                        } else if (url.startsWith("tel:")) {
                            // ACTION_DIAL only fills in the dialer, so the app needs no call
                            // permission.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else if (url.startsWith("sms:")) {
                            // SMSLink splits the link into number and body before starting the SMS
                            // app.
                            SMSLink(url);
                            return true;
                        } else if (url.contains("geo:")) {
                            // Geo links are limited to the maps app package. If that app is
                            // missing, the link is still consumed and nothing opens.
                            Uri gmmIntentUri = Uri.parse(url);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(mapIntent);
                            }
                            return true;
                        } else if (url.contains(".pdf")) {

                            // A URL containing ".pdf" anywhere is handed to DownloadFile, using
                            // the page title when one is set and "Document" otherwise. The
                            // fragment is then popped off the back stack.
                            DownloadFile downloadFile = new DownloadFile();
                            String document_title = "Document";
                            try {
                                if (getArguments().getString("pagetitle") != null && getArguments().getString("pagetitle").length() > 0) {
                                    document_title = getArguments().getString(getString(R.string.str_page_title));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            downloadFile.runDownload(url, document_title, document_title, "");

                            if (activity != null) {
                                activity.getSupportFragmentManager().popBackStack();
                            }
                            return true;


                        }
                        // Every other URL is loaded into the same view, and true is returned
                        // because the load has already been started here.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Common.hideLoadingDialog();

                    }
                });
                // The requester's message carries a WebViewTransport. Setting the new view on it
                // and sending the message completes the window creation; a RuntimeException is
                // printed and true is still returned.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            // Closing a window calls goBack on that window instead of removing it.
            window.goBack();
        }
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_". createTempFile then adds
     * random characters and the ".jpg" suffix, so two calls in the same second still get different
     * files.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir may return null, and createTempFile then falls back to the system
        // temp directory.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Saving the path here is a side effect that onActivityResult depends on when the camera
        // returns no intent.
        imagepath = imageFile.getAbsolutePath();
        return imageFile;

    }

    /**
     * The control bar is shown only when "botmnavbar" is true. It is tinted with the stored
     * "theme" color, and Color.parseColor throws IllegalArgumentException if that value is not a
     * valid color string.
     */
    @SuppressLint("NewApi")
    private void ControlWebClicks() {
        if (getArguments().containsKey("botmnavbar") && getArguments().getBoolean("botmnavbar")) {
            laycontrols.setVisibility(View.VISIBLE);
            if (LocalStorage.getInstance(getActivity()).getString("theme", "") != null &&
                    LocalStorage.getInstance(getActivity()).getString("theme", "").length() > 0) {
                laycontrols.setBackgroundColor(Color.parseColor(LocalStorage.getInstance(getActivity()).getString("theme", "")));
            }
        }
        // Home shows a dialog, clears cookies and rebuilds the view before reloading mainurl.
        // initWebView calls hideLoading at its end, so the dialog closes before the load starts.
        imgwebHome.setOnClickListener(view -> {
            showLoading();
            clearCookies(getActivity());
            initWebView();
            webView.loadUrl(mainurl);
        });
        // Back and forward act only when the history allows it. onPageFinished keeps the two
        // buttons enabled or disabled to match.
        imgBackweb.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        imgForwweb.setOnClickListener(view -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
    }

    /**
     * Runs again on every reload, each time replacing both clients and the download listener and
     * applying the same settings. clearCache and clearHistory empty the back stack, so Back is
     * disabled after each reload.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        webView.setWebChromeClient(new MyWebChromeClient(activity));
        webView.setWebViewClient(new WebViewClient() {
            // Shows the progress bar for each load. The success page of the virtual visit is
            // hidden as soon as it starts, so its raw text is never shown while onPageFinished
            // parses it.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
                if (url.contains("VirtualVisitSuccess")) {
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // External links are opened outside the webview
                if (url.contains("youtube.com") || url.contains("play.google.com") || url.contains("google.com/maps") || url.contains("facebook.com") || url.contains("twitter.com") || url.contains("instagram.com")) {
                    // Routes links the same way as the popup window's client, with one fewer host
                    // in this list, so links to that host load in this view.
                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }catch (ActivityNotFoundException e){
                        view.loadUrl(url);
                    }
                    return true;
                }
                if (url.startsWith("fb://")) {
                    // Facebook app links are not opened
                    return true;
                }
                // Mail, dial, SMS, geo and PDF links are handled exactly as in the popup window's
                // client, including the back-stack pop after a PDF download.
                if (url.startsWith("mailto") || url.startsWith("mail")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(url));
                    startActivity(Intent.createChooser(intent, "Send Email"));
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("sms:")) {
                    SMSLink(url);
                    return true;
                } else if (url.contains("geo:")) {
                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                    return true;
                } else if (url.contains(".pdf")) {

                    DownloadFile downloadFile = new DownloadFile();
                    String document_title = "Document";
                    try {
                        if (getArguments().getString("pagetitle") != null && getArguments().getString("pagetitle").length() > 0) {
                            document_title = getArguments().getString(getString(R.string.str_page_title));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downloadFile.runDownload(url, document_title, document_title, "");

                    if (activity != null) {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                    return true;


                }
                // Other URLs load in place, and true is returned because the load has already been
                // started.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onTouch uses the recorded URL to tell whether the login page is on screen.
                LoadedURL = url;
                mProgressBar.setVisibility(View.GONE);
                // The success page's first pre element holds JSON. The script's result comes back
                // JSON-encoded, so it has to be unescaped before it can be parsed.
                if (url.contains("VirtualVisitSuccess")) {
                    view.evaluateJavascript("(function() { return (document.getElementsByTagName('pre')[0].innerHTML);})();", (value) -> {
                        try {
                            // Trace: "{\"ResidentId\":\"7\",\"Siteid\":3}" with its outer quotes.
                            // Each quote becomes backslash-backslash-quote, then all backslashes
                            // are removed, then the "\"{" and "}\"" pairs are trimmed, which gives
                            // {"ResidentId":"7","Siteid":3}. Backslashes inside the JSON are
                            // removed too.
                            String converted_json = value.replace("\"", "\\\\\"").replace("\\", "").replace("\"{", "{").replace("}\"", "}");
                            JSONObject jsonObject = new JSONObject(converted_json);
                            Log.d("Response1", jsonObject.toString());
                            // getString throws if the key is missing, and the catch below then
                            // skips the navigation. The text "null" counts as no value.
                            if (jsonObject.getString("ResidentId") != null && jsonObject.getString("ResidentId").length() > 0 && !jsonObject.getString("ResidentId").equals("null")) {
                                MyApplication.getInstance().user.familyId = jsonObject.getString("ResidentId");
                            }

                            // A Siteid of 0 leaves the stored site id unchanged.
                            if (jsonObject.getInt("Siteid") != 0) {
                                MyApplication.getInstance().user.familySiteId = String.valueOf(jsonObject.getInt("Siteid"));
                            }

                            // Opens the video booking screen with the resident id. The web view
                            // then goes back, so returning does not land on the raw success page
                            // again.
                            Bundle bundle = new Bundle();
                            bundle.putString("residentid", MyApplication.getInstance().user.familyId);
                            Bookingvideo bookingInformationFragment = new Bookingvideo();
                            replaceFragment(bookingInformationFragment, true, false, false, bundle);
                            webView.goBack();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    // Returning here skips the button-state update at the end of this method.
                    return;
                } else {
                    try {
                        if (getArguments() != null) {
                            if (getArguments().containsKey("contenttype")) {
                                if (url != null && url.length() > 0) {
                                    // Each ref code has its own field ids and its own way of
                                    // submitting the form. JSONObject.quote turns each credential
                                    // into a quoted, escaped string literal that the script can
                                    // use directly.
                                    if (getArguments().containsKey(getString(R.string.str_ref_code)) && getArguments().getString(getString(R.string.str_ref_code)).toLowerCase().contentEquals("procuraempportal")) {
                                        // The script is injected only when the progress bar is
                                        // hidden, Runned is false and the finished URL equals
                                        // mainurl ignoring case. Redirects to other URLs never
                                        // trigger it.
                                        if (mProgressBar.getVisibility() == View.GONE && Runned == false && url.toLowerCase().contentEquals(mainurl.toLowerCase())) {
                                            view.evaluateJavascript("document.getElementById('Password').value = " + JSONObject.quote(password) + ";document.getElementById('UserName').value = " + JSONObject.quote(username) + ";document.forms['form0'].submit();", null);
                                            // Setting Runned stops a second injection when the
                                            // form posts back to the same URL. Only
                                            // credential-driven reloads reset it.
                                            Runned = true;
                                        }
                                    } else if (getArguments().containsKey(getString(R.string.str_ref_code)) && getArguments().getString(getString(R.string.str_ref_code)).toLowerCase().contentEquals("tortallms")) {
                                        if (mProgressBar.getVisibility() == View.GONE && Runned == false && url.toLowerCase().contentEquals(mainurl.toLowerCase())) {
                                            view.evaluateJavascript("document.getElementById('username').blur();document.getElementById('password').value = " + JSONObject.quote(password) + ";document.getElementById('username').value = " + JSONObject.quote(username) + ";document.getElementById('btn-login').click();", null);
                                            Runned = true;
                                        }
                                    } else if (getArguments().containsKey(getString(R.string.str_ref_code)) && getArguments().getString(getString(R.string.str_ref_code)).toLowerCase().contentEquals("jbcintranet")) {
                                        if (mProgressBar.getVisibility() == View.GONE && Runned == false && url.toLowerCase().contentEquals(mainurl.toLowerCase())) {
                                            view.evaluateJavascript("document.getElementById('Password').value = " + JSONObject.quote(password) + ";document.getElementById('UserName').value = " + JSONObject.quote(username) + ";document.forms['frmLogin'].submit();", null);
                                            Runned = true;
                                        }
                                    }
                                    if (username.length() > 0 && password.length() > 0 && getArguments().containsKey(getString(R.string.str_succ)) && getArguments().getString(getString(R.string.str_succ)) != null
                                            && getArguments().getString(getString(R.string.str_succ)).length() > 0) {
                                        String succurl = "";
                                        if (!getArguments().getString(getString(R.string.str_succ)).contains("http"))
                                            succurl = "https://" + getArguments().getString(getString(R.string.str_succ));
                                        else {
                                            succurl = getArguments().getString(getString(R.string.str_succ)).replaceAll("http://", "https://");
                                        }
                                        String curenrt = url.replaceAll("http://", "https://");
                                        if (getArguments().getString(getString(R.string.str_ref_code)).toLowerCase().contentEquals("tortallms")) {
                                            if (succurl.contentEquals(curenrt)) {
                                            }
                                        } else if (getArguments().getString(getString(R.string.str_ref_code)).toLowerCase().contentEquals("jbcintranet")) {
                                            if (curenrt.contains(succurl)) {
                                                if (!curenrt.contentEquals(mainurl)) {
                                                }
                                            }
                                        } else {
                                            if (succurl.contentEquals(curenrt)) {
                                            }
                                        }
                                    }
                                    // Runs after every non-empty URL for pages with a content
                                    // type, and opens the popup while no working credentials are
                                    // set.
                                    CreateJBCall(url);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The back and forward buttons follow the view's own history.
                imgBackweb.setEnabled(view.canGoBack() == true ? true : false);
                imgForwweb.setEnabled(view.canGoForward() == true ? true : false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors on subresources such as images or scripts are ignored; only a failed main
                // document replaces the page with the message.
                if (!request.isForMainFrame()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                llmessage.setVisibility(View.VISIBLE);
                // The views are already hidden by this point. The isAdded check only guards the
                // text below, which needs a context and the arguments.
                if (!isAdded()) return;
                // The page title is lowercased into the message, so a title "Policies" shows "No
                // policies available".
                Common.ShowErrorText(getContext(), "No " + getArguments().getString(getString(R.string.str_page_title)).toString().toLowerCase() + " available", llmessage);
            }

            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String message = "SSL Certificate error.";
                // The primary error picks the message, for example SSL_EXPIRED gives "The
                // certificate has expired."; other codes keep the generic text.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }

                // Certificate errors are not accepted: the page is not loaded.
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setNegativeButton("cancel", (DialogInterface.OnClickListener) (dialog, which) -> handler.cancel());
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Cache and history are wiped on every initWebView call, and LOAD_NO_CACHE below makes
        // each load go to the network.
        webView.clearCache(true);
        webView.clearHistory();
        // JavaScript is needed for the login script and for reading the success page in
        // onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // These two flags let the page open windows through the chrome client's onCreateWindow.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages loaded from file URLs cannot read other files or other origins.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Text is drawn at 80% of its normal size.
        webView.getSettings().setTextZoom(80);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // For autologin with no confirmed credentials, a tap label is shown that opens the
        // credentials popup through Calldata2.
        if (getArguments().containsKey("contenttype") && getArguments().getString(getString(R.string.str_content_type)) != null
                && getArguments().getString(getString(R.string.str_content_type)).contentEquals("autologin")) {
            if (GETusername.length() == 0 && GETpassword.length() == 0) {
                webView.setOnClickListener(null);
                txtwebclick.setVisibility(View.VISIBLE);
                txtwebclick.setOnClickListener(view -> Calldata2());
            }
        }

        // Closes the home button's "Loading Home page" dialog if it is showing.
        hideLoading();
        // Same DownloadManager request as in the popup window. It only hides the progress bar,
        // because this path shows no loading dialog.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            String cookies = CookieManager.getInstance().getCookie(url);
            request.addRequestHeader("cookie", cookies);
            request.addRequestHeader("User-Agent", userAgent);
            request.setDescription("Downloading File...");
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
            DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);
            Common.showToast(activity, "file has been downloading...");
            mProgressBar.setVisibility(View.GONE);


        });
        webView.setWebChromeClient(new MyWebChromeClient(activity));
    }

    /**
     * Example: "sms:12345?body=Hi%20there" splits on ':' or '?' into "sms", "12345" and
     * "body=Hi%20there", which gives data "smsto:12345" and the extra "Hi there". "sms:?body=x"
     * gives an empty number, so only "smsto:" is used.
     */
    private void SMSLink(String url) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        String phone = url.split("[:?]").length > 1 ? url.split("[:?]")[1] : "";
        if (!TextUtils.isEmpty(phone)) {
            sendIntent.setData(Uri.parse("smsto:" + phone));
        } else {
            sendIntent.setData(Uri.parse("smsto:"));
        }
        if (url.contains("body=")) {
            // Takes the text after the first "body=", up to any second "body=". URLDecoder also
            // turns '+' into a space.
            String body = url.split("body=", -1)[1];
            try {
                body = URLDecoder.decode(body, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(body)) {
                sendIntent.putExtra("sms_body", body);
            }
        }

        // If no app accepts the SMS intent, an alert is shown instead of starting it.
        if (sendIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(sendIntent);
        } else {
            MessageDialog.showAlertMessage(getActivity(), "No SMS app found.", null, null, false);
        }
    }

    private void viewoffline() {
        username = "";
        password = "";
    }

    /**
     * Opens the credentials popup only while no confirmed credentials exist. This fragment is
     * passed as its IItemClick listener, whose onTileClick receives a username and password.
     */
    private void Calldata2() {
        if (GETusername.length() == 0 && GETpassword.length() == 0) {
            PopupUtils.showAlertMessageJBC(MainActivity.parent, this, getArguments().getString(getString(R.string.str_page_title)));
        }
    }

    /**
     * Unlike Calldata2, this checks the working credentials. The popup therefore opens on each
     * finished page until some have been set, even if they are not confirmed yet.
     */
    private void CreateJBCall(String url) {
        //Handling Autologin the password when user not logged in
        if (getArguments().containsKey(getString(R.string.str_content_type)) && getArguments().getString(getString(R.string.str_content_type)) != null
                && getArguments().getString(getString(R.string.str_content_type)).contentEquals("autologin")) {
            if (username.length() == 0 && password.length() == 0) {
                PopupUtils.showAlertMessageJBC(MainActivity.parent, this, getArguments().getString(getString(R.string.str_page_title)));
            }
        }
    }

    /**
     * On a GET reply, any previous credentials are replaced and the page is always reloaded, even
     * if parsing failed. On a POST reply with a message, the working credentials become confirmed.
     */
    @Override
    public void successResponse(int requestCode, Object response) {
        if (requestCode == WSUtils.REQ_JBC_GET) {
            try {
                // "data" is read as an array and its first element supplies the credentials. An
                // empty array has string form "[]", so getJSONObject(0) throws, the exception is
                // caught and the reload below still runs.
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.has("data")) {
                    if (jsonObject.getString("data") != null && jsonObject.getString("data").length() > 0 && !jsonObject.getString("data").equals("null")) {
                        JSONObject objdata = jsonObject.getJSONArray("data").getJSONObject(0);
                        username = objdata.getString("userName");
                        password = objdata.getString("password");
                        PopupUtils.jbcget = false;
                        // Copying into the confirmed fields means the next initWebView no longer
                        // shows the tap label.
                        GETusername = username;
                        GETpassword = password;
                    } else {
                        if (jsonObject.has("message") && jsonObject.getString("message") != null && jsonObject.getString("message").length() > 0) {
                            // Only a message containing "No data available" clears the working
                            // credentials. Other messages leave them as they were.
                            if (jsonObject.getString("message").contains("No data available")) {
                                username = "";
                                password = "";
                                PopupUtils.jbcget = true;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runned is reset so the login script can run again when the reloaded mainurl
            // finishes.
            Runned = false;
            initWebView();
            webView.loadUrl(mainurl);
        } else if (requestCode == WSUtils.REQ_JBC_POST) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                // A non-empty message other than the text "null" counts as success. It is shown as
                // a toast, the working credentials become confirmed and the tap label is hidden.
                if (jsonObject.has("message") && jsonObject.getString("message") != null && jsonObject.getString("message").length() > 0) {
                    if (!jsonObject.getString("message").equals("null")) {
                        Common.showToast(activity, jsonObject.getString("message"));
                        PopupUtils.jbcget = false;
                        GETusername = username;
                        GETpassword = password;
                        txtwebclick.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Parses the GET reply the same way as successResponse, but reloads only when parsing
     * succeeds; a parse error shows the login-required toast instead. Any POST failure shows that
     * toast.
     */
    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        if (requestCode == WSUtils.REQ_JBC_GET) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.has("data")) {
                    if (jsonObject.getString("data") != null && jsonObject.getString("data").length() > 0 && !jsonObject.getString("data").equals("null")) {
                        JSONObject objdata = jsonObject.getJSONArray("data").getJSONObject(0);
                        username = objdata.getString("userName");
                        password = objdata.getString("password");
                        PopupUtils.jbcget = false;
                        GETusername = username;
                        GETpassword = password;
                    } else {
                        if (jsonObject.has("message") && jsonObject.getString("message") != null && jsonObject.getString("message").length() > 0) {
                            if (jsonObject.getString("message").contains("No data available")) {
                                username = "";
                                password = "";
                                PopupUtils.jbcget = true;
                            }
                        }
                    }
                }
                Runned = false;
                initWebView();
                webView.loadUrl(mainurl);
            } catch (JSONException e) {
                Common.showToast(activity, getString(R.string.str_reqlogin));
            }
        } else if (requestCode == WSUtils.REQ_JBC_POST) {
            Common.showToast(activity, getString(R.string.str_reqlogin));
        }
    }

    /**
     * Both credential requests report failure with the same login-required toast; other request
     * codes are ignored.
     */
    @Override
    public void errorResponse(int requestCode, String errorMessage) {
        if (requestCode == WSUtils.REQ_JBC_GET) {
            Common.showToast(activity, getString(R.string.str_reqlogin));
        } else if (requestCode == WSUtils.REQ_JBC_POST) {
            Common.showToast(activity, getString(R.string.str_reqlogin));
        }
    }

    /**
     * Every request code gets the same no-connection toast.
     */
    @Override
    public void noInternetConnection(int requestCode) {
        Common.showToast(activity, getString(R.string.toast_no_connection));
    }

    /**
     * Credentials entered in the popup become the working credentials but not the confirmed ones,
     * so the tap label stays. Runned is reset and the view rebuilt so the login script runs when
     * mainurl finishes loading.
     */
    @Override
    public void onTileClick(String username, String password) {
        PopupUtils.checkpop = false;
        PopupUtils.jbcget = true;
        this.username = username;
        this.password = password;
        Runned = false;
        initWebView();
        webView.loadUrl(mainurl);
    }

    /**
     * For autologin, while the last finished URL contains mainurl, each touch event opens the
     * credentials popup and is consumed, so the page never receives it. Otherwise false is
     * returned and the WebView handles the touch.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (getArguments().containsKey(getString(R.string.str_content_type)) && getArguments().getString(getString(R.string.str_content_type)) != null &&
                getArguments().getString(getString(R.string.str_content_type)).contentEquals("autologin")) {
            // Containment rather than equality, so ".../login?x=1" still matches a mainurl of
            // ".../login".
            if (LoadedURL != null && LoadedURL.contains(mainurl)) {
                PopupUtils.showAlertMessageJBC(MainActivity.parent, this, getArguments().getString(getString(R.string.str_page_title)));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the image chooser's result with a pending callback is handled here; everything else
        // goes to the superclass.
        if (requestCode == FILECHOOSER_RESULTCODE && uploadMessage != null) {
            results = null;
            if (resultCode == Activity.RESULT_OK) {
                // A null intent with RESULT_OK means the camera wrote to imageUri. The file path
                // is then offered first.
                if (intent == null) {
                    //Capture Photo if no image available
                    if (main_file != null) {
                        results = new Uri[]{Uri.parse(imagepath)};
                        ContentResolver cr = activity.getContentResolver();
                        String url = "";
                        try {
                            // The photo is copied into MediaStore and its returned URI string
                            // replaces the raw path. If the file is not found, the raw path answer
                            // is kept.
                            url = MediaStore.Images.Media.insertImage(cr, imagepath, null, null);
                            results = new Uri[]{Uri.parse(url)};
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The gallery returns the picked image as the intent's data string. If that is
                    // null, the answer stays null.
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // A null answer tells the WebView the chooser was cancelled. The field is cleared so
            // onResume does not answer the same request again.
            uploadMessage.onReceiveValue(results);
            uploadMessage = null;
            return;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getWindow().getDecorView().getRootView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Called from onCreateView and the home button. On API 22 and later the removal is
     * asynchronous and flush writes it to storage; earlier versions go through CookieSyncManager
     * and an explicit sync.
     */
    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // method from API 22 and later versions of Android
            Log.d("FileFragment", "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d("FileFragment", "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }


    /**
     * Each call creates a new dialog that cannot be cancelled and stores it, so hideLoading can
     * dismiss it.
     */
    public void showLoading() {
        pgwebControls = new ProgressDialog(activity);
        pgwebControls.setMessage("Loading Home page");
        pgwebControls.setCancelable(false);
        pgwebControls.show();
    }

    /**
     * Does nothing when no dialog has been created or it is already dismissed.
     */
    public void hideLoading() {
        if (pgwebControls != null && pgwebControls.isShowing()) {
            pgwebControls.dismiss();
        }
    }

    /**
     * onActivityResult runs before onResume, so a chooser result that was handled has already
     * cleared the field. A callback still pending here is answered with an empty array, which
     * releases the page's file input.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (uploadMessage == null)
            return;
        uploadMessage.onReceiveValue(new Uri[]{});
        uploadMessage = null;
    }

}
