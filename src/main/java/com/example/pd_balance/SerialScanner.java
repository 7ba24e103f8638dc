/*
 * Reads weight frames from a scale over a serial port and turns the latest one into text. The
 * constructor opens the port and starts a background thread that publishes each 16-byte read as a
 * fresh array in mWeight, which getWeight passes to WeightAnalysis. close shuts the port, then
 * stops the thread and waits for it. Check isOpen, because the port field stays null after a
 * failed open.
 */
package com.example.pd_balance;

import android.util.Log;

import com.posin.device.SerialPort;
import com.posin.device.SerialPortConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

// Reads 16-byte weight frames from a scale on a serial port
public class SerialScanner{
    private SerialPort mSerialPort;
    SerialPortDataReceiver mDataReceiver = new SerialPortDataReceiver();
    boolean isOpen = false;
    byte[] mWeight;

    public SerialScanner(String portName)
    {
        try {
            // Any failure in open, getInputStream or start lands in the catch, which closes a port
            // that was already opened so it is not left held.
            SerialPortConfiguration config = new SerialPortConfiguration(portName, 9600, 8, 0, 1, 0);
            mSerialPort = SerialPort.open(config, true);
            mDataReceiver.start(mSerialPort.getInputStream());
            isOpen = true;
        } catch (Throwable e) {
            isOpen = false;
            e.printStackTrace();
            if (mSerialPort != null) {
                mSerialPort.close();
                mSerialPort = null;
            }
        }
    }

    /**
     * The port is closed before the receiver stops, which ends its stream; stop then closes the
     * input as well and blocks until the thread exits.
     */
    public void close() throws IOException {
        mSerialPort.close();
        mSerialPort = null;

        mDataReceiver.stop();
        mDataReceiver = null;

        isOpen = false;
    }

    public String getWeight()
    {
        // The receiver thread replaces mWeight and never modifies it, so the array analysed here
        // is a whole frame; before the first 16-byte read it is null and a fixed message is
        // returned.
        if (mWeight != null) {
            return WeightAnalysis.analysis(mWeight);
        }
        return "数据为空";
    }

    public void send(byte[] sendData) throws IOException {
        mSerialPort.write(sendData);
    }

    /**
     * Each byte becomes two upper-case hex digits and a space, with negative bytes shown unsigned,
     * e.g. {0x01, (byte) 0xAB} gives "01 AB " with a trailing space.
     */
    String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder();
        for(byte b:src)
            stringBuilder.append(String.format("%02X ", b));
        return stringBuilder.toString();
    }

    //SerialPort reading thread
    private class SerialPortDataReceiver implements Runnable {
        private final String TAG = "SerialPortDataReceiver";
        volatile Thread mThread = null;
        private InputStream mInput = null;
        volatile boolean mExitRequest = false; // Stop flag

        private SerialPortDataReceiver() {
        }

        public synchronized boolean isRunning() {
            return (null != mThread);
        }

        public synchronized void start(InputStream in) {
            //Cannot start repeatedly
            if (null != mThread) {
                return;
            }

            mInput = in;
            mExitRequest = false;

            mThread = new Thread(this);
            mThread.start();
        }

        public synchronized void stop() {
            if (null == mThread) {
                return;
            }

            mExitRequest = true;
            if (null != mInput) {
                try {
                    mInput.close();
                } catch (Throwable e) {
                }
                mInput = null;
            }
            // join polls every 100 ms until run's finally clears mThread; run does not take this
            // lock, so waiting here while holding it does not stop the thread from finishing.
            join();
        }

        public void join() {
            while (null != mThread) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }

        public void run() {
            Log.d(TAG, "receiver thread : start...");
            try {
                read();
            } finally {
                mInput = null;
                mThread = null;
                Log.d(TAG, "receiver thread : stop...");
            }
        }

        //Read serial port data
        private void read() {
            int size = 0;
            byte[] buffer = new byte[128]; // buffer store for the stream
            try {
                while (null != mInput && !mExitRequest) {
                    // Read received data
                    if (mInput.available() > 0) {
                        size = mInput.read(buffer);

                        // Only a read of exactly 16 bytes is kept; a frame split across reads, or
                        // two frames read together as 32 bytes, is dropped.
                        if (size == 16) {
                            // Construct a ByteBuffer container
                            ByteBuffer bb = ByteBuffer.allocate(size);
                            bb.put(buffer, 0, size);

                            mWeight = bb.array();
                        }
                    } else
                        Thread.sleep(50);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
