/*
 * Server file records: FileBean wraps the library list, and FileListBean is one record with a
 * getter and a setter for every field, so records can also be filled in on the device.
 * FileListBean is the base that HomeBean.UserFileListBean extends.
 */
package com.almefen.transform.exame.bean;

import java.util.List;

/**
 * 文件库 (api/file/library); FileListBean is also the reply of api/file/detail.
 */
public class FileBean extends BeanBean {
    /**
     * Starts null, and no empty list is put in its place, so check before iterating.
     */
    private List<FileListBean> fileList;

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * type: 1 实时语音 2 导入文件 3 录音 4 语音翻译 5 裁剪 6 转码 7 传图识字 8 视频提取 9 文字转音频 10 音频合并.
     * duration in seconds; select is only used on the device.
     */
    public static class FileListBean extends BeanBean {
        private int fileId;
        private String fileName;
        private String filePath;
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String createTime;
        /**
         * A long, so sizes past the int limit of 2,147,483,647 bytes (about 2 GB) fit.
         */
        private long fileSize;
        /**
         * An int count of seconds, so 125 is a 2-minute-5-second length.
         */
        private int duration;
        private int type;
        private String chinese;
        private String english;
        /**
         * Starts false on each new record; only setSelect changes it.
         */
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

        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
