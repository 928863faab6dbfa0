package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * A callback that can be resumed with a result and exposes its coroutine context.
 */
public interface ContinuationCallback {
  /**
   * @return Returns the current coroutine context, see {@link CoroutineContext}
   */
  @NotNull
  CoroutineContext getContext();

  /**
   * Continues with the given result.
   */
  void resumeWith(Object result);

  /**
   * Tries to resume with the given result.
   *
   * @return whether it was resumed
   */
  boolean tryResume(Object result, Object token);
}
