/*
 * Joins the coroutine dispatcher base with the MainDispatcher interface for main-thread
 * dispatchers.
 */
package mainthread

import coroutines.CoroutineDispatcher
import coroutines.MainDispatcher

abstract class MainDispatcherBase : CoroutineDispatcher(), MainDispatcher
