/*
 * Shows a fixed array of titles as rows and passes the tapped title to the OnClick callback given
 * at construction. The click listener is made once per holder and looks up the title through the
 * position tag set during binding.
 */
package bom.game.tools.adapter.normal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemSensitivitySelectBinding;

public class SensitivitySelectAdapter extends BaseAdapter<ItemSensitivitySelectBinding> {
	
	private final String[] lists;
	private final OnClick onClick;
	
	public SensitivitySelectAdapter(Activity activity, String[] lists, OnClick onClick) {
		super(activity);
		this.lists = lists;
		this.onClick = onClick;
	}
	
	@Override
	public ViewHolder<ItemSensitivitySelectBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
		// mContext is the context kept by BaseAdapter; this class stores none of its own.
		ItemSensitivitySelectBinding binding = ItemSensitivitySelectBinding.inflate(LayoutInflater.from(mContext));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		binding.getRoot().setLayoutParams(params);
		
		ViewHolder<ItemSensitivitySelectBinding> myViewHolder = new ViewHolder<>(binding);
		myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) myViewHolder.itemView.getTag();
				onClick.onClick(lists[position]);
			}
		});
		return myViewHolder;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder<ItemSensitivitySelectBinding> holder, int position) {
		// The click listener casts this tag to int to index lists, so every bound row must carry
		// it.
		holder.itemView.setTag(position);
		holder.view.tvTitle.setText(lists[position]);
	}
	
	@Override
	public int getItemCount() {
		return lists.length;
	}
	
	/**
	 * The callback receives the title text itself, not its index.
	 */
	public interface OnClick {
		void onClick(String title);
	}
}
