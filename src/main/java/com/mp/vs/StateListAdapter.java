/*
 * Binds a list of StateDetail objects to a list view, showing only each entry's name. getCount and
 * getItem read the list passed to the constructor directly, and getView reuses recycled rows
 * through a holder stored in each row's tag.
 */
package com.mp.vs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class StateListAdapter extends BaseAdapter{

	ArrayList<StateDetail> stateDetails;
	Context context;

	public StateListAdapter(Context context, ArrayList<StateDetail> stateDetails){
		this.context = context;
		this.stateDetails = stateDetails;		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		// A null convertView means no recycled row is available, so one is inflated and its
		// TextView is cached in the tag, letting later reuse skip findViewById.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.list_item_view, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.state_name);				
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StateDetail stateDetail = (StateDetail) getItem(position);		
		holder.txtTitle.setText(stateDetail.getStateNmae());

		return convertView;
	}

	private class ViewHolder {
		TextView txtTitle;
	}

	@Override
	public int getCount() {
		return stateDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return stateDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf returns the first position holding an equal element, so the id matches the
		// position unless the same object appears earlier in the list.
		return stateDetails.indexOf(getItem(position));
	}


}
