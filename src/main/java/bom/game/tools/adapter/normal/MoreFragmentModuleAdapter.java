/*
 * Lays out module entries as rows, each showing an icon and a title, and opens the class attached
 * to an entry when its row is tapped. The click handler is registered once per holder and finds
 * its entry through the position that onBindViewHolder stores in the row's tag.
 */
package bom.game.tools.adapter.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemModuleBinding;
import bom.game.tools.item.ModuleItem;

import java.util.List;

public class MoreFragmentModuleAdapter extends BaseAdapter<ItemModuleBinding> {
    /**
     * Held by reference and never replaced here; entries are read by position at each bind and
     * each click.
     */
    private final List<ModuleItem> list;
    public MoreFragmentModuleAdapter(Context context, List<ModuleItem> list){
        super(context);
        this.list = list;
    }


    @Override
    public ViewHolder<ItemModuleBinding>  onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemModuleBinding view=ItemModuleBinding.inflate(LayoutInflater.from(mContext));
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.getRoot().setLayoutParams(params);
        ViewHolder<ItemModuleBinding> holder=new ViewHolder<>(view);
        // Registered once per holder. Recycling moves the holder between positions, so the index
        // is read from the tag on each click rather than captured here.
        holder.itemView.setOnClickListener(view1 -> {
            int index=(int)holder.itemView.getTag();
            toActivity(list.get(index).getToClass());

        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemModuleBinding> holder, int position) {
        holder.itemView.setTag(position);
        ModuleItem item=list.get(position);
        // getImage is passed to ContextCompat.getDrawable as a drawable resource id, resolved
        // against the adapter's context.
        holder.view.ivIcon.setImageDrawable(ContextCompat.getDrawable(mContext,item.getImage()));
        holder.view.tvName.setText(item.getTitle());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
