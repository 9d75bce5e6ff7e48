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

/**
 * Rows of sensitivity values, edited with the seek bar or with a bottom sheet opened by tapping
 * the value. The sheet accepts 0 to 2000 and can apply one value to every row.
 */
public class SensitivityAdapter extends BaseAdapter<ItemSensitivityBinding> {
	
	private final Activity mContext;
	private List<SensitivityItem> cpuData;
	
	public SensitivityAdapter(Activity mContext, List<SensitivityItem> cpuData) {
		super(mContext);
		this.mContext = mContext;
		this.cpuData = cpuData;
	}
	
	public List<SensitivityItem> getCpuData() {
		return cpuData;
	}
	
	public void setCpuData(List<SensitivityItem> cpuData) {
		this.cpuData = cpuData;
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
			public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
				// This also fires from setProgress during binding, which writes the value just
				// read back to the same item.
				myViewHolder.view.tvSensitivity.setText(addPercent(progress));
				int position = (int) myViewHolder.itemView.getTag();
				cpuData.get(position).setValue(progress);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		myViewHolder.view.tvSensitivity.setOnClickListener(v -> {
			int position = (int) myViewHolder.itemView.getTag();
			SensitivityItem sensitivityItem = cpuData.get(position);
			
			BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
			SheetSensitivityValueBinding bindingSV =
					SheetSensitivityValueBinding.inflate(LayoutInflater.from(mContext));
			bottomSheetDialog.setContentView(bindingSV.getRoot());
			bottomSheetDialog.show();
			
			// The sheet starts from the current value, so pressing start without typing leaves it
			// unchanged.
			bindingSV.tvSize.setText(String.valueOf(sensitivityItem.getValue()));
			bindingSV.edValue.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if (!s.toString().isEmpty()) {
						// Typed values are clamped to 0..2000, so entering 2500 shows 2000. The
						// start button reads this clamped text, not the edit field.
						int i = Integer.parseInt(s.toString());
						if (i < 0) {
							i = 0;
						} else if (i > 2000) {
							i = 2000;
						}
						bindingSV.tvSize.setText(String.valueOf(i));
					}
				}
			});
			bindingSV.cvCancel.setOnClickListener(v1 -> bottomSheetDialog.dismiss());
			bindingSV.cvStart.setOnClickListener(v1 -> {
				int i = Integer.parseInt(bindingSV.tvSize.getText().toString());
				// With the box checked, every row gets the value and is rebound. Otherwise only
				// the row that opened the sheet changes.
				if (bindingSV.cbAll.isChecked()) {
					for (int j = 0; j < cpuData.size(); j++) {
						cpuData.get(j).setValue(i);
						notifyItemChanged(j);
					}
				} else {
					cpuData.get(position).setValue(i);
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
		
		SensitivityItem sensitivityItem = cpuData.get(position);
		
		// setTag comes first because setProgress triggers onProgressChanged, which reads the tag.
		holder.view.sbSensitivity.setProgress(sensitivityItem.getValue());
		holder.view.tvTitle.setText(sensitivityItem.getTitle());
		holder.view.tvSensitivity.setText(addPercent(sensitivityItem.getValue()));
		holder.view.tvSensitivityLow.setText(addPercent(sensitivityItem.getLowValue()));
	}
	
	@Override
	public int getItemCount() {
		return cpuData.size();
	}
	
	private String addPercent(int value) {
		return value + "%";
	}
}
