package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Waiter;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link ContinuationCallback} that is also a {@link Waiter}.
 */
public interface JobContinuation extends ContinuationCallback, Waiter {
    /**
     * @return the continuation's {@link CoroutineContext}
     */
    @NotNull
    @Override
    CoroutineContext getContext();
}
