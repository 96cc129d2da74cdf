/*
 * View for text editing that takes a base result and a separate rename result.
 */
package com.almefen.transform.exame.mvp.file.view;

import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.bean.BaseBean;

public interface RedactTextView extends BaseView<BaseBean> {
    void RenameNext(BaseBean beanBaseBean);
}
