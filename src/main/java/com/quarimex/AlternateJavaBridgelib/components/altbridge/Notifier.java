package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

/**
 * Shows alerts and two-choice dialogs; a choice fires AfterChoosing with the chosen label.
 */
public class Notifier implements EventSource {

	private final CanvasContainer container;

	public Notifier(CanvasContainer container) {
		this.container = container;
	}

	@Override
	public EventDispatcher getEventDispatcher() {
		return container.getDispatcher();
	}

	/**
	 * Shows the message for a while, without buttons.
	 */
	public void showAlert(String message) {
		Toast.makeText(container.getActivity(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Asks the user to pick one of two labels; the dialog cannot be dismissed without a choice.
	 */
	public void showChooseDialog(String message, String title, String firstChoice,
			String secondChoice) {
		new AlertDialog.Builder(container.getActivity())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(firstChoice, new ChoiceListener(firstChoice))
				.setNegativeButton(secondChoice, new ChoiceListener(secondChoice))
				.setCancelable(false)
				.show();
	}

	private class ChoiceListener implements DialogInterface.OnClickListener {

		private final String choice;

		ChoiceListener(String choice) {
			this.choice = choice;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			EventRegistry.dispatch(Notifier.this, "AfterChoosing", choice);
		}
	}
}
