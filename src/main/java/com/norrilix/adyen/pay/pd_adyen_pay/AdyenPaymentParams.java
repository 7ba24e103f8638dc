/*
 * Supplies header identifiers, transaction ID, currency and amount for a payment request.
 */
package com.norrilix.adyen.pay.pd_adyen_pay;

interface AdyenPaymentParams {

    String saleID();

    String serviceID();

    String transactionID();

    String POIID();

    String currency();

    double amount();


}
