/*
 * Takes single readings from the device's default pressure sensor (type 6) and keeps the latest in
 * the public pressure field. The constructor starts a dedicated looper thread and polls every 100
 * ms until that thread has set the static handler. startListening posts message 1, which registers
 * the listener from the looper thread. The first pressure event stores values[0] and unregisters
 * the listener, so each start captures at most one sample. pressure stays 0.0 until a reading
 * arrives, and when the device has no such sensor nothing is ever registered.
 */
package com.alipay.deviceid.apdid.common.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure", Level = "framework")
public class PressureSensor {
    private static Context appContext;
    private static volatile PressureSensor instance;
    private static SensorHandler handler;
    public SensorManager sensorManager = null;
    public Sensor sensor = null;
    public float pressure = 0.0f;
    private SensorEventListener listener = new SensorEventListener() {
        @Override // android.hardware.SensorEventListener
        public final void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override // android.hardware.SensorEventListener
        public final void onSensorChanged(SensorEvent sensorEvent) {
            // Only pressure events are used; values[0] of a pressure event is the reading in hPa.
            if (sensorEvent.sensor.getType() == 6) {
                PressureSensor.this.pressure = sensorEvent.values[0];
                if (PressureSensor.this.sensorManager != null) {
                    // Unregistering after the first value makes each startListening a one-shot
                    // sample instead of a continuous stream.
                    PressureSensor.this.sensorManager.unregisterListener(this, PressureSensor.this.sensor);
                }
            }
        }
    };

    private PressureSensor(Context context) {
        appContext = context;
        if (context != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
            this.sensorManager = sensorManager;
            if (sensorManager != null) {
                this.sensor = sensorManager.getDefaultSensor(6);
            }
        }
        // Looper.loop does not return while the looper runs, so this thread stays alive and serves
        // every later register or unregister message.
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                Looper.prepare();
                PressureSensor.handler = PressureSensor.this.new SensorHandler(Looper.myLooper());
                Looper.loop();
            }
        }).start();
        try {
            // getInstance does not return until the looper thread has created the handler, unless
            // an interrupt ends the wait, in which case handler may still be null.
            while (handler == null) {
                Thread.sleep(100L);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure", Level = "framework")
    private final class SensorHandler extends Handler {
        SensorHandler(Looper looper) {
            super(looper);
        }

        // Message 1 registers the listener, message 2 unregisters it.
        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            int i = message.what;
            // Codes other than 1 and 2 are ignored, and both cases do nothing when no sensor was
            // found.
            if (i != 1) {
                if (i == 2 && PressureSensor.this.sensorManager != null && PressureSensor.this.sensor != null) {
                    PressureSensor.this.sensorManager.unregisterListener(PressureSensor.this.listener, PressureSensor.this.sensor);
                    return;
                }
                return;
            }
            if (PressureSensor.this.sensorManager == null || PressureSensor.this.sensor == null) {
                return;
            }
            // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
            PressureSensor.this.sensorManager.registerListener(PressureSensor.this.listener, PressureSensor.this.sensor, 3);
        }
    }

    public static PressureSensor getInstance(Context context) {
        if (instance == null) {
            synchronized (PressureSensor.class) {
                if (instance == null) {
                    instance = new PressureSensor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Static and reliant on getInstance having run; before that handler is null and the call is
     * silently skipped.
     */
    public static void startListening() {
        SensorHandler sensorHandler = handler;
        if (sensorHandler != null) {
            sensorHandler.sendEmptyMessage(1);
        }
    }
}
