/*
 * Unchecked exception built from a failed server result; it keeps the result's message as its text
 * and its code for callers.
 */
package com.almefen.transform.exame.netdata.retrofit;

import com.almefen.transform.exame.base.BaseHttpResult;

/**
 * A reply whose code is not 200.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(BaseHttpResult result) {
        super(result.getMsg());
        code = result.getCode();
    }

    public int getCode() {
        return code;
    }
}
