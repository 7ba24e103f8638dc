// Stand-in for the device's BPaaS middleware, the bundle iot-middleware-bpaaslite (the device's own code, which can't
// be had here). It is this main class (named by the bundle's main.properties), an InvocationHandler that answers the
// command protocol LocalApi speaks: invoke(context, null, {command, token, ...}), replies as a Message (what 1, obj a
// Map {code, subCode, subMsg, result: Bundle{"result": Bundle}, extInfo}) to the Handler.Callback given.
// - initV2: NConnecterStatus from the device's NFC (0 no NFC, 1 on, 2 off or
//   unavailable) and NDeviceModel, the device model.
// - startService BPasSDeviceInfo: sn, the device's serial, and smileVersion, this middleware's version.
// - startService BPaaSCashier (page opencardpay, operateType show) and BPaaSNfcMemberPay: the member-pay page. It reads
//   the card presented, the hex UID in the system property bpaas.nfc.card, and answers 1000 with extInfo, a JSON of
//   the member (ids derived from the card, the mini app and the template), the payment code of this session and the
//   request's params and store info. An amount that isn't a positive sum in yuan answers 1001 INVALID_AMOUNT. With
//   no card the page waits for one until it is closed (pop, stopBPaaSService, reset), which answers it 1001 CANCEL.
// - startService BPaaSCashier operateType pop: closes the page, 1000.
// Anything else answers 1001 UNSUPPORTED.
package com.alipay.iot.bpaas.standin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class BpaasMiddleware implements InvocationHandler {

    public static final String VERSION = "1.0.0";

    public static final String CARD = "bpaas.nfc.card";

    /** The member-pay page waiting for a card, or null. */
    private Handler.Callback openPage;

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String command = (String) args[0];
        switch (command) {
            case "loadHandler":
                return this;
            case "getVersion":
                return VERSION;
            case "reset":
                closePage();
                return null;
            case "initV2":
                Bundle status = new Bundle();
                status.putInt("NConnecterStatus", connecterStatus((Context) proxy));
                status.putString("NDeviceModel", Build.MODEL);
                reply((Handler.Callback) args[2], 1000, "E00000", "success", status);
                return null;
            case "startService":
                startService((Handler.Callback) args[2], (String) args[6], (Bundle) args[7], (Bundle) args[8]);
                return null;
            case "stopBPaaSService":
                closePage();
                reply((Handler.Callback) args[2], 1000, "E00000", "closed", null);
                return null;
            default:
                if (args.length > 2 && args[2] instanceof Handler.Callback) {
                    reply((Handler.Callback) args[2], 1001, "UNSUPPORTED", command, null);
                }
                return null;
        }
    }

    private void startService(Handler.Callback callback, String serviceCode, Bundle extInfo, Bundle closedExtInfo) throws Exception {
        if ("BPasSDeviceInfo".equals(serviceCode)) {
            Bundle info = new Bundle();
            info.putString("sn", serial());
            info.putString("smileVersion", VERSION);
            reply(callback, 1000, "E00000", "success", info);
        } else if ("BPaaSNfcMemberPay".equals(serviceCode)
                || "BPaaSCashier".equals(serviceCode) && "show".equals(extInfo.getString("operateType"))) {
            showPage(callback, extInfo, closedExtInfo);
        } else if ("BPaaSCashier".equals(serviceCode) && "pop".equals(extInfo.getString("operateType"))) {
            closePage();
            reply(callback, 1000, "E00000", "closed", null);
        } else {
            reply(callback, 1001, "UNSUPPORTED", serviceCode, null);
        }
    }

    private void showPage(Handler.Callback callback, Bundle extInfo, Bundle closedExtInfo) throws Exception {
        JSONObject params = new JSONObject(extInfo.getString("params", "{}"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(params.optString("amount"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            reply(callback, 1001, "INVALID_AMOUNT", "amount must be a positive sum in yuan: " + params.optString("amount"), null);
            return;
        }
        closePage();
        String card = System.getProperty(CARD, "").trim().toUpperCase();
        if (card.isEmpty()) {
            openPage = callback;
            return;
        }
        String storeInfo = extInfo.getString("storeInfo", closedExtInfo.getString("storeInfo", "{}"));
        String templateId = params.optString("templateId");
        String userId = digits("user:" + card, 16);
        JSONObject cardExtInfo = new JSONObject()
                .put("amount", amount.toPlainString())
                .put("providerId", params.optString("providerId"))
                .put("templateId", templateId)
                .put("callbackType", params.optString("callbackType"))
                .put("storeInfo", new JSONObject(storeInfo));
        JSONObject member = new JSONObject()
                .put("code", 1000)
                .put("cardCode", digits("card:" + templateId + ":" + userId, 12))
                .put("barCode", "28" + digits("pay:" + closedExtInfo.getString("bpaasSessionId") + ":" + userId + ":" + amount, 16))
                .put("alipayUid", userId)
                .put("openId", digits("open:" + params.optString("appId") + ":" + userId, 24))
                .put("openResult", 1)
                .put("loginType", "NFC")
                .put("cardExtInfo", cardExtInfo.toString());
        Bundle result = new Bundle();
        result.putString("extInfo", member.toString());
        reply(callback, 1000, "E00000", "success", result);
    }

    private void closePage() {
        if (openPage != null) {
            reply(openPage, 1001, "CANCEL", "closed before a card was presented", null);
            openPage = null;
        }
    }

    private static int connecterStatus(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            return 0;
        }
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled() ? 1 : 2;
    }

    private static String serial() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.SERIAL;
        }
    }

    /** A number of the given count of digits derived from the text. */
    private static String digits(String text, int count) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        String number = new BigInteger(1, hash).toString();
        return number.substring(number.length() - count);
    }

    private static void reply(Handler.Callback callback, int code, String subCode, String subMsg, Bundle result) {
        Map<String, Object> response = new HashMap<>();
        response.put("code", code);
        response.put("subCode", subCode);
        response.put("subMsg", subMsg);
        if (result != null) {
            Bundle wrapped = new Bundle();
            wrapped.putBundle("result", result);
            response.put("result", wrapped);
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = response;
        callback.handleMessage(message);
    }
}
