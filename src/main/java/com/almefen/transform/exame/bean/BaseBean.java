package com.almefen.transform.exame.bean;

/**
 * Reply of the calls that only report success; api/add/file also gives the new file's id.
 */
public class BaseBean extends BeanBean {
    private int fileId;

    public int getFileId() {
        return fileId;
    }
}
