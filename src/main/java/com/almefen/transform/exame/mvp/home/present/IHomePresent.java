/*
 * Home presenter callbacks: the typed listener for HomeBean results, plus a separate callback for
 * delete results.
 */
package com.almefen.transform.exame.mvp.home.present;

import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.HomeBean;

public interface IHomePresent extends OnLoadDataListListener<HomeBean>{
    void DeleteNext(BaseBean beanBaseBean);
}
