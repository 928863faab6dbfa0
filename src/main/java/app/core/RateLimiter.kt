/*
 * Throttles events per tag, using a shared map from each tag to the last time a call for it was
 * accepted.
 */
package app.core

abstract class RateLimiter {

    companion object {

        private var starTime: Long = 0
        private var map = mutableMapOf<String, Long>()

        /**
         * 防抖逻辑
         * @param tag 每一类防抖所需要的标识
         * @param interval 防抖间隔
         */
        fun isIntervalElapsed(tag: String, interval: Long): Boolean {
            val curTime = System.currentTimeMillis()
            val lastTime = map[tag]
            return if (lastTime != null) {
                // The check is strictly greater: with interval 500 and last accepted time 1000, a
                // call at 1500 fails and one at 1501 passes; rejected calls leave the stored time
                // unchanged.
                if (curTime - lastTime > interval) {
                    // 如果时间间距超出防抖间隔则可以通过并重新记录当前时间
                    map[tag] = curTime
                    true
                } else {
                    // 如果事件间隔在防抖间隔之内则不能通过
                    false
                }
            } else {
                // 如果没有记录则说明是第一次通过
                map[tag] = curTime
                true
            }
        }
    }

}
