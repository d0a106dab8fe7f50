/*
 * Shows the meals of one category taken from a map keyed by category name. Each row has the meal
 * name and an image loaded by Glide into a circular view. Tapping the row's llbread layout passes
 * that DayMeal to the onMealclick callback. It uses the DayMeal type from the Models package, not
 * the one under MealOrder.models.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;
import java.util.List;

import mycc.cic.bupaconnect.Models.DayMeal;
import mycc.cic.bupaconnect.databinding.MealItemBinding;

public class MealAdapter extends RecyclerView.Adapter<MealAdapter.MyViewHolder> {
    private onMealclick onMealclick2;
    List<DayMeal> dayMeal2;
    private Context mcnt;

    public MealAdapter(Context context, LinkedHashMap<String, List<DayMeal>> listDataChild, String
            categoryNames, onMealclick onmealclick) {
        this.mcnt = context;
        onMealclick2 = onmealclick;
        // categoryNames must be a key of listDataChild: otherwise get returns null, and
        // getItemCount calls size() on this list.
        dayMeal2 = listDataChild.get(categoryNames);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        MealItemBinding binding =
                MealItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvmealname.setText(dayMeal2.get(position).itemName);
        // Glide loads the image for this position into the recycled view, replacing any image the
        // holder showed before.
        Glide.with(mcnt)
                .load(dayMeal2.get(position).imageURL).into(holder.circleImageView);
    }


    @Override
    public int getItemCount() {
        return dayMeal2.size();
    }

    public interface onMealclick {
        void Mealitem(DayMeal dm2);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvmealname;
        CircleImageView circleImageView;

        public MyViewHolder(MealItemBinding convertView) {
            super(convertView.getRoot());
            circleImageView = convertView.tvmealimage;
            tvmealname = convertView.tvmealname;
            convertView.llbread.setOnClickListener(this);
        }

        public void onClick(View v) {
            // The position is read at click time, so the callback gets the meal shown in the row
            // at that moment.
            int position = getAdapterPosition();
            if (onMealclick2 != null) {
                onMealclick2.Mealitem(dayMeal2.get(position));
            }
        }
    }
}
