/*
 * Caches a gift code row's date, name and code views and attaches a GiftCodeClickListener to the
 * whole row.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;

public class GiftCodeViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
	TextView dateView;
	TextView nameView;
	TextView codeView;
	
	GiftCodeViewHolder(View view) {
		super(view);
		dateView = (TextView) view.findViewById(R.id.date);
		nameView = (TextView) view.findViewById(R.id.name);
		codeView = (TextView) view.findViewById(R.id.code);
		view.setOnClickListener(new GiftCodeClickListener(this));
	}
}
