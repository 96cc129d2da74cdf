/*
 * Empty interface that HttpData hands to RxCache as its provider type.
 */
package com.almefen.transform.exame.netdata.api;

public interface CacheProviders {
}
