/*
 * A future wrapper that either forwards to an existing ObservableFuture or, through the
 * no-argument constructor, owns a settable future. In the settable case it keeps the completion
 * handle for set and setException. Queries, cancellation and listeners always go to the delegate.
 * transform and transformAsync hand this future to FutureUtils to build the next stage.
 */
package future;

import callback.FutureAdapter;
import checks.Requirements;
import concurrent.ObservableFuture;
import function.Mapper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 可用于组装或者是转换多个 Future 的类
 */
public class ChainingFuture<V> implements ObservableFuture<V> {
    public final ObservableFuture<V> delegate;
    public FutureAdapter.Completion<V> completer;

    public static <V> ChainingFuture<V> from(ObservableFuture<V> future) {
        // Returns the same instance when it is already a ChainingFuture, which avoids a second
        // wrapping layer.
        return (future instanceof ChainingFuture) ? (ChainingFuture) future : new ChainingFuture<>(future);
    }

    public ChainingFuture() {
        delegate = FutureAdapter.create(new FutureAdapter.Attacher<V>() {
            @Override
            public Object attach(FutureAdapter.Completion<V> completer) {
                // Throws if the adapter attaches twice; the returned string is handed back to the
                // adapter.
                Requirements.requireState(ChainingFuture.this.completer == null, "The result can only set once!");
                ChainingFuture.this.completer = completer;
                return "FutureChain[" + ChainingFuture.this + "]";
            }
        });
    }

    public ChainingFuture(ObservableFuture<V> delegate) {
        this.delegate = Requirements.requireNonNull(delegate);
    }

    @Override
    public void addListener(Runnable listener, Executor exec) {
        delegate.addListener(listener, exec);
    }

    /**
     * Returns false on a wrapping instance, where completer is never assigned; otherwise returns
     * whatever the completion handle reports.
     */
    boolean set(V result) {
        FutureAdapter.Completion<V> c = completer;
        if (c != null) {
            return c.set(result);
        }
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    boolean setException(Throwable throwable) {
        FutureAdapter.Completion<V> c = completer;
        if (c != null) {
            return c.setException(throwable);
        }
        return false;
    }

    public final <T> ChainingFuture<T> transform(Mapper<? super V, T> function, Executor executor) {
        // The cast requires FutureUtils to return a ChainingFuture; any other type throws
        // ClassCastException here.
        return (ChainingFuture<T>) FutureUtils.transform(this, function, executor);
    }

    public final <T> ChainingFuture<T> transformAsync(AsyncFunction<? super V, T> function, Executor executor) {
        return (ChainingFuture<T>) FutureUtils.transformAsync(this, function, executor);
    }


    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }
}
