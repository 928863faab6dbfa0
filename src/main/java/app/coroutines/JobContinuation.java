package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.q2_2;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link ContinuationCallback} that is also a {@link q2_2}.
 */
public interface JobContinuation extends ContinuationCallback, q2_2 {
    /**
     * @return the continuation's {@link CoroutineContext}
     */
    @NotNull
    @Override
    CoroutineContext getContext();
}
