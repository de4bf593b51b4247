/*
 * Declares an EditText subclass whose single constructor forwards context and XML attributes to
 * EditText.
 */
package com.quarimex.altbridge.eclipse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AB_TextBox extends EditText {

	public AB_TextBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
