package com.flurry.android;

/**
 * Stand-in for the analytics SDK's answer listener; the SDK cannot be used here because its own
 * obfuscated classes clash with the names of the SDK classes kept in this project.
 */
interface ah {

	/** Receives the answer to a request. */
	void a(String result);
}
