/*
 * One withdrawal record read from JSON as strings, with a unit suffix added to the amount, plus a
 * check for whether a usable bank name is present.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawHistoryItem {
    public WithdrawHistoryItem(JSONObject info) throws JSONException {
        dateAdded = info.getString("date_added");
        typeText = info.getString("type_text");
        type = info.getString("type");
        bankName = info.getString("bank_name");
        account = info.getString("account");
        name = info.getString("name");
        // The suffix is appended once at parse time, so "12.5" is stored as "12.5元".
        amount = info.getString("amount") + "元";
        statusText = info.getString("status_text");
    }

    public String dateAdded;
    public String typeText;
    public String type;
    public String bankName;
    public String account;
    public String name;
    public String amount;
    public String statusText;
    public boolean hasBankName() {
        // getString turns a JSON null into the text "null", so that text and blank or empty values
        // all count as having no bank.
        return bankName != null && !bankName.trim().isEmpty() &&  !bankName.trim().equalsIgnoreCase("null");
    }
}
