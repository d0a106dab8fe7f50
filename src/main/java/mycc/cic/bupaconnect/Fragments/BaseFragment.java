/*
 * Shared base for the app's fragments. It resolves the host MainActivity in onCreate, offers
 * spinner dialog helpers, passes fragment navigation on to that activity, and reports each resume
 * and pause to MyApplication.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;

public class BaseFragment extends Fragment implements View.OnClickListener {
    private ProgressDialog mProgressDialog;
    /**
     * Null until onCreate runs, so replaceFragment and addFragment must not be called before then.
     */
    public MainActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        } else {
            activity = MainActivity.parent;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Any dialog already showing is dismissed first, so at most one is open; failures are printed
     * and no dialog is shown.
     */
    public void showLoadingDialog(final String message, final boolean cancelable) {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoadingDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // The reference is cleared even when dismissing throws, so the next call starts fresh.
            mProgressDialog = null;
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack,
                                boolean isflip, final boolean isLeftFlip, Bundle bundle) {
        activity.replaceFragment(fragment, addToBackStack, isflip, isLeftFlip, bundle);
    }

    public void addFragment(Fragment fragment, boolean addToBackStack,
                            boolean isflip, Bundle bundle) {
        activity.addFragment(fragment, addToBackStack, isflip, bundle);
    }

    @Override
    public void onResume() {
        // Each resume and pause is reported to MyApplication as activity visibility changes.
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        MyApplication.activityPaused();
    }

    /**
     * Does nothing here; subclasses may override it to handle back presses.
     */
    public void onBackPressed() {}
}
