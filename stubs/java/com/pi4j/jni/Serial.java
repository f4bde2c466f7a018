/*
 * Stand-in for pi4j's native serial port (com.pi4j.jni.Serial, which needs libpi4j on a Pi): a
 * loopback port. What is written to an open port comes back as received data through
 * SerialInterrupt. It is on the classpath of the README's run and test commands only; on a real Pi
 * pi4j's own class is used.
 */
package com.pi4j.jni;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Serial {

    public static int BAUD_RATE_50 = 50, BAUD_RATE_75 = 75, BAUD_RATE_110 = 110, BAUD_RATE_134 = 134, BAUD_RATE_150 = 150,
            BAUD_RATE_200 = 200, BAUD_RATE_300 = 300, BAUD_RATE_600 = 600, BAUD_RATE_1200 = 1200, BAUD_RATE_1800 = 1800,
            BAUD_RATE_2400 = 2400, BAUD_RATE_4800 = 4800, BAUD_RATE_9600 = 9600, BAUD_RATE_19200 = 19200,
            BAUD_RATE_38400 = 38400, BAUD_RATE_57600 = 57600, BAUD_RATE_115200 = 115200, BAUD_RATE_230400 = 230400;
    public static int PARITY_NONE = 0, PARITY_ODD = 1, PARITY_EVEN = 2, PARITY_MARK = 3, PARITY_SPACE = 4;
    public static int DATA_BITS_5 = 5, DATA_BITS_6 = 6, DATA_BITS_7 = 7, DATA_BITS_8 = 8;
    public static int STOP_BITS_1 = 1, STOP_BITS_2 = 2;
    public static int FLOW_CONTROL_NONE = 0, FLOW_CONTROL_HARDWARE = 1, FLOW_CONTROL_SOFTWARE = 2;

    static final Map<Integer, String> Open = new ConcurrentHashMap<>();
    static int Next = 100;

    public static synchronized int open(String device, int baud, int dataBits, int parity, int stopBits, int flowControl)
            throws IOException {
        Open.put(++Next, device);
        return Next;
    }

    static void check(int fd) throws IOException {
        if (!Open.containsKey(fd)) {
            throw new IOException("port not open");
        }
    }

    public static synchronized void close(int fd) throws IOException {
        check(fd);
        Open.remove(fd);
    }

    /** The loopback: written bytes arrive as received data. */
    public static void write(int fd, byte[] data, int offset, int length) throws IOException {
        check(fd);
        byte[] b = java.util.Arrays.copyOfRange(data, offset, offset + length);
        SerialInterruptListener l = SerialInterrupt.Listeners.get(fd);
        if (l != null) {
            l.onDataReceive(new SerialInterruptEvent(Serial.class, fd, b));
        }
    }

    /**
     * Always 0 here, unlike pi4j's native count of waiting bytes; data arrive only through
     * listeners.
     */
    public static synchronized int available(int fd) {
        return 0;
    }

    /**
     * Always empty here, unlike pi4j's native read.
     */
    public static synchronized byte[] read(int fd, int length) throws IOException {
        check(fd);
        return new byte[0];
    }
}
