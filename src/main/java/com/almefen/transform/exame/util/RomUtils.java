package com.almefen.transform.exame.util;

import android.os.Build;

public class RomUtils {

    public static class RomInfo {
        private final String name;

        RomInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The phone's maker, which names its system (huawei, xiaomi, oppo...).
     */
    public static RomInfo getRomInfo() {
        return new RomInfo(Build.MANUFACTURER.toLowerCase());
    }
}
