/*
 * A future whose value is produced in two stages. run() reads the input future's result, applies
 * the async function, and completes this future from the future the function returns. Failures and
 * cancellation at either stage are forwarded, and cancelling this future cancels both stages.
 * get() waits on the input, then on doneLatch until run() has done its first part, then on the
 * result future, so a caller can block before run() has even started.
 */
package future;

import checks.Requirements;
import concurrent.ObservableFuture;
import executor.SharedExecutors;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TransformingFuture<I, O> extends ChainingFuture<O> implements Runnable {
    /**
     * Holds at most one element: cancel() stores its mayInterruptIfRunning flag here so run() can
     * apply it to a result future created after cancellation.
     */
    public final BlockingQueue<Boolean> interruptQueue = new LinkedBlockingQueue<>(1);
    /**
     * Counted down once by run(); get() blocks on it.
     */
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    /**
     * Set to null when run() ends, so the function and input are no longer referenced.
     */
    public AsyncFunction<? super I, ? extends O> function;
    public ObservableFuture<? extends I> inputFuture;
    /**
     * Volatile because run() and its listener write it while get() and cancel() read it from other
     * threads. It is null before the function returns and after completion.
     */
    public volatile ObservableFuture<? extends O> resultFuture;

    public TransformingFuture(AsyncFunction<? super I, ? extends O> function, ObservableFuture<? extends I> inputFuture) {
        this.function = Requirements.requireNonNull(function);
        this.inputFuture = Requirements.requireNonNull(inputFuture);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the first successful cancellation gets here, so the queue receives at most one flag
        // and put never waits on a full queue.
        if (super.cancel(mayInterruptIfRunning)) {
            putUninterruptibly(interruptQueue, mayInterruptIfRunning);
            cancelFuture(inputFuture, mayInterruptIfRunning);
            cancelFuture(resultFuture, mayInterruptIfRunning);
            return true;
        }
        return false;
    }

    public final void cancelFuture(Future<?> future, boolean mayInterruptIfRunning) {
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
        }
    }

    @Override
    public O get() throws InterruptedException, ExecutionException {
        if (!isDone()) {
            // Copied to a local because run() sets the field to null when it ends.
            Future inputFuture = this.inputFuture;
            if (inputFuture != null) {
                inputFuture.get();
            }
            // Waits until run() has either stored resultFuture or completed this future itself.
            doneLatch.await();
            Future resultFuture = this.resultFuture;
            if (resultFuture != null) {
                resultFuture.get();
            }
        }
        // The earlier waits only block and surface failures; the value always comes from the
        // delegate.
        return super.get();
    }

    @Override
    public O get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!isDone()) {
            if (unit != TimeUnit.NANOSECONDS) {
                // All stages share one budget in nanoseconds. For example, 1 s becomes
                // 1,000,000,000 ns, and if the input takes 300 ms, the latch and the result future
                // share the remaining 700,000,000 ns.
                timeout = TimeUnit.NANOSECONDS.convert(timeout, unit);
                unit = TimeUnit.NANOSECONDS;
            }
            Future inputFuture = this.inputFuture;
            long nanoTime;
            if (inputFuture != null) {
                nanoTime = System.nanoTime();
                inputFuture.get(timeout, unit);
                // Math.max stops a negative elapsed time from enlarging the budget.
                timeout -= Math.max(0, System.nanoTime() - nanoTime);
            }
            nanoTime = System.nanoTime();
            if (!doneLatch.await(timeout, unit)) {
                throw new TimeoutException();
            }
            timeout -= Math.max(0, System.nanoTime() - nanoTime);
            Future resultFuture = this.resultFuture;
            if (resultFuture != null) {
                resultFuture.get(timeout, unit);
            }
        }
        return super.get(timeout, unit);
    }

    public final <E> void putUninterruptibly(BlockingQueue<E> queue, E element) {
        boolean interrupted = false;
        while (true) {
            try {
                queue.put(element);
                break;
            } catch (InterruptedException e) {
                // An interrupt is remembered and put is retried. The interrupt flag is restored
                // once the element is stored, or before another error is rethrown.
                interrupted = true;
            } catch (Throwable error) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw error;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public final <E> E takeUninterruptibly(BlockingQueue<E> queue) {
        boolean interrupted = false;
        while (true) {
            E take;
            try {
                take = queue.take();
            } catch (InterruptedException e) {
                // As in putUninterruptibly, an interrupt only delays the take, and the flag is
                // re-asserted before returning or rethrowing.
                interrupted = true;
                continue;
            } catch (Throwable error) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw error;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return take;
        }
    }

    @Override
    public void run() {
        try {
            Throwable cause;
            try {
                I input;
                try {
                    input = FutureUtils.getResult(inputFuture);
                } catch (CancellationException e) {
                    // A cancelled input cancels this future without interrupting.
                    cancel(false);
                    return;
                } catch (ExecutionException e) {
                    // This future fails with the input's cause, not with the wrapping
                    // ExecutionException.
                    setException(e.getCause());
                    return;
                }
                final ObservableFuture<? extends O> next = function.apply(input);
                resultFuture = next;
                // cancel() may have run while the function executed. Its flag is taken from the
                // queue, waiting if cancel() has not stored it yet, and passed on to the new
                // future.
                if (isCancelled()) {
                    next.cancel(takeUninterruptibly(interruptQueue));
                    resultFuture = null;
                    return;
                }
                // This future is completed from the listener; run() itself returns before the
                // result is ready.
                next.addListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            set(FutureUtils.getResult(next));
                        } catch (CancellationException e) {
                            cancel(false);
                        } catch (ExecutionException e) {
                            setException(e.getCause());
                        } finally {
                            // Cleared after completion so that get() no longer waits on the result
                            // future.
                            resultFuture = null;
                        }
                    }
                }, SharedExecutors.get());
                return;
            } catch (UndeclaredThrowableException e) {
                // Reports the wrapped cause instead of the UndeclaredThrowableException. Any other
                // exception or error fails this future, including the NullPointerException raised
                // when the function returns null.
                cause = e.getCause();
            } catch (Exception | Error e) {
                cause = e;
            }
            setException(cause);
        } finally {
            function = null;
            inputFuture = null;
            // Runs on every exit path, including the early returns, so waiting get() calls are
            // always released.
            doneLatch.countDown();
        }
    }
}
