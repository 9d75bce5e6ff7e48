/*
 * Shows compass styles as rows and acts on two gestures. A tap saves the style's type flag and id
 * to the "GameTools_Compass" preferences and broadcasts them with
 * CompassService.ACTION_SET_COMPASS. A long press adds the style to, or removes it from, a
 * comma-delimited favourites string in the same preferences, then redraws that row's marker. Both
 * listeners are made once per holder and read the row position from the tag that onBindViewHolder
 * sets, so recycled rows act on the item they now show.
 */
package bom.game.tools.adapter.normal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemSelectCompassBinding;
import bom.game.tools.item.SelectCompassItem;
import bom.game.tools.service.CompassService;

import java.util.List;

public class SelectCompassAdapter extends BaseAdapter<ItemSelectCompassBinding> {
	
	private final Activity mContext;
	private final List<SelectCompassItem> data;
	
	private final SharedPreferences mSharedPreferences;
	/**
	 * One editor taken in the constructor and reused by both gestures; each write ends with
	 * apply().
	 */
	private final SharedPreferences.Editor mEditor;
	
	public SelectCompassAdapter(Activity mContext, List<SelectCompassItem> data) {
		super(mContext);
		this.mContext = mContext;
		this.data = data;
		
		mSharedPreferences = mContext.getSharedPreferences("GameTools_Compass", Context.MODE_PRIVATE);
		mEditor = mSharedPreferences.edit();
	}
	
	@Override
	public ViewHolder<ItemSelectCompassBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
		WindowManager wm = mContext.getWindowManager();
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		
		ItemSelectCompassBinding binding = ItemSelectCompassBinding.inflate(LayoutInflater.from(mContext));
		// The binding is inflated without a parent, so its size is set here: full width, with
		// height a fifth of the screen width, e.g. 1080 px gives 216 px rows.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.widthPixels / 5);
		binding.getRoot().setLayoutParams(params);
		
		ViewHolder<ItemSelectCompassBinding> holder = new ViewHolder<>(binding);
		holder.itemView.setOnClickListener(v -> {
			int position = (int) holder.itemView.getTag();
			SelectCompassItem item = data.get(position);
			Intent intent = new Intent(CompassService.ACTION_SET_COMPASS);
			// The type is 1 for a pro item and 0 otherwise; the same two values are written to
			// preferences before the broadcast is sent.
			intent.putExtra("compass_type", item.isPro() ? 1 : 0);
			intent.putExtra("compass_id", item.getId());
			mEditor.putInt("compass_type", item.isPro() ? 1 : 0)
					.putInt("compass_id", item.getId())
					.apply();
			mContext.sendBroadcast(intent);
		});
		holder.itemView.setOnLongClickListener(v -> {
			int position = (int) holder.itemView.getTag();
			SelectCompassItem item = data.get(position);
			
			// Ids are wrapped in commas, e.g. ",3,7,", so a search for ",id," never matches part
			// of a longer id such as 13; with nothing saved the string is ",".
			String compassList = mSharedPreferences.getString("compass_list", ",");
			
			if (item.isTuck()) {
				if (compassList.contains("," + item.getId() + ","))
					compassList = compassList.replace("," + item.getId() + ",", ",");
				mEditor.putString("compass_list", compassList).apply();
				Toast.makeText(mContext, "取消收藏", Toast.LENGTH_LONG).show();
				item.setTuck(false);
				notifyItemChanged(position);
			} else {
				String[] strings = compassList.split(",");
				// split keeps the leading empty string and drops the trailing one, so the length
				// is the id count plus one: ",1,2,3," gives 4 and is allowed, ",1,2,3,4," gives 5
				// and is refused.
				if (strings.length == 5) {
					Toast.makeText(mContext, "收藏上限", Toast.LENGTH_LONG).show();
				} else {
					if (!compassList.contains("," + item.getId() + ","))
						compassList += item.getId() + ",";
					mEditor.putString("compass_list", compassList).apply();
					Toast.makeText(mContext, "收藏成功", Toast.LENGTH_LONG).show();
					item.setTuck(true);
					notifyItemChanged(position);
				}
			}
			// Returning true consumes the long press, so the tap listener does not also fire.
			return true;
		});
		return holder;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder<ItemSelectCompassBinding> holder, int position) {
		holder.itemView.setTag(position);
		SelectCompassItem item = data.get(position);
		
		holder.view.ivCompass.setImageResource(item.getImage());
		holder.view.ivCompassPro.setVisibility(item.isPro() ? View.VISIBLE : View.GONE);
		holder.view.ivCompassTuck.setVisibility(item.isTuck() ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public int getItemCount() {
		return data.size();
	}
}
