/*
 * Shows update log entries as read-only rows, each with a version name, content and time; no
 * listeners are set, so binding only copies the three fields of the item at that position.
 */
package bom.game.tools.adapter.normal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemUpdateLogBinding;
import bom.game.tools.item.UpdateLogItem;

import java.util.List;

public class UpdateLogAdapter extends BaseAdapter<ItemUpdateLogBinding> {
	
	private final List<UpdateLogItem> lists;
	
	public UpdateLogAdapter(Activity activity, List<UpdateLogItem> lists) {
		super(activity);
		this.lists = lists;
	}
	
	@Override
	public ViewHolder<ItemUpdateLogBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
		ItemUpdateLogBinding binding = ItemUpdateLogBinding.inflate(LayoutInflater.from(mContext));
		// The binding is inflated without a parent, so the size is set here: full list width, with
		// height wrapping the content.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		binding.getRoot().setLayoutParams(params);
		
		return new ViewHolder<>(binding);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder<ItemUpdateLogBinding> holder, int position) {
		holder.itemView.setTag(position);
		UpdateLogItem updateLogItem = lists.get(position);
		
		holder.view.tvVersionName.setText(updateLogItem.getVersionName());
		holder.view.tvContent.setText(updateLogItem.getContent());
		holder.view.tvTime.setText(updateLogItem.getTime());
	}
	
	@Override
	public int getItemCount() {
		// The row count follows the list passed at construction, which is kept by reference, not
		// copied.
		return lists.size();
	}
}
