package com.alipay.mobile.common.transport.httpdns;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the transport SDK's HTTP-DNS types: the addresses known for one host.
 */
public class HttpDns {
    public static class IpEntry {
        public final String ip;
        public final long resolvedAt;

        public IpEntry(String ip, long resolvedAt) {
            this.ip = ip;
            this.resolvedAt = resolvedAt;
        }
    }

    public static class HttpdnsIP {
        private final String host;
        private final String cname;
        private final List<IpEntry> ipEntries;

        public HttpdnsIP(String host, String cname, List<IpEntry> ipEntries) {
            this.host = host;
            this.cname = cname;
            this.ipEntries = ipEntries;
        }

        public String getHost() {
            return host;
        }

        /** Canonical name to resolve instead of the addresses, or null. */
        public String getCname() {
            return cname;
        }

        public List<IpEntry> getIpEntries() {
            return ipEntries;
        }

        public String[] getIps() {
            List<String> ips = new ArrayList<String>();
            for (IpEntry entry : ipEntries) {
                ips.add(entry.ip);
            }
            return ips.toArray(new String[0]);
        }
    }
}
