/*
 * Shows one horizontal row of meal items as cards, each with a name, an image loaded through Glide
 * and a radio button that shows whether the item is selected. The list passed in is kept by
 * reference, and addallchapters refills it in place, so the adapter and its caller share the same
 * list object. Binding works out the checked state from the item's temporary order id and its
 * selection flag, then writes that state back into the item. Tapping a card's layout reports the
 * item and its adapter position to the onMealclick listener.
 */
package mycc.cic.bupaconnect.MealOrder.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.MealOrder.models.MealItem;
import mycc.cic.bupaconnect.R;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.CustomViewHolder> {
    private radioclick onradioClick;
    private List<MealItem> chapters;
    private onMealclick onMealClick;
    private Context context;

    public ChapterAdapter(Context context, List<MealItem> list, onMealclick onmealclick, radioclick onradio) {
        this.context = context;
        this.chapters = list;
        this.onMealClick = onmealclick;
        this.onradioClick = onradio;
    }

    /**
     * Clears and refills the same list object that was passed to the constructor, so the caller's
     * list changes too; both listeners are replaced by the new ones.
     */
    public void addallchapters(List<MealItem> list, onMealclick onmealclick, radioclick onradio) {
        this.chapters.clear();
        this.chapters.addAll(list);
        this.onMealClick = onmealclick;
        this.onradioClick = onradio;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_itemadapter, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterAdapter.CustomViewHolder holder, int position) {
        MealItem q = chapters.get(position);
        holder.tvChapterName.setText(q.getItemName());

        if (q.getImageURL() != null && q.getImageURL().length() > 0) {
            Glide.with(context)
                    .load(q.getImageURL().replace("http://", "https://"))
                    .into(holder.ivChapter);
        } else {
            Glide.with(context)
                    .load(R.drawable.ic_no_image)
                    .into(holder.ivChapter);
        }
        // An item counts as selected if it already has a temp order or was picked by the user
        if (q.mealItemTempOrderId == 0 && (!q.isItemSelected)) {
            // mealItemTempOrderId is unboxed in the test above, so every item must carry a
            // non-null value.
            holder.fooditemselect.setChecked(false);
            q.setItemSelected(false);
        } else {
            // Writing the state back makes it stick: an item with temp order id 5 and flag false
            // is shown checked and its flag becomes true, so it stays checked on later binds even
            // if the id returns to 0.
            holder.fooditemselect.setChecked(true);
            q.setItemSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvChapterName;
        public ImageView ivChapter;
        public RadioButton fooditemselect;
        public LinearLayout layitem;


        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            layitem = (LinearLayout) itemView.findViewById(R.id.layitem);
            // Only the row layout gets a click listener; the radio button has none here, so its
            // checked state comes only from binding.
            layitem.setOnClickListener(this);

            tvChapterName = itemView.findViewById(R.id.tvChapterName);
            ivChapter = itemView.findViewById(R.id.ivChapter);
            fooditemselect = itemView.findViewById(R.id.fooditemselect);
            // ColorStateList.valueOf builds a single-colour list, so the button is tinted white in
            // every state, checked or not.
            fooditemselect.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }

        @Override
        public void onClick(View view) {
            // The holder's current adapter position is used to look up the item in the shared
            // list, and the same position is passed to the listener.
            int pos = getAdapterPosition();
            MealItem q = chapters.get(pos);
            if (onMealClick != null) {
                onMealClick.Mealitem(q, pos);
            }
        }
    }


    /**
     * SubjectAdapter implements this to learn which card was tapped and its index within its own
     * row.
     */
    public interface onMealclick {

        void Mealitem(MealItem item, int pos);
    }

    public interface radioclick {
        void RadioSelect(Boolean boolvalue, MealItem item);
    }
}
