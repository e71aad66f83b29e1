/*
 * Caches the seven text views of one history row, matched by id to the FetchOrder fields that
 * bindHistory sets, and attaches a HistoryClickListener to the whole row.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

public class HistoryViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
	TextView phoneView;
	TextView addressView;
	TextView nickView;
	TextView numView;
	TextView buildingView;
	TextView timeView;
	TextView helpView;

	HistoryViewHolder(View view) {
		super(view);
		phoneView = (TextView) view.findViewById(R.id.phone);
		addressView = (TextView) view.findViewById(R.id.address);
		nickView = (TextView) view.findViewById(R.id.nick);
		numView = (TextView) view.findViewById(R.id.num);
		buildingView = (TextView) view.findViewById(R.id.building);
		timeView = (TextView) view.findViewById(R.id.time);
		helpView = (TextView) view.findViewById(R.id.help);
		view.setOnClickListener(new HistoryClickListener(this));
	}

	
}
