/*
 * Pairs one order's header, an OrderDetails, with its list of MealDetail entries, which Gson reads
 * from the "orderDetails" and "mealDetails" keys. It also implements Android's Parcelable, so
 * instances can be passed through a Parcel by way of CREATOR.
 */
package mycc.cic.bupaconnect.Instantmeals.Models.MyOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataOrders implements Parcelable {
    /**
     * Android calls createFromParcel to rebuild an object from a Parcel and newArray to size
     * arrays; here both delegate to the protected constructor and to a plain array of the given
     * length.
     */
    public static final Creator<DataOrders> CREATOR = new Creator<DataOrders>() {
        @Override
        public DataOrders createFromParcel(Parcel in) {
            return new DataOrders(in);
        }

        @Override
        public DataOrders[] newArray(int size) {
            return new DataOrders[size];
        }
    };

    @SerializedName("orderDetails")
    @Expose
    private OrderDetails orderDetails;

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public List<MealDetail> getMealDetails() {
        return mealDetails;
    }

    public void setMealDetails(List<MealDetail> mealDetails) {
        this.mealDetails = mealDetails;
    }

    @SerializedName("mealDetails")
    @Expose
    private List<MealDetail> mealDetails;

    protected DataOrders(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
