package com.almefen.transform.exame.view;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Takes a frame of the video at the given path off the main thread, keeps it in the shared memory
 * cache under that path and shows it in the image view.
 */
public class AsyncImageLoader extends AsyncTask<String, Void, Bitmap> {
    private final ImageView imageView;
    private final LruCache<String, Bitmap> lruCache;

    public AsyncImageLoader(ImageView imageView, LruCache<String, Bitmap> lruCache) {
        this.imageView = imageView;
        this.lruCache = lruCache;
    }

    public Bitmap getBitmapFromMemoryCache(String key) {
        return lruCache.get(key);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(params[0]);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap != null) {
                lruCache.put(params[0], bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
