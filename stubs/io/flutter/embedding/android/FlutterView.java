// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.FlutterEngine;

/** Where an engine's frames are drawn. The renderer is not rebuilt: this is a plain, empty view. */
public class FlutterView extends FrameLayout {
  public FlutterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Would show the engine's frames; with no renderer, nothing is drawn. */
  public void attachToFlutterEngine(FlutterEngine flutterEngine) {}

  public void detachFromFlutterEngine() {}
}
