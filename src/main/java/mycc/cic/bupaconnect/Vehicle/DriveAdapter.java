/*
 * Lists vehicles in a RecyclerView, one row per Vehicle in the supplied list, and passes row taps
 * to a callback. Binding reads the shared "vehicle_self" flag from MyApplication.localStorage,
 * which DriveFragment writes, to decide whether vehicle images are shown. A tap reads the same
 * flag to choose the action label it records. The adapter passes itself as the IParserListener for
 * that recording call, and its four response methods are empty, so replies to it are dropped.
 */
package mycc.cic.bupaconnect.Vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterDriveBinding;
import mycc.cic.bupaconnect.utils.Common;

public class DriveAdapter extends RecyclerView.Adapter<DriveAdapter.MyViewHolder> implements IParserListener {
    /**
     * The caller's own list, not a copy. onBindViewHolder and onClick index straight into it, so
     * changing it without notifying the adapter can make those positions stale.
     */
    private List<Vehicle> localvehicles;
    /**
     * Context that Glide uses to scope image loads to.
     */
    private Context mcnt;
    private onVehicleTileClick onVehicleTile;

    public DriveAdapter(Context context, List<Vehicle> vehicles,onVehicleTileClick vehicleTileClick) {
        this.mcnt = context;
        this.localvehicles = vehicles;
        this.onVehicleTile =vehicleTileClick;
    }

    /**
     * Clicks are attached to cstlldrive only, once, in the constructor. The holder is then reused
     * for whatever row it is later bound to.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        AdapterDriveBinding binding;
        public MyViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.cstlldrive.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder is no longer tied to a row, for example while a removal
            // is pending. Indexing the list with it would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Vehicle vehicle = localvehicles.get(getAdapterPosition());
            // Both the callback and the action recording need a listener, so with a null listener
            // taps do nothing.
            if (onVehicleTile != null){
                onVehicleTile.onTileClick(vehicle);
                RecordAction(vehicle.getName());
            }
        }
    }
    /**
     * Implemented by DriveFragment, which opens the time-slot screen for the tapped vehicle.
     */
    public interface onVehicleTileClick{
        void onTileClick( Vehicle vehicle);
    }

    @Override
    public DriveAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_drive, parent, false);
        return  new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Vehicle vehicle = localvehicles.get(position);
        // Images are shown only in self-drive mode; in chauffeur mode every row hides its image.
        // If a load fails, Glide shows ic_car_bmw instead.
        if (MyApplication.localStorage.getBoolean("vehicle_self",false)){
            if (vehicle.getImage()!= null && vehicle.getImage().length()>0){
                holder.binding.imgvehicale.setVisibility(View.VISIBLE);
                Glide.with(mcnt).load(vehicle.getImage())
                        .error(R.drawable.ic_car_bmw)
                        .into(holder.binding.imgvehicale);

            }else{
                holder.binding.imgvehicale.setVisibility(View.GONE);
            }
        }else{
            // Every branch sets the visibility explicitly, because a recycled holder may still be
            // VISIBLE from an earlier row.
            holder.binding.imgvehicale.setVisibility(View.GONE);
        }

        // Each text field is set only when its value is non-null and non-empty; otherwise the
        // detail texts are emptied, because holders are reused between rows.
        if (vehicle.getName()!= null && vehicle.getName().length()>0){
            holder.binding.txtvehiclename.setText(vehicle.getName().trim());
        }else{
            holder.binding.txtvehiclename.setText("");
        }
        if (vehicle.getTransmission()!= null && vehicle.getTransmission().length()>0){
            holder.binding.txttransmission.setText(vehicle.getTransmission().trim());
        }else{
            holder.binding.txttransmission.setText("");
        }
        if (vehicle.getDescription()!= null && vehicle.getDescription().length()>0){
            holder.binding.txtvehicledesp.setText(vehicle.getDescription().trim());
        }else{
            holder.binding.txtvehicledesp.setText("");
        }
        // A seat count of zero counts as unknown and shows empty text rather than "0".
        if (vehicle.getSeats() != 0) {
            holder.binding.txtpersons.setText(String.valueOf(vehicle.getSeats()).trim());
        }else{
            holder.binding.txtpersons.setText("");
        }
        if (vehicle.getDriverOptions()!= null && vehicle.getDriverOptions().length()>0){
            holder.binding.txtdriveroption.setText("Driver option : "+vehicle.getDriverOptions().trim());
        }else{
            holder.binding.txtdriveroption.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return localvehicles.size();
    }

    /**
     * Sends the vehicle name plus "Self Drive" or "Chauffeur" to Common.CallUserActions, using the
     * same "vehicle_self" flag as binding. Nothing is sent while MainActivity.parent is null.
     */
    private void RecordAction(String selmodel){
        if (MainActivity.parent != null){
            if (MyApplication.localStorage.getBoolean("vehicle_self",false)){
                Common.CallUserActions(selmodel,"Self Drive", MainActivity.parent,this);
            }else{
                Common.CallUserActions(selmodel,"Chauffeur", MainActivity.parent,this);
            }
        }

    }
    /**
     * The outcome of the action-recording call is neither shown nor retried.
     */
    @Override
    public void successResponse(int RequestCode, Object successResponse) {

    }

    @Override
    public void unSuccessResponse(int RequestCode, Object failedResponse) {

    }

    @Override
    public void errorResponse(int RequestCode, String errorResponse) {

    }

    @Override
    public void noInternetConnection(int RequestCode) {

    }
}
