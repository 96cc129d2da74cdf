package io.rx_cache.internal;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for RxCache's builder (RxCache is not served by Maven Central). The app's provider
 * interface declares no methods, so the proxy built here only answers Object's own methods.
 */
public class RxCache {

    public static class Builder {

        public RxCache persistence(File cacheDirectory) {
            return new RxCache();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return providers.getName() + " cache";
                    }
                }
                throw new UnsupportedOperationException(method.getName() + " has no cache provider");
            }
        });
    }
}
