package com.norrilix.adyen.pay.pd_adyen_pay

import com.adyen.terminal.standin.PaymentTerminal

/** The payment terminal stand-in as tests and the start command run it: 127.0.0.1:8443 with this shared key. */
object Terminal {
    const val KEY_IDENTIFIER = "standin-key"
    const val PASSPHRASE = "standin-passphrase"

    /** setAdyenConfig's arguments that point the app at the stand-in. */
    fun config(isRelease: Boolean = false, passphrase: String = PASSPHRASE) = hashMapOf<String, Any>(
        "isRelease" to isRelease, "adyenIpAddress" to "127.0.0.1",
        "adyenKeyIdentifier" to KEY_IDENTIFIER, "adyenPassphrase" to passphrase)

    fun start(onRequest: (String) -> Unit): PaymentTerminal = PaymentTerminal(KEY_IDENTIFIER, PASSPHRASE, onRequest).start()
}
