/*
 * Wraps an enum's constants array as a read-only EnumEntries list without copying it.
 */
package enums

public fun <E: Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
