package com.almefen.transform.exame.bean;

import java.util.List;

/**
 * 首页 (api/index): banners, login app ids, VIP state, the user's recent files and the service QQ.
 */
public class HomeBean extends BeanBean {
    private List<BannerListBean> bannerList;
    private String qqAppID;
    private String qqAppSecret;
    private String wxAppID;
    private String wxAppSecret;
    private int isVip;
    private List<UserFileListBean> userFileList;
    private String qq;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public String getQqAppID() {
        return qqAppID;
    }

    public String getQqAppSecret() {
        return qqAppSecret;
    }

    public String getWxAppID() {
        return wxAppID;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public int getIsVip() {
        return isVip;
    }

    public List<UserFileListBean> getUserFileList() {
        return userFileList;
    }

    public String getQq() {
        return qq;
    }

    /**
     * A file record as in FileBean.FileListBean; also built on the device for local audio files.
     */
    public static class UserFileListBean extends BeanBean {
        private int fileId;
        private String fileName;
        private String filePath;
        private String createTime;
        private long fileSize;
        private int duration;
        private int type;
        private boolean select;

        public int getFileId() {
            return fileId;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
