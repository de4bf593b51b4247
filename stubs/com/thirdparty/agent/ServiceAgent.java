package com.thirdparty.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service agent. It starts nothing and sends nothing over the network; the
 * start is written to the log.
 */
public final class ServiceAgent {

	private ServiceAgent() {
	}

	/** Starts the agent for the given key. */
	public static void start(Context context, String key) {
		Log.d("ServiceAgentStandIn", "start " + context.getClass().getSimpleName() + " key " + key);
	}
}
