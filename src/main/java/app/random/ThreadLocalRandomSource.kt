/*
 * Each call is delegated to the calling thread's ThreadLocalRandom, so instances keep no state and
 * threads do not share a generator.
 */
package app.random

import app.random.base.AbstractRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractRandomSource() {
    override fun getImpl(): Random {
        // The returned Random belongs to the current thread and should not be handed to another
        // thread.
        return ThreadLocalRandom.current()
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        // from is inclusive and until exclusive. The call throws IllegalArgumentException when
        // from is not below until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        // until must be positive, or the call throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
