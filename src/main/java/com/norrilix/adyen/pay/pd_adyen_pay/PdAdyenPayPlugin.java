/*
 * Bridges the Flutter method channel pd_adyen_pay to AdyenRequestApi and AdyenHolder. Attaching
 * stores the application context that AdyenHolder needs to read its certificate and registers this
 * handler; detaching undoes both. setAdyenConfig replaces the terminal settings. Each request
 * method wraps the MethodCall in a params object whose getters read arguments by key only when
 * AdyenRequestApi calls them. Responses go back to Dart as Gson JSON strings, and failures as
 * errors with an empty code and the exception message.
 */
package com.norrilix.adyen.pay.pd_adyen_pay;

import androidx.annotation.NonNull;

import com.adyen.enums.Environment;
import com.adyen.model.terminal.TerminalAPIResponse;
import com.google.gson.Gson;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

public class PdAdyenPayPlugin implements FlutterPlugin, MethodCallHandler {

  private MethodChannel channel;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // Must be set before the first terminal request, since AdyenHolder reads the raw certificate
    // resource through this context.
    AdyenPluginGlobalData.applicationContext = flutterPluginBinding.getApplicationContext();
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "pd_adyen_pay");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    // Each known method name maps to the private method of the same name; any other name answers
    // notImplemented.
    switch (call.method) {
      case "setAdyenConfig":
        setAdyenConfig(call, result);
        break;
      case "adyenPaymentRequest":
        adyenPaymentRequest(call, result);
        break;
      case "adyenRefundRequest":
        adyenRefundRequest(call, result);
        break;
      case "adyenDiagnosisRequest":
        adyenDiagnosisRequest(call, result);
        break;
      case "adyenTransactionStatusRequest":
        adyenTransactionStatusRequest(call, result);
        break;
      case "adyenAbortRequest":
        adyenAbortRequest(call, result);
        break;
      default:
        result.notImplemented();
        break;
    }
  }

  private void setAdyenConfig(MethodCall call, Result result) {

    // Boolean.TRUE.equals treats a missing or null isRelease as false, so the environment defaults
    // to TEST and only an explicit true selects LIVE.
    boolean isRelease = Boolean.TRUE.equals(call.argument("isRelease"));
    // The string arguments are copied as given; a missing key leaves the matching config field
    // null.
    String adyenIpAddress = call.argument("adyenIpAddress");
    String adyenKeyIdentifier = call.argument("adyenKeyIdentifier");
    String adyenPassphrase = call.argument("adyenPassphrase");

    AdyenConfig config = new AdyenConfig();
    config.environment = isRelease ? Environment.LIVE : Environment.TEST;
    config.passphrase = adyenPassphrase;
    config.keyIdentifier = adyenKeyIdentifier;
    config.terminalIpAddress = adyenIpAddress;

    // setConfig also clears AdyenHolder's cached TLS config and key, so the next request rebuilds
    // them from these values.
    AdyenHolder.getInstance().setConfig(config);

    // Answers true at once; the settings are not checked against the terminal here.
    result.success(true);
  }

  /**
   * Argument lookups happen later, inside AdyenRequestApi's try block, so a bad argument becomes
   * result.error rather than an exception thrown from this method.
   */
  private void adyenPaymentRequest(MethodCall call, Result result) {
    AdyenRequestApi.paymentRequest(new AdyenPaymentParams() {
      @Override
      public String saleID() {
        return call.argument("saleID");
      }

      @Override
      public String serviceID() {
        return call.argument("serviceID");
      }

      @Override
      public String transactionID() {
        return call.argument("transactionID");
      }

      @Override
      public String POIID() {
        return call.argument("POIID");
      }

      @Override
      public String currency() {
        return call.argument("currency");
      }

      @Override
      public double amount() {
        // The cast needs amount to arrive as a double. An integer value such as 10 instead of 10.0
        // throws ClassCastException, and a missing one throws NullPointerException on unboxing;
        // both are caught and reported through onFailure.
        return (Double) call.argument("amount");
      }
    }, new AdyenRequestApiCallback() {
      @Override
      public void onSuccess(TerminalAPIResponse response) {
        // Gson serializes the whole response object and by default omits null fields, which
        // includes the empty object AdyenHolder substitutes for a reply with no body.
        String json = new Gson().toJson(response);
        result.success(json);
      }

      @Override
      public void onFailure(Throwable e) {
        // The error code is empty, the message is the exception's message (which may be null), and
        // the throwable itself is passed as details.
        result.error("", e.getMessage(), e);
      }
    });
  }

  /**
   * A refund is sent as a reversal of the transaction named by transactionID; no amount argument
   * is read.
   */
  private void adyenRefundRequest(MethodCall call, Result result) {
    AdyenRequestApi.adyenRefundRequest(new AdyenRefundParams() {
      @Override
      public String saleID() {
        return call.argument("saleID");
      }

      @Override
      public String serviceID() {
        return call.argument("serviceID");
      }

      @Override
      public String transactionID() {
        return call.argument("transactionID");
      }

      @Override
      public String POIID() {
        return call.argument("POIID");
      }
    }, new AdyenRequestApiCallback() {
      @Override
      public void onSuccess(TerminalAPIResponse response) {
        String json = new Gson().toJson(response);
        result.success(json);
      }

      @Override
      public void onFailure(Throwable e) {
        result.error("", e.getMessage(), e);
      }
    });
  }

  /**
   * Only saleID, serviceID and POIID are read for a diagnosis.
   */
  private void adyenDiagnosisRequest(MethodCall call, Result result) {
    AdyenRequestApi.diagnosisRequest(new AdyenDiagnosisParams() {
      @Override
      public String saleID() {
        return call.argument("saleID");
      }

      @Override
      public String serviceID() {
        return call.argument("serviceID");
      }

      @Override
      public String POIID() {
        return call.argument("POIID");
      }
    }, new AdyenRequestApiCallback() {
      @Override
      public void onSuccess(TerminalAPIResponse response) {
        String json = new Gson().toJson(response);
        result.success(json);
      }

      @Override
      public void onFailure(Throwable e) {
        result.error("", e.getMessage(), e);
      }
    });
  }

  /**
   * originSaleID and originServiceID must match the header IDs the earlier payment was sent with,
   * since they form its message reference.
   */
  private void adyenTransactionStatusRequest(MethodCall call, Result result) {
    AdyenRequestApi.adyenTransactionStatusRequest(new AdyenTransactionParams() {
      @Override
      public String saleID() {
        return call.argument("saleID");
      }

      @Override
      public String serviceID() {
        return call.argument("serviceID");
      }

      @Override
      public String POIID() {
        return call.argument("POIID");
      }

      @Override
      public String originSaleID() {
        return call.argument("originSaleID");
      }

      @Override
      public String originServiceID() {
        return call.argument("originServiceID");
      }
    }, new AdyenRequestApiCallback() {
      @Override
      public void onSuccess(TerminalAPIResponse response) {
        String json = new Gson().toJson(response);
        result.success(json);
      }

      @Override
      public void onFailure(Throwable e) {
        result.error("", e.getMessage(), e);
      }
    });
  }

  /**
   * Reads the same argument keys as the status request; a successful abort answers with the JSON
   * of an empty response.
   */
  private void adyenAbortRequest(MethodCall call, Result result) {
    AdyenRequestApi.adyenAbortRequest(new AdyenTransactionParams() {
      @Override
      public String saleID() {
        return call.argument("saleID");
      }

      @Override
      public String serviceID() {
        return call.argument("serviceID");
      }

      @Override
      public String POIID() {
        return call.argument("POIID");
      }

      @Override
      public String originSaleID() {
        return call.argument("originSaleID");
      }

      @Override
      public String originServiceID() {
        return call.argument("originServiceID");
      }
    }, new AdyenRequestApiCallback() {
      @Override
      public void onSuccess(TerminalAPIResponse response) {
        String json = new Gson().toJson(response);
        result.success(json);
      }

      @Override
      public void onFailure(Throwable e) {
        result.error("", e.getMessage(), e);
      }
    });
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Removing the handler stops this plugin from receiving channel calls, and the context is
    // dropped so it is not held after detach.
    channel.setMethodCallHandler(null);
    AdyenPluginGlobalData.applicationContext = null;
  }
}
