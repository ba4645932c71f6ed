/*
 * A function object whose invoke delegates to its private perform method.
 */
package app.setting

object LogoutAction: () -> Unit{
    override fun invoke() {
        this.perform()
    }

    private fun perform(){

    }
}
