/*
 * Gathers two animation ids and fourteen layout ids from the generated R class as public int
 * constants, giving other classes one place to look them up.
 */
package com.quarimex.sketchmateadvanced;

/**
 * Animation and layout ids, taken from the generated R class.
 *
 */
public final class LayoutIds {

    public static final int slideInLeft = R.anim.slide_in_left;
    public static final int slideOutRight = R.anim.slide_out_right;
    public static final int sketchScreen = R.layout.sketch_screen;
    public static final int mainMenu = R.layout.main_menu;
    public static final int selectionScreen = R.layout.selection_screen;
    public static final int templateList = R.layout.template_list;
    public static final int templateRow = R.layout.template_row;
    public static final int itemLayout = R.layout.item_layout;
    public static final int gallery = R.layout.gallery;
    public static final int info = R.layout.info;
    public static final int newInfoScreen = R.layout.new_info_screen;
    public static final int screenLayout = R.layout.screen_layout;
    public static final int dialogLayout = R.layout.dialog_layout;
    /**
     * OptionsDialog.onCreate inflates this as its content view, so the layout must contain every
     * widget id that method looks up.
     */
    public static final int optionsDialog = R.layout.options_dialog;
    public static final int brushSizeLayout = R.layout.brush_size_layout;
    public static final int brushStyleLayout = R.layout.brush_style_layout;

}
