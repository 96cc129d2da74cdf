/*
 * Callbacks a screen implements to receive data, loading state and failures.
 */
package com.almefen.transform.exame.base;

public interface BaseView<T> {
    void newDatas(T data);

    void showProgress();

    void hideProgress();

    void showLoadFailMsg(Throwable e);
}
