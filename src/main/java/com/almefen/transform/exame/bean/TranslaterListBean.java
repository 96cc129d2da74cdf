package com.almefen.transform.exame.bean;

import java.util.List;

/**
 * 语音翻译记录 (api/file/translate).
 */
public class TranslaterListBean extends BeanBean {
    private List<FileTranslateListBean> fileTranslateList;

    public List<FileTranslateListBean> getFileTranslateList() {
        return fileTranslateList;
    }

    public void setFileTranslateList(List<FileTranslateListBean> fileTranslateList) {
        this.fileTranslateList = fileTranslateList;
    }

    /**
     * isStar 1 = 收藏; check is only used on the device.
     */
    public static class FileTranslateListBean extends BeanBean {
        private int fileId;
        private String chinese;
        private String english;
        private int isStar;
        private boolean check;

        public int getFileId() {
            return fileId;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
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

        public int getIsStar() {
            return isStar;
        }

        public void setIsStar(int isStar) {
            this.isStar = isStar;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
