/*
 * Supplies header identifiers and the transactionID of the transaction to reverse.
 */
package com.norrilix.adyen.pay.pd_adyen_pay;

interface AdyenRefundParams {

    String  saleID();

    String  serviceID();

    String transactionID();

    String POIID();


}
