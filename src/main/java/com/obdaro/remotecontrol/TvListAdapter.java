/*
 * List adapter that shows TV names, one row each, with a tick beside the name that matches the
 * stored TV name. setItems replaces the list and refreshes the view. getView reuses row views
 * through a ViewHolder stored as the tag and reads preferences on each call, so the tick follows
 * the stored name whenever the list is redrawn.
 */
package com.obdaro.remotecontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TvListAdapter extends BaseAdapter{
	public class ViewHolder{
		LinearLayout clickLayout;
		TextView nameText;
		ImageView tickIcon;
	}
	
	Context context;
	List<String> items=new ArrayList<String>();
	private LayoutInflater inflater;
	SharedPreferences prefs;

	public String getItemAt(int position){
		return items.get(position);
	}
	/**
	 * The names are copied into the adapter's own list, so later changes to names do not show.
	 * A null argument leaves the list empty, because clear runs before the failing addAll.
	 */
	public void setItems(List<String> names)
	{
		try{
			items.clear();
			items.addAll(names);
		}catch(Exception e){
			
		}

		// Runs even when addAll throws, so the list view shows the emptied list.
		notifyDataSetChanged();
	}
	public TvListAdapter(Context context){
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context=context;
		prefs=context.getSharedPreferences(PrefKeys.prefsFileName, context.MODE_PRIVATE);
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so after setItems an id can name a different TV.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; recycled rows get them from
		// the tag.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.item, null);
			holder.nameText=(TextView)convertView.findViewById(R.id.txtval);
			holder.tickIcon=(ImageView)convertView.findViewById(R.id.imagetick);
			holder.clickLayout=(LinearLayout)convertView.findViewById(R.id.lyclick);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		try{
			holder.nameText.setText(items.get(position).toString());
			// Show the tick next to the currently selected TV
			if(prefs.getString(PrefKeys.tvNameKey, "Tv Name").equalsIgnoreCase(items.get(position).toString())){
				holder.tickIcon.setVisibility(View.VISIBLE);
			}else{
				// A recycled row may carry a tick from another name, so each row sets visibility
				// both ways; INVISIBLE keeps the space so names line up.
				holder.tickIcon.setVisibility(View.INVISIBLE);
			}
		}catch(Exception e){}
	
		return convertView;
	}
}
