package com.flurry.android;

/**
 * Stand-in for the analytics SDK's base of its stored records (x); the SDK cannot be used here
 * because its own obfuscated classes clash with the names of the SDK classes kept in this project.
 */
abstract class r {
}
