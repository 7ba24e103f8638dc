/*
 * Static bridge for messages the SDK handles itself, all going through the one IMessageInterface
 * given to setMessageInterface. addMessage registers a callback for a message key and returns its
 * id, removeMessage drops a registration by id, and reportMessage acknowledges a message as
 * successfully consumed. registerSdkPrivateMessages registers the profile update callback, which
 * sets the received-profile-update status to 1 and reports the message back. setMessageInterface
 * has to come before any register call, because addMessage without an interface only logs and
 * returns 0.
 */
package com.alipay.iotsdk.component.message.biz.message;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.alipay.iot.service.message.IMessageComeCallback;
import com.alipay.iot.service.message.IMessageInterface;
import com.alipay.iot.service.system.SdkServiceSystemInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-message", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class SDKPrivateMessage {

    private final static String LOG_TAG = "SDKPrivateMessage";
    private final static String profileUpdateMessageKey = "profile_update_notify";
    /**
     * Zero means no registration is held; addMessage also returns 0 when the interface is missing
     * or the call throws.
     */
    private static int profileMessageRegisterId = 0;
    private static IMessageInterface messageInterface = null;

    public static int addMessage(String messageKey, IMessageComeCallback callback) {
        Log.d(LOG_TAG, "add SDKPrivateMessage " + messageKey);
        int register = 0;
        if (messageInterface != null) {
            // Calls lock on the interface object itself, so they run one at a time per interface;
            // after setMessageInterface swaps it, new calls use the new object's lock.
            synchronized (messageInterface) {
                try {
                    register = messageInterface.registerMessageNotification(messageKey, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e(LOG_TAG, "addSdkPrivateMessage messageInterface not ready");
        }

        return register;
    }

    public static boolean removeMessage(int registerId) {
        Log.d(LOG_TAG, "remove SDKPrivateMessage " + registerId);
        // An id of 0 never reaches the interface. Only RemoteException is caught here, unlike
        // addMessage, which catches every Exception.
        if (registerId != 0 && messageInterface != null) {
            synchronized (messageInterface) {
                try {
                    messageInterface.unregisterMessageNotification(registerId);
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean reportMessage(String messageId, String topic) {
        Log.d(LOG_TAG, "report SDKPrivateMessage " + messageId);
        if (messageId == null || topic == null) {
            return false;
        }

        if (messageInterface != null) {
            synchronized (messageInterface) {
                try {
                    // Always reported as a success, with an empty error code and message.
                    messageInterface.reportMessageConsume(messageId, topic, true, "", "");
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void registerSdkPrivateMessages() {
        registerProfileUpdateMessage();
    }

    private static void registerProfileUpdateMessage() {
        profileMessageRegisterId = addMessage(profileUpdateMessageKey, new IMessageComeCallback.Stub() {
            @Override
            public void onMessageCome(String messageID, String topic, long publishTime, String data) throws RemoteException {
                SdkServiceSystemInfo.setReceivedProfileUpdateStatus(1);
                reportMessage(messageID, topic);
            }
        });
    }

    private static void unregisterProfileUpdateMessage() {
        if (profileMessageRegisterId != 0) {
            removeMessage(profileMessageRegisterId);
            // The id is cleared even when removeMessage returned false.
            profileMessageRegisterId = 0;
        }
    }

    public static void setContext(Context context) {
        SdkServiceSystemInfo.setContext(context);
    }

    public static void setMessageInterface(IMessageInterface messageInterface) {
        SDKPrivateMessage.messageInterface = messageInterface;
    }
}
