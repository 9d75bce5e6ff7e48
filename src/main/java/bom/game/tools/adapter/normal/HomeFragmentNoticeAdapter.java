/*
 * Shows home-screen notices with an HTML-formatted title and content, a creation time and an
 * optional jump action. A nonzero jump value shows the arrow icon and makes the row call
 * JumpUtils.toJump with that value and the notice's address.
 */
package bom.game.tools.adapter.normal;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bom.game.tools.adapter.BaseAdapter;
import bom.game.tools.adapter.ViewHolder;
import bom.game.tools.databinding.ItemNoticeBinding;
import bom.game.tools.item.HomeNoticeItem;
import bom.game.tools.util.JumpUtils;

import java.util.List;

public class HomeFragmentNoticeAdapter extends BaseAdapter<ItemNoticeBinding> {

    private final List<HomeNoticeItem> list;

    public HomeFragmentNoticeAdapter(Context context, List<HomeNoticeItem> list) {
        super(context);
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder<ItemNoticeBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Parentless inflation leaves the root without layout parameters, hence the explicit
        // full-width, content-height ones.
        ItemNoticeBinding view = ItemNoticeBinding.inflate(LayoutInflater.from(mContext));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.getRoot().setLayoutParams(layoutParams);
        return new ViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemNoticeBinding> holder, int position) {
        HomeNoticeItem noticeItem = list.get(position);
        // Legacy mode parses the strings as HTML, so tags in the title or content are rendered
        // rather than shown as plain text.
        holder.view.tvTitle.setText(Html.fromHtml(noticeItem.getTitle(), Html.FROM_HTML_MODE_LEGACY));
        holder.view.tvContent.setText(Html.fromHtml(noticeItem.getContent(), Html.FROM_HTML_MODE_LEGACY));
        holder.view.tvCreateTime.setText(noticeItem.getCreateTime());
        if (noticeItem.getJump() == 0) {
            holder.view.ivJump.setVisibility(View.GONE);
            // recycled holders may still carry a listener from an earlier item
            holder.view.linJump.setOnClickListener(null);
        } else {
            holder.view.ivJump.setVisibility(View.VISIBLE);
            // The lambda captures this notice at bind time, so the listener is replaced on every
            // bind.
            holder.view.linJump.setOnClickListener(v -> JumpUtils.toJump(noticeItem.getJump(), noticeItem.getAddress(), mContext));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
