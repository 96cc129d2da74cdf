/*
 * The callbacks FileLibraryModel reports to: onSuccess for the library list, one method per
 * action, and a shared onFailure.
 */
package com.almefen.transform.exame.mvp.file.present;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;

public interface IFileLibraryPresentImpl {
    void onSuccess(FileBean baseBean);

    void onFailure(Throwable error);

    void DeleteNext(BaseBean baseBean);

    void RenameNext(BaseBean baseBean);

    void TopNext(BaseBean baseBean);
}
