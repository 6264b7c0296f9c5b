/*
 * Declares a memberless marker annotation that only tags code.
 */
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}
