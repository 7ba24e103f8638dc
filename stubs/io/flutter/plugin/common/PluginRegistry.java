// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The v1 embedding's plugin registry: only the nested types that plugins name. */
public interface PluginRegistry {
  interface Registrar {
    BinaryMessenger messenger();

    Context context();

    Activity activity();

    void addActivityResultListener(ActivityResultListener listener);
  }

  interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
  }
}
