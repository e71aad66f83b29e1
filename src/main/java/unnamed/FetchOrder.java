/*
 * Value object for one fetching order built from a JSON object. Every field, including the id and
 * amount, is kept as a string, and a missing key makes the constructor throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchOrder {
    public FetchOrder(JSONObject info) throws JSONException {
        ownerTelephone = info.getString("owner_telephone");
        ownerAddress = info.getString("owner_address");
        logisticsNo = info.getString("logistics_no");
        fetcherNickname = info.getString("fetcher_nickname");
        fetcherFloor = info.getString("fetcher_floor");
        // Read with getString, so a numeric id such as 42 in the JSON is stored as the text "42".
        fetchingId = info.getString("fetching_id");
        dateAdded = info.getString("date_added");
        amount = info.getString("amount");
    }

    public String ownerTelephone;
    public String ownerAddress;
    public String logisticsNo;
    public String fetcherNickname;
    public String fetcherFloor;
    public String fetchingId;
    public String dateAdded;
    public String amount;
}
