/*
 * Sets its layout and then calls finish() at once in onCreate, so launching it returns right away
 * without waiting for user input.
 */
package com.alipay.iot.sdk.core.settings;

import android.app.Activity;
import android.os.Bundle;

import cn.norrilix.pos.R;

public class UsbDevicePermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_device_permission);
        finish();
    }
}
