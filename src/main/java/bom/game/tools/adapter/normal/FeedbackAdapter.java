/*
 * Lists feedback threads, one row per FeedbackItem, showing its title and a status badge. Tapping
 * a row opens FeedbackConversationActivity for that thread. The row's index travels from
 * onBindViewHolder to the click listener through the item view's tag. Because of this, the
 * listener is set once per holder and still resolves whichever item the holder currently shows.
 */
package bom.game.tools.adapter.normal;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import bom.game.tools.R;
import bom.game.tools.activity.normal.FeedbackConversationActivity;
import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemFeedbackBinding;
import bom.game.tools.item.FeedbackItem;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter<ItemFeedbackBinding> {

    private final List<FeedbackItem> list;

    public FeedbackAdapter(Context context, List<FeedbackItem> list) {
        super(context);
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder<ItemFeedbackBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated without a parent, so its root gets no layout parameters;
        // full-width, content-height ones are set here by hand.
        ItemFeedbackBinding view = ItemFeedbackBinding.inflate(LayoutInflater.from(mContext));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.getRoot().setLayoutParams(layoutParams);
        ViewHolder<ItemFeedbackBinding> holder = new ViewHolder<>(view);
        // Passes the thread's title and id to the conversation screen as the "title" and "id"
        // extras.
        holder.view.linFeedBack.setOnClickListener(v -> {
            int i = (int) holder.itemView.getTag();
            FeedbackItem feedbackItem = list.get(i);
            Intent intent = new Intent(mContext, FeedbackConversationActivity.class);
            intent.putExtra("title", feedbackItem.getTitle());
            intent.putExtra("id", feedbackItem.getId());
            mContext.startActivity(intent);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemFeedbackBinding> holder, int position) {
        // This tag must be set before the row can be tapped, because the click listener casts it
        // back to an int index into list.
        holder.itemView.setTag(position);
        FeedbackItem feedbackItem = list.get(position);
        holder.view.tvTitle.setText(feedbackItem.getTitle());
        // Status 1, 2 and 3 each set their own label and background drawable. Any other value
        // leaves tvStatus as the recycled holder last showed it.
        switch (feedbackItem.getStatus()) {
            case 1:
                holder.view.tvStatus.setText("待回复");
                holder.view.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_background_orange));
                break;
            case 2:
                holder.view.tvStatus.setText("已回复");
                holder.view.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_background_primary));
                break;
            case 3:
                holder.view.tvStatus.setText("已结束");
                holder.view.tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_background_black));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
