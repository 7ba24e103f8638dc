/*
 * Supplies the saleID, serviceID and POIID values for a diagnosis request.
 */
package com.norrilix.adyen.pay.pd_adyen_pay;

interface AdyenDiagnosisParams {

    String saleID();

    String serviceID();

    String POIID();

}
