/*
 * Implements an immutable insertion-ordered set as a persistent hash map from each element to a
 * LinkNode holding its neighbours, plus the first and last elements. add and remove never change
 * the receiver; they return a new set built on the updated map, and iteration starts at
 * firstElement and follows the links through the map.
 */
package app.persistent

import kotlin.collections.AbstractSet
import persistent.collections.PersistentOrderedSet
import persistent.hashmap.PersistentHashMap
import persistent.internal.Sentinel

class PersistentLinkedSet(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<Any?, LinkNode>
) : AbstractSet<Any?>(), PersistentOrderedSet<Any?> {

    companion object {
        /**
         * Sentinel marks both ends while no element exists.
         */
        private val EMPTY: PersistentLinkedSet =
            PersistentLinkedSet(Sentinel, Sentinel, PersistentHashMap.emptyMap() as PersistentHashMap<Any?, LinkNode>)

        fun empty(): PersistentOrderedSet<Any?> = EMPTY
    }

    override fun add(element: Any?): PersistentOrderedSet<Any?> {
        // Re-adding an element returns this, keeping its original position.
        if (hashMap.containsKey(element)) return this

        if (isEmpty()) {
            val m1 = hashMap.put(element, LinkNode())
            return PersistentLinkedSet(element, element, m1)
        }

        val node: LinkNode = hashMap.get(lastElement)!!
        // Appending c to a,b rewrites b's node to point at c and adds a node for c pointing back
        // at b.
        val m1 = hashMap.put(lastElement, node.withNext(element))
            .put(element, LinkNode(lastElement))
        return PersistentLinkedSet(firstElement, element, m1)
    }

    override fun contains(element: Any?): Boolean {
        return hashMap.containsKey(element)
    }

    override val size: Int
        get() = hashMap.size

    override fun iterator(): Iterator<Any?> {
        return LinkedSetIterator(firstElement, hashMap)
    }

    override fun remove(element: Any?): PersistentOrderedSet<Any?> {
        val cur: LinkNode = hashMap.get(element) ?: return this
        var m1: PersistentHashMap<Any?, LinkNode> = hashMap.remove(element)

        // 前驱链接
        if (cur.hasPrevious()) {
            val prev0: LinkNode = m1.get(cur.previous())!!
            m1 = m1.put(cur.previous(), prev0.withNext(cur.next()))
        }
        // 后继链接
        if (cur.hasNext()) {
            val next0: LinkNode = m1.get(cur.next())!!
            m1 = m1.put(cur.next(), next0.withPrevious(cur.previous()))
        }

        // Removing b from a,b,c links a and c directly; only removing an end element moves first
        // or last.
        val newFirst: Any? = if (!cur.hasPrevious()) cur.next() else firstElement
        val newLast: Any? = if (!cur.hasNext()) cur.previous() else lastElement

        return PersistentLinkedSet(newFirst, newLast, m1)
    }
}
