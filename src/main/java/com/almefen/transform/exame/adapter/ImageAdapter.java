/*
 * Supplies banner pages, each a plain ImageView that fills its parent and is center-cropped.
 * Binding loads the page image with Glide from an address built from the base URL on
 * MyApplication.userBean and the entry's image path. MyApplication.userBean must therefore be set
 * before any page is bound.
 */
package com.almefen.transform.exame.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.BannerListBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<BannerListBean, ImageAdapter.BannerViewHolder> {
    Context mContext;
    public ImageAdapter(List<BannerListBean> dataList,Context context) {
        super(dataList);
        mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerListBean data, int position, int size) {
        // The base URL and the image path are joined as they are, with no separator added. The
        // request is tied to the context given to the constructor, not to the holder's view.
        Glide.with(mContext).load(MyApplication.userBean.getBaseurl() + data.getImg()).into(holder.imageView);
    }

    /**
     * Holds the created ImageView directly, so binding needs no view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
