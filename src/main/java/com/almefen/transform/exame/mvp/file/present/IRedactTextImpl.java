/*
 * Adds a rename callback to the BaseBean success and failure callbacks of OnLoadDataListListener.
 */
package com.almefen.transform.exame.mvp.file.present;

import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.BaseBean;

public interface IRedactTextImpl extends OnLoadDataListListener<BaseBean> {
    void RenameNext(BaseBean baseBean);
}
