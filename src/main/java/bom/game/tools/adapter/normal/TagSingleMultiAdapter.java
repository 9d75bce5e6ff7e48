/*
 * Shows string tags in a flexbox layout and records the selected indices in positionSet, which
 * callers can read directly. In multi mode a tap toggles that tag. In single mode a tap on an
 * unselected tag clears the set first, so at most one index remains, while a tap on the selected
 * tag removes it and leaves none. Every change rebinds all rows, and binding paints the checked
 * state and text colour from positionSet.
 */
package bom.game.tools.adapter.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.game.tools.R;
import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemTagBinding;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 单选多选标签
 */
public class TagSingleMultiAdapter extends BaseAdapter<ItemTagBinding> {
	
	/**
	 * 标签列表
	 */
	private String[] mListData;
	/**
	 * true:多选模式
	 * false:单选模式
	 */
	private boolean selectMode;
	/**
	 * 被选中的标签通过索引记录在集合中
	 */
	public Set<Integer> positionSet = new HashSet<>();
	
	/**
	 * 标签适配器
	 *
	 * @param context  上下文
	 * @param listData 标签列表
	 * @param mode     选择模式 true:多选 false:单选
	 * @param single   初始选中的索引，小于0时不选中
	 */
	public TagSingleMultiAdapter(Context context, String[] listData, boolean mode, int single) {
		super(context);
		mListData = listData;
		selectMode = mode;
		if (single >= 0)
			positionSet.add(single);
	}
	
	@Override
	public ViewHolder<ItemTagBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
		ItemTagBinding binding = ItemTagBinding.inflate(LayoutInflater.from(mContext));
		// Wrap-content flexbox params let tags of different text widths flow onto new lines.
		FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.WRAP_CONTENT, FlexboxLayoutManager.LayoutParams.WRAP_CONTENT);
		binding.getRoot().setLayoutParams(params);
		
		ViewHolder<ItemTagBinding> viewHolder = new ViewHolder<>(binding);
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is boxed and is unboxed when passed to addOrRemove.
				Integer position = (Integer) viewHolder.itemView.getTag();
				if (selectMode) {
					addOrRemove(position);
				} else {
					// Single mode with {2}: tapping 5 clears to {} and then adds it, giving {5};
					// tapping 2 skips the clear and addOrRemove removes it, giving {}.
					if (!positionSet.contains(position)) {
						positionSet.clear();
					}
					addOrRemove(position);
				}
				// Checks the tapped view at once; the full rebind posted by addOrRemove then sets
				// each row's state from positionSet, including unchecking a tag just removed.
				viewHolder.view.rootLayout.setChecked(true);
			}
		});
		return viewHolder;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder<ItemTagBinding> holder, int position) {
		holder.itemView.setTag(position);
		
		// Checked tags get white text and the rest dark grey; both branches run so a recycled row
		// loses its old look.
		if (positionSet.contains(position)) {
			holder.view.rootLayout.setChecked(true);
			holder.view.aliveTypeTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite, null));
		} else {
			holder.view.rootLayout.setChecked(false);
			holder.view.aliveTypeTv.setTextColor(mContext.getResources().getColor(R.color.colorNoDarkGrey, null));
		}
		holder.view.aliveTypeTv.setText(mListData[position]);
	}
	
	/**
	 * 判断元素是否被添加到选中标签集合，如果被添加，就从集合中移除，如果未被添加就添加到集合
	 *
	 * @param position 当前点击item标签的索引
	 */
	private void addOrRemove(int position) {
		if (positionSet.contains(position)) {
			positionSet.remove(position);
		} else {
			positionSet.add(position);
		}
		// A full refresh, because in single mode one tap can also uncheck another row.
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemCount() {
		// A null array counts as zero rows.
		return mListData != null ? mListData.length : 0;
	}
}
