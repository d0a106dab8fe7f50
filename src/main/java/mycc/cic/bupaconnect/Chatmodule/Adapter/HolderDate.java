/*
 * Holds the date TextView of a separator row. The view is looked up once when the holder is
 * created, not on every bind.
 */
package mycc.cic.bupaconnect.Chatmodule.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;

/**
 * Date separator row of the conversation list.
 */
public class HolderDate extends RecyclerView.ViewHolder {

    private TextView date;

    public HolderDate(View v) {
        super(v);
        date = (TextView) v.findViewById(R.id.tv_date);
    }

    public TextView getDate() {
        return date;
    }
}
