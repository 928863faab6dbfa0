/*
 * Starts a suspend block with a receiver and either delivers its outcome to a completion
 * continuation or returns it directly to the caller. startCoroutine intercepts the completion,
 * brackets the block with l0_2.i and l0_2.f on its context, and resumes the continuation itself
 * only when the block finishes or throws without suspending. startUndispatched runs the block
 * against scope with no interception and passes any finished value through scope.q0. The q0 result
 * then becomes COROUTINE_SUSPENDED, a thrown cause or the value from x1_2.h.
 */
package app.coroutine

import coroutine.ContinuationImpl
import coroutine.ContinuationUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.a0_2
import kotlinx.coroutines.internal.l0_2
import kotlinx.coroutines.x1_2
import kotlinx.coroutines.z_2

object CoroutineStarter {

    @JvmStatic
    fun <R, T> startCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        // The block is started on this intercepted continuation, and an immediate result or
        // failure is resumed through it too.
        val delegation = ContinuationUtils.intercepted(completion)
        val value = try {
            val context = delegation.context
            // The returned value is handed back to l0_2.f in the finally, so it is restored even
            // when the block throws, and before any resumeWith below.
            val oldValue = l0_2.i(context, null)
            val value = try {
                ContinuationUtils.probeCoroutineResumed(delegation)
                // A ContinuationImpl block is called directly as a two-argument function; any
                // other block goes through startCoroutineUninterceptedOrReturn. Both return either
                // a value or COROUTINE_SUSPENDED.
                if (block !is ContinuationImpl) block.startCoroutineUninterceptedOrReturn(
                    receiver,
                    delegation
                ) else
                    (block as (R, Continuation<T>) -> Any?).invoke(receiver, delegation)
            } finally {
                l0_2.f(context, oldValue)
            }
            value
        } catch (e: Throwable) {
            // A throw from the block or from l0_2.f is delivered as a failure, and the early
            // return prevents a second resume.
            delegation.resumeWith(Result.failure(e))
            return
        }
        // A suspended block resumes delegation itself later, so resuming here as well would resume
        // it twice.
        if (value !== COROUTINE_SUSPENDED) delegation.resumeWith(Result.success(value as T))
    }

    @JvmStatic
    fun <T, R> startUndispatched(scope: a0_2<T>, receiver: R, block: suspend R.() -> T): Any? {
        val value: Any? = try {
            if (block !is ContinuationImpl) block.startCoroutineUninterceptedOrReturn(
                receiver,
                scope
            ) else
                (block as (R, Continuation<T>) -> Any?).invoke(receiver, scope)
        } catch (e: Throwable) {
            // The exception is wrapped in z_2 instead of propagating, so it takes the same q0 path
            // as a normal result.
            z_2(e)
        }
        val res = if (value === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            val state = scope.q0(value)
            // COMPLETING_WAITING_CHILDREN is reported as suspended, so the caller gets no value
            // yet.
            if (state === x1_2.COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
                if (state is z_2) {
                    throw state.cause
                } else {
                    x1_2.h(state)
                }
            }
        }
        return res
    }
}
