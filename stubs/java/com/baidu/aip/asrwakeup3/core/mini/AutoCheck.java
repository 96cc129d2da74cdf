// Stand-in for AutoCheck of Baidu's ASR demo "core" module: checks what the recognizer stand-in needs
// (record permission, a writable folder for "outfile", a numeric "pid") off the main thread, then
// sends itself to the handler as message 100.
package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final List<String> errors = new ArrayList<>();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
    }

    public void checkAsr(final Map<String, Object> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (AutoCheck.this) {
                    if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        errors.add("缺少录音权限 RECORD_AUDIO");
                    }
                    Object out = params.get("outfile");
                    File dir = out == null ? null : new File(out.toString()).getParentFile();
                    if (out != null && (dir == null || !dir.canWrite())) {
                        errors.add("outfile 所在目录不可写：" + out);
                    }
                    if (params.containsKey("pid") && !(params.get("pid") instanceof Number)) {
                        errors.add("pid 应为整数");
                    }
                }
                handler.sendMessage(handler.obtainMessage(100, AutoCheck.this));
            }
        }).start();
    }

    public synchronized String obtainErrorMessage() {
        return errors.isEmpty() ? "识别参数检查通过" : android.text.TextUtils.join("\n", errors);
    }
}
