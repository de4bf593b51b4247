/*
 * Keeps two parallel lists of ids and bitmaps that grow at the tail with push and shrink from
 * either end, with index 0 as the oldest entry. Bitmaps that are dropped or cleared are recycled,
 * so callers must not use a bitmap from getBitmap once it has left the history. Dropping from an
 * empty history throws NoSuchElementException from LinkedList.
 */
package com.quarimex.sketchmateadvanced;

import android.graphics.Bitmap;

import java.util.LinkedList;

/**
 * A helper class to handle an Undo History.
 *
 */
public final class UndoHistory {

	private LinkedList<Bitmap> bitmaps;
	private LinkedList<Integer> ids;

	public UndoHistory() {
		ids = new LinkedList<Integer>();
		bitmaps = new LinkedList<Bitmap>();

	}

	public final void push(int id, Bitmap b) {
		ids.add(id);
		bitmaps.add(Bitmap.createBitmap(b));
	}

	public final void dropOldest() {
		ids.removeFirst();
		bitmaps.getFirst().recycle();
		bitmaps.removeFirst();
	}

	public final void dropNewest() {
		ids.removeLast();
		bitmaps.getLast().recycle();
		bitmaps.removeLast();
	}

	public final Bitmap getBitmap(int index) {
		return bitmaps.get(index);
	}

	public final int getId(int index) {
		return ids.get(index);
	}

	public final int size() {
		return ids.size();
	}

	public final void clear() {
		ids.clear();

		int x = bitmaps.size();
		for (int i = 0; i < x; i++) {
			Bitmap b = bitmaps.get(i);
			b.recycle();

		}
		bitmaps.clear();

	}
}
