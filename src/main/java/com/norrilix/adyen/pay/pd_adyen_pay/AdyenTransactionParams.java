/*
 * Supplies header identifiers plus the origin sale and service IDs of the referenced payment.
 */
package com.norrilix.adyen.pay.pd_adyen_pay;

interface AdyenTransactionParams {

    String  saleID();

    String  serviceID();

    String POIID();

    String originSaleID();

    String originServiceID();


}
