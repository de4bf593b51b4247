/*
 * Declares an empty final class with no fields or methods.
 */
package com.quarimex.common;

public final class CommonEmptyHolder {}
