/*
 * Receives either the terminal response or the failure of one request.
 */
package com.norrilix.adyen.pay.pd_adyen_pay;

import com.adyen.model.terminal.TerminalAPIResponse;

interface AdyenRequestApiCallback {

    void onSuccess(TerminalAPIResponse response);

    void onFailure(Throwable e);

}
