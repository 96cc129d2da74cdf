package com.almefen.transform.exame.constant;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;

/**
 * App ids handed out by the server, and the folder downloaded updates go to.
 */
public class Constant {
    public static String WX_APP_ID = "";
    public static String WX_SERECET = "";
    public static String QQ_APP_ID = "";
    public static String QQ_SERECET = "";
    public static String UPDATE_DIR = FileUtil.YCHAT_DIR + "update";
}
