/*
 * Shows the terms text in a scroll view after a fixed two-second delay, reusing a file-viewer
 * layout whose PDF toolbar is hidden. onStart sets the shared title to the heading. The delayed
 * step hides the progress bar and, when the "Key" argument is "Terms", shows the scroll view,
 * hides the web view and renders Constants.strConditions from HTML in black.
 */
package mycc.cic.bupaconnect.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Constants;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public class TermsFragment1 extends Fragment {
    WebView webView;
    ProgressBar mProgressBar;
    ScrollView scrTerms;
    View view;
    String heading = "Terms & Conditions";
    CustomTextView txtwebclick,txt_view_title;
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.textViewHome.setText(heading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_file, container, false);
        webView = (WebView) view.findViewById(R.id.webterms);
        txtwebclick= view.findViewById(R.id.webtxtclick);
        mProgressBar = view.findViewById(R.id.progressBar);
        txt_view_title=view.findViewById(R.id.txt_view_title);
        scrTerms = view.findViewById(R.id.scrterms);
        Toolbar toolbarpdf = view.findViewById(R.id.toolbarpdf);
        toolbarpdf.setVisibility(View.GONE);
        CustomTextView txtconditions = view.findViewById(R.id.txtconditions);

        // This Handler runs the posted code on the thread that created the view. The progress bar
        // is hidden first, and isAdded then skips the getActivity use when the fragment has been
        // detached.
        new Handler().postDelayed(() -> {
            mProgressBar.setVisibility(View.GONE);
            if (!isAdded()) return;

            if(getArguments() != null){
                // Any other key only hides the progress bar; the scroll view and web view keep
                // their layout defaults.
                if(getArguments().getString("Key").contentEquals("Terms")){
                    scrTerms.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    txtconditions.setText(Html.fromHtml(Constants.strConditions));
                    txtconditions.setTextColor(getActivity().getResources().getColor(R.color.black));
                }

            }
        }, 2000);



        return view;
    }
}
