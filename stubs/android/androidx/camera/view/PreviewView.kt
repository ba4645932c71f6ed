// Stand-in for CameraX's camera preview (androidx.camera:camera-view), which is not on the registries
// reached here and needs a camera device: a plain view where the scan screen's layout places it.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Shows no camera frames, unlike CameraX's PreviewView, which displays a bound camera preview.
 */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
