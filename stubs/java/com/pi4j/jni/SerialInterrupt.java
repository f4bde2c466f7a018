/*
 * Stand-in for pi4j's native serial receive callback (com.pi4j.jni.SerialInterrupt): it keeps the
 * listener of each open port, which the loopback Serial stand-in calls with what was written. Used
 * by the README's run and test commands only, never on a Pi.
 */
package com.pi4j.jni;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SerialInterrupt {

    static final Map<Integer, SerialInterruptListener> Listeners = new ConcurrentHashMap<>();

    /**
     * No-op here; pi4j's native call starts watching the port.
     */
    public static int enableSerialDataReceiveCallback(int fd) {
        return 0;
    }

    public static int disableSerialDataReceiveCallback(int fd) {
        return 0;
    }

    public static synchronized void addListener(int fd, SerialInterruptListener listener) {
        Listeners.put(fd, listener);
    }

    public static synchronized void removeListener(int fd) {
        Listeners.remove(fd);
    }

    public static synchronized boolean hasListener(int fd) {
        return Listeners.containsKey(fd);
    }
}
