/*
 * Builds and shows the app's popups from layout resources. create makes an untitled dialog sized
 * to full width and content height, text fills a TextView or hides it, and button wires a button
 * that dismisses its dialog before calling its listener. The public methods pick a layout, fill
 * its views through these helpers and call show. showCustomMessage and the showAlertMessage family
 * return without showing anything when the context is null. showDynamicForm inflates through data
 * binding and works out an order's status and cancel button from its services, and showMoods
 * reports the tapped face through IMoodClick.
 */
package mycc.cic.bupaconnect.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import mycc.cic.bupaconnect.Models.MyOrder;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.PopupOrderInfoBinding;

/**
 * The app's message dialogs. Each button closes its dialog first and then runs its listener,
 * when one is given; an empty button text hides that button.
 */
public class MessageDialog {

    /**
     * Callback of the mood picker: the mood's label, its id (1 happy, 2 neutral, 3 sad, 4 angry,
     * 5 bored) and the stored clientmood setting.
     */
    public interface IMoodClick {
        void onMoodSelected(String label, int mood, String clientmood);
    }

    /**
     * The caller still has to call show. The window size is set after setContentView so the popup
     * spans the screen width and grows only as tall as its content.
     */
    private static Dialog create(Context context, int layout, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * The id must name a TextView in the dialog's layout, because the lookup result is used
     * without a check. Dismissing first means a listener that opens another popup does so after
     * this one has closed.
     */
    private static void button(final Dialog dialog, int id, String text, final View.OnClickListener listener) {
        TextView button = dialog.findViewById(id);
        // Null and "" both hide the button. This is how callers get a one-button popup:
        // showAlertMessage passes "" as the negative text, so btnno disappears.
        if (text == null || text.length() == 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Uses the same null-or-empty rule as button. An absent title or message is set to GONE, so it
     * takes no space instead of leaving a blank line.
     */
    private static void text(Dialog dialog, int id, String text) {
        TextView textView = dialog.findViewById(id);
        if (text == null || text.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    /**
     * A message with an OK button (popup_layout_new).
     */
    public static void showCustomMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        Dialog dialog = create(context, R.layout.popup_layout_new, true);
        text(dialog, R.id.tvMessage22, message);
        // With a null listener, OK only closes the popup.
        button(dialog, R.id.tvNextdialog, "OK", null);
        dialog.show();
    }

    /**
     * A message with an OK button whose listener runs after the dialog closes.
     */
    public static void showAlertMessage(Context context, String message, View.OnClickListener okListener,
                                        View.OnClickListener cancelListener, boolean cancelable) {
        // The empty title and empty negative text hide the title view and the second button, which
        // leaves a single OK button that runs okListener after closing.
        showAlertMessage2(context, "", message, "OK", "", okListener, cancelListener, cancelable);
    }

    public static void showAlertMessage(Context context, String message, String positive, String negative,
                                        View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        showAlertMessage2(context, "", message, positive, negative, positiveListener, negativeListener, cancelable);
    }

    /**
     * Title, message and up to two buttons (popup_layout).
     */
    public static void showAlertMessage2(Context context, String title, String message, String positive, String negative,
                                         View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        if (context == null) {
            return;
        }
        Dialog dialog = create(context, R.layout.popup_layout, cancelable);
        text(dialog, R.id.tvTitle, title);
        text(dialog, R.id.tvMessage, message);
        // btnyes carries the positive text and listener, and btnno the negative ones. Either
        // button hides itself when its text is empty.
        button(dialog, R.id.btnyes, positive, positiveListener);
        button(dialog, R.id.btnno, negative, negativeListener);
        dialog.show();
    }

    /**
     * A scheduler reply with an OK button (popup_layout_new1).
     */
    public static void showAlertMessageschedule(Context context, String message, View.OnClickListener okListener,
                                                View.OnClickListener cancelListener, boolean cancelable) {
        // Only the OK button is wired. The cancelable flag decides whether the back key can also
        // close the popup.
        Dialog dialog = create(context, R.layout.popup_layout_new1, cancelable);
        text(dialog, R.id.tvMessage, message);
        button(dialog, R.id.btnCok, "OK", okListener);
        dialog.show();
    }

    /**
     * The scheduler's note before adding a personal event (popup_layout_scheduler).
     */
    public static void showAlertMessagescheduler(Context context, String title, String message, String positive, String negative,
                                                 View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        Dialog dialog = create(context, R.layout.popup_layout_scheduler, cancelable);
        text(dialog, R.id.tvTitle, title);
        text(dialog, R.id.tvMessage, message);
        // The positive and negative buttons here are btnCok and btnCcancel, not the btnyes and
        // btnno of popup_layout.
        button(dialog, R.id.btnCok, positive, positiveListener);
        button(dialog, R.id.btnCcancel, negative, negativeListener);
        dialog.show();
    }

    /**
     * A concierge order's details (popup_order_info). The cancel button, shown only while the
     * order can still be cancelled, runs cancelListener.
     */
    public static void showDynamicForm(Context context, MyOrder myOrder, View.OnClickListener cancelListener) {
        // This builds the dialog directly rather than through create, because its content comes
        // from a data-binding inflate and not a layout id. The window sizing is the same as in
        // create.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PopupOrderInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_order_info, null, false);
        dialog.setContentView(binding.getRoot());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        binding.tvName.setText(myOrder.name);
        binding.tvOrderNotes.setText(myOrder.notes);
        binding.tvTransactionId.setText(myOrder.transactionId);
        // The transaction and notes rows are shown only when their text is non-empty. Their
        // setText calls above still run, so an empty value leaves an empty, hidden row.
        binding.laytransactionorder.setVisibility(myOrder.transactionId != null && myOrder.transactionId.length() > 0 ? View.VISIBLE : View.GONE);
        binding.layordernotes.setVisibility(myOrder.notes != null && myOrder.notes.length() > 0 ? View.VISIBLE : View.GONE);
        StringBuilder services = new StringBuilder();
        String status = "Pending";
        // orderedDate starts as the order's requested date. Any service with a non-empty
        // orderedDate replaces it, so the last such service wins.
        String orderedDate = myOrder.requestedforDate, acceptedBy = "";
        // Service names are joined one per line. Within one service the flags are checked as
        // completed, then in progress, then assigned. Every service with any of these flags
        // overwrites status, so the last one decides. For example, services [completed, assigned]
        // give "Assigned". A service with none of the flags leaves status unchanged, so an order
        // whose services carry no flags stays "Pending".
        for (MyOrder.SelectedService service : myOrder.selectedServices) {
            if (services.length() > 0) {
                services.append("\n");
            }
            services.append(service.serviceName);
            if (service.orderedDate != null && service.orderedDate.length() > 0) {
                orderedDate = service.orderedDate;
            }
            if (service.isCompleted) {
                status = "Completed";
            } else if (service.inProgress) {
                status = "In progress";
            } else if (service.isAssigned) {
                status = "Assigned";
            }
            // acceptedBy ends as the user name of the last assigned service that has a non-null
            // name.
            if (service.isAssigned && service.userName != null) {
                acceptedBy = service.userName;
            }
        }
        // A cancelled order shows "Cancelled" whatever its services say.
        if (!myOrder.isNotCancled) {
            status = "Cancelled";
        }
        binding.tvOrderServices.setText(services.toString());
        binding.tvOrderedDate.setText(orderedDate);
        // The ordered-person row is always hidden in this popup.
        binding.layorderedperson.setVisibility(View.GONE);
        binding.tvStatus.setText(status);
        binding.tvAcceptedBy.setText(acceptedBy);
        // The label and the value are hidden together when no assigned service supplied a name.
        binding.lblacceptedby.setVisibility(acceptedBy.length() > 0 ? View.VISIBLE : View.GONE);
        binding.tvAcceptedBy.setVisibility(acceptedBy.length() > 0 ? View.VISIBLE : View.GONE);
        // Glide loads only a non-empty icon. Otherwise ivOrder keeps whatever the layout gives it.
        if (myOrder.icon != null && myOrder.icon.length() > 0) {
            Glide.with(context).load(myOrder.icon).into(binding.ivOrder);
        }
        // The close icon and OK do the same thing: they only dismiss the popup.
        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        binding.tvOk.setOnClickListener(v -> dialog.dismiss());
        // Cancel is offered only for an order that is not cancelled and whose status is "Pending"
        // or "Assigned". For example, "In progress" or "Completed" hides the button.
        boolean cancellable = myOrder.isNotCancled && !status.contentEquals("Completed") && !status.contentEquals("In progress");
        binding.tvCancel.setVisibility(cancellable ? View.VISIBLE : View.GONE);
        binding.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        dialog.show();
    }

    /**
     * The mood picker (popup_mood): tapping a face closes the dialog and reports the mood.
     */
    public static void showMoods(Context context, String title, IMoodClick callback) {
        // This popup is cancelable, so the back key closes it without calling the callback.
        final Dialog dialog = create(context, R.layout.popup_mood, true);
        text(dialog, R.id.dialog_titile, title);
        // The stored clientmood flag is read once, when the popup opens. It is passed to every tap
        // as the string "true" or "false", with false when the key is absent.
        final String clientmood = String.valueOf(LocalStorage.getInstance(context).getBoolean("clientmood", false));
        // The three arrays run in parallel: index i holds the face, the label and the name of mood
        // i+1, so Sad at index 2 reports mood 3. Adding a mood needs an entry in all three arrays.
        int[] images = {R.id.imghappy, R.id.imgneutral, R.id.imgsad, R.id.imgangry, R.id.imgbored};
        int[] labels = {R.id.txthappy, R.id.txtneutral, R.id.txtsad, R.id.txtangry, R.id.txtbored};
        String[] names = {"Happy", "Neutral", "Sad", "Angry", "Bored"};
        for (int i = 0; i < images.length; i++) {
            final int mood = i + 1;
            final String name = names[i];
            ((TextView) dialog.findViewById(labels[i])).setText(name);
            // The face and its label share one listener. The callback is called without a null
            // check, so it must be given.
            View.OnClickListener pick = v -> {
                dialog.dismiss();
                callback.onMoodSelected(name, mood, clientmood);
            };
            dialog.findViewById(images[i]).setOnClickListener(pick);
            dialog.findViewById(labels[i]).setOnClickListener(pick);
        }
        dialog.show();
    }
}
