/*
 * Shows a feedback conversation as chat rows, aligning each message right or left depending on
 * whether the user sent it. Callers append new messages through addList, which updates the list
 * and tells the RecyclerView about the single inserted row. getList exposes the same backing list,
 * so any changes made through it need their own notify call.
 */
package bom.game.tools.adapter.normal;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bom.game.tools.R;
import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemFeedbackConversationBinding;
import bom.game.tools.item.FeedbackConversationItem;

import java.util.List;

public class FeedbackConversationAdapter extends BaseAdapter<ItemFeedbackConversationBinding> {

    private final List<FeedbackConversationItem> list;

    public FeedbackConversationAdapter(Context context, List<FeedbackConversationItem> list) {
        super(context);
        this.list = list;
    }

    public List<FeedbackConversationItem> getList() {
        return list;
    }

    /**
     * Appends at the end and notifies only that position; for example, a fifth message is
     * announced as an insertion at index 4.
     */
    public void addList(FeedbackConversationItem item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder<ItemFeedbackConversationBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root needs explicit full-width, content-height layout
        // parameters.
        ItemFeedbackConversationBinding view = ItemFeedbackConversationBinding.inflate(LayoutInflater.from(mContext));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.getRoot().setLayoutParams(layoutParams);
        return new ViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemFeedbackConversationBinding> holder, int position) {
        holder.itemView.setTag(position);
        FeedbackConversationItem item = list.get(position);
        // Both branches set every view they touch, so a recycled holder never keeps the other
        // side's avatar, alignment or colours. INVISIBLE keeps the hidden avatar's space reserved,
        // so both sides stay aligned.
        if (item.isSend()) {
            holder.view.cvTo.setVisibility(View.INVISIBLE);
            holder.view.cvMe.setVisibility(View.VISIBLE);
            holder.view.linMessage.setGravity(Gravity.END);
            holder.view.tvMessage.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
            holder.view.tvMessage.setTextColor(mContext.getColor(R.color.colorWhite));
        } else {
            holder.view.cvMe.setVisibility(View.INVISIBLE);
            holder.view.cvTo.setVisibility(View.VISIBLE);
            holder.view.linMessage.setGravity(Gravity.START);
            holder.view.tvMessage.setBackgroundColor(mContext.getColor(R.color.colorWhite));
            holder.view.tvMessage.setTextColor(mContext.getColor(R.color.colorBlack));
        }
        holder.view.tvMessage.setText(item.getMessage());
        // GONE, unlike INVISIBLE, removes the time label's space entirely when the time is not
        // shown.
        if (item.isShowTime()) {
            holder.view.tvTime.setText(item.getTime());
            holder.view.tvTime.setVisibility(View.VISIBLE);
        } else {
            holder.view.tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
