package com.quarimex.sketchmateadvanced;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

/** Implements a canvas for drawing on
 *
 * The main drawing surface. Loads layers from file, handles touch input,
 * handles undo/redo actions
 *
 */
public final class DrawingView extends View {
	/**
	 * When set, onDraw paints screen.backgroundBitmap instead of screen.backgroundColor, so that
	 * bitmap must be non-null whenever this is true.
	 */
	boolean hasBackgroundImage;
	 final SketchScreen screen;
	 private int width;
	 private int height;
	 private Paint paint;
	 Path path;
     /**
      * Indexed 0 to 2 for layers 1 to 3. screen.canvasMode uses the 1-based numbers, so layer n is
      * layerVisible[n - 1].
      */
     boolean[] layerVisible = {true, true, true};
	 /**
	  * Each canvas wraps the matching static layer bitmap. Whenever that bitmap field is replaced,
	  * its canvas must be rebuilt too, or strokes land on the old bitmap.
	  */
	 private Canvas canvasLayer1;
	 private Canvas canvasLayer2;
	 private Canvas canvasLayer3;
	 /**
	  * Set by the first move past the threshold. At ACTION_UP, false means the touch was a tap and
	  * draws a dot.
	  */
	 private boolean moved = false;
	 private float lastX;
	 private float lastY;
	 
	/**Constructs the Drawing canvas
	 * 
	 * Initialize Bitmaps for the screen and each layer
	 * 
	 * 
	 * @param context the Activity context
	 * @param screenWidth the width of this screen, in pixels
	 * @param screenHeight the height of this screen, in pixels
	 */
	public DrawingView(SketchScreen screen, Context context, int screenWidth,
			int screenHeight) {
		super(context);
		this.screen = screen;
		// width and height are set only here and onSizeChanged does not update them, so layers
		// rebuilt later keep this size.
		this.width = screenWidth;
		this.height = screenHeight;
		
		// ARGB_8888 costs 4 bytes per pixel, e.g. 800x1280 is 4,096,000 bytes per layer.
		SketchScreen.layer1Bitmap = Bitmap.createBitmap(screenWidth, screenHeight,
				Config.ARGB_8888);
		SketchScreen.layer2Bitmap = Bitmap.createBitmap(screenWidth, screenHeight,
				Config.ARGB_8888);
		SketchScreen.layer3Bitmap = Bitmap.createBitmap(screenWidth, screenHeight,
				Config.ARGB_8888);

		canvasLayer1 = new Canvas(SketchScreen.layer1Bitmap);
		canvasLayer2 = new Canvas(SketchScreen.layer2Bitmap);
		canvasLayer3 = new Canvas(SketchScreen.layer3Bitmap);		

		path = new Path();
		paint = new Paint(Paint.DITHER_FLAG);
		
		screen.selectionBox = new SelectionBox();
	}

	@Override
	protected final void onSizeChanged(int newWidth, int newHeight, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
		// Only the background is rescaled; layer bitmaps keep their size. The scaled result
		// replaces screen.backgroundBitmap before the refresh uses it.
		if ((screen.backgroundLoaded && newWidth != 0 && newHeight != 0) || screen.tutorialEnabled) {
			if (screen.backgroundBitmap != null) {
	            screen.backgroundBitmap = Bitmap.createScaledBitmap(screen.backgroundBitmap, newWidth, 
	            		newHeight, true);
	            SketchScreen.resetBackgroundLoaded(screen);
			}
        }
		
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		if (!hasBackgroundImage) {
			canvas.drawColor(screen.backgroundColor);
		} else {
			// Clearing first means transparent areas of the background bitmap show no leftover
			// color.
			canvas.drawColor(0,PorterDuff.Mode.CLEAR);
			canvas.drawBitmap(screen.backgroundBitmap, 0, 0, null);
		}
		// Layers paint bottom-up, 1 to 3. The live stroke is drawn right above its own layer, so
		// higher visible layers cover it. A hidden active layer also hides its live stroke.
		for (int i = 0; i < 3; i++) {
			if (layerVisible[i]) {
				if (i == 0) {
					canvas.drawBitmap(SketchScreen.layer1Bitmap, 0, 0, paint);
					if (screen.canvasMode == i + 1) {
						canvas.drawPath(path, screen.brushPaint);
					}
				}
				if (i == 1) {
					canvas.drawBitmap(SketchScreen.layer2Bitmap, 0, 0, paint);
					if (screen.canvasMode == i + 1) {
						canvas.drawPath(path, screen.brushPaint);
					}
				}
				if (i == 2) {
					canvas.drawBitmap(SketchScreen.layer3Bitmap, 0, 0, paint);
					if (screen.canvasMode == i + 1) {
						canvas.drawPath(path, screen.brushPaint);
					}
				}
			}
		}

		// The selection box draws last, on top of every layer.
		if (screen.selectionBoxVisible) {
			screen.selectionBox.draw(canvas);
		}
	}
	
	/**
	 * Clears the active layer. The cleared state is recorded for undo
	 * unless skipUndo is set.
	 * @param skipUndo when true, the cleared state is not recorded
	 */
	public final void clearLayer(boolean skipUndo) {
		// undo, redo, swapLayers, mergeLayers and the touch handler all use these caches without a
		// null check.
		if (SketchScreen.undoCache == null) {
			SketchScreen.undoCache = new UndoHistory();
			SketchScreen.redoCache = new UndoHistory();
		}
		// Trim the cache to the maximum number of undo states.
		if (SketchScreen.undoCache.size() > screen.undoTimes) {
			// Drop the oldest states.
			while (SketchScreen.undoCache.size() > screen.undoTimes) {
				SketchScreen.undoCache.dropOldest();
			}
		}
		// Clearing is a new action, so redo entries no longer apply.
		if (SketchScreen.redoCache.size() > 0) {
			SketchScreen.redoCache.clear();
		}
		if (screen.canvasMode == 1) {
			// The blank replacement uses the construction size, not the current view size.
			SketchScreen.layer1Bitmap = Bitmap.createBitmap(width, height,
					Config.ARGB_8888);
			canvasLayer1 = new Canvas(SketchScreen.layer1Bitmap);
			if (skipUndo != true) {
				SketchScreen.addUndoBitmap(screen, 1, SketchScreen.layer1Bitmap);
			}
			invalidate();
		}
		if (screen.canvasMode == 2) {
			SketchScreen.layer2Bitmap = Bitmap.createBitmap(width, height,
					Config.ARGB_8888);
			canvasLayer2 = new Canvas(SketchScreen.layer2Bitmap);
			if (skipUndo != true) {
				SketchScreen.addUndoBitmap(screen, 2, SketchScreen.layer2Bitmap);
			}
			invalidate();
		}
		if (screen.canvasMode == 3) {
			SketchScreen.layer3Bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
			canvasLayer3 = new Canvas(SketchScreen.layer3Bitmap);
			if (skipUndo != true) {
				SketchScreen.addUndoBitmap(screen, 3, SketchScreen.layer3Bitmap);
			}
			invalidate();
		}
	}
	
	/**
	 * Copies the current layer and sets it as the current layer Bitmap (for further
	 * drawing).
	 */
	public final void copyCurrentLayer() {
		if (screen.canvasMode == 1) {
			SketchScreen.layer1Bitmap = Bitmap.createBitmap(SketchScreen.layer1Bitmap);
			canvasLayer1 = new Canvas(SketchScreen.layer1Bitmap);
			invalidate();			
		}
		if (screen.canvasMode == 2) {
			SketchScreen.layer2Bitmap = Bitmap.createBitmap(SketchScreen.layer2Bitmap);
			canvasLayer2 = new Canvas(SketchScreen.layer2Bitmap);
			invalidate();			
		}
		if (screen.canvasMode == 3) {
			SketchScreen.layer3Bitmap = Bitmap.createBitmap(SketchScreen.layer3Bitmap);
			canvasLayer3 = new Canvas(SketchScreen.layer3Bitmap);
			invalidate();			
		}
	}
	
	/**
	 * Redo the last undo state.
	 * 
	 * Redoes the previous action.
	 */
	public final void redo() {
		// An empty redo stack makes this a no-op.
		if (SketchScreen.redoCache.size() > 0) {
			// Grab the top item off the redo stack
			int newState = SketchScreen.redoCache.size() - 1;
			int layerId = SketchScreen.redoCache.getId(newState);
			if (layerId == 1) {
				SketchScreen.layer1Bitmap = Bitmap.createBitmap(SketchScreen.redoCache
						.getBitmap(newState));
				canvasLayer1 = new Canvas(SketchScreen.layer1Bitmap);
			} else if (layerId == 2) {
				SketchScreen.layer2Bitmap = Bitmap.createBitmap(SketchScreen.redoCache
						.getBitmap(newState));
				canvasLayer2 = new Canvas(SketchScreen.layer2Bitmap);
			} else if (layerId == 3) {
				SketchScreen.layer3Bitmap = Bitmap.createBitmap(SketchScreen.redoCache
						.getBitmap(newState));
				canvasLayer3 = new Canvas(SketchScreen.layer3Bitmap);
			}
			// Must run before dropNewest, which removes the entry whose bitmap is passed here.
			SketchScreen.addUndoBitmap(screen, layerId,SketchScreen.redoCache.getBitmap(newState));
			SketchScreen.redoCache.dropNewest();
			if (SketchScreen.redoCache.size() <= 0) {
				screen.disableRedo();
			}
			if (SketchScreen.undoCache.size() > 0 && screen.undoButton.isEnabled() == false) {
				screen.enableUndo();
			}
			invalidate();
		}
	}

	/**
	 * Undoes the previous action.
	 */
	public final void undo() {
		if (SketchScreen.undoCache.size() > 0) {
			
			// Grab the top item off the undo stack
			int oldState = SketchScreen.undoCache.size() - 1;
			// addRedoBitmap gets the top entry before it is dropped. Afterwards the new top,
			// if any, becomes the content of the layer it is tagged with.
			SketchScreen.addRedoBitmap(screen, SketchScreen.undoCache.getId(oldState),
					SketchScreen.undoCache.getBitmap(oldState));
			SketchScreen.undoCache.dropNewest();
			screen.enableRedo();
			invalidate();
			// With the stack empty, no earlier state remains and the layer bitmaps are left as
			// they are.
			if (SketchScreen.undoCache.size() == 0) {
				screen.disableUndo();
			} else {
				oldState = SketchScreen.undoCache.size() - 1;
				int layerId = SketchScreen.undoCache.getId(oldState);
				if (layerId == 1) {
					SketchScreen.layer1Bitmap = Bitmap.createBitmap(SketchScreen.undoCache
							.getBitmap(oldState));
					canvasLayer1 = new Canvas(SketchScreen.layer1Bitmap);
				} else if (layerId == 2) {
					SketchScreen.layer2Bitmap = Bitmap.createBitmap(SketchScreen.undoCache
							.getBitmap(oldState));
					canvasLayer2 = new Canvas(SketchScreen.layer2Bitmap);
				} else if (layerId == 3) {
					SketchScreen.layer3Bitmap = Bitmap.createBitmap(SketchScreen.undoCache
							.getBitmap(oldState));
					canvasLayer3 = new Canvas(SketchScreen.layer3Bitmap);
				}
			}
		}
		
	}

	/**
	 *  Load the Bitmap image for layer 1.
	 */
	public final void loadLayer1() {
		try {
			InputStream inputStream = new FileInputStream(screen.layer1Path);
			// copy(..., true) gives a mutable bitmap, which a Canvas needs to draw on. The other
			// two loaders rely on the same step, and like this one keep the layer as it was when
			// the file does not decode.
			Bitmap picture = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			if (picture == null) {
				return;
			}
			SketchScreen.layer1Bitmap = picture.copy(Config.ARGB_8888,true);
			canvasLayer1 = new Canvas(SketchScreen.layer1Bitmap);
			invalidate();
		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 *  Load the Bitmap image for layer 2.
	 */
	public final void loadLayer2() {
		try {
			InputStream inputStream = new FileInputStream(screen.layer2Path);
			Bitmap picture = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			if (picture == null) {
				return;
			}
			SketchScreen.layer2Bitmap = picture.copy(Config.ARGB_8888,true);
			canvasLayer2 = new Canvas(SketchScreen.layer2Bitmap);
			invalidate();
		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 *  Load the Bitmap image for layer 3.
	 */
	public final void loadLayer3() {
		try {
			InputStream inputStream = new FileInputStream(screen.layer3Path);
			Bitmap picture = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			if (picture == null) {
				return;
			}
			SketchScreen.layer3Bitmap = picture.copy(Config.ARGB_8888,true);

			this.canvasLayer3 = new Canvas(SketchScreen.layer3Bitmap);
			invalidate();
		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			// Start a new stroke; nothing has been moved yet
			moved = false;			
			// In pick mode (pickingColor true) no stroke starts. Only the position is tracked for
			// the color pick at ACTION_UP.
			if (screen.pickingColor == false) {
				path.reset();
				path.moveTo(eventX, eventY);
			}
			lastX = eventX;
			lastY = eventY;
			// Touching down starts a new action, which invalidates any redo history.
			if (SketchScreen.redoCache.size() > 0) {
				SketchScreen.redoCache.clear();
			}
			screen.disableRedo();
			break;
			
		case MotionEvent.ACTION_MOVE:
			// Extend the stroke once the finger has moved far enough.
			if (screen.pickingColor == false) {
				float dx = Math.abs(eventX - lastX);
				float dy = Math.abs(eventY - lastY);
				// Moves under 4 px on both axes are ignored, e.g. a 3,3 step adds nothing while
				// 4,0 extends the path. Skipped moves keep lastX/lastY, so small steps add up
				// until one crosses 4 px.
				if (dx >= 4.0f
						|| dy >= 4.0f) {
					// The curve uses the previous point as control and ends at
					// SketchScreen.midpoint of the old and new points. lineTo then reaches the new
					// point.
					path.quadTo(lastX, lastY, SketchScreen.midpoint(eventX, lastX),
							SketchScreen.midpoint(eventY, lastY));
					lastX = eventX;
					lastY = eventY;
					moved = true;
					path.lineTo(lastX, lastY);
					// With an empty undo cache, or a newest state of another layer, the untouched
					// layer is saved first, so the first stroke has a state to return to.
					int numStates = SketchScreen.undoCache.size();
					if (screen.canvasMode == 1) {
						if (numStates == 0 || SketchScreen.undoCache.getId(numStates - 1) != 1) {
							SketchScreen.addUndoBitmap(screen, 1, SketchScreen.layer1Bitmap);
						}
						// The whole path since ACTION_DOWN is drawn onto the layer on every
						// accepted move.
						canvasLayer1.drawPath(path, screen.brushPaint);
					} else if (screen.canvasMode == 2) {
						if (numStates == 0 || SketchScreen.undoCache.getId(numStates - 1) != 2) {
							SketchScreen.addUndoBitmap(screen, 2, SketchScreen.layer2Bitmap);
						}
						canvasLayer2.drawPath(path, screen.brushPaint);
					} else if (screen.canvasMode == 3) {
						if (numStates == 0 || SketchScreen.undoCache.getId(numStates - 1) != 3) {
							SketchScreen.addUndoBitmap(screen, 3, SketchScreen.layer3Bitmap);
						}
						canvasLayer3.drawPath(path, screen.brushPaint);
					}
					invalidate();
					// Returning here skips the shared invalidate at the end, since it was already
					// called.
					return true;
				}
			}
			else {
				float dx = Math.abs(eventX - lastX);
				float dy = Math.abs(eventY - lastY);
				if (dx >= 4.0f
						|| dy >= 4.0f) {
					// Pick mode tracks only the position, using the same 4 px threshold.
					lastX = eventX;
					lastY = eventY;
				}
			}
			invalidate();
			return true;
			
		case MotionEvent.ACTION_UP:
			if (screen.pickingColor == false) {
				// Trim the undo cache to the maximum number of undo states.
				if (SketchScreen.undoCache.size() > screen.undoTimes) {
					while (SketchScreen.undoCache.size() > screen.undoTimes) {
						SketchScreen.undoCache.dropOldest();
					}
				}
				if (moved == false) {
					// A tap draws a dot half the brush width across: width 20 is halved to 10,
					// giving radius 5, then restored to 20 below. The restore must follow the
					// drawing, since brushPaint is shared.
					screen.brushPaint.setStrokeWidth(screen.brushPaint.getStrokeWidth() / 2);
					int numStates = SketchScreen.undoCache.size();
					if (screen.canvasMode == 1) {
						if (numStates == 0 || SketchScreen.undoCache.getId(numStates - 1) != 1) {
							SketchScreen.addUndoBitmap(screen, 1, SketchScreen.layer1Bitmap);
						}
						canvasLayer1.drawCircle(lastX, lastY, screen.brushPaint
								.getStrokeWidth() / 2, screen.brushPaint);
						SketchScreen.addUndoBitmap(screen, 1, SketchScreen.layer1Bitmap);
					} else if (screen.canvasMode == 2) {
						if (numStates == 0 || SketchScreen.undoCache.getId(numStates - 1) != 2) {
							SketchScreen.addUndoBitmap(screen, 2, SketchScreen.layer2Bitmap);
						}
						canvasLayer2.drawCircle(lastX, lastY, screen.brushPaint
								.getStrokeWidth() / 2, screen.brushPaint);
						SketchScreen.addUndoBitmap(screen, 2, SketchScreen.layer2Bitmap);
					} else if (screen.canvasMode == 3) {
						if (numStates == 0 || SketchScreen.undoCache.getId(numStates - 1) != 3) {
							SketchScreen.addUndoBitmap(screen, 3, SketchScreen.layer3Bitmap);
						}			
						canvasLayer3.drawCircle(lastX, lastY, screen.brushPaint
								.getStrokeWidth() / 2, screen.brushPaint);
						SketchScreen.addUndoBitmap(screen, 3, SketchScreen.layer3Bitmap);
					}
					screen.brushPaint.setStrokeWidth(screen.brushPaint.getStrokeWidth() * 2);
					moved = false;
				} else {
					// The stroke was already drawn during the moves, so only its final state is
					// saved here.
					if (screen.canvasMode == 1) {
						SketchScreen.addUndoBitmap(screen, 1, SketchScreen.layer1Bitmap);
					} else if (screen.canvasMode == 2) {
						SketchScreen.addUndoBitmap(screen, 2, SketchScreen.layer2Bitmap);
					} else if (screen.canvasMode == 3) {
						SketchScreen.addUndoBitmap(screen, 3, SketchScreen.layer3Bitmap);
					}
				}
				if (SketchScreen.undoCache.size() > 0 && screen.undoButton.isEnabled() == false) {
					screen.enableUndo();
				}
				// Reset so onDraw stops drawing the finished stroke as a live overlay.
				path.reset();
			}
			else {
				// Pick the color under the finger and show the selection box
				if (lastX < 0 || lastX >= width || lastY < 0 || lastY >= height) {
					// A release outside the view picks nothing. break still leads to the shared
					// invalidate.
					break;
				}
				int selectionWidth;
				int selectionHeight;
				int selectionX;
				int selectionY;
				int handleHeight;
				// The pixel comes from the root layout's drawing cache, so it is the color as
				// rendered there, not a single layer's value.
				screen.rootLayout.buildDrawingCache(false);
				Bitmap drawingCache = screen.rootLayout.getDrawingCache();
				screen.brushColor = drawingCache.getPixel((int)lastX, 
						(int)lastY);
				screen.selectionBoxVisible = true;
				selectionWidth = SketchScreen.widthForOrientation(width, screen.landscape);
				selectionHeight = SketchScreen.heightForOrientation(height, screen.landscape);
				selectionX = SketchScreen.clampX(lastX, selectionWidth, width);
				selectionY = SketchScreen.clampY(lastY, selectionHeight, height);
				screen.selectionBox.setX(selectionX);
				screen.selectionBox.setY(selectionY);
				screen.selectionBox.setWidth(selectionWidth);
				screen.selectionBox.setHeight(selectionHeight);
				screen.selectionBox.setFillColor(screen.brushColor);
				screen.hiddenButtonParams.leftMargin = selectionX;
				screen.hiddenButtonParams.topMargin = selectionY + selectionHeight;
				handleHeight = SketchScreen.offsetForOrientation(height, screen.landscape);
				// If the handle would reach the bottom edge it goes above the box instead. E.g.
				// height 800, selectionY 600, box 150, handle 60: 810 >= 800, so topMargin becomes
				// 540. Only this branch sets the params' height.
				if ((selectionY + selectionHeight + handleHeight) >= height) {
					screen.hiddenButtonParams.height = handleHeight;
					screen.hiddenButtonParams.topMargin = selectionY - handleHeight;
				}
				screen.hiddenButtonParams.width = selectionWidth;
				screen.hiddenButton.setVisibility(View.VISIBLE);
				screen.hiddenButton.invalidate();
				screen.hiddenButton.requestLayout();
			}
			break;

		// Other actions return without invalidating.
		default:
			return true;
		}
		invalidate();
		return true;
		
	}
	
	/**
	 * Swaps the data between the two layers. 
	 * 
	 * @param sourceLayerIDs A two element array holding the two layers
	 * that will be swapped.
	 */
	public final void swapLayers(byte[] sourceLayerIDs) 
	{
		Bitmap tempLayer = null;
		
		// Cached states are tagged with a layer id. After a swap those ids would point at the
		// other layer's content, so both caches are emptied.
		SketchScreen.undoCache.clear();
		SketchScreen.redoCache.clear();
		
		// Order matters: (1,2) and (2,3) swap, and (1, anything else) acts as (1,3). Any other
		// pair only clears the caches.
		if (sourceLayerIDs[0] == 1) {
			tempLayer = Bitmap.createBitmap(SketchScreen.layer1Bitmap);
			if (sourceLayerIDs[1] == 2) {
				SketchScreen.layer1Bitmap = Bitmap.createBitmap(SketchScreen.layer2Bitmap);
				SketchScreen.layer2Bitmap = Bitmap.createBitmap(tempLayer);
				this.canvasLayer1 = new Canvas(SketchScreen.layer1Bitmap);
				this.canvasLayer2 = new Canvas(SketchScreen.layer2Bitmap);
			} else {
				SketchScreen.layer1Bitmap = Bitmap.createBitmap(SketchScreen.layer3Bitmap);
				SketchScreen.layer3Bitmap = Bitmap.createBitmap(tempLayer);
				this.canvasLayer1 = new Canvas(SketchScreen.layer1Bitmap);
				this.canvasLayer3 = new Canvas(SketchScreen.layer3Bitmap);				
			}
		} else if (sourceLayerIDs[0] == 2) {
			tempLayer = Bitmap.createBitmap(SketchScreen.layer2Bitmap);
			if (sourceLayerIDs[1] == 3) {
				SketchScreen.layer2Bitmap = Bitmap.createBitmap(SketchScreen.layer3Bitmap);
				SketchScreen.layer3Bitmap = Bitmap.createBitmap(tempLayer);
				this.canvasLayer2 = new Canvas(SketchScreen.layer2Bitmap);
				this.canvasLayer3 = new Canvas(SketchScreen.layer3Bitmap);				
			}
		}
		
		// Clean up
		if (tempLayer != null) {
			tempLayer.recycle();
		}

		invalidate();
		
		System.gc();
	}
	
	/**
	 * Merges the data from the second layer into the first.
	 * 
	 * @param sourceLayerIDs A two element array holding the two layers
	 * that will be merged. The first is the target layer, the second
	 * is the source layer.
	 */
	public final void mergeLayers(byte[] sourceLayerIDs) {
		// As in swapLayers, cached states would no longer match the layers.
		SketchScreen.undoCache.clear();
		SketchScreen.redoCache.clear();
		
		// Same pairs as swapLayers: (1,2), (1, anything else) as (1,3), and (2,3). Any other pair
		// only clears the caches.
		if (sourceLayerIDs[0] == 1) {	
			if (sourceLayerIDs[1] == 2) {
				// The source is painted over the target with default source-over blending, then
				// replaced by a blank layer of construction size.
				this.canvasLayer1.drawBitmap(SketchScreen.layer2Bitmap, 0, 0, null);
				SketchScreen.layer2Bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
				canvasLayer2 = new Canvas(SketchScreen.layer2Bitmap);
			} else {
				this.canvasLayer1.drawBitmap(SketchScreen.layer3Bitmap, 0, 0, null);
				SketchScreen.layer3Bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
				canvasLayer3 = new Canvas(SketchScreen.layer3Bitmap);
			}
		} else if (sourceLayerIDs[0] == 2) {	
			if (sourceLayerIDs[1] == 3) {
				this.canvasLayer2.drawBitmap(SketchScreen.layer3Bitmap, 0, 0, null);
				SketchScreen.layer3Bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
				canvasLayer3 = new Canvas(SketchScreen.layer3Bitmap);
			}
		} 
		invalidate();
	}

}
