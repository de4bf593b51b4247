/*
 * Empty abstract base for live wallpaper services; subclasses must still supply the wallpaper
 * engine.
 */
package com.quarimex.AlternateJavaBridgelib.LiveWallpapers;

import android.service.wallpaper.WallpaperService;

public abstract class AnimationWallpaper extends WallpaperService {

}
