package io.rx_cache;

/**
 * Stand-in for RxCache's Reply (RxCache is not served by Maven Central): the data a cached
 * provider answers with.
 */
public class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
