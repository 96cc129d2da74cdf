/*
 * Result callback for a load: either the data or the failure's cause.
 */
package com.almefen.transform.exame.base;

public interface OnLoadDataListListener<T> {
    void onSuccess(T data);

    void onFailure(Throwable e);
}
