/*
 * Holds the views of one fetcher row, looked up by id once when the row is inflated so binding
 * does not search the layout again. It attaches two listeners that keep a reference back to this
 * holder: a tap on the comment button opens the fetcher's comments, and a tap on the whole row
 * opens the confirm screen.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

public class CollectionViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
	ImageView avatarView;
	ImageView statusView;
	ImageView levelIconView;
	TextView nameView;
	TextView addressView;
	TextView levelNameView;
	TextView collectQuantityView;
	ImageView userTypeView;
	ImageView scoreLevelView;
	LinearLayout latestTimeLayout;
	TextView latestBusinessTimeView;
	TextView lastNameView;
	ImageView commentButton;

	CollectionViewHolder(final View view) {
		super(view);
		nameView = (TextView) view.findViewById(R.id.tvName);
		levelNameView = (TextView) view.findViewById(R.id.levelName);
		collectQuantityView = (TextView) view.findViewById(R.id.tvCollectQuantity);
		addressView = (TextView) view.findViewById(R.id.tvAddress);
		lastNameView = (TextView) view.findViewById(R.id.lastName);
		avatarView = (ImageView) view.findViewById(R.id.nivAvatar);
		statusView = (ImageView) view.findViewById(R.id.ivStatus);
		levelIconView = (ImageView) view.findViewById(R.id.level);
		userTypeView = (ImageView) view.findViewById(R.id.userType);
		scoreLevelView = (ImageView) view.findViewById(R.id.scoreLevel);
		latestTimeLayout = (LinearLayout) view.findViewById(R.id.latestTimeLayout);
		latestBusinessTimeView = (TextView) view.findViewById(R.id.latestBusinessTime);
		commentButton = (ImageView) view.findViewById(R.id.ivComment);
		// Both listeners read text and tags from this holder at click time, so they see whatever
		// item the recycled row shows at that moment.
		commentButton.setOnClickListener(new FetcherCommentClickListener(this));
		view.setOnClickListener(new ExpressConfirmClickListener(this));
	}
}
