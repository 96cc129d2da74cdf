/*
 * Lists videos from a caller-supplied list of VideoInfo, showing a thumbnail, display name and
 * size. Thumbnails are looked up in a shared LruCache keyed by the video's data path. On a miss a
 * placeholder is shown and an AsyncImageLoader, given the same cache and image view, is started
 * with that path. That work goes through runOnUiThread, which needs the context to be an Activity;
 * if it throws, Glide loads thumbnailData into the view instead. Row clicks send the holder's
 * position to the registered listener, and getNetVideoBitmap grabs a single frame from a video
 * source on its own.
 */
package com.almefen.transform.exame.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.VideoInfo;
import com.almefen.transform.exame.view.AsyncImageLoader;
import com.almefen.transform.exame.view.RoundRectImageView;

import java.util.List;

/**
 * 功能描述：视屏的列表
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
   /**
    * Held by reference, so changes the caller makes show up only after a notify call.
    */
   private List<VideoInfo> mVideoInfos;
   Context mContext ;
    /**
     * The cache budget is one fifth of the heap limit, counted in kilobytes as sizeOf counts:
     * 256 MB gives 52,428.
     */
    private final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    private final int cacheSize = maxMemory / 5;
    /**
     * 本地缓存
     */
    private LruCache<String, Bitmap> mLruCache = new LruCache<String, Bitmap>(cacheSize) {

        // Counts each bitmap in kilobytes to match the kilobyte budget. A 320x240 ARGB_8888 bitmap
        // has 1280 row bytes, so 1280 * 240 / 1024 = 300. A bitmap under 1 KB counts as 0.
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        }
    };


    public VideoAdapter(Context context, List<VideoInfo> videos) {
         this.mContext=context;
         this.mVideoInfos =videos;
    }


    @NonNull
    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_layout,parent, false);
        return new VideoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoAdapter.ViewHolder holder, final int position) {
        // thumbnailData is used only by the Glide fallback below; the cache and the loader are
        // keyed by data.
        final String path = mVideoInfos.get(position).thumbnailData;

        // Activity.runOnUiThread runs the action at once when called on the UI thread, where
        // binding happens. The catch therefore also covers errors inside run(), and a
        // ClassCastException when mContext is not an Activity.
        try {
            ((Activity) mContext).runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // A new loader is made on each bind, and all of them share mLruCache.
                    AsyncImageLoader mAsyncImageLoader = new AsyncImageLoader(holder.roundRectImageView, mLruCache);


                    Bitmap bitmap = mAsyncImageLoader.getBitmapFromMemoryCache(mVideoInfos.get(position).data);
                    if (bitmap != null) {
                        holder.roundRectImageView.setImageBitmap(bitmap);
                    } else {
                        // The placeholder replaces any frame a recycled row still shows until the
                        // loader finishes.
                        holder.roundRectImageView.setImageResource(R.drawable.image_loading_bg);
                        mAsyncImageLoader.execute(mVideoInfos.get(position).data);

                    }
                }
            });
        } catch (Exception e) {
            // Fallback path: Glide loads the thumbnail path and shows the same placeholder if
            // loading fails.
            Glide.with(mContext)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .error(R.drawable.image_loading_bg)
                    .into(holder.roundRectImageView);
        }
        holder.item_name.setText(mVideoInfos.get(position).displayName);
        holder.item_size.setText(FileUtil.byteToMB3(mVideoInfos.get(position).size));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it has to be set before rows are
                // clicked.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition());
            }
        });
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image_select_image)
        RoundRectImageView roundRectImageView;
        @BindView(R.id.item_name)
        TextView item_name;
        @BindView(R.id.item_size)
        TextView item_size;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets the image view to a frame read from videoUrl and returns that frame on the calling
     * thread. When setDataSource rejects the URL with IllegalArgumentException, the trace is
     * printed, the view is left unchanged and null is returned. The retriever is released on every
     * path.
     */
    public Bitmap getNetVideoBitmap(String videoUrl, ImageView imageView) {
        // checked exceptions from release() are passed on unchecked
        try {
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoUrl);
                bitmap = retriever.getFrameAtTime();
                imageView.setImageBitmap(bitmap);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                retriever.release();
            }
            return bitmap;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so any throwable, checked or not, is
     * rethrown unchanged. The RuntimeException return type only lets callers write throw in front
     * of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public int getItemCount() {
        return mVideoInfos.size();
    }

    private VideoAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(VideoAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }
}
