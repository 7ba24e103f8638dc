/*
 * Holds the application context set on plugin attach and cleared on detach.
 */
package com.norrilix.adyen.pay.pd_adyen_pay;

import android.content.Context;

public class AdyenPluginGlobalData {

    public static Context applicationContext;

}
