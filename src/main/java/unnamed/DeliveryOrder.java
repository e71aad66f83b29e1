/*
 * Value object for one delivery order, read key by key from a JSON object. status and delivery_id
 * are read as ints and the rest as strings. A missing key, or an int key whose value cannot be
 * read as a number, aborts construction with JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryOrder {
    public DeliveryOrder(JSONObject info) throws JSONException {
        dateAdded = info.getString("date_added");
        address = info.getString("address");
        telephone = info.getString("telephone");
        pickupTime = info.getString("pickup_time");
        statusName = info.getString("status_name");
        status = info.getInt("status");
        confirmTime = info.getString("confirm_time");
        deliveryman = info.getString("deliveryman");
        deliveryId = info.getInt("delivery_id");
    }

    public String dateAdded;
    public String address;
    public String telephone;
    public String pickupTime;
    public String statusName;
    public int status;
    public String confirmTime;
    public String deliveryman;
    public int deliveryId;
}
