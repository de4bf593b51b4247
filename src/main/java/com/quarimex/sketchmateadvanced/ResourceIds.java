/*
 * Declares an empty final class with no fields or methods.
 */
package com.quarimex.sketchmateadvanced;

public final class ResourceIds {
}
