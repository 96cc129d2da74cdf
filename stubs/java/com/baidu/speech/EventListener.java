// Stand-in for the Baidu speech SDK's event callback (no speech engine here: see EventManagerFactory).
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
