/*
 * Opens the brush styles screen. When adsEnabled is set it shows a non-cancelable UpgradeDialog
 * instead. Otherwise it starts the styles activity for a result, with the current brush settings
 * written into the intent by SketchScreen.putBrushSettings.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.view.View;

/**
 * Open brush styles activity
 */

final class OpenBrushStylesListener implements View.OnClickListener {

    final SketchScreen screen;

    OpenBrushStylesListener(final SketchScreen sketchScreen) {
        this.screen = sketchScreen;
    }

    OpenBrushStylesListener(final SketchScreen sketchScreen, final byte unused) {
        this(sketchScreen);
    }

    public final void onClick(final View v) {

        if (screen.adsEnabled) {
            screen.getResources().getString(StringIds.upgradePrompt);
            final UpgradeDialog dialog = new UpgradeDialog(screen);

            dialog.setTitle("Brush Styles not available.");
            dialog.setMessage("Brush styles are not available in the free version. "
                    + "Upgrade to the full version and get 4 more brush styles. "
                    + "Would you like to upgrade now?");
            // Not cancelable, so the back key does not dismiss this dialog.
            dialog.setCancelable(false);
            dialog.show();
        } else {

            final Intent intent = new Intent();
            intent.setClassName(screen,
                    BrushIntentKeys.brushStyleActivityName);

            SketchScreen.putBrushSettings(screen, intent);

            // brushSettingsRequest lets the screen tell this result apart when the styles activity
            // returns.
            screen.startActivityForResult(intent,
                    SketchScreen.brushSettingsRequest);
            // In the upgrade branch the drawer is left as it is.
            if (!screen.alwaysShowMenu) {
                screen.sideDrawer.close();
            }

        }
    }
}
