/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.tordevik.maketable.ad;

public abstract class AdPlaceholder {
}
