/*
 * Keeps the dot and line previews of the brush-size screen in step with a seek bar. Each progress
 * change sets the stroke width of the shared preview paint, hands that paint to both previews and
 * redraws them.
 */
package com.quarimex.sketchmateadvanced;

import android.widget.SeekBar;

final class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final BrushSizeListActivity2 activity;

    /**
     * Private, so code outside this class builds it through the byte overload.
     */
    private BrushSizeSeekBarListener(final BrushSizeListActivity2 brushSizeActivity) {
        this.activity = brushSizeActivity;
    }

    BrushSizeSeekBarListener(final BrushSizeListActivity2 brushSizeActivity, final byte unused) {
        this(brushSizeActivity);
    }

    public final void onProgressChanged(final SeekBar seekBar, final int progress,
            final boolean fromUser) {
        // Width is progress plus one, so progress 0 gives a width of 1 and progress 9 gives 10.
        activity.previewPaint.setStrokeWidth(progress + 1);
        activity.dotPreview.setPaint(activity.previewPaint);
        activity.linePreview.setPaint(activity.previewPaint);
        activity.dotPreview.invalidate();
        activity.linePreview.invalidate();
    }

    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
