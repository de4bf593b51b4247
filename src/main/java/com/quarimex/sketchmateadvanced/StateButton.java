package com.quarimex.sketchmateadvanced;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that adds selected and highlighted states to its drawable state.
 */
public class StateButton extends Button {

    /**
     * Merged into the drawable state while the matching flag is set.
     */
    private static final int[] selectedStateSet = { AttrIds.stateSelected };
    private static final int[] highlightedStateSet = {  AttrIds.stateHighlighted };

    private boolean selected = false;
    private boolean highlighted = false;
    
	
    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context) {
        super(context);
    }
	
	/**
     * @return Whether the button is selected or not.
     */
	@Override
    public boolean isSelected() {
        // Reads this class's own flag, not the View's selected state.
        return selected;
    }

    /**
     * @param selected The new selected state of the button.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * The extraSpace + 2 reserves one slot for each custom state. Adding a third state needs a
     * larger number here.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (selected) {
            mergeDrawableStates(drawableState, selectedStateSet);
        }
        if (highlighted) {
            mergeDrawableStates(drawableState, highlightedStateSet);
        }
        return drawableState;
    }
    
    /**
     * Like setSelected, this only stores the flag. The drawable changes when the drawable state is
     * next rebuilt.
     */
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
