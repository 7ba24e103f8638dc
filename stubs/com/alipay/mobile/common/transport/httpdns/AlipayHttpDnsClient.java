package com.alipay.mobile.common.transport.httpdns;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the transport SDK's HTTP-DNS client. The HTTP-DNS server can't be had, so hosts
 * are resolved with the system resolver and kept in a local cache until deleted or refreshed.
 * The client exists once {@link AlipayHttpDnsInitRunnable} has run.
 */
public class AlipayHttpDnsClient {
    private static volatile AlipayHttpDnsClient dnsClient;

    private final Context context;
    private final int flag;
    private final Map<String, HttpDns.HttpdnsIP> cache = new ConcurrentHashMap<String, HttpDns.HttpdnsIP>();

    AlipayHttpDnsClient(Context context, int flag) {
        this.context = context;
        this.flag = flag;
    }

    public static AlipayHttpDnsClient getDnsClient() {
        return dnsClient;
    }

    static synchronized void init(Context context, int flag) {
        if (dnsClient == null) {
            dnsClient = new AlipayHttpDnsClient(context, flag);
        }
    }

    public int getFlag() {
        return flag;
    }

    /** The cached addresses of the host, resolved now when not cached; null when it can't be resolved. */
    public HttpDns.HttpdnsIP queryLocalIPByHost(String host) {
        HttpDns.HttpdnsIP ip = cache.get(host);
        if (ip == null) {
            ip = resolve(host);
            if (ip != null) {
                cache.put(host, ip);
            }
        }
        return ip;
    }

    public void deleteIpByHost(String host) {
        cache.remove(host);
    }

    /** Resolves every cached host again; a host that no longer resolves is dropped. */
    public void refreshAll() {
        for (String host : new ArrayList<String>(cache.keySet())) {
            HttpDns.HttpdnsIP ip = resolve(host);
            if (ip == null) {
                cache.remove(host);
            } else {
                cache.put(host, ip);
            }
        }
    }

    private static HttpDns.HttpdnsIP resolve(String host) {
        InetAddress[] addresses = DnsUtil.getAllByName(host);
        if (addresses.length == 0) {
            return null;
        }
        long now = System.currentTimeMillis();
        List<HttpDns.IpEntry> entries = new ArrayList<HttpDns.IpEntry>();
        for (InetAddress address : addresses) {
            entries.add(new HttpDns.IpEntry(address.getHostAddress(), now));
        }
        return new HttpDns.HttpdnsIP(host, null, entries);
    }
}
