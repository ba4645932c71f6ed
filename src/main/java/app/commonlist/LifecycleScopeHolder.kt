package app.commonlist

/**
 * Holds the lifecycle scope for components that need one.
 */
open class LifecycleScopeHolder(
    val lifecycleScope: g2.f_2
)
