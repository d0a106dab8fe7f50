/*
 * Lets booking screens register their own OnItemClickListener type on a RecyclerView. The
 * constructor wraps it in the base class's listener, so gesture detection stays in the base class
 * and calls are only forwarded, with the same view and position.
 */
package mycc.cic.bupaconnect.Bookingsystem.Model;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.Chatmodule.Modelpkg.RecyclerItemClickListenerlongclick;

/**
 * The row tap and long-press listener of RecyclerItemClickListenerlongclick, with the long press
 * reported as onLongItemClick.
 */
public class RecyclerItemClickListener extends RecyclerItemClickListenerlongclick {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    /**
     * listener is only dereferenced when a gesture arrives, so a null one fails at the first tap,
     * not here.
     */
    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, final OnItemClickListener listener) {
        super(context, recyclerView, new RecyclerItemClickListenerlongclick.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.onItemClick(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                listener.onLongItemClick(view, position);
            }
        });
    }
}
