/*
 * Shows the alert message stored in local storage, or a "No Alerts" placeholder when none is
 * stored. The view is built once in onCreateView, and onStart sets the toolbar title each time the
 * fragment becomes visible.
 */
package mycc.cic.bupaconnect.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentAlertsBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

public class AlertsFragment extends BaseFragment {
    LocalStorage localStorage;
    private FragmentAlertsBinding fragmentAlertsBinding;

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.textViewHome.setText("Alerts");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentAlertsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_alerts, null, false);
        initcomponents();
        return fragmentAlertsBinding.getRoot();
    }

    private void initcomponents() {
        localStorage = LocalStorage.getInstance(activity);
        // Both the stored title and the stored message must be non-empty; only the message text is
        // shown, under a fixed "Message" heading.
        if (localStorage.getString("fbtitle", "").length() > 0 && localStorage.getString("fbmessage", "").length() > 0) {
            fragmentAlertsBinding.name.setText("Message");
            fragmentAlertsBinding.description.setText(localStorage.getString("fbmessage", ""));
        } else {
            // The content layout is hidden and the empty-state layout receives the placeholder
            // text.
            fragmentAlertsBinding.lytParent.setVisibility(View.GONE);
            fragmentAlertsBinding.laynodata.setVisibility(View.VISIBLE);
            Common.ShowErrorText(activity, "No Alerts", fragmentAlertsBinding.laynodata);
        }
    }
}
