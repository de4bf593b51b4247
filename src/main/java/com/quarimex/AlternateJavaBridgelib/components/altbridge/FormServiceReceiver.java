/*
 * Forwards broadcasts that carry a "Form_Service_Message" string to the receiving Form as a
 * "FormServiceMessage" event.
 */
package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

public class FormServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("Form_Service_Message")) {
			String message = intent.getStringExtra("Form_Service_Message");
			// The context is cast to Form, so this receiver must be registered by a Form.
			EventRegistry.dispatch((Form) context, "FormServiceMessage", message);
		}

	}

}
