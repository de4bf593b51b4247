package com.flurry.android;

/**
 * Stand-in for the analytics SDK's record link held by x; the SDK cannot be used here because its
 * own obfuscated classes clash with the names of the SDK classes kept in this project.
 */
final class v {
}
