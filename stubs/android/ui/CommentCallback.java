// Stand-in for a third-party library that App.kt initialises at start-up but that could not be
// identified (its names here are de-obfuscator inventions), so it can't be had: no behaviour.
package ui;

import android.app.Application;

import style.LocationManager;

public class CommentCallback {
    private static LocationManager style;
    private static CommentState state;

    public static void init(Application application, LocationManager styleObject) {
        style = styleObject;
    }

    public static void setState(CommentState newState) {
        state = newState;
    }
}
