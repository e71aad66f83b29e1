/*
 * Shows a list of fetchers, parsed from a JSON array string, as RecyclerView rows.
 * onCreateViewHolder inflates a row into a CollectionViewHolder, and onBindViewHolder fills it
 * from the JSON object at the same index. The constructor also copies the recipient's phone,
 * address and room, plus the reposition flag, into static fields that the row click listener
 * reads. Because those fields are static, the adapter built most recently sets them for every row.
 * A JSON field that is missing or has the wrong type ends that bind early, the exception goes to
 * ACRA, and the fields after it keep whatever the holder showed before.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.velnotix.neighbor_express.R;

import org.acra.ACRA;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionListAdapter extends android.support.v7.widget.RecyclerView.Adapter {
	private JSONArray orders;
	private final LayoutInflater inflater;
	private AQuery avatarLoader;
	/**
	 * Static, so every instance shares them: each constructor call overwrites them, and
	 * ExpressConfirmClickListener reads them when a row is tapped.
	 */
	static String recipientRoom;
	static String recipientPhone;
	static String recipientAddress;
	static boolean buildingReposition = false;

	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
		bindOrderView((CollectionViewHolder) holder, position);
	}

	/**
	 * Throws JSONException if ordersJson is not a JSON array, and an empty array gives zero rows.
	 */
	public CollectionListAdapter(Context context, String ordersJson, final String recipientPhone, final String recipientAddress,final String recipientRoom,final boolean buildingReposition) throws JSONException {
		avatarLoader = new AQuery(context);
		this.orders = new JSONArray(ordersJson);
		inflater = LayoutInflater.from(context);
		CollectionListAdapter.recipientRoom = recipientRoom;
		CollectionListAdapter.recipientPhone = recipientPhone;
		CollectionListAdapter.recipientAddress = recipientAddress;
		CollectionListAdapter.buildingReposition = buildingReposition;
	}

	public CollectionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new CollectionViewHolder(inflater.inflate(R.layout.sub_view_collection, parent, false));
	}

	public void bindOrderView(CollectionViewHolder view, int position) {
		try {
			JSONObject order = orders.getJSONObject(position);
			view.nameView.setText(order.getString("nickname"));
			// The user id stored as the tag is read back by the row click listener as the fetcher
			// id.
			view.nameView.setTag(order.getString("user_id"));
			view.addressView.setText(order.getString("address"));
			view.levelNameView.setText(order.getString("title"));
			// last_name is shown in parentheses only when it is non-empty and not the literal text
			// "null". For example "Li" gives "(Li)", while "" or "null" clears the view, which
			// also wipes text left over in a recycled row.
			if (order.getString("last_name") != null && !"".equals(order.getString("last_name")) && !"null".equals(order.getString("last_name"))) {
				view.lastNameView.setText("(" + order.getString("last_name") + ")");
			} else {
				view.lastNameView.setText("");
			}
			view.levelIconView.setImageResource(LevelIconResolver.getLevelIcon(order.getInt("level")));
			int fetcherScoreLevel = order.getInt("fetcher_score_level");
			// A score level of 0 hides the badge, and any other value picks its icon through
			// UserIconResolver.
			if (fetcherScoreLevel != 0) {
				view.scoreLevelView.setVisibility(View.VISIBLE);
				view.scoreLevelView.setImageResource(UserIconResolver.getScoreLevelIcon(fetcherScoreLevel));
			} else {
				view.scoreLevelView.setVisibility(View.GONE);
			}
			String latestBusinessTime = order.getString("latest_business_time");
			// A blank or whitespace-only time hides the whole time layout rather than showing an
			// empty label.
			if (latestBusinessTime != null && latestBusinessTime.trim().length() > 0) {
				view.latestTimeLayout.setVisibility(View.VISIBLE);
				view.latestBusinessTimeView.setText(latestBusinessTime);
			} else {
				view.latestTimeLayout.setVisibility(View.GONE);
			}
			view.userTypeView.setImageResource(UserIconResolver.getUserTypeIcon(order.getInt("user_type")));
			view.collectQuantityView.setText("历史总代收" + order.getString("fetching_history_count") + "件");
			avatarLoader.id(view.avatarView).image(order.getString("head_pic"));

			// The comment button gets the same user id, which FetcherCommentClickListener reads as
			// the fetcher id.
			view.commentButton.setTag(order.getString("user_id"));

			// Only at_home equal to 1 counts as available, and any other number shows the
			// not-available status.
			boolean isAtHome = (order.getInt("at_home") == 1 ? true : false);

			view.statusView.setImageResource(isAtHome ? R.drawable.bg_collection_status_available : R.drawable.bg_collection_status_no);
		} catch (JSONException e) {
			ACRA.getErrorReporter().handleException(e);
		}
	}

	@Override
	public int getItemCount() {
		return orders == null ? 0 : orders.length();
	}
}
