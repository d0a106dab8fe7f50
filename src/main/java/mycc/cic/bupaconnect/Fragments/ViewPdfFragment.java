/*
 * Displays a PDF stored at the fixed path Common.URL_FILES and offers to download or share it.
 * onCreateView chooses between rendering the file and showing a "No ... available" message, based
 * on the "file" argument and whether the file has any bytes. It also adds a close toolbar when
 * hosted by LoginActivity and asked to. An expandable floating-button menu, shown only when the
 * stored export_file flag is set, leads either to a download through BackgroundNotificationService
 * or to a share chooser. A local receiver for PROGRESS_UPDATE is registered in onCreateView and
 * removed in onDestroyView, and onDestroy recycles the viewer and deletes the file.
 */
package mycc.cic.bupaconnect.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NavUtils;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import mycc.cic.bupaconnect.LoginActivity;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.BackgroundNotificationService;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.DefaultLinkHandler;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewPdfFragment extends Fragment implements OnPageChangeListener, OnLoadCompleteListener {
    /**
     * Action name that the local receiver filters on.
     */
    public static final String PROGRESS_UPDATE = "progress_update";
    private static final int PERMISSION_REQUEST_CODE = 1;
    View view;
    private PDFView pdfview;
    TextView add_download_action_text, add_share_action_text;
    LinearLayout LLView;
    /**
     * Both are built when the fragment object is created, so every instance reads, and later
     * deletes, the same file.
     */
    File pdfFile = new File(Common.URL_FILES);
    Uri uri = Uri.fromFile(pdfFile);
    /**
     * Default error text; replaced by "No <title> available" when a page title argument is given.
     */
    String strMsg = "No document available";
    /**
     * Boxed, but set to false in onCreateView before any click can unbox it; true means the share
     * and download buttons are expanded.
     */
    Boolean isAllFabsVisible;
    FloatingActionButton add_fab, add_share_fab, add_download_fab;
    LocalStorage localStorage;
    /**
     * Filled from the "filename" and "Urlshare" arguments and sent to the download service; empty
     * when absent.
     */
    String filename = "", fileurlshare = "";

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onStart() {
        super.onStart();
        String title = "";
        if (getArguments() != null) {
            title = getArguments().getString(getString(R.string.str_page_title));
            // Changes the header and message only when the title is non-empty and
            // MainActivity.parent is set; for the title "Invoices" the message becomes "No
            // Invoices available".
            if (getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
                if (MainActivity.parent != null) {
                    MainActivity.textViewHome.setText(title);
                    // onStart runs after onCreateView, so this assignment does not change error
                    // text already shown; onCreateView builds the same message earlier for that.
                    strMsg = "No " + title + " available";
                }
            }
        }
    }


    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Responds only to PROGRESS_UPDATE and reads the downloadComplete extra, which is
            // false when absent.
            if (intent.getAction().equals(PROGRESS_UPDATE)) {
                Boolean downloadComplete = intent.getBooleanExtra("downloadComplete", false);
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_view_pdf, container, false);
        localStorage = LocalStorage.getInstance(getActivity());
        pdfview = view.findViewById(R.id.pdfView);
        LLView = view.findViewById(R.id.llPdfview);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // When "showtool" is present the host must be a LoginActivity, because the casts below
            // would otherwise throw.
            if (bundle.containsKey("showtool")) {
                Toolbar toolbar = view.findViewById(R.id.toolbarpdf);
                ((LoginActivity) getActivity()).setSupportActionBar(toolbar);
                ((LoginActivity) getActivity()).getSupportActionBar().setTitle("");
                toolbar.setVisibility(View.VISIBLE);
                ImageView imageViewClose;
                imageViewClose = view.findViewById(R.id.toolclose);
                imageViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing pops this fragment off the host's back stack at once.
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                });
            }
        }
        // Builds the message here so it is ready for the error branches below, since onStart comes
        // later.
        if (getArguments() != null && getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
            strMsg = "No " + getArguments().getString(getString(R.string.str_page_title)) + " available";
        }
        // No arguments, "file" false, or a missing or empty file (length 0) all hide the viewer
        // and show strMsg; only "file" true with a non-empty file is rendered.
        if (bundle == null) {
            pdfview.setVisibility(View.GONE);
            Common.ShowErrorText(getContext(), strMsg, LLView);
        } else if (bundle.getBoolean("file") && pdfFile.length() > 0) {
            if (pdfview != null) {
                // Opens at the first page with swiping, annotations, link handling and a scroll
                // handle; load and page callbacks come back to this fragment.
                pdfview.fromUri(uri).defaultPage(0).enableSwipe(true)
                        .enableAnnotationRendering(true).onLoad(this)
                        .onPageChange(this)
                        .linkHandler(new DefaultLinkHandler(pdfview))
                        .scrollHandle(new DefaultScrollHandle(getActivity())).load();
            }
        } else {
            pdfview.setVisibility(View.GONE);
            Common.ShowErrorText(getContext(), strMsg, LLView);
        }
        // to check file need to export or not..
        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            filename = bundle1.getString("filename", "");
            fileurlshare = bundle1.getString("Urlshare", "");
        }
        ConstraintLayout constraintLayout = view.findViewById(R.id.laypdfextended);
        // The whole export panel and its buttons stay hidden unless export_file was stored as
        // true.
        boolean Shareit = LocalStorage.getInstance(getActivity()).getBoolean("export_file", false);

        if (Shareit) {
            constraintLayout.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setVisibility(View.GONE);
        }
        add_fab = view.findViewById(R.id.add_fab);
        add_share_fab = view.findViewById(R.id.add_share_fab);
        add_download_fab = view.findViewById(R.id.add_download_fab);
        add_download_action_text = view.findViewById(R.id.add_download_action_text);
        add_share_action_text = view.findViewById(R.id.add_share_action_text);
        // Tints the three buttons with the stored theme colour when one is set; a non-empty value
        // must parse as a colour.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            add_fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));
            add_share_fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));
            add_download_fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));
        }
        // The menu starts collapsed.
        add_share_fab.hide();
        add_download_fab.hide();
        add_download_action_text.setVisibility(View.GONE);
        add_share_action_text.setVisibility(View.GONE);
        isAllFabsVisible = false;
        add_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles both secondary buttons and their labels together and flips
                // isAllFabsVisible to match.
                if (!isAllFabsVisible) {
                    add_share_fab.show();
                    add_download_fab.show();
                    add_download_action_text.setVisibility(View.VISIBLE);
                    add_share_action_text.setVisibility(View.VISIBLE);
                    isAllFabsVisible = true;
                } else {
                    add_share_fab.hide();
                    add_download_fab.hide();
                    add_download_action_text.setVisibility(View.GONE);
                    add_share_action_text.setVisibility(View.GONE);
                    isAllFabsVisible = false;
                }
            }
        });
        add_download_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses the menu before acting.
                add_share_fab.hide();
                add_download_fab.hide();
                add_download_action_text.setVisibility(View.GONE);
                add_share_action_text.setVisibility(View.GONE);
                isAllFabsVisible = false;
                // If the permission check returns false, this click starts nothing.
                if (checkPermission()) {
                    startDownload();
                }
            }
        });
        add_share_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_share_fab.hide();
                add_download_fab.hide();
                add_download_action_text.setVisibility(View.GONE);
                add_share_action_text.setVisibility(View.GONE);
                isAllFabsVisible = false;
                Uri contentUri = Uri.fromFile(pdfFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentUri = FileProvider.getUriForFile(getActivity(), "mycc.cic.bupaconnect.FileProvider", pdfFile);
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                // The MIME type is guessed from the file name's extension, so a name without a
                // known extension gives a null type.
                share.setType(URLConnection.guessContentTypeFromName(pdfFile.getName()));
                share.putExtra(Intent.EXTRA_STREAM, contentUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share File"));
            }
        });

        // Registration happens on every onCreateView and is undone in onDestroyView.
        registerReceiver();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerReceiver in onCreateView, so a recreated view does not leave an
        // earlier registration behind.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs after the view is destroyed. Deleting the shared file means a later instance sees
        // length 0 and shows the error text unless the file is written again.
        pdfview.recycle();
        pdfview = null;
        if (pdfFile.exists()) {
            try {
                // The result of delete is ignored; an IOException from resolving the canonical
                // path is only logged.
                pdfFile.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button navigates to the activity's declared parent, and the event still goes on
        // to the superclass.
        switch (id) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(getActivity());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean checkPermission() {
        // True when MarshamallowUtils reports the storage permission as available.
        return MarshamallowUtils.RequestPermissiononlystorage(getActivity());
    }

    private void startDownload() {
        // The service receives the share URL and file name taken from the arguments.
        Intent intent = new Intent(getActivity(), BackgroundNotificationService.class);
        intent.putExtra("url", fileurlshare);
        intent.putExtra("filename", filename);
        getActivity().startService(intent);
    }

    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PROGRESS_UPDATE);
        bManager.registerReceiver(mBroadcastReceiver, intentFilter);

    }

    /**
     * Parses the stored SessionData JSON and returns true as soon as a tile in its "tiles" array
     * has "export" true; for tiles [{"export":false},{"export":true}] it returns true at index 1.
     * Empty SessionData, a missing array or any JSON error ends in false. That includes an
     * "export" value that is not a boolean, even if a later tile would match.
     */
    private boolean NavigatetoNewOrders(String refcode) {
        try {
            if (localStorage.getString("SessionData", "").length() > 0) {
                JSONObject obj = new JSONObject(localStorage.getString("SessionData", ""));
                JSONArray arr = obj.getJSONArray("tiles");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonObject = arr.getJSONObject(i);
                    if (jsonObject.has("export")) {
                        Boolean exportfile = jsonObject.getBoolean("export");
                        if (exportfile) {
                            return true;
                        }

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
