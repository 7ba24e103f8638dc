// Stand-in for an Adyen payment terminal on the LAN (a device that can't be had here): the Terminal API's local
// HTTPS endpoint /nexo/ on 127.0.0.1:8443, under the certificate in terminal.p12 (beside this file), which the
// shipped test root (res/raw/adyen_terminalfleet_test) signed. It decrypts each request with its shared key through
// the library's own NexoCrypto and answers it, encrypted the same way, with a plain success built from the request;
// an abort, as a terminal does, with no body.
package com.adyen.terminal.standin;

import com.adyen.model.ApiError;
import com.adyen.model.nexo.AmountsResp;
import com.adyen.model.nexo.DiagnosisResponse;
import com.adyen.model.nexo.MessageCategoryType;
import com.adyen.model.nexo.MessageType;
import com.adyen.model.nexo.POIData;
import com.adyen.model.nexo.PaymentResponse;
import com.adyen.model.nexo.PaymentResult;
import com.adyen.model.nexo.Response;
import com.adyen.model.nexo.ResultType;
import com.adyen.model.nexo.ReversalResponse;
import com.adyen.model.nexo.SaleToPOIRequest;
import com.adyen.model.nexo.SaleToPOIResponse;
import com.adyen.model.nexo.TransactionStatusResponse;
import com.adyen.model.terminal.TerminalAPIRequest;
import com.adyen.model.terminal.TerminalAPIResponse;
import com.adyen.model.terminal.TerminalAPISecuredRequest;
import com.adyen.model.terminal.TerminalAPISecuredResponse;
import com.adyen.model.terminal.security.SaleToPOISecuredMessage;
import com.adyen.model.terminal.security.SecurityKey;
import com.adyen.terminal.security.NexoCrypto;
import com.adyen.terminal.serialization.TerminalAPIGsonBuilder;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.function.Consumer;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** The terminal: started with its shared key, it hands each decrypted request to {@code onRequest}. */
public class PaymentTerminal {
  /** The port the library appends to the terminal's address. */
  public static final int PORT = 8443;
  private static final String KEYSTORE = "stubs/com/adyen/terminal/standin/terminal.p12";
  private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

  private final String keyIdentifier;
  private final NexoCrypto crypto;
  private final Consumer<String> onRequest;
  private final Gson gson = TerminalAPIGsonBuilder.create();
  private HttpsServer server;

  public PaymentTerminal(String keyIdentifier, String passphrase, Consumer<String> onRequest) throws Exception {
    SecurityKey key = new SecurityKey();
    key.setKeyVersion(1);
    key.setAdyenCryptoVersion(1);
    key.setKeyIdentifier(keyIdentifier);
    key.setPassphrase(passphrase);
    this.keyIdentifier = keyIdentifier;
    this.crypto = new NexoCrypto(key);
    this.onRequest = onRequest;
  }

  public PaymentTerminal start() throws Exception {
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(KEYSTORE)) {
      keyStore.load(in, KEYSTORE_PASSWORD);
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(keyStore, KEYSTORE_PASSWORD);
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(keys.getKeyManagers(), null, null);
    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(tls));
    server.createContext("/nexo/", this::answer);
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
  }

  private void answer(HttpExchange exchange) throws IOException {
    int status = 200;
    String body;
    try (InputStream in = exchange.getRequestBody()) {
      SaleToPOISecuredMessage secured = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
          TerminalAPISecuredRequest.class).getSaleToPOIRequest();
      if (!keyIdentifier.equals(secured.getSecurityTrailer().getKeyIdentifier())) {
        throw new SecurityException("unknown key identifier " + secured.getSecurityTrailer().getKeyIdentifier());
      }
      String json = crypto.decrypt(secured);
      onRequest.accept(json);
      SaleToPOIRequest request = gson.fromJson(json, TerminalAPIRequest.class).getSaleToPOIRequest();
      if (request.getMessageHeader().getMessageCategory() == MessageCategoryType.ABORT) {
        body = "";
      } else {
        TerminalAPIResponse response = respond(request);
        TerminalAPISecuredResponse reply = new TerminalAPISecuredResponse();
        reply.setSaleToPOIResponse(crypto.encrypt(gson.toJson(response), response.getSaleToPOIResponse().getMessageHeader()));
        body = gson.toJson(reply);
      }
    } catch (Exception e) {
      // a request it can't read or decrypt: an error in the form the library reads
      status = 400;
      body = new ApiError().status(status).errorType("security").message(String.valueOf(e)).toJson();
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** The request's own header as a response, and a success in the request's category carrying its ids and amounts. */
  private static TerminalAPIResponse respond(SaleToPOIRequest request) {
    Response success = new Response();
    success.setResult(ResultType.SUCCESS);
    SaleToPOIResponse response = new SaleToPOIResponse();
    request.getMessageHeader().setMessageType(MessageType.RESPONSE);
    response.setMessageHeader(request.getMessageHeader());
    switch (request.getMessageHeader().getMessageCategory()) {
      case PAYMENT:
        PaymentResponse payment = new PaymentResponse();
        payment.setResponse(success);
        payment.setSaleData(request.getPaymentRequest().getSaleData());
        POIData poiData = new POIData();
        poiData.setPOITransactionID(request.getPaymentRequest().getSaleData().getSaleTransactionID());
        payment.setPOIData(poiData);
        AmountsResp amounts = new AmountsResp();
        amounts.setCurrency(request.getPaymentRequest().getPaymentTransaction().getAmountsReq().getCurrency());
        amounts.setAuthorizedAmount(request.getPaymentRequest().getPaymentTransaction().getAmountsReq().getRequestedAmount());
        PaymentResult result = new PaymentResult();
        result.setAmountsResp(amounts);
        payment.setPaymentResult(result);
        response.setPaymentResponse(payment);
        break;
      case REVERSAL:
        ReversalResponse reversal = new ReversalResponse();
        reversal.setResponse(success);
        POIData reversed = new POIData();
        reversed.setPOITransactionID(request.getReversalRequest().getOriginalPOITransaction().getPOITransactionID());
        reversal.setPOIData(reversed);
        response.setReversalResponse(reversal);
        break;
      case TRANSACTION_STATUS:
        TransactionStatusResponse status = new TransactionStatusResponse();
        status.setResponse(success);
        status.setMessageReference(request.getTransactionStatusRequest().getMessageReference());
        response.setTransactionStatusResponse(status);
        break;
      case DIAGNOSIS:
        DiagnosisResponse diagnosis = new DiagnosisResponse();
        diagnosis.setResponse(success);
        response.setDiagnosisResponse(diagnosis);
        break;
      default:
        break;
    }
    TerminalAPIResponse terminalResponse = new TerminalAPIResponse();
    terminalResponse.setSaleToPOIResponse(response);
    return terminalResponse;
  }
}
