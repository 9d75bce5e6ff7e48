/*
 * Shows a task's steps as rows, each with a step counter, HTML text, an image and an optional
 * extra button. Tapping that button passes the item's getOther and getOther_key values, with the
 * context, to JumpUtils.toJump. The listener finds the item through the position tag set during
 * binding.
 */
package bom.game.tools.adapter.normal;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemTaskBinding;
import bom.game.tools.item.TaskItem;
import bom.game.tools.util.JumpUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class TaskAdapter extends BaseAdapter<ItemTaskBinding> {
	
	private final List<TaskItem> lists;
	
	public TaskAdapter(Activity activity, List<TaskItem> lists) {
		super(activity);
		this.lists = lists;
	}
	
	@Override
	public ViewHolder<ItemTaskBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
		ItemTaskBinding binding = ItemTaskBinding.inflate(LayoutInflater.from(mContext));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		binding.getRoot().setLayoutParams(params);
		
		ViewHolder<ItemTaskBinding> viewHolder = new ViewHolder<>(binding);
		viewHolder.view.tvOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) viewHolder.itemView.getTag();
				TaskItem taskItem = lists.get(position);
				JumpUtils.toJump(taskItem.getOther(), taskItem.getOther_key(), mContext);
			}
		});
		return viewHolder;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder<ItemTaskBinding> holder, int position) {
		holder.itemView.setTag(position);
		TaskItem taskItem = lists.get(position);
		
		// A one-based counter over the list size, e.g. position 0 of 3 items reads 1/3.
		holder.view.tvStep.setText("当前第" + (position + 1) + "/" + lists.size() + "步骤");
		// Legacy mode turns the content's HTML markup into styled text.
		holder.view.tvText.setText(Html.fromHtml(taskItem.getContent(), Html.FROM_HTML_MODE_LEGACY));
		Glide.with(mContext).load(taskItem.getImage())
				.diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.view.ivImage);
		// A getOther value of 0 hides the button, so only items with a nonzero value can be tapped
		// through; both branches run so recycled rows never keep an old visibility.
		if (taskItem.getOther() == 0) {
			holder.view.tvOther.setVisibility(View.GONE);
		} else {
			holder.view.tvOther.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public int getItemCount() {
		return lists.size();
	}
}
