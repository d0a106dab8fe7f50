/*
 * Lists customer notes, and the refcodes string picks the layout and styling: the plain notes
 * layout by default, or a separate statements layout for "scastatement". During bind, each row
 * shows the note text and its posted date. Certain codes hide the date, recolour the text,
 * underline it or add an image. A tap on the card passes the Customernote to onClickStatements
 * only for the codes "kyrstatement", "scastatement" and "scaforms".
 */
package mycc.cic.bupaconnect.Adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Customernote;
import mycc.cic.bupaconnect.R;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.ViewHolder> {
    /**
     * Empty unless set by the three-argument constructor. Empty means the plain layout, no extra
     * styling and no click callback.
     */
    String refcodes = "";
    private final List<Customernote> mValues;
    private onClickStatements onClickStatements;

    /**
     * Without a code or a listener, rows show only the note and the date.
     */
    public NotesAdapter(List<Customernote> items) {
        mValues = items;
    }

    public NotesAdapter(List<Customernote> items, String ml, onClickStatements onClickStatements) {
        mValues = items;
        refcodes = ml;
        this.onClickStatements = onClickStatements;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_notes, parent, false);
        // Compared case-insensitively, so "SCAStatement" also picks the statements layout.
        if (refcodes.length() > 0 && (refcodes.toLowerCase().contentEquals("scastatement"))) {
            mview = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_scastatements, parent, false);
        }
        return new ViewHolder(mview);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);


        // A null note shows "Untitled". A null insertDate shows "Posted on : N/A".
        if (mValues.get(position).notes == null) {
            holder.mIdView.setText("Untitled");
        } else {
            holder.mIdView.setText(mValues.get(position).notes);
        }
        if (mValues.get(position).insertDate == null) {
            holder.mContentView.setText("Posted on : N/A");
        } else {
            holder.mContentView.setText(" Posted on : " + mValues.get(position).insertDate);
        }
        if (refcodes.length() > 0) {
            // Statement and form codes hide the date and show the trimmed note in the link colour,
            // underlined.
            if (refcodes.toLowerCase().contentEquals("kyrstatement") || refcodes.toLowerCase().contentEquals("scaforms")) {
                holder.mContentView.setVisibility(View.GONE);
                String strnotes = holder.mIdView.getText().toString().trim();
                holder.mIdView.setText(strnotes);
                holder.mIdView.setTextColor(holder.mView.getResources().getColor(R.color.weblinkcolor));
                holder.mIdView.setPaintFlags(holder.mIdView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else if (refcodes.toLowerCase().contentEquals("scastatement")) {

                holder.mContentView.setVisibility(View.GONE);
                String strnotes = holder.mIdView.getText().toString().trim();
                holder.mIdView.setText(strnotes);
                holder.mIdView.setTextColor(holder.mView.getResources().getColor(R.color.black));

                // The image is loaded with MainActivity.parent as the Glide context, and the
                // imgdocs view is then made visible.
                Glide.with(MainActivity.parent)
                        .load("https://assets.example/images/MyFinancials_client.png")
                        .into(holder.imginvoices);

                holder.imginvoices.setVisibility(View.VISIBLE);

            }


            else if (refcodes.toLowerCase().contentEquals("services")){

                // "services" hides the date and uses the link colour, but without an underline.
                holder.mContentView.setVisibility(View.GONE);
                String strnotes = holder.mIdView.getText().toString().trim();
                holder.mIdView.setText(strnotes);
                holder.mIdView.setTextColor(holder.mView.getResources().getColor(R.color.weblinkcolor));

            }
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Every card, whatever the code, gets the grey_102 background.
        holder.llmain.setBackgroundColor(MainActivity.parent.getResources().getColor(R.color.grey_102));


    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public Customernote mItem;
        private CardView llmain;
        private ImageView imginvoices;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.id);
            mContentView = (TextView) view.findViewById(R.id.content);
            llmain = (CardView) view.findViewById(R.id.laymainnotes);
            imginvoices = (ImageView) view.findViewById(R.id.imgdocs);


            // Only the card view (laymainnotes) is wired to the holder's onClick.
            llmain.setOnClickListener(this);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }

        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();

            // Matches refcodes exactly, with case kept, against the three statement and form
            // codes. Other codes and a null listener do nothing.
            if (onClickStatements != null && ((refcodes.contentEquals("kyrstatement")) || (refcodes.contentEquals("scastatement")) || (refcodes.contentEquals("scaforms"))))
                onClickStatements.onClickstms(mValues.get(position));

        }


    }

    public interface onClickStatements {
        void onClickstms(Customernote Stms);
    }
}
