/*
 * Continuation base that pins the coroutine context to EmptyCoroutineContext. The constructor
 * rejects any non-null completion whose context is anything else, and getContext reports the empty
 * context without consulting completion.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RestrictedSuspensionContinuation extends BaseContinuationImpl {
   public RestrictedSuspensionContinuation(@Nullable Continuation<Object> completion) {
      super(completion);
      // A null completion skips the check and is accepted.
      if (completion != null) {
         if (completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
         }
      }
   }

   @Override
   @NotNull
   public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
