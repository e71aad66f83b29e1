/*
 * Holds one income record, copying date, type and amount as strings from a JSON object when
 * constructed.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeItem {
    /**
     * Throws JSONException if date, type or amount is missing.
     */
    public IncomeItem(JSONObject info) throws JSONException {
        date = info.getString("date");
        type = info.getString("type");
        amount = info.getString("amount");
    }

    public String date;
    public String type;
    public String amount;
}
