// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

/** How the activity hosting an engine tells the engine's plugins about itself. */
public interface ActivityControlSurface {
  void attachToActivity(Activity activity);

  void detachFromActivity();

  boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
