/*
 * View contract for a file detail screen: it receives one file list entry through the base view,
 * plus two separate upload results.
 */
package com.almefen.transform.exame.mvp.file.view;

import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.UploadFileBean;

public interface FileDetailsView extends BaseView<FileBean.FileListBean> {
    void onSuccess1(UploadFileBean bean);
    void onSuccess2(UploadFileBean bean);
}
