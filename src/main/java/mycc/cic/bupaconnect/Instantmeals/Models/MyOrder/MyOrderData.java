/*
 * Wraps an order-list response: Gson fills a list of DataOrders from "data", free-form messages
 * from "messages" and the "succeeded" flag. Any field left out of the JSON stays null, so callers
 * should check getSucceeded and getData for null before use.
 */
package mycc.cic.bupaconnect.Instantmeals.Models.MyOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrderData {
    @SerializedName("data")
    @Expose
    private List<DataOrders> data;
    @SerializedName("messages")
    @Expose
    private List<Object> messages;

    public List<DataOrders> getData() {
        return data;
    }

    public void setData(List<DataOrders> data) {
        this.data = data;
    }

    public List<Object> getMessages() {
        return messages;
    }

    public void setMessages(List<Object> messages) {
        this.messages = messages;
    }

    public Boolean getSucceeded() {
        return succeeded;
    }

    public void setSucceeded(Boolean succeeded) {
        this.succeeded = succeeded;
    }

    @SerializedName("succeeded")
    @Expose
    private Boolean succeeded;
}
