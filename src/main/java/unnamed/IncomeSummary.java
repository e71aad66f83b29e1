package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Income figures and two text fields read from a JSON object, all kept as strings.
 */
public class IncomeSummary {
    public IncomeSummary(JSONObject info) throws JSONException {
        todayIncome = info.getString("today_income");
        todayInviteIncome = info.getString("today_invite_income");
        todayFetchingIncome = info.getString("today_fetching_income");
        fetchingText = info.getString("fetching_text");
        inviteText = info.getString("invite_text");
        totalIncome = info.getString("total_income");
        totalWithdraw = info.getString("total_withdraw");
    }

    /**
     * Field initializers run before the constructor body, which then overwrites every field from
     * JSON or throws JSONException, so these "0.0" defaults never survive construction.
     */
    public String todayIncome = "0.0";
    public String todayInviteIncome = "0.0";
    public String todayFetchingIncome = "0.0";
    public String fetchingText;
    public String inviteText;
    public String totalWithdraw = "0.0";
    public String totalIncome = "0.0";
}
