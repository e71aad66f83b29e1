package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawItem {
    /**
     * Throws JSONException if date, type or amount is missing.
     */
    public WithdrawItem(JSONObject info) throws JSONException {
        date = info.getString("date");
        type = info.getString("type");
        amount = info.getString("amount");
    }

    public String date;
    public String type;
    public String amount;
}
