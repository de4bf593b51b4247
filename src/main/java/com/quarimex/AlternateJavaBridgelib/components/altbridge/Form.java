package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.util.Platform;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen of components. Subclasses implement EventDispatcher's dispatchEvent and define their
 * components in initializeComponents; once the content is laid out the form fires Initialize.
 */
public class Form extends Activity implements EventSource, CanvasContainer {

	/**
	 * Action of the broadcast whose Form_Service_Message extra raises FormServiceMessage.
	 */
	public static final String FORM_SERVICE_ACTION = "com.quarimex.AlternateJavaBridgelib.FORM_SERVICE";

	/**
	 * Size of the content area and width of the display, set just before Initialize.
	 */
	protected int screenWidth;
	protected int screenHeight;
	protected int displayWidth;

	private ViewGroup rootLayout;
	private final Platform platform = new Platform();
	/**
	 * Hands the receiver this form, whatever context the host passes it.
	 */
	private final FormServiceReceiver serviceReceiver = new FormServiceReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			super.onReceive(Form.this, intent);
		}
	};
	private final Map<Integer, ActivityResultListener> resultListeners = new HashMap<Integer, ActivityResultListener>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		applyTheme();
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter(FORM_SERVICE_ACTION);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(serviceReceiver, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(serviceReceiver, filter);
		}
		initializeComponents();
		View content = findViewById(android.R.id.content);
		content.getViewTreeObserver().addOnGlobalLayoutListener(new ContentLayoutListener(content));
	}

	/**
	 * Theme hook, run before anything else in onCreate; sets nothing by default.
	 */
	public void applyTheme() {
	}

	/**
	 * Defines the form's components; runs once in onCreate, after the theme is applied.
	 */
	protected void initializeComponents() {
	}

	/**
	 * Takes the view set by setContentView as the root layout, or sets a new vertical
	 * LinearLayout as the content when none was set. Components made on the form go into it.
	 */
	protected void setupBase() {
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		if (content.getChildCount() > 0) {
			rootLayout = (ViewGroup) content.getChildAt(0);
		} else {
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			setContentView(layout);
			rootLayout = layout;
		}
	}

	public ViewGroup getRootLayout() {
		if (rootLayout == null) {
			setupBase();
		}
		return rootLayout;
	}

	/**
	 * Closes this form and the forms below it in the task.
	 */
	public void exitApplication() {
		finishAffinity();
	}

	/**
	 * Screen transition of a form being opened (false) or closed (true).
	 */
	public void animateTransition(boolean closing) {
		if (closing) {
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		} else {
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}

	/**
	 * Every event subscribed through EventRegistry is handed to dispatchEvent.
	 */
	public boolean isEventEnabled(EventSource component, String eventName) {
		return true;
	}

	@Override
	public EventDispatcher getEventDispatcher() {
		return (EventDispatcher) this;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void addChild(ViewComponent component) {
		getRootLayout().addView(component.getView());
	}

	@Override
	public void setChildWidth(ViewComponent component, int width) {
		View view = component.getView();
		view.getLayoutParams().width = width;
		view.requestLayout();
	}

	@Override
	public void setChildHeight(ViewComponent component, int height) {
		View view = component.getView();
		view.getLayoutParams().height = height;
		view.requestLayout();
	}

	@Override
	public EventDispatcher getDispatcher() {
		return getEventDispatcher();
	}

	@Override
	public Platform getPlatform() {
		return platform;
	}

	/**
	 * Returns the request code under which the listener gets the result of the activity it
	 * starts.
	 */
	public int registerForActivityResult(ActivityResultListener listener) {
		int requestCode = resultListeners.size() + 1;
		resultListeners.put(requestCode, listener);
		return requestCode;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResultListener listener = resultListeners.get(requestCode);
		if (listener != null) {
			listener.resultReturned(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(serviceReceiver);
		if (this instanceof EventDispatcher) {
			EventRegistry.removeComponent((EventDispatcher) this);
		}
		super.onDestroy();
	}

	/**
	 * Reads the content's size on its first layout and fires Initialize.
	 */
	private class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

		private final View content;

		ContentLayoutListener(View content) {
			this.content = content;
		}

		@Override
		public void onGlobalLayout() {
			if (content.getWidth() == 0 && content.getHeight() == 0) {
				return;
			}
			content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			screenWidth = content.getWidth();
			screenHeight = content.getHeight();
			displayWidth = getResources().getDisplayMetrics().widthPixels;
			EventRegistry.dispatch(Form.this, "Initialize");
		}
	}
}
