// Stand-in for a third-party library that App.kt initialises at start-up but that could not be
// identified (its names here are de-obfuscator inventions), so it can't be had: no behaviour.
package sdk;

import android.app.Application;

public class SdkInitializer {
    public void init(Application application) {
    }
}
