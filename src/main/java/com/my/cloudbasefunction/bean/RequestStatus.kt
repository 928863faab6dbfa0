/*
 * Models a request's lifecycle as Loading, Success carrying the data, or Fail with a message and
 * an optional cause, and defines listeners that receive these states.
 */
package com.my.cloudbasefunction.bean

sealed class RequestStatus<out T> {
    object Loading: RequestStatus<Nothing>()
    data class Success<out T> (val data: T): RequestStatus<T>()
    data class Fail (val msg: String, val err: Throwable? = null): RequestStatus<Nothing>()

    /**
     * Request status change with handling Loading, Success, Fail
     */
    interface RequestStatusListener<in T> {
        fun loading() {}
        fun success(status: Success<T>)
        fun fail(status: Fail)
    }

    /**
     * Subclasses implement only success and fail, while loading stays a no-op.
     */
    abstract class RequestStatusListenerDefault<in T>: RequestStatusListener<T> {
        override fun loading() {}
    }
}
