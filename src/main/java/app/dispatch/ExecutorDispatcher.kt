/*
 * Sends coroutine blocks to a CoroutineScheduler built from the pool settings, and hands them to
 * DefaultExecutor whenever that scheduler throws RejectedExecutionException. Plain dispatch, yield
 * dispatch and task dispatch all follow this same try-then-fallback path, so a rejected block is
 * still handed on rather than dropped.
 */
package app.dispatch

import java.util.concurrent.RejectedExecutionException

import kotlin.coroutines.CoroutineContext

import coroutines.DefaultExecutor
import coroutines.ExecutorCoroutineDispatcher

open class ExecutorDispatcher(
        val corePoolSize: Int,
        val maxPoolSize: Int,
        val idleKeepAliveNanos: Long,
        val schedulerName: String
) : ExecutorCoroutineDispatcher() {

    /**
     * Built during construction from the primary-constructor values, which are set before this
     * initializer runs; being a var, it can be replaced afterwards.
     */
    var scheduler = createScheduler()

    constructor(
            corePoolSize: Int = SchedulerDefaults.corePoolSize,
            maxPoolSize: Int = SchedulerDefaults.maxPoolSize,
            schedulerName: String = "DefaultDispatcher"
    ) : this(corePoolSize, maxPoolSize, SchedulerDefaults.idleKeepAliveNanos, schedulerName)

    // 调度的收口
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            scheduler.dispatch(block)
        } catch (e: RejectedExecutionException) {
            // 调度器拒绝任务时交给默认执行器
            DefaultExecutor.dispatch(context, block)
        }
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        try {
            scheduler.dispatch(block, tailDispatch = true)
        } catch (e: RejectedExecutionException) {
            DefaultExecutor.dispatchYield(context, block)
        }
    }

    fun createScheduler() = CoroutineScheduler(corePoolSize, maxPoolSize, idleKeepAliveNanos, schedulerName)

    fun dispatchTask(block: Runnable, taskContext: TaskContext, tailDispatch: Boolean) {
        try {
            scheduler.dispatch(block, taskContext, tailDispatch)
        } catch (e: RejectedExecutionException) {
            // On rejection, the scheduler's createTask wraps the block together with its
            // TaskContext before it is queued on DefaultExecutor, so the context travels with the
            // work.
            DefaultExecutor.enqueue(scheduler.createTask(block, taskContext))
        }
    }
}
