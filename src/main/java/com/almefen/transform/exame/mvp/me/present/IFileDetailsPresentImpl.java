/*
 * Presenter callbacks for file details: one typed success for a file list entry, plus two distinct
 * upload-result callbacks that match FileDetailsView.
 */
package com.almefen.transform.exame.mvp.me.present;

import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.UploadFileBean;

public interface IFileDetailsPresentImpl extends OnLoadDataListListener<FileBean.FileListBean> {
    void onSuccess1(UploadFileBean bean);
    void onSuccess2(UploadFileBean bean);

}
