/*
 * Caches the three text views of one comment row so that bindComment can fill them without looking
 * them up again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

public class CommentViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
	TextView deliverymanView;
	TextView dateView;
	TextView commentView;
	boolean isSelected = false;

	CommentViewHolder(View view) {
		super(view);
		deliverymanView = (TextView) view.findViewById(R.id.deliveryman);
		dateView = (TextView) view.findViewById(R.id.date);
		commentView = (TextView) view.findViewById(R.id.comments);
	}
	
}
