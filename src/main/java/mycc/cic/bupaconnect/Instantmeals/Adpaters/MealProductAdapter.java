/*
 * Lists meal products as tiles showing name, price, description, image and a remove control, and
 * turns taps into callbacks. Tapping a tile passes its item to IItemClick. Tapping remove logs a
 * user action, clears the item's added flag and deletes the entry with the same id from a shared
 * static list in Main, chosen by the user string ("User" or "Guest"). It then rebinds all rows and
 * reports how many entries remain. The adapter implements IParserListener only so it can pass
 * itself to Common.CallUserActions, and its callbacks are empty, so replies to that call are
 * dropped here.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Instantmeals.Models.Datum;
import mycc.cic.bupaconnect.Instantmeals.Models.Main;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterMealProductsBinding;
import mycc.cic.bupaconnect.utils.Common;

public class MealProductAdapter extends RecyclerView.Adapter<MealProductAdapter.MyViewHolder> implements IParserListener {
    Context mcnt;
    List<Datum> listeditems;
    private IItemClick iItemClick;
    private onRemoveClick removeClickListener;
    /**
     * Picks both the shared list edited on removal and the screen label logged with actions; any
     * value other than "User" or "Guest" skips both.
     */
    String localuser;

    public MealProductAdapter(Context context, IItemClick iItemClick, onRemoveClick removeListener, List<Datum> listeditems,String olduser) {
        mcnt = context;
        this.iItemClick = iItemClick;
        this.removeClickListener = removeListener;
        this.listeditems = listeditems;
        localuser=olduser;
    }

    public interface IItemClick {
        void onTileClick(Datum Model);
    }

    public interface onRemoveClick {
        void onRemoveClick(int listcount);
    }

    @NonNull
    @Override
    public MealProductAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMealProductsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mcnt), R.layout.adapter_meal_products, parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull MealProductAdapter.MyViewHolder holder, int position) {
        Datum model = listeditems.get(position);

        // Null or empty fields fall back to placeholder text so a reused row never keeps the
        // previous item's values.
        if (model.getName() != null && model.getName().length() > 0) {
            holder.binding.txtproductname.setText(model.getName());
        } else {
            holder.binding.txtproductname.setText("Untitled");
        }

        // A cost of zero or less hides the price with INVISIBLE rather than GONE, so the row keeps
        // its layout space; a cost of 4.5 shows "$ 4.5".
        if (model.getCost() > 0) {
            holder.binding.txtproductprice.setText("$ "+model.getCost());
            holder.binding.txtproductprice.setVisibility(holder.binding.txtproductprice.VISIBLE);
        } else {
            holder.binding.txtproductprice.setVisibility(holder.binding.txtproductprice.INVISIBLE);
        }
        if (model.getDescription() != null && model.getDescription().length() > 0) {
            holder.binding.txtdescription.setText(model.getDescription());
        } else {
            holder.binding.txtdescription.setText("--");
        }

        // Without a URL the placeholder drawable is still loaded through Glide, which replaces any
        // image a recycled row still holds.
        if (model.getImageURL() != null && model.getImageURL().length() > 0) {
            Glide.with(mcnt).load(model.getImageURL())
                    .error(R.drawable.ic_food_noitem)
                    .into(holder.binding.ivproductimage);
        } else {
            Glide.with(mcnt).load(R.drawable.ic_food_noitem).error(R.drawable.ic_food_noitem).into(holder.binding.ivproductimage);
        }
        // The remove control appears only for items the user has already added.
        if (model.isadded) {
            holder.binding.txtMealRemove.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtMealRemove.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listeditems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so a holder is never reused for a
     * different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void successResponse(int requestCode, Object response) {

    }

    @Override
    public void errorResponse(int requestCode, String message) {

    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {

    }

    @Override
    public void noInternetConnection(int requestCode) {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterMealProductsBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.layproductsfull.setOnClickListener(this);
            binding.txtMealRemove.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int i = view.getId();
            int position = getAdapterPosition();
            // A row that is being removed or not yet laid out reports NO_POSITION, and returning
            // early avoids indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Datum model = listeditems.get(position);
            List<Datum> templist=null;

            if (i == R.id.layproductsfull) {
                if (iItemClick != null) {
                    iItemClick.onTileClick(listeditems.get(position));
                }
            } else if (i == R.id.txt_meal_remove) {
                RecordAction("RemoveMeal");
                model.isadded = false;
                // Removal works on the shared static list in Main rather than on listeditems, so
                // entries are matched by id, not by object.
                if(localuser.contentEquals("User")){
                    templist=Main.templist;
                }else if(localuser.contentEquals("Guest")){
                    templist=Main.Guesttemplist;
                }
                if(templist!=null && templist.size()>0){
                    // Stops at the first entry with the same id, so one copy is removed even if
                    // the list holds duplicates; the callback gets the size after removal, e.g. 3
                    // entries become 2.
                    for(int loopposi=0;loopposi<templist.size();loopposi++){
                        if(templist.get(loopposi).getId().equals(model.getId())){
                            templist.remove(loopposi);
                            // Rebinding all rows lets the cleared isadded flag hide the remove
                            // control on the tapped tile.
                            notifyDataSetChanged();
                            if(removeClickListener!=null){
                                removeClickListener.onRemoveClick(templist.size());
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
    /**
     * Logs the action under "My Meals" or "Guest Meals" by user string, and only when
     * MainActivity.parent is set.
     */
    private void RecordAction(String Action){
        // event and screen
        if(localuser.contentEquals("User")){
            if(MainActivity.parent!=null){
                Common.CallUserActions(Action,"My Meals",MainActivity.parent, this);
            }
        }else if(localuser.contentEquals("Guest")){
            if(MainActivity.parent!=null){
                Common.CallUserActions(Action,"Guest Meals",MainActivity.parent, this);
            }
        }
    }
}
