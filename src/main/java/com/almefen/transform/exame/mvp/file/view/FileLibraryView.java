/*
 * Callbacks a file library screen implements: showing and hiding progress, a failure message, a
 * loaded file list, and one result callback each for top, delete and rename.
 */
package com.almefen.transform.exame.mvp.file.view;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;

public interface FileLibraryView {
    void hideProgress();

    void showLoadFailMsg(Throwable ee);
    void newDatas(FileBean bean);
    void TopNext(BaseBean beanBaseBean);
    void DeleteNext(BaseBean beanBaseBean);
    void RenameNext(BaseBean beanBaseBean);
    public void showProgress();

}
