package com.almefen.transform.exame.constant;

/**
 * Channel and server settings. BASE_URL is the app's server; the system property app.baseUrl
 * points it elsewhere.
 */
public class ChatApi {
    public static String channelid = "1001";
    public static String BASE_URL = System.getProperty("app.baseUrl", "http://127.0.0.1:8089/");
}
