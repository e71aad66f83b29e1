/*
 * Shows comments parsed from a JSON array string, one sub_view_comment row per array element. Each
 * bind reads from_user, date and comment from the object at that position. A missing field throws
 * JSONException, which is passed to ACRA and leaves the fields after it as they were.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velnotix.neighbor_express.R;

import org.acra.ACRA;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListAdapter extends android.support.v7.widget.RecyclerView.Adapter {
	private JSONArray comments;
	private final LayoutInflater inflater;

	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
		bindComment((CommentViewHolder) holder, position);
	}

	/**
	 * Throws JSONException when commentsJson is not a JSON array, so no adapter is built for
	 * malformed input.
	 */
	public CommentListAdapter(Context context, String commentsJson) throws JSONException {
		super();
		this.comments = new JSONArray(commentsJson);
		inflater = LayoutInflater.from(context);
	}

	public CommentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new CommentViewHolder(inflater.inflate(R.layout.sub_view_comment, parent, false));
	}

	public void bindComment(CommentViewHolder view, int position) {
		try {
			JSONObject comment = comments.getJSONObject(position);
			view.deliverymanView.setText(comment.getString("from_user"));
			view.dateView.setText(comment.getString("date"));
			view.commentView.setText(comment.getString("comment"));
		} catch (JSONException e) {
			ACRA.getErrorReporter().handleException(e);
		}
	}

	@Override
	public int getItemCount() {
		return comments == null ? 0 : comments.length();
	}
}
