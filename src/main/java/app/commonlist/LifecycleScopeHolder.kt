package app.commonlist

/**
 * Holds the lifecycle scope for components that need one.
 */
open class LifecycleScopeHolder(
    val lifecycleScope: androidx.lifecycle.LifecycleCoroutineScope
)
