package com.alipay.mobile.common.transport.utils;

import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import java.util.List;

/**
 * Stand-in for the transport SDK's LTE signal helper: RSSNR and RSRP of the first LTE cell in a
 * SignalStrength, -1 when there is none or the value is unavailable.
 */
public class SignalStrengthUtils {
    public static int getLteRssnr(SignalStrength signalStrength) {
        CellSignalStrengthLte lte = lte(signalStrength);
        return lte == null || lte.getRssnr() == CellInfo.UNAVAILABLE ? -1 : lte.getRssnr();
    }

    public static int getLteRsrp(SignalStrength signalStrength) {
        CellSignalStrengthLte lte = lte(signalStrength);
        return lte == null || lte.getRsrp() == CellInfo.UNAVAILABLE ? -1 : lte.getRsrp();
    }

    private static CellSignalStrengthLte lte(SignalStrength signalStrength) {
        if (signalStrength == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        List<CellSignalStrengthLte> cells = signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
        return cells.isEmpty() ? null : cells.get(0);
    }
}
