package com.quarimex.AlternateJavaBridgelib.components.altbridge.util;

/**
 * Handle on the platform a container runs on; containers hand it down to their components.
 */
public final class Platform {

}
