/*
 * Stand-in for pi4j's I2C bus provider (com.pi4j.io.i2c.impl.I2CProviderImpl, which opens
 * /dev/i2c-N on a Pi): an I2C bus whose devices keep their registers in memory, and keep the bytes
 * last written to them without a register for a raw read (ended by a zero byte). Used by the
 * README's run and test commands only, never on a Pi.
 */
package com.pi4j.io.i2c.impl;

import com.pi4j.io.i2c.I2CBus;
import com.pi4j.io.i2c.I2CDevice;
import com.pi4j.io.i2c.I2CFactoryProvider;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class I2CProviderImpl implements I2CFactoryProvider {

    static final Map<Integer, Map<Integer, Device>> Buses = new ConcurrentHashMap<>();

    /**
     * Any bus number is accepted and the lock timeout is ignored, unlike pi4j, which opens the bus
     * device file.
     */
    public I2CBus getBus(int busNumber, long lockTimeout, TimeUnit unit) {
        Map<Integer, Device> devices = Buses.computeIfAbsent(busNumber, b -> new ConcurrentHashMap<>());
        return new I2CBus() {
            public I2CDevice getDevice(int address) {
                return devices.computeIfAbsent(address, Device::new);
            }

            public int getBusNumber() {
                return busNumber;
            }

            public void close() {
            }
        };
    }

    static class Device implements I2CDevice {
        final int Address;
        final byte[] Registers = new byte[256];
        byte[] Raw = new byte[0];

        Device(int address) {
            Address = address;
        }

        public int getAddress() {
            return Address;
        }

        public synchronized void write(byte b) {
            Raw = new byte[]{b};
        }

        public synchronized void write(byte[] b, int off, int len) {
            Raw = Arrays.copyOfRange(b, off, off + len);
        }

        public void write(byte[] b) {
            write(b, 0, b.length);
        }

        public synchronized void write(int register, byte b) {
            Registers[register & 0xff] = b;
        }

        public synchronized void write(int register, byte[] b, int off, int len) {
            for (int i = 0; i < len; i++) {
                Registers[(register + i) & 0xff] = b[off + i];
            }
        }

        public void write(int register, byte[] b) {
            write(register, b, 0, b.length);
        }

        public synchronized int read() {
            return Raw.length > 0 ? Raw[0] & 0xff : 0;
        }

        /** The bytes last written without a register, then zeros. */
        public synchronized int read(byte[] b, int off, int len) {
            for (int i = 0; i < len; i++) {
                b[off + i] = i < Raw.length ? Raw[i] : 0;
            }
            return len;
        }

        public synchronized int read(int register) {
            return Registers[register & 0xff] & 0xff;
        }

        public synchronized int read(int register, byte[] b, int off, int len) {
            for (int i = 0; i < len; i++) {
                b[off + i] = Registers[(register + i) & 0xff];
            }
            return len;
        }

        /**
         * Always fails here; pi4j passes the request to the bus device.
         */
        public void ioctl(long request, int value) throws IOException {
            throw new IOException("no ioctl on the stand-in bus");
        }

        public void ioctl(long request, ByteBuffer values, IntBuffer offsets) throws IOException {
            throw new IOException("no ioctl on the stand-in bus");
        }

        public int read(byte[] write, int woff, int wlen, byte[] b, int off, int len) {
            write(write, woff, wlen);
            return read(b, off, len);
        }
    }
}
