/*
 * Wraps the list of translation records. The server fields have only getters, while check alone
 * has a setter, for marking rows on the device.
 */
package com.almefen.transform.exame.bean;

import java.util.List;

/**
 * 语音翻译记录 (api/file/translate).
 */
public class TranslaterListBean extends BeanBean {
    /**
     * Starts null and stays so unless filled, so check it before iterating.
     */
    private List<FileTranslateListBean> fileTranslateList;

    public List<FileTranslateListBean> getFileTranslateList() {
        return fileTranslateList;
    }

    /**
     * isStar 1 = 收藏; check is only used on the device.
     */
    public static class FileTranslateListBean extends BeanBean {
        private int fileId;
        private String chinese;
        private String english;
        private int isStar;
        /**
         * Starts false on each record.
         */
        private boolean check;

        public int getFileId() {
            return fileId;
        }

        public String getChinese() {
            return chinese;
        }

        public String getEnglish() {
            return english;
        }

        public int getIsStar() {
            return isStar;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
