/*
 * Value object filled from the date, name and code strings of a JSON object; a missing key makes
 * the constructor throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class DateNameCodeItem {
    public DateNameCodeItem(JSONObject info) throws JSONException {
        date = info.getString("date");
        name = info.getString("name");
        code = info.getString("code");
    }

    public String date;
    public String name;
    public String code;
}
