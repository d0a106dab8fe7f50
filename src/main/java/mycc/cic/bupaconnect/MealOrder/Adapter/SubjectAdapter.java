/*
 * Shows meal schedules as a vertical list of headed sections, each holding a horizontal
 * RecyclerView of that section's meal items, driven by a ChapterAdapter. This adapter serves as
 * both listeners for every inner ChapterAdapter. A tap on any card travels up through Mealitem,
 * picks up the item's subCategoryName and reaches the onSubclick listener. RadioSelect calls are
 * passed straight on to the outer radioclick listener.
 */
package mycc.cic.bupaconnect.MealOrder.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mycc.cic.bupaconnect.MealOrder.models.MealItem;
import mycc.cic.bupaconnect.MealOrder.models.MealSchedule;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.MealHeadinglistBinding;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> implements ChapterAdapter.onMealclick, ChapterAdapter.radioclick {
    ChapterAdapter chapterAdapter;
    private List<MealSchedule> subjects;
    private Context context;
    private onSubclick onSubClick;
    private radioclick onradioClick;

    public SubjectAdapter(List<MealSchedule> list, Context context, onSubclick onsubclick, radioclick onradio) {
        this.subjects = list;
        this.context = context;
        this.onSubClick = onsubclick;
        this.onradioClick = onradio;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every section.
     */
    public void addll(List<MealSchedule> jl) {
        this.subjects = jl;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        MealHeadinglistBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.meal_headinglist, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectAdapter.ViewHolder holder, int position) {
        MealSchedule s = subjects.get(position);
        // A new ChapterAdapter and a new layout manager are created on every bind, so a recycled
        // section starts scrolled back at its first card; the inner adapter uses the schedule's
        // own meal item list.
        holder.recyclerView.setAdapter(new ChapterAdapter(context, s.getMealItems(), this, this));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setHasFixedSize(true);

        // A null or empty sub-category name shows "N/A" as the heading.
        if (s.getSubCategoryName() != null && s.getSubCategoryName().length() > 0) {
            holder.tvHeading.setText(s.getSubCategoryName());
        } else {
            holder.tvHeading.setText("N/A");
        }

    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void Mealitem(MealItem item, int Position) {
        if (onSubClick != null) {
            // The position passed on is the item's index within its own row, not the section's
            // index; the section is identified only by the item's subCategoryName.
            onSubClick.Mealitem(item, Position,item.subCategoryName);
        }
    }

    @Override
    public void RadioSelect(Boolean value, MealItem mealItem) {
        if (onradioClick != null) {
            onradioClick.RadioSelect(value, mealItem);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tvHeading;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvChapters);
            tvHeading = itemView.findViewById(R.id.tvSubjectName);
        }
    }

    public interface onSubclick {
        void Mealitem(MealItem item, int pos,String subcatname);
    }

    /**
     * Has the same signature as ChapterAdapter.radioclick; RadioSelect forwards each call one to
     * one.
     */
    public interface radioclick {

        void RadioSelect(Boolean boolvalue, MealItem item);
    }


}
