/*
 * Hosts a second Flutter engine inside a Presentation on the given display. onCreate starts the
 * engine at route viceScreenMain and binds it to the layout's FlutterView; dismiss undoes this in
 * reverse, signalling detach before destroying the engine.
 */
package com.example.pos_vice_screen_plugin

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor

class PresentationHandler(outerContext: Context?, display: Display?) : Presentation(outerContext, display){
    lateinit var flutterEngine: FlutterEngine
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        flutterEngine = FlutterEngine(context)
        // The route is set before the entrypoint runs, since Dart reads the initial route at
        // startup.
        flutterEngine.navigationChannel.setInitialRoute("viceScreenMain");
        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());

        setContentView(R.layout.flutter_presentation_view)
        val flutterView: FlutterView = findViewById(R.id.flutter_presentation_view)
        flutterView.attachToFlutterEngine(flutterEngine)
        flutterEngine.lifecycleChannel.appIsResumed();
    }

    override fun dismiss() {
        flutterEngine.lifecycleChannel.appIsDetached();
        findViewById<FlutterView>(R.id.flutter_presentation_view)?.detachFromFlutterEngine()
        super.dismiss()
        // Destroyed only after the view is detached and the dialog dismissed.
        flutterEngine.destroy()
    }
}
