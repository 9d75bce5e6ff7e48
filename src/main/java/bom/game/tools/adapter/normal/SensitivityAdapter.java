/*
 * Lists sensitivity settings as rows, each with a seek bar, a percent label and a low-value label,
 * and lets the user edit the values in place. Dragging the bar writes its progress straight into
 * the item. Tapping the label opens a bottom sheet where a typed number, clamped to 0–2000, is
 * applied to that row or, with the "all" box checked, to every row. Listeners are made once per
 * holder and find their item through the position tag set in onBindViewHolder; getLists returns
 * the edited items.
 */
package bom.game.tools.adapter.normal;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemSensitivityBinding;
import bom.game.tools.databinding.SheetSensitivityValueBinding;
import bom.game.tools.item.SensitivityItem;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class SensitivityAdapter extends BaseAdapter<ItemSensitivityBinding> {
	
	private final Activity mContext;
	/**
	 * Not final, so setLists can swap in new contents.
	 */
	private List<SensitivityItem> lists;
	
	public SensitivityAdapter(Activity mContext, List<SensitivityItem> lists) {
		super(mContext);
		this.mContext = mContext;
		this.lists = lists;
	}
	
	public List<SensitivityItem> getLists() {
		return lists;
	}
	
	public void setLists(List<SensitivityItem> lists) {
		this.lists = lists;
		// The row count may change, so every row is rebound against the new contents.
		notifyDataSetChanged();
	}
	
	@Override
	public ViewHolder<ItemSensitivityBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
		ItemSensitivityBinding binding = ItemSensitivityBinding.inflate(LayoutInflater.from(mContext));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		binding.getRoot().setLayoutParams(params);
		
		ViewHolder<ItemSensitivityBinding> myViewHolder = new ViewHolder<>(binding);
		myViewHolder.view.sbSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is not checked, so a setProgress call during binding also arrives here
				// and writes the bound value back into the same item.
				myViewHolder.view.tvSensitivity.setText(addPercent(progress));
				// The tag is read at event time, and binding sets it before setProgress, so a
				// recycled holder updates the item it now shows.
				int position = (int) myViewHolder.itemView.getTag();
				lists.get(position).setValue(progress);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		myViewHolder.view.tvSensitivity.setOnClickListener(v -> {
			// Captured when the sheet opens; the confirm button below uses this position, not the
			// holder's later tag.
			int position = (int) myViewHolder.itemView.getTag();
			SensitivityItem sensitivityItem = lists.get(position);
			
			BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
			SheetSensitivityValueBinding sheetBinding =
					SheetSensitivityValueBinding.inflate(LayoutInflater.from(mContext));
			bottomSheetDialog.setContentView(sheetBinding.getRoot());
			bottomSheetDialog.show();
			
			// The sheet starts from the item's current value, so confirming without typing leaves
			// it unchanged.
			sheetBinding.tvSize.setText(String.valueOf(sensitivityItem.getValue()));
			sheetBinding.edValue.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// An empty field keeps the last shown value; otherwise the number is clamped
					// before display, e.g. typing 2500 shows 2000.
					if (!s.toString().isEmpty()) {
						int value = Integer.parseInt(s.toString());
						if (value < 0) {
							value = 0;
						} else if (value > 2000) {
							value = 2000;
						}
						sheetBinding.tvSize.setText(String.valueOf(value));
					}
				}
			});
			sheetBinding.cvCancel.setOnClickListener(v1 -> bottomSheetDialog.dismiss());
			sheetBinding.cvStart.setOnClickListener(v1 -> {
				// The clamped value shown in tvSize is used, not the raw text typed into the
				// field.
				int value = Integer.parseInt(sheetBinding.tvSize.getText().toString());
				if (sheetBinding.cbAll.isChecked()) {
					// Each row is notified on its own, so only rows that are bound get rebound.
					for (int j = 0; j < lists.size(); j++) {
						lists.get(j).setValue(value);
						notifyItemChanged(j);
					}
				} else {
					lists.get(position).setValue(value);
					notifyItemChanged(position);
				}
				bottomSheetDialog.dismiss();
			});
		});
		return myViewHolder;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder<ItemSensitivityBinding> holder, int position) {
		holder.itemView.setTag(position);
		
		SensitivityItem sensitivityItem = lists.get(position);
		
		holder.view.sbSensitivity.setProgress(sensitivityItem.getValue());
		holder.view.tvTitle.setText(sensitivityItem.getTitle());
		holder.view.tvSensitivity.setText(addPercent(sensitivityItem.getValue()));
		holder.view.tvSensitivityLow.setText(addPercent(sensitivityItem.getLowValue()));
	}
	
	@Override
	public int getItemCount() {
		return lists.size();
	}
	
	/**
	 * E.g. 85 becomes "85%".
	 */
	private String addPercent(int value) {
		return value + "%";
	}
}
