package com.almefen.transform.exame.bean;

/**
 * A video found on the device: its path (data), the image shown for it (thumbnailData), name and size in bytes.
 */
public class VideoInfo {
    public String data;
    public String thumbnailData;
    public String displayName;
    public long size;
}
