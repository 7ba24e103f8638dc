// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.plugin.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The standard codec's rules without its bytes: a value crosses to Dart only if the codec can write it (null,
 * Boolean, numbers, strings, typed arrays, lists and maps of these), else IllegalArgumentException. Lists and maps
 * are copied, as a decoded message is; a Throwable sent as error details crosses as its stack trace.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

  @Override
  public Object encodeMessage(Object value) {
    if (value == null || value instanceof Boolean || value instanceof Integer || value instanceof Long
        || value instanceof Double || value instanceof String || value instanceof byte[] || value instanceof int[]
        || value instanceof long[] || value instanceof double[] || value instanceof float[]) {
      return value;
    }
    if (value instanceof Short || value instanceof Byte) {
      return ((Number) value).intValue();
    }
    if (value instanceof Float) {
      return ((Float) value).doubleValue();
    }
    if (value instanceof CharSequence) {
      return value.toString();
    }
    if (value instanceof Throwable) {
      StringWriter trace = new StringWriter();
      ((Throwable) value).printStackTrace(new PrintWriter(trace));
      return trace.toString();
    }
    if (value instanceof List) {
      List<Object> copy = new ArrayList<>();
      for (Object item : (List<?>) value) {
        copy.add(encodeMessage(item));
      }
      return copy;
    }
    if (value instanceof Map) {
      Map<Object, Object> copy = new LinkedHashMap<>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        copy.put(encodeMessage(entry.getKey()), encodeMessage(entry.getValue()));
      }
      return copy;
    }
    throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
  }
}
