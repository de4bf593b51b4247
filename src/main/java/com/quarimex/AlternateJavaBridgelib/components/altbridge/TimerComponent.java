package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.os.Handler;
import android.os.Looper;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

/**
 * Fires Timer on the main thread once a second while it is enabled and started.
 */
public class TimerComponent implements EventSource {

	private static final long INTERVAL = 1000;

	private final CanvasContainer container;
	private Handler handler;
	private boolean enabled;
	private final Runnable tick = new Tick();

	public TimerComponent(CanvasContainer container) {
		this.container = container;
	}

	@Override
	public EventDispatcher getEventDispatcher() {
		return container.getDispatcher();
	}

	/**
	 * Binds the timer to the main thread; call before start.
	 */
	public void prepare() {
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Lets ticks fire Timer.
	 */
	public void enable() {
		enabled = true;
	}

	/**
	 * The first tick comes one interval from now.
	 */
	public void start() {
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, INTERVAL);
	}

	public void stop() {
		handler.removeCallbacks(tick);
	}

	private class Tick implements Runnable {

		@Override
		public void run() {
			handler.postDelayed(this, INTERVAL);
			if (enabled) {
				EventRegistry.dispatch(TimerComponent.this, "Timer");
			}
		}
	}
}
