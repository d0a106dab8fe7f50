/*
 * Shows the user's meal orders as cards with order id, delivery address, category, notes, total,
 * status, guest marker and delivery date. Each card nests a MyOrderitesmAdapter that lists that
 * order's meal items. The update and cancel buttons log a user action labelled as a guest or own
 * order, then pass the order to onTileClick or onCancelclick. Binding decides whether those
 * buttons can be used: a cancelled order, or a delivery date that is already past or cannot be
 * parsed, greys them out and disables them. The map from location id to address comes from the
 * caller and is only read here.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.DataOrders;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterMyOrdersBinding;
import mycc.cic.bupaconnect.utils.Common;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.MyViewHolder> implements IParserListener {
    private Context context;
    List<DataOrders> localmealorders;
    private onTileClick tileClickListener;
    private onCancelclick cancelListener;
    /**
     * Maps an order's location id to a printable address; ids missing from the map leave the
     * address text untouched.
     */
    HashMap<Integer,String> locations;

    public MyOrdersAdapter(Context context, List<DataOrders> mealorders, onTileClick tileClickListener, onCancelclick cancelClick,HashMap<Integer,String> locations_temp) {
        this.context = context;
        this.localmealorders = mealorders;
        this.tileClickListener = tileClickListener;
        this.cancelListener = cancelClick;
        locations=locations_temp;
    }

    public interface onCancelclick {
        void OnTileCancel(DataOrders dataOrders);
    }

    public interface onTileClick {
        void onclick(DataOrders dataOrders);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMyOrdersBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_my_orders, parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DataOrders model = localmealorders.get(position);

        holder.binding.txtorderid.setText("Order id : #" + model.getOrderDetails().getOrderId());

        // A location id of 0 counts as no location, so no lookup is made.
        if (model.getOrderDetails().getLocationID()!=0) {
            String locationaddress = locations.get(model.getOrderDetails().getLocationID());

            if (locationaddress!=null && locationaddress.length() > 0) {
                holder.binding.txtorderlocation.setText("Delivery address : " + (locationaddress));
            }
        }
        if (model.getOrderDetails().getCategoryName() != null && model.getOrderDetails().getCategoryName().length() > 0) {
            holder.binding.txtordercategory.setText("Category name : " + model.getOrderDetails().getCategoryName());
        } else {
            holder.binding.txtordercategory.setText("Category name : N/A");
        }

        if (model.getMealDetails() != null && model.getMealDetails().size() > 0) {
            // A new nested adapter and layout manager are built on every bind, each holding only
            // this order's meal details.
            MyOrderitesmAdapter adapter = new MyOrderitesmAdapter(context, model.getMealDetails());
            holder.binding.rcymealinditems.setLayoutManager(new LinearLayoutManager(context));
            holder.binding.rcymealinditems.setAdapter(adapter);
        }

        if (model.getOrderDetails().getRemarks() != null && model.getOrderDetails().getRemarks().length() > 0) {
            holder.binding.txtordernotes.setText("Notes : " + model.getOrderDetails().getRemarks());
        } else {
            holder.binding.txtordernotes.setText("Notes : No notes available");
        }


        // intValue() drops any fraction, so a total below 1 is hidden just like zero; a total of
        // 12.5 shows "Total price : $12.5".
        if (model.getOrderDetails().getTotalPrice().intValue() == 0) {
            holder.binding.txtordertotal.setVisibility(View.GONE);
        } else {
            holder.binding.txtordertotal.setVisibility(View.VISIBLE);
            holder.binding.txtordertotal.setText("Total price : $" + model.getOrderDetails().getTotalPrice().toString());
        }

        // Cancelled is checked first, so an order flagged as both cancelled and updated shows only
        // "Cancelled".
        if (model.getOrderDetails().isIsordercancel()) {
            holder.binding.llmealstatus.setVisibility(holder.binding.llmealstatus.VISIBLE);
            holder.binding.txtcancelorder.setText("Cancelled");
            holder.binding.txtcancelorder.setTextColor(context.getResources().getColor(R.color.meal_status_cancel));
            holder.binding.ivmealstatus.setImageResource(R.drawable.ic_meal_status_cancel);
            // 1 -> Disable
            Disablebuttons(holder);
        } else {
            if (model.getOrderDetails().isIsorderupdate()) {
                holder.binding.llmealstatus.setVisibility(holder.binding.llmealstatus.VISIBLE);
                holder.binding.txtcancelorder.setText("Updated");
                holder.binding.txtcancelorder.setTextColor(context.getResources().getColor(R.color.meal_status_update));
                holder.binding.ivmealstatus.setImageResource(R.drawable.ic_meal_status_update);
            }
            // 2 -> Enable whatever the status
            Enablebuttons(holder);
        }

        if (model.getOrderDetails().isGuestMeal()) {
            holder.binding.txtguestname.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtguestname.setVisibility(View.GONE);
        }

        // The date check runs after the status check; because Enablebuttons only changes
        // visibility, a cancelled order with a future date keeps its buttons disabled.
        if(model.getOrderDetails().getRequestedForDate()!=null && model.getOrderDetails().getRequestedForDate().length()>0){
            String requesteddate=model.getOrderDetails().getRequestedForDate();
            holder.binding.txtorderdate.setText("Delivery date : " + requesteddate);
            // 3 ->  compare date greater or lesser with current date
            try{
                // Compares with the current moment rather than the start of today, so any
                // requested date that parses to a time before now counts as past.
                if (Common.selDateFormat_2.parse(requesteddate).before(Calendar.getInstance().getTime())) {
                    // date is lesser than today, disable buttons
                    Disablebuttons(holder);
                }else{
                    //date is greater than today, enable buttons
                    Enablebuttons(holder);
                }
            }catch (ParseException d){
                d.printStackTrace();
                // A date that cannot be parsed is treated like a past date and locks the buttons.
                Disablebuttons(holder);
            }

        }else{
            // With no requested date, the buttons keep whatever state the status check left.
            holder.binding.txtorderdate.setText("Delivery date : N/A");

        }
    }

    @Override
    public int getItemCount() {
        return localmealorders.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Per-position view types mean one order's greyed, disabled buttons are never carried onto
     * another order, which matters because Enablebuttons cannot undo Disablebuttons.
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
        private AdapterMyOrdersBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.btnmealupdate.setOnClickListener(this);
            // Only the two buttons listen for clicks; tapping elsewhere on the card does nothing.
            binding.btnmealcancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int i = view.getId();
            int position = getAdapterPosition();
            // A card being removed or not yet laid out reports NO_POSITION; returning avoids
            // indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            DataOrders model = localmealorders.get(position);

            if (i == R.id.btnmealupdate) {
                // The guest flag changes only the label logged with the action; both kinds of
                // order go to the same listener.
                if (model.getOrderDetails().isGuestMeal()) {
                    RecordAction("Update","Guest Order");
                }else{
                    RecordAction("Update","My Order");
                }
                if (tileClickListener != null) {
                    tileClickListener.onclick(model);
                }
            } else if (i == R.id.btnmealcancel) {
                if (model.getOrderDetails().isGuestMeal()) {
                    RecordAction("Cancel","Guest Order");
                }else{
                    RecordAction("Cancel","My Order");
                }
                if (cancelListener != null) {
                    cancelListener.OnTileCancel(model);
                }
            }
        }
    }

    /**
     * Logging is skipped while MainActivity.parent is null; this adapter is passed as the
     * listener, and its empty callbacks drop the reply.
     */
    private void RecordAction(String Action, String type){
        // event and screen
        if(MainActivity.parent!=null){
            Common.CallUserActions(Action,type,MainActivity.parent, this);
        }
    }
    /**
     * Only makes the buttons visible; it leaves the enabled state and any grey filter from
     * Disablebuttons in place.
     */
    private static void Enablebuttons(MyOrdersAdapter.MyViewHolder holder) {
        holder.binding.btnmealupdate.setVisibility(holder.binding.btnmealupdate.VISIBLE);
        holder.binding.btnmealcancel.setVisibility(holder.binding.btnmealcancel.VISIBLE);
    }

    private static void Disablebuttons(MyOrdersAdapter.MyViewHolder holder) {
        // The grey tint goes on each button's background drawable with SRC_ATOP, and
        // setEnabled(false) stops the click listener from firing.
        holder.binding.btnmealupdate.getBackground().setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_ATOP);
        holder.binding.btnmealupdate.setEnabled(false);
        holder.binding.btnmealcancel.getBackground().setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_ATOP);
        holder.binding.btnmealcancel.setEnabled(false);
    }
}
