/*
 * Feeds the banner's pages. Each page is a full-size, center-cropped ImageView whose picture Glide
 * loads from the item's image, and a tap passes the item's address type and address to
 * JumpUtils.toJump.
 */
package bom.game.tools.adapter.normal;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bom.game.tools.item.RotationChartItem;
import bom.game.tools.util.JumpUtils;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 轮播图的适配器
 */
public class RotationChartAdapter extends BannerAdapter<RotationChartItem, RotationChartAdapter.BannerViewHolder> {
    /**
     * Used both as Glide's request context and as the context handed to the jump helper.
     */
    private final Context context;
    public RotationChartAdapter(List<RotationChartItem> datas,Context context) {
        //设置数据
        super(datas);
        this.context=context;

    }

    //创建ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //修改轮播图样式
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Center-crop fills the match-parent page and trims the overflow instead of leaving empty
        // bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }


    //绑定数据到Item
    @Override
    public void onBindView(BannerViewHolder holder, RotationChartItem data, int position, int pageSize) {
        //轮播图图片，跳转
        Glide.with(context).load(data.getImage()).into(holder.imageView);
       // Set on every bind so the listener holds the item currently shown; holders are reused
       // across pages, and a listener set once at creation would keep pointing at the first item.
       holder.imageView.setOnClickListener(view -> JumpUtils.toJump(data.getAddress_type(),data.getAddress(),context));
    }



    /**
     * The page view is the ImageView itself, so the holder keeps it typed as one and binding needs
     * no view lookup.
     */
    public static class BannerViewHolder extends  RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }



}
