package com.flurry.android;

import java.io.DataInput;
import java.io.IOException;

final class x extends r {
	v d;
	String a;
	byte b;
	byte c;

	x() {
	}

	/**
	 * Reads a UTF string and then two bytes, in that order, so the stream must have been written
	 * in the same order; d is left unset.
	 */
	x(DataInput dataInput) throws IOException {
		this.a = dataInput.readUTF();
		this.b = dataInput.readByte();
		this.c = dataInput.readByte();
	}

	@Override
	public final String toString() {
		return "{name: " + this.a + ", blockId: " + this.b
				+ ", themeId: " + this.c;
	}
}
