// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.FlutterEngine;

/** Where an engine's frames are drawn. The renderer is not rebuilt: this is a plain, empty view. */
public class FlutterView extends FrameLayout {
  private FlutterEngine flutterEngine;

  public FlutterView(Context context) {
    super(context);
  }

  public FlutterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void attachToFlutterEngine(FlutterEngine flutterEngine) {
    this.flutterEngine = flutterEngine;
  }

  public FlutterEngine getAttachedFlutterEngine() {
    return flutterEngine;
  }
}
