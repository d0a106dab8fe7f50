/*
 * Shows two popups, each built by create as an untitled dialog of full width. showAlertMessageJBC
 * collects a user name and password and passes them to IItemClick. It is guarded by the static
 * checkpop flag, so a second call while the popup is open does nothing. EventSelection formats a
 * SchedulerEvent into the popup_view_event fields, hiding empty ones through setText, and wires
 * edit, delete and close buttons that all dismiss first.
 */
package mycc.cic.bupaconnect.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import mycc.cic.bupaconnect.Models.SchedulerEvent;
import mycc.cic.bupaconnect.R;

/**
 * Popups of the web (JBC auto-login) screen and the scheduler.
 */
public class PopupUtils {
    /**
     * True when the server holds no saved JBC login for the user.
     */
    public static boolean jbcget = false;
    /**
     * True while the JBC login popup is open, so it is not opened twice.
     */
    public static boolean checkpop = false;

    public interface IItemClick {
        void onTileClick(String username, String password);
    }

    private static Dialog create(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Asks for the site's user name and password (popup_jbc) and hands them to the listener.
     */
    public static void showAlertMessageJBC(Activity activity, final IItemClick listener, String title) {
        // checkpop is static, so the guard holds across activities. It is set before the dialog is
        // built, and the bt_close button clears it.
        if (checkpop) {
            return;
        }
        checkpop = true;
        final Dialog dialog = create(activity, R.layout.popup_jbc);
        // The back key cannot dismiss this popup. It closes only through its close and sign-in
        // buttons.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        final EditText edtUser = dialog.findViewById(R.id.email);
        final EditText edtPassword = dialog.findViewById(R.id.tvPassword);
        dialog.findViewById(R.id.bt_close).setOnClickListener(v -> {
            checkpop = false;
            dialog.dismiss();
        });
        dialog.findViewById(R.id.email_sign_in_button).setOnClickListener(v -> {
            // Only the user name is trimmed, so spaces in the password are kept. If either field
            // is empty, a toast appears and the popup stays open.
            String username = edtUser.getText().toString().trim();
            String password = edtPassword.getText().toString();
            if (username.length() == 0 || password.length() == 0) {
                Common.showToast(activity, "Please enter user name and password");
                return;
            }
            dialog.dismiss();
            listener.onTileClick(username, password);
        });
        dialog.show();
    }

    /**
     * Shows an event (popup_view_event) with edit and delete buttons; each closes the popup and
     * runs its listener. The buttons are hidden for events that cannot be edited.
     */
    public static void EventSelection(Activity activity, SchedulerEvent event, View.OnClickListener editListener, View.OnClickListener deleteListener) {
        final Dialog dialog = create(activity, R.layout.popup_view_event);
        setText(dialog, R.id.txtviewname, event.name);
        String date = event.startdate;
        // The end date is appended only when it is present and differs from the start. Start A
        // with end B shows "A - B", and start A with end A shows "A".
        if (event.enddate != null && event.enddate.length() > 0 && !event.enddate.contentEquals(event.startdate)) {
            date = date + " - " + event.enddate;
        }
        setText(dialog, R.id.txtviewdate, date);
        String time = event.starttime;
        // The end time is appended whenever it is non-empty, even when it equals the start time.
        if (event.endtime != null && event.endtime.length() > 0) {
            time = time + " - " + event.endtime;
        }
        setText(dialog, R.id.txtviewtime, time);
        setText(dialog, R.id.txtviewdesp, event.description);
        // recursive is a Boolean, and null counts as not repeating. The empty text then hides the
        // row through setText.
        setText(dialog, R.id.txtviewrepeats, event.recursive != null && event.recursive ? "Repeats" : "");
        // An event with a non-empty visitID is labelled "Visit". Every other event is labelled
        // "Event".
        setText(dialog, R.id.txtviewtype, event.visitID != null && event.visitID.length() > 0 ? "Visit" : "Event");
        // An event is editable unless iseditable is explicitly false. Null counts as editable.
        boolean editable = event.iseditable == null || event.iseditable;
        View edit = dialog.findViewById(R.id.btnedit);
        View delete = dialog.findViewById(R.id.btndelete);
        edit.setVisibility(editable ? View.VISIBLE : View.GONE);
        delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Both listeners are called without a null check, so callers must pass them whenever the
        // event is editable.
        edit.setOnClickListener(v -> {
            dialog.dismiss();
            editListener.onClick(v);
        });
        delete.setOnClickListener(v -> {
            dialog.dismiss();
            deleteListener.onClick(v);
        });
        dialog.findViewById(R.id.bt_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * A null or empty value hides the row instead of showing a blank line.
     */
    private static void setText(Dialog dialog, int id, String value) {
        TextView textView = dialog.findViewById(id);
        if (value == null || value.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(value);
        }
    }
}
