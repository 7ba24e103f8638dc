/*
 * Converts HTTP header data between three forms: Header lists, maps, and flat string arrays laid
 * out as name, value, name, value. The array builders replace null names or values with "" so
 * every slot holds a non-null string, and the list helpers find or replace a header by name. The
 * methods are independent and keep no state.
 */
package com.alipay.android.iot.iotsdk.transport.common;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class CommonUtil {

  private static final String TAG = "CommonUtil";

  /**
   * Reads the array two items at a time into the caller's map; an odd last item becomes a key with
   * "". Example: ["a","1","b"] puts a=1 and b="". A later duplicate name overwrites an earlier
   * one; null or empty arrays leave the map untouched.
   */
  public static final void convertHeadersStrings2Map(String[] strings, Map<String, String> map) {
    if (strings == null || strings.length < 1) {
      return;
    }
    for (int i = 0; i < strings.length; i += 2) {
      map.put(strings[i], i + 1 < strings.length ? strings[i + 1] : "");
    }
  }


  /**
   * Missing input yields a new empty map after a warning; with duplicate names the last header's
   * value wins.
   */
  public static final Map<String, String> convertHttpHeaderListToMap(List<Header> requestHeaderList) {
    if (requestHeaderList == null || requestHeaderList.isEmpty()) {
      LogUtil.warn(TAG, "[convertHttpHeaderListToMap] requestHeaderList maybe empty. ");
      return new HashMap<>();
    }
    Map<String, String> headers = new HashMap<>(requestHeaderList.size());
    for (Header header : requestHeaderList) {
      headers.put(header.getName(), header.getValue());
    }
    return headers;
  }

  /**
   * Returns null, not an empty array, for a missing list. Header i fills slots 2i and 2i+1, so two
   * headers give four strings.
   */
  public static final String[] convertHttpHeaderListToStrings(List<Header> requestHeaderList) {
    if (requestHeaderList == null || requestHeaderList.isEmpty()) {
      LogUtil.warn(TAG, "[convertHttpHeaderListToStrings] requestHeaderList maybe empty. ");
      return null;
    }

    String[] headers = new String[requestHeaderList.size() * 2];
    for (int i = 0, idx = 0; i < requestHeaderList.size(); i++, idx += 2) {
      Header v = requestHeaderList.get(i);
      String name = v.getName();
      String value = v.getValue();
      if (name == null) {
        headers[idx] = "";
      } else {
        headers[idx] = name;
      }
      if (value == null) {
        headers[idx + 1] = "";
      } else {
        headers[idx + 1] = value;
      }
    }

    return headers;
  }

  /**
   * Returns null for a missing list; null entries become "" so the array has no null element.
   */
  public static final String[] convertStringListToStrings(List<String> list) {
    if (list == null || list.isEmpty()) {
      LogUtil.warn(TAG, "[convertStringListToStrings] list maybe empty. ");
      return null;
    }
    String[] strings = new String[list.size()];
    for (int i = 0; i < list.size(); i++) {
      String v = list.get(i);
      if (v == null) {
        strings[i] = "";
      } else {
        strings[i] = v;
      }
    }
    return strings;
  }


  /**
   * Pairs are written in the map's iteration order, key at the even index and value right after;
   * empty input gives null.
   */
  public static final String[] convertHeadersMapToStrings(Map<String, String> map) {
    if (map == null || map.isEmpty()) {
      return null;
    }
    String[] strings = new String[map.size() * 2];
    int i = 0;
    for (Map.Entry<String, String> e : map.entrySet()) {
      String k = e.getKey();
      if (k == null) {
        strings[i] = "";
      } else {
        strings[i] = k;
      }
      String v = e.getValue();
      if (v == null) {
        strings[i + 1] = "";
      } else {
        strings[i + 1] = v;
      }
      i += 2;
    }
    return strings;
  }


  /**
   * Names match ignoring case and the first match's value is returned, which may itself be null;
   * no list, no name or no match gives "".
   */
  public static final String findHttpHeaderValue(List<Header> headerList, String name) {
    if (headerList == null || headerList.isEmpty()) {
      return "";
    }
    if (name == null) {
      return "";
    }
    for (Header header : headerList) {
      if (name.equalsIgnoreCase(header.getName())) {
        return header.getValue();
      }
    }
    return "";
  }

  /**
   * Removes every header whose name equals name exactly, case included, then appends one new
   * header at the end. Returns the value of the last removed header, or null when none matched; a
   * null or empty name changes nothing.
   */
  public static String setHeaderValue(List<Header> list, String name, String value) {
    String previous = null;
    if ((name == null) || (name.isEmpty())) {
      return previous;
    }
    Iterator<Header> it = list.iterator();
    while (true) {
      if (!it.hasNext()) {
        list.add(new BasicHeader(name, value));
        return previous;
      }
      Header header = it.next();
      if (!name.equals(header.getName())) {
        continue;
      }
      previous = header.getValue();
      it.remove();
    }
  }
}
