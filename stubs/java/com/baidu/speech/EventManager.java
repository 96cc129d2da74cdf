// Stand-in for the Baidu speech SDK's event manager (no speech engine here: see EventManagerFactory).
package com.baidu.speech;

public interface EventManager {
    void send(String name, String params, byte[] data, int offset, int length);

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);
}
