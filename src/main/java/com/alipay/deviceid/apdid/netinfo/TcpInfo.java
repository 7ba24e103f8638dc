/*
 * Holds parsed TCP socket data and serializes it to one JSON object. Callers such as
 * DeviceInfo2.getTcpInfo add listening ports directly to outerPorts and add connections through
 * addTcp4Entry or addTcp6Entry, which group them by local address. toJson then merges all three
 * collections under the keys outerPort, tcp4 and tcp6.
 */
package com.alipay.deviceid.apdid.netinfo;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TCP 网络信息采集类
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class TcpInfo extends BaseInfo {

    /**
     * Each entry covers one local address; entries stay in first-seen order.
     */
    public List<TcpEntry> tcp4Entries = new ArrayList<TcpEntry>();

    public List<TcpEntry> tcp6Entries = new ArrayList<TcpEntry>();

    /**
     * A set of port strings, so repeats collapse; its iteration order, and so the order in the
     * JSON, is not defined.
     */
    public HashSet<String> outerPorts = new HashSet<String>();

    /**
     * TCP entry object
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public static final class TcpEntry {
        /**
         *  IP address
         */
        public String     localAddress   = "";

        /**
         * Local port
         */
        public List<String> ports         = new ArrayList<String>();

        /**
         * Remote host
         */
        public List<String> remoteAddresses = new ArrayList<String>();

        /**
         * ports and remoteAddresses are parallel lists: index i of each came from the same add
         * call.
         */
        public final JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("local", localAddress);
                jsonObject.put("port", ports);
                jsonObject.put("remote", remoteAddresses);
            } catch (JSONException e) {
                jsonObject = null;
            }
            return jsonObject;
        }
    }

    /**
     * Insert TCP4 connection information to the queue(This method is not safe in multithreads)
     * @param localAddress Local IP address
     * @param port Local port
     * @param remoteAddress Remote host and port
     */
    public final void addTcp4Entry(String localAddress, String port, String remoteAddress) {
        // Linear scan by exact string match. A known address gets the port and remote appended,
        // e.g. adding (A,p1,r1) then (A,p2,r2) yields one entry with ports [p1,p2] and remotes
        // [r1,r2]. Duplicates are not filtered.
        for (TcpEntry e : tcp4Entries) {
            if (e.localAddress.equals(localAddress)) {
                e.ports.add(port);
                e.remoteAddresses.add(remoteAddress);
                return;
            }
        }

        TcpEntry tcpEntry = new TcpEntry();
        tcpEntry.localAddress = localAddress;
        tcpEntry.ports.add(port);
        tcpEntry.remoteAddresses.add(remoteAddress);

        this.tcp4Entries.add(tcpEntry);
    }

    /**
     * Same grouping as addTcp4Entry, applied to the IPv6 list.
     */
    public final void addTcp6Entry(String localAddress, String port, String remoteAddress) {
        for (TcpEntry e : tcp6Entries) {
            if (e.localAddress.equals(localAddress)) {
                e.ports.add(port);
                e.remoteAddresses.add(remoteAddress);
                return;
            }
        }

        TcpEntry tcpEntry = new TcpEntry();
        tcpEntry.localAddress = localAddress;
        tcpEntry.ports.add(port);
        tcpEntry.remoteAddresses.add(remoteAddress);

        this.tcp6Entries.add(tcpEntry);
    }

    /**
     * Export TCP dump information to JSON string
     * @return JSON string
     */
    public final String toJson() {
        // accumulate stores a single value as is and turns repeats into an array, so the shape
        // depends on the count. One listening port gives "outerPort":"p" and two give
        // "outerPort":["p","q"]; keys with no data are absent.
        JSONObject localAddress = new JSONObject();

        try{
            Iterator<String> outerPorthashIterator = outerPorts.iterator();
            while (outerPorthashIterator.hasNext()) {
                try {
                    localAddress.accumulate("outerPort", outerPorthashIterator.next());
                } catch (JSONException e) {
                    Logger.e(e);
                }
            }

            Iterator<TcpEntry> tcp4Iterator = tcp4Entries.iterator();
            while (tcp4Iterator.hasNext()) {
                try {
                    localAddress.accumulate("tcp4", tcp4Iterator.next().toJson());
                } catch (JSONException e) {
                    Logger.e(e);
                }
            }

            Iterator<TcpEntry> tcp6Iterator = tcp6Entries.iterator();
            while (tcp6Iterator.hasNext()) {
                try {
                    localAddress.accumulate("tcp6", tcp6Iterator.next().toJson());
                } catch (JSONException e) {
                    Logger.e(e);
                }
            }
        }catch (Throwable e){
            Logger.e(e);
        }

        // Returns {} when all three collections are empty; a JSON error on one item is logged and
        // that item is skipped.
        return localAddress.toString();
    }
}
