package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.content.Intent;

/**
 * A component that starts an activity for a result; its form hands the result back to it.
 */
public interface ActivityResultListener {

	void resultReturned(int requestCode, int resultCode, Intent data);
}
