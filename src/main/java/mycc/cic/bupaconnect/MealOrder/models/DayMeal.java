package mycc.cic.bupaconnect.MealOrder.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One meal category of a day with the items ordered in it. The orderList stays null when the JSON
 * has no OrderList key.
 */
public class DayMeal {

    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("OrderList")
    @Expose
    private List<Order> orderList = null;

    public String getCategoryName() {
        return categoryName;
    }

    public List<Order> getOrderList() {
        return orderList;
    }
}
