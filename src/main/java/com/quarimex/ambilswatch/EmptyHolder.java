/*
 * Declares an empty final class with no fields or methods.
 */
package com.quarimex.ambilswatch;

public final class EmptyHolder {}
