/*
 * An empty marker type: the interface declares no methods, constants or supertypes.
 */
package com.quarimex.sketchmateadvanced;

public interface ColorPickCallback {
}
