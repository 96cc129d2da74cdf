// Stand-in for the FFmpegCommand library's CommonCallBack: FFmpegCommand calls these on the main thread.
package com.coder.ffmpeg.call;

import android.util.Log;

public abstract class CommonCallBack {
    public void onStart() {
    }

    public void onProgress(int progress) {
    }

    public abstract void onComplete();

    public void onError(Throwable errorMsg) {
        Log.e("FFmpegCommand", String.valueOf(errorMsg));
    }
}
