package okhttp3

import authenticator.JavaNetAuthenticator

/**
 * Responds to an authentication challenge in a response by returning a new
 * [request][Request] carrying the needed credentials, or null to give up.
 */
interface Authenticator {
    /**
     * Returns a request that includes a credential to satisfy an authentication
     * challenge in `response`. Returns null if the challenge cannot be
     * satisfied.
     */
    fun authenticate(route: Route?, response: Response): Request?

    companion object {
        /** An authenticator that knows no credentials and makes no attempt to authenticate.  */
        @JvmField
        val NONE: Authenticator = NoOpAuthenticator()
        // Exposed to Java as a static field rather than through a companion getter.
        @JvmField
        val JAVA_NET_AUTHENTICATOR: Authenticator = JavaNetAuthenticator()

        class NoOpAuthenticator : Authenticator {
            override fun authenticate(route: Route?, response: Response): Request? {
                // Always null, so every challenge is declined without retrying the request.
                return null
            }
        }
    }
}
