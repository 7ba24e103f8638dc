// Stand-in for the Flutter Android embedding (io.flutter.*), which no registry serves: the host that loads the plugins.
package io.flutter.app;

import android.app.Application;

/** A plain Application, as the embedding's own one is. */
public class FlutterApplication extends Application {}
