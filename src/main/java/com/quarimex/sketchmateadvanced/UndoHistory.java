package com.quarimex.sketchmateadvanced;

import android.graphics.Bitmap;

import java.util.LinkedList;
import java.util.List;

/**
 * A helper class to handle an Undo History.
 *
 */
public final class UndoHistory {

	/**
	 * The two lists are kept in step, so entry i of ids belongs to entry i of bitmaps.
	 */
	private LinkedList bitmaps;
	private LinkedList ids;

	public UndoHistory() {
		ids = new LinkedList();
		bitmaps = new LinkedList();

	}

	public final void push(int id, Bitmap b) {
		ids.add(Integer.valueOf(id));
		// The result of Bitmap.createBitmap(b) is stored, and it is recycled when dropped or
		// cleared.
		bitmaps.add(Bitmap.createBitmap(b));
	}

	/**
	 * Throws NoSuchElementException when empty. A bitmap fetched earlier through getBitmap is
	 * unusable after it is dropped here.
	 */
	public final void dropOldest() {
		ids.removeFirst();
		((Bitmap) bitmaps.getFirst()).recycle();
		bitmaps.removeFirst();
	}

	public final void dropNewest() {
		ids.removeLast();
		((Bitmap) bitmaps.getLast()).recycle();
		bitmaps.removeLast();
	}

	public final Bitmap getBitmap(int index) {
		return (Bitmap) bitmaps.get(index);
	}

	public final int getId(int index) {
		return ((Integer) ids.get(index)).intValue();
	}

	public final int size() {
		return ids.size();
	}

	public final void clear() {
		ids.clear();

		List list = bitmaps;
		int x = list.size();
		for (int i = 0; i < x; i++) {
			Bitmap b = (Bitmap) list.get(i);
			b.recycle();

		}
		bitmaps.clear();

	}
}
