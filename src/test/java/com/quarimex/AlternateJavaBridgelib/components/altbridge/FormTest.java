/*
 * Runs a test form under Robolectric and checks which events reach its dispatchEvent. The form
 * builds a layout holding one platform button with id 1, wraps it as a library Button, and
 * subscribes itself for Initialize, button state and click events and service messages. Its
 * dispatchEvent records each event as source, name and first argument. The tests drive touches and
 * a broadcast, then idle the main looper before reading the record.
 */
package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FormTest {

	/** A form with one button that records the events reaching dispatchEvent. */
	public static class TestForm extends Form implements EventDispatcher {
		final List<String> events = new ArrayList<String>();
		Button button;

		@Override
		protected void initializeComponents() {
			FrameLayout layout = new FrameLayout(this);
			android.widget.Button view = new android.widget.Button(this);
			view.setId(1);
			layout.addView(view);
			setContentView(layout);
			button = new Button(this, 1);
			for (String event : new String[] {"Initialize", "Click", "DownState", "UpState",
					"FormServiceMessage"}) {
				EventRegistry.subscribe(this, "handler", event);
			}
		}

		@Override
		public boolean dispatchEvent(EventSource source, String eventName, Object[] args) {
			// Tags each event with its source so the order of form and button events can be
			// asserted.
			String from = source == this ? "form" : source == button ? "button" : "?";
			events.add(from + ":" + eventName + (args.length > 0 ? ":" + args[0] : ""));
			return true;
		}
	}

	@Test
	public void initializeThenButtonEventsReachDispatchEvent() {
		TestForm form = Robolectric.buildActivity(TestForm.class).setup().get();
		// Initialize is raised once during setup, before any touch.
		assertEquals("[form:Initialize]", form.events.toString());
		assertTrue(form.screenWidth > 0 && form.screenHeight > 0 && form.displayWidth > 0);

		View view = form.button.getView();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// Runs work queued on the main looper so any event the touch handling posted is recorded
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		// Down and up each give a state event, and Click follows UpState.
		assertEquals("[form:Initialize, button:DownState, button:UpState, button:Click]",
				form.events.toString());
	}

	@Test
	public void serviceBroadcastRaisesFormServiceMessage() {
		ActivityController<TestForm> controller = Robolectric.buildActivity(TestForm.class).setup();
		TestForm form = controller.get();
		Intent intent = new Intent(Form.FORM_SERVICE_ACTION).putExtra("Form_Service_Message", "saved");
		form.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		// Index 1 comes straight after Initialize, and the broadcast's extra becomes the event's
		// first argument.
		assertEquals("form:FormServiceMessage:saved", form.events.get(1));
		controller.destroy();
		// Destroying the form must unregister its service receiver.
		assertTrue(shadowOf(form.getApplication()).getReceiversForIntent(intent).isEmpty());
	}
}
