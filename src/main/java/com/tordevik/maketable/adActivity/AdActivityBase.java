/*
 * Empty abstract base type that declares no members or behavior.
 */
package com.tordevik.maketable.adActivity;

public abstract class AdActivityBase {
}
