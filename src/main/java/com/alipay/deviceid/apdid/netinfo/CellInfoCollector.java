/*
 * Accumulates cell tower records as JSON objects in the public cells array. Callers pass a type
 * code and a varargs list of ints to addCell. addCell picks an inner record class by type and
 * argument count, builds it, and appends its toJson result. The record classes are inner,
 * non-static classes, so they are created only through an instance. No reference to them is kept
 * after serialization, which leaves cells as the only lasting output.
 */
package com.alipay.deviceid.apdid.netinfo;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Cell information collector
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class CellInfoCollector extends BaseInfo {

    /** cell base station information queue **/
    public JSONArray cells = new JSONArray();
    private int      lastType;

    /**
     * Common base so addCell can hold any record type and serialize it the same way.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    abstract class CellInfo2 {
        abstract JSONObject toJson();
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    final class GsmCellInfo extends CellInfo2 {

        private int lac;

        private int cid;

        private int mcc;

        private int mnc;

        /**
         * Two-value form: mcc and mnc are stored as 0, so they still appear in the JSON.
         */
        public GsmCellInfo(int lac, int cid) {
            this.lac = lac;
            this.cid = cid;
            this.mcc = 0;
            this.mnc = 0;
        }

        public GsmCellInfo(int lac, int cid, int mcc, int mnc) {
            this.lac = lac;
            this.cid = cid;
            this.mcc = mcc;
            this.mnc = mnc;
        }

        /**
         * On JSONException the result is null, and addCell passes it to cells.put all the same.
         */
        @Override
        final JSONObject toJson() {
            JSONObject json = new JSONObject();

            try {
                json.put("lac", lac);
                json.put("cid", cid);
                json.put("mcc", mcc);
                json.put("mnc", mnc);
                json.put("type", "gsm");
            } catch (JSONException e) {
                json = null;
            }

            return json;
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    final class CdmaCellInfo extends CellInfo2 {
        private int nid;
        private int sid;
        private int bid;
        private int latitude;
        private int longitude;

        /**
         * The argument order matches addCell's type 1 call: nid, sid, bid, latitude, longitude.
         */
        public CdmaCellInfo(int nid, int sid, int bid, int latitude, int longitude) {
            this.nid = nid;
            this.sid = sid;
            this.bid = bid;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        final JSONObject toJson() {
            JSONObject json = new JSONObject();

            try {
                json.put("nid", nid);
                json.put("sid", sid);
                json.put("bid", bid);

                // Location is written only when both values differ from Integer.MAX_VALUE; if
                // either equals it, lat and long are both left out.
                if (latitude != Integer.MAX_VALUE && longitude != Integer.MAX_VALUE) {
                    json.put("lat", latitude);
                    json.put("long", longitude);
                }

                json.put("type", "cdma");
            } catch (JSONException e) {
                json = null;
            }

            return json;
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    final class LteCellInfo extends CellInfo2 {
        private int tac;
        private int ci;
        private int mcc;
        private int mnc;

        /**
         * As with GSM, the short form stores 0 for mcc and mnc.
         */
        public LteCellInfo(int tac, int ci) {
            this.tac = tac;
            this.ci = ci;
            this.mcc = 0;
            this.mnc = 0;
        }

        public LteCellInfo(int tac, int ci, int mcc, int mnc) {
            this.tac = tac;
            this.ci = ci;
            this.mcc = mcc;
            this.mnc = mnc;
        }

        @Override
        final JSONObject toJson() {
            JSONObject json = new JSONObject();

            try {
                json.put("tac", tac);
                json.put("ci", ci);
                json.put("mcc", mcc);
                json.put("mnc", mnc);
                json.put("type", "lte");
            } catch (JSONException e) {
                json = null;
            }

            return json;
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    final class WcdmaCellInfo extends CellInfo2 {
        private int lac;
        private int cid;
        private int mcc;
        private int mnc;

        /**
         * Short form for WCDMA, again with mcc and mnc set to 0.
         */
        public WcdmaCellInfo(int lac, int cid) {
            this.lac = lac;
            this.cid = cid;
            this.mcc = 0;
            this.mnc = 0;
        }

        public WcdmaCellInfo(int lac, int cid, int mcc, int mnc) {
            this.lac = lac;
            this.cid = cid;
            this.mcc = mcc;
            this.mnc = mnc;
        }

        @Override
        final JSONObject toJson() {
            JSONObject json = new JSONObject();

            try {
                json.put("lac", lac);
                json.put("cid", cid);
                json.put("mcc", mcc);
                json.put("mnc", mnc);
                json.put("type", "wcdma");
            } catch (JSONException e) {
                json = null;
            }

            return json;
        }
    }

    /**
     * Insert new Cell information
     * @param type cell type (0 gsm, 1 cdma, 2 lte, 3 wcdma)
     * @param info 基站信息
     *
     */
    public final void addCell(int type, int... info) {
        // A first value of Integer.MAX_VALUE drops the whole record before lastType changes. info
        // must hold at least one value, since info[0] is read before any length check.
        if (info[0] == Integer.MAX_VALUE) {
            return;
        } else {
            lastType = type;
        }

        // Type and count must match one of these pairs: types 0, 2 and 3 accept 2 or 4 values, and
        // type 1 accepts exactly 5. Any other mix, such as type 1 with 4 values, appends nothing.
        // For example, addCell(2, 100, 200) appends
        // {"tac":100,"ci":200,"mcc":0,"mnc":0,"type":"lte"}.
        if (type == 0 && info.length == 2) {
            CellInfo2 cell = new GsmCellInfo(info[0], info[1]);
            cells.put(cell.toJson());
        } else if (type == 0 && info.length == 4) {
            CellInfo2 cell = new GsmCellInfo(info[0], info[1], info[2], info[3]);
            cells.put(cell.toJson());
        } else if (type == 1 && info.length == 5) {
            CellInfo2 cell = new CdmaCellInfo(info[0], info[1], info[2], info[3], info[4]);
            cells.put(cell.toJson());
        } else if (type == 2 && info.length == 2) {
            CellInfo2 cell = new LteCellInfo(info[0], info[1]);
            cells.put(cell.toJson());
        } else if (type == 2 && info.length == 4) {
            CellInfo2 cell = new LteCellInfo(info[0], info[1], info[2], info[3]);
            cells.put(cell.toJson());
        } else if (type == 3 && info.length == 2) {
            CellInfo2 cell = new WcdmaCellInfo(info[0], info[1]);
            cells.put(cell.toJson());
        } else if (type == 3 && info.length == 4) {
            CellInfo2 cell = new WcdmaCellInfo(info[0], info[1], info[2], info[3]);
            cells.put(cell.toJson());
        }
    }
}
