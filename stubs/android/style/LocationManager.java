// Stand-in for a third-party library that App.kt initialises at start-up but that could not be
// identified (its names here are de-obfuscator inventions), so it can't be had: no behaviour.
package style;

import android.content.Context;

/** The library's style object: App.kt overrides getRoundSize (corner radius in px). */
public class LocationManager {
    protected final Context context;

    public LocationManager(Context context) {
        this.context = context;
    }

    public int getRoundSize() {
        return 0;
    }
}
