/*
 * Plain holder for a meal item's name, image URL, order list and category name, each a public
 * field with a matching getter and setter.
 */
package mycc.cic.bupaconnect.MealOrder;

public class Item {

    public String ItemName;


    public String ImageURL;

    /**
     * The order list is kept as a single String, not a collection.
     */
    public String orderlist;

    public String getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(String orderlist) {
        this.orderlist = orderlist;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String categoryname;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }
}
