/*
 * Builds nexo Terminal API messages for payment, transaction status, reversal, abort and
 * diagnosis, and sends each one through AdyenHolder. Every method starts from createMessageHeader,
 * overrides the header category when the body is not a payment, attaches one body to the
 * SaleToPOIRequest and subscribes. The network call runs on the RxJava io scheduler, and its
 * outcome reaches the callback on the Android main thread. A failure while the message is being
 * built, including one thrown by a params getter, is caught and reported through onFailure on the
 * calling thread, so each attempt ends in onSuccess or onFailure.
 */
package com.norrilix.adyen.pay.pd_adyen_pay;

import com.adyen.model.nexo.AbortRequest;
import com.adyen.model.nexo.AmountsReq;
import com.adyen.model.nexo.DiagnosisRequest;
import com.adyen.model.nexo.MessageCategoryType;
import com.adyen.model.nexo.MessageHeader;
import com.adyen.model.nexo.MessageReference;
import com.adyen.model.nexo.OriginalPOITransaction;
import com.adyen.model.nexo.PaymentRequest;
import com.adyen.model.nexo.PaymentTransaction;
import com.adyen.model.nexo.ReversalReasonType;
import com.adyen.model.nexo.ReversalRequest;
import com.adyen.model.nexo.SaleData;
import com.adyen.model.nexo.SaleToPOIRequest;
import com.adyen.model.nexo.TransactionIdentification;
import com.adyen.model.nexo.TransactionStatusRequest;
import com.adyen.model.terminal.TerminalAPIRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class AdyenRequestApi {


    /**
     * Takes the current moment from a new GregorianCalendar, so the stamp carries the device's
     * default time zone. DatatypeFactory creation can throw, and callers catch that and report it
     * as a failure.
     */
    private static XMLGregorianCalendar createTimeStamp() throws DatatypeConfigurationException {
        DatatypeFactory dataTypeFactory = DatatypeFactory.newInstance();
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        return dataTypeFactory.newXMLGregorianCalendar(gregorianCalendar);
    }

    /**
     * Sends a payment for params.amount() in params.currency(), tagged with the sale transaction
     * ID and a fresh timestamp. The header keeps the default PAYMENT category.
     */
    public static void paymentRequest(AdyenPaymentParams params, final AdyenRequestApiCallback callback) {
        try {
            TerminalAPIRequest request = new TerminalAPIRequest();
            SaleToPOIRequest saleToPOIRequest = new SaleToPOIRequest();
            MessageHeader messageHeader = AdyenHolder.getInstance().createMessageHeader(params.saleID(), params.serviceID(), params.POIID());
            saleToPOIRequest.setMessageHeader(messageHeader);
            PaymentRequest paymentRequest = new PaymentRequest();
            SaleData saleData = new SaleData();
            TransactionIdentification transactionIdentification = new TransactionIdentification();
            transactionIdentification.setTransactionID(params.transactionID());
            transactionIdentification.setTimeStamp(createTimeStamp());
            saleData.setSaleTransactionID(transactionIdentification);
            paymentRequest.setSaleData(saleData);
            PaymentTransaction paymentTransaction = new PaymentTransaction();
            AmountsReq amountsReq = new AmountsReq();
            amountsReq.setCurrency(params.currency());
            // BigDecimal.valueOf goes through Double.toString, so 12.5 stays 12.5 and 0.1 stays
            // 0.1, not the long binary expansion that new BigDecimal(0.1) would give.
            amountsReq.setRequestedAmount(BigDecimal.valueOf(params.amount()));
            paymentTransaction.setAmountsReq(amountsReq);
            paymentRequest.setPaymentTransaction(paymentTransaction);
            saleToPOIRequest.setPaymentRequest(paymentRequest);
            request.setSaleToPOIRequest(saleToPOIRequest);
            // subscribeOn moves the blocking terminal call off the caller's thread, and observeOn
            // brings the response or error back to the main thread before the callback runs.
            AdyenHolder.getInstance().request(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> {
                callback.onSuccess(r);
            }, e -> {
                callback.onFailure(e);
            });
        } catch (Exception e) {
            // Reached only for errors raised before subscription, such as an exception from a
            // params getter or the timestamp factory; these are reported on the caller's thread.
            callback.onFailure(e);
        }
    }

    /**
     * Asks the terminal for the status of an earlier payment message, named by the origin sale ID
     * and service ID from that payment's header, under a TRANSACTION_STATUS header.
     */
    public static void adyenTransactionStatusRequest(
            AdyenTransactionParams params , final AdyenRequestApiCallback callback
    ) {
        try {
            TerminalAPIRequest request = new TerminalAPIRequest();
            SaleToPOIRequest saleToPOIRequest = new SaleToPOIRequest();
            MessageHeader messageHeader = AdyenHolder.getInstance().createMessageHeader(params.saleID(), params.serviceID(), params.POIID());
            messageHeader.setMessageCategory(MessageCategoryType.TRANSACTION_STATUS);
            saleToPOIRequest.setMessageHeader(messageHeader);
            TransactionStatusRequest transactionStatusRequest = new TransactionStatusRequest();
            transactionStatusRequest.setReceiptReprintFlag(true);
            MessageReference messageReference = new MessageReference();
            // The reference names a PAYMENT message, which is the category that paymentRequest
            // sends with.
            messageReference.setMessageCategory(MessageCategoryType.PAYMENT);
            messageReference.setSaleID(params.originSaleID());
            messageReference.setServiceID(params.originServiceID());
            transactionStatusRequest.setMessageReference(messageReference);
            saleToPOIRequest.setTransactionStatusRequest(transactionStatusRequest);
            request.setSaleToPOIRequest(saleToPOIRequest);
            AdyenHolder.getInstance().request(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> {
                callback.onSuccess(r);
            }, e -> {
                callback.onFailure(e);
            });
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }


    /**
     * Reverses an earlier transaction with reason MERCHANT_CANCEL. The transaction is identified
     * by params.transactionID(), used as the POI transaction ID, together with a fresh timestamp;
     * no amount is sent.
     */
    public static void adyenRefundRequest(AdyenRefundParams params, final AdyenRequestApiCallback callback){
        try {
            TerminalAPIRequest request = new TerminalAPIRequest();
            SaleToPOIRequest saleToPOIRequest = new SaleToPOIRequest();
            MessageHeader messageHeader = AdyenHolder.getInstance().createMessageHeader(params.saleID(), params.serviceID(), params.POIID());
            messageHeader.setMessageCategory(MessageCategoryType.REVERSAL);
            saleToPOIRequest.setMessageHeader(messageHeader);
            ReversalRequest reversalRequest = new ReversalRequest();
            OriginalPOITransaction originalPOITransaction = new OriginalPOITransaction();
            TransactionIdentification transactionIdentification = new TransactionIdentification();
            transactionIdentification.setTransactionID(params.transactionID());
            // Same stamp as createTimeStamp produces, built inline; a DatatypeFactory failure
            // lands in the catch below.
            transactionIdentification
                    .setTimeStamp(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
            originalPOITransaction.setPOITransactionID(transactionIdentification);
            reversalRequest.setOriginalPOITransaction(originalPOITransaction);
            reversalRequest.setReversalReason(ReversalReasonType.MERCHANT_CANCEL);
            saleToPOIRequest.setReversalRequest(reversalRequest);
            request.setSaleToPOIRequest(saleToPOIRequest);
            AdyenHolder.getInstance().request(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> {
                callback.onSuccess(r);
            }, e -> {
                callback.onFailure(e);
            });
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Asks the terminal to abort the payment message named by its origin sale and service IDs,
     * under an ABORT header.
     */
    public static void adyenAbortRequest(
            AdyenTransactionParams params, final AdyenRequestApiCallback callback
    ) {
        try {
            TerminalAPIRequest request = new TerminalAPIRequest();
            SaleToPOIRequest saleToPOIRequest = new SaleToPOIRequest();
            MessageHeader messageHeader = AdyenHolder.getInstance().createMessageHeader(params.saleID(), params.serviceID(), params.POIID());
            messageHeader.setMessageCategory(MessageCategoryType.ABORT);
            saleToPOIRequest.setMessageHeader(messageHeader);
            AbortRequest abortRequest = new AbortRequest();
            // A successful abort reaches onSuccess with an empty TerminalAPIResponse, because
            // AdyenHolder substitutes one for the null reply.
            abortRequest.setAbortReason("MerchantAbort");
            MessageReference messageReference = new MessageReference();
            messageReference.setMessageCategory(MessageCategoryType.PAYMENT);
            messageReference.setSaleID(params.originSaleID());
            messageReference.setServiceID(params.originServiceID());
            abortRequest.setMessageReference(messageReference);
            saleToPOIRequest.setAbortRequest(abortRequest);
            request.setSaleToPOIRequest(saleToPOIRequest);
            AdyenHolder.getInstance().request(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> {
                callback.onSuccess(r);
            }, e -> {
                callback.onFailure(e);
            });
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Requests a terminal diagnosis under a DIAGNOSIS header; no earlier transaction is
     * referenced.
     */
    public static void diagnosisRequest(
            AdyenDiagnosisParams params, final AdyenRequestApiCallback callback
    ) {
        try {
            TerminalAPIRequest request = new TerminalAPIRequest();
            SaleToPOIRequest saleToPOIRequest = new SaleToPOIRequest();
            MessageHeader messageHeader = AdyenHolder.getInstance().createMessageHeader(params.saleID(), params.serviceID(), params.POIID());
            messageHeader.setMessageCategory(MessageCategoryType.DIAGNOSIS);
            saleToPOIRequest.setMessageHeader(messageHeader);
            DiagnosisRequest diagnosisRequest = new DiagnosisRequest();
            // HostDiagnosisFlag is set explicitly to false rather than left unset.
            diagnosisRequest.setHostDiagnosisFlag(Boolean.FALSE);
            saleToPOIRequest.setDiagnosisRequest(diagnosisRequest);
            request.setSaleToPOIRequest(saleToPOIRequest);
            AdyenHolder.getInstance().request(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> {
                callback.onSuccess(r);
            }, e -> {
                callback.onFailure(e);
            });
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }


}
