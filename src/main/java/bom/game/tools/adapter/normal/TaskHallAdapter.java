/*
 * Shows task hall entries as rows with a title, subtitle and icon; tapping a row opens
 * TaskActivity for that entry. The click listener is made once per holder and reads the row
 * position from the tag written in onBindViewHolder, so recycled rows open the entry they
 * currently show.
 */
package bom.game.tools.adapter.normal;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.game.tools.activity.normal.TaskActivity;
import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemTaskHallBinding;
import bom.game.tools.item.TaskHallItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class TaskHallAdapter extends BaseAdapter<ItemTaskHallBinding> {
	
	private final List<TaskHallItem> lists;
	
	public TaskHallAdapter(Activity activity, List<TaskHallItem> lists) {
		super(activity);
		this.lists = lists;
	}
	
	@Override
	public ViewHolder<ItemTaskHallBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
		ItemTaskHallBinding binding = ItemTaskHallBinding.inflate(LayoutInflater.from(mContext));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		binding.getRoot().setLayoutParams(params);
		
		ViewHolder<ItemTaskHallBinding> myViewHolder = new ViewHolder<>(binding);
		myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) myViewHolder.itemView.getTag();
				TaskHallItem taskHallItem = lists.get(position);
				Intent intent = new Intent(mContext, TaskActivity.class);
				// TaskActivity gets the entry's id under "tid" and its subtitle under "subtitle".
				intent.putExtra("tid", taskHallItem.getTid());
				intent.putExtra("subtitle", taskHallItem.getSubTitle());
				// Started from the stored context, which the constructor receives as an Activity.
				mContext.startActivity(intent);
			}
		});
		return myViewHolder;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder<ItemTaskHallBinding> holder, int position) {
		holder.itemView.setTag(position);
		TaskHallItem taskHallItem = lists.get(position);
		
		holder.view.tvTitle.setText(taskHallItem.getTitle());
		holder.view.tvSubTitle.setText(taskHallItem.getSubTitle());
		Glide.with(mContext).load(taskHallItem.getIcon())
				.diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.view.ivIcon);
	}
	
	@Override
	public int getItemCount() {
		return lists.size();
	}
}
