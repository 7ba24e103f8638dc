/*
 * Keeps one process-wide holder that turns the current AdyenConfig into a cached TLS client config
 * and a cached security key, then sends Terminal API requests to the terminal at the configured
 * address. The TLS config trusts only a bundled root certificate chosen by environment, which is
 * read through the application context in AdyenPluginGlobalData, so the plugin must be attached
 * before the first request. Both cached objects are built lazily on the first request and kept
 * until setConfig or clear drops them. request wraps one blocking call in an Observable that does
 * nothing until it is subscribed.
 */
package com.norrilix.adyen.pay.pd_adyen_pay;

import android.content.Context;

import com.adyen.Client;
import com.adyen.Config;
import com.adyen.enums.Environment;
import com.adyen.httpclient.TerminalLocalAPIHostnameVerifier;
import com.adyen.model.nexo.MessageCategoryType;
import com.adyen.model.nexo.MessageClassType;
import com.adyen.model.nexo.MessageHeader;
import com.adyen.model.nexo.MessageType;
import com.adyen.model.terminal.TerminalAPIRequest;
import com.adyen.model.terminal.TerminalAPIResponse;
import com.adyen.model.terminal.security.SecurityKey;
import com.adyen.service.TerminalLocalAPI;

import io.flutter.Log;
import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class AdyenHolder {

    /**
     * volatile, so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private volatile static AdyenHolder singleton;
    private AdyenHolder() { }
    public static AdyenHolder getInstance() {
        if (singleton == null) {
            synchronized (AdyenHolder.class) {
                if (singleton == null) {
                    singleton = new AdyenHolder();
                }
            }
        }
        return singleton;
    }

    private AdyenConfig config = new AdyenConfig();


    public AdyenConfig getConfig() {
        return config;
    }

    /**
     * Replacing the config also drops both caches, so the next request rebuilds the TLS config and
     * key from the new values. Fields edited in place on the object returned by getConfig are not
     * picked up until clear runs.
     */
    public void setConfig(AdyenConfig config) {
        this.config = config;
        clear();
    }

    public void clear() {
        curSecurityKey = null;
        curApiConfig = null;
    }

    /**
     * Loads the live certificate resource when environment is LIVE and the test one for any other
     * value. Any failure is logged and the method returns null.
     */
    private Certificate getAdyenRootCertificate(Context context) {
        Certificate certificate = null;
        try {
            InputStream stream = context.getResources().openRawResource(config.environment == Environment.LIVE ? R.raw.adyen_terminalfleet_live : R.raw.adyen_terminalfleet_test);
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(stream);
            stream.close();
        } catch (Exception e){
            e.printStackTrace();
            Log.i("rex -- exception", "getAdyenRootCertificate error : " + e.getMessage());
        }
        return certificate;
    }

    /**
     * Key built from keyIdentifier and passphrase; null means it has not been built yet or was
     * cleared.
     */
    private SecurityKey curSecurityKey;

    private SecurityKey fetchSecurityKey() {
        // Create the security key once and reuse it until the config changes
        if (curSecurityKey == null){
            curSecurityKey = new SecurityKey();
            curSecurityKey.setKeyVersion(1);
            curSecurityKey.setAdyenCryptoVersion(1);
            curSecurityKey.setKeyIdentifier(getConfig().keyIdentifier);
            curSecurityKey.setPassphrase(getConfig().passphrase);
        }
        return curSecurityKey;
    }

    /**
     * Client config holding the endpoint, SSL context and hostname verifier; null means it is
     * rebuilt on the next fetchApiConfig call.
     */
    private Config curApiConfig;

    private Config fetchApiConfig() throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException, CertificateException, IOException {
        if (curApiConfig == null){
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A key store must be loaded before entries can be added; loading from a null stream
            // gives an empty in-memory store.
            keyStore.load(null,null);
            Certificate adyenRootCertificate = getAdyenRootCertificate(AdyenPluginGlobalData.applicationContext);
            Log.i("rex -- certificate", adyenRootCertificate != null ? "true" : "false");
            // This is the store's only entry, so the trust managers built from it have this root
            // as their sole trust anchor.
            keyStore.setCertificateEntry("adyenRootCertificate", adyenRootCertificate);

            // Trust the Adyen root certificate authority
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            // Prepare the SSLContext
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Create an SSLContext that uses the TrustManagerFactory
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());


            curApiConfig = new Config();
            curApiConfig.setEnvironment(getConfig().environment);
            curApiConfig.setTerminalApiLocalEndpoint("https://" + getConfig().terminalIpAddress);
            curApiConfig.setSSLContext(sslContext);
            // Hostname checks use the library's terminal verifier for the configured environment
            // rather than the platform default.
            curApiConfig.setHostnameVerifier(new TerminalLocalAPIHostnameVerifier(getConfig().environment));
        }
        return curApiConfig;
    }

    /**
     * Copies the three identifiers as given and sets PAYMENT as the category; callers sending
     * other request types override the category afterwards.
     */
    public MessageHeader createMessageHeader(String saleID, String serviceID, String POIID) {
        MessageHeader header = new MessageHeader();
        header.setProtocolVersion("3.0");
        header.setMessageClass(MessageClassType.SERVICE);
        header.setMessageCategory(MessageCategoryType.PAYMENT);
        header.setMessageType(MessageType.REQUEST);
        header.setSaleID(saleID);
        header.setServiceID(serviceID);
        header.setPOIID(POIID);
        return header;
    }

    /**
     * The Observable is cold: nothing is sent until subscribe, and each subscription sends the
     * request again. A new Client is built on every call, but it reuses the cached config and key.
     */
    public Observable<TerminalAPIResponse> request(final TerminalAPIRequest request) {
        return Observable.create(emitter -> {
            try {
                Client client = new Client(fetchApiConfig());
                TerminalLocalAPI terminalLocalAPI = new TerminalLocalAPI(client, fetchSecurityKey());
                TerminalAPIResponse response = terminalLocalAPI.request(request);
                // A terminal answers a successful abort with no body, which the library returns as null.
                emitter.onNext(response != null ? response : new TerminalAPIResponse());
                emitter.onComplete();

            } catch (Exception e) {
                // Exceptions from building the config, encrypting or the transport all reach the
                // subscriber's error handler instead of being thrown to the caller.
                emitter.onError(e);
            }
        });
    }
}
