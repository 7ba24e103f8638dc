/*
 * Holds the terminal connection settings: environment, terminal IP address, key identifier and
 * passphrase.
 */
package com.norrilix.adyen.pay.pd_adyen_pay;

import com.adyen.enums.Environment;

public class AdyenConfig {

    Environment environment = Environment.TEST;

    String terminalIpAddress = "192.168.252.174";

    String keyIdentifier = "YOUR_KEY_IDENTIFIER";

    String passphrase = "YOUR_PASSPHRASE";


}
