/*
 * Lets a lifecycle-aware owner expose its back-press dispatcher to callers.
 */
package backpress;

import androidx.activity.OnBackPressedDispatcher;

import lifecycle.LifecycleProvider;

public interface OnBackPressedOwner extends LifecycleProvider {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
