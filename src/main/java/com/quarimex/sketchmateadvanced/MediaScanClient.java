/*
 * Scans one file path with the media scanner. The caller must assign the scanner field before the
 * connection is made. The scan starts when the scanner connects, and the connection is closed once
 * the scan completes.
 */
package com.quarimex.sketchmateadvanced;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media Scan Client class
 *
 */
final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient{

    MediaScannerConnection scanner;
    private final String path;
    private final String mimeType;
    
    public MediaScanClient(String filePath)
    {
        path = filePath;
        // A null MIME type lets the scanner infer the type from the file extension.
        mimeType = null;
    }

    @Override
    public final void onMediaScannerConnected() {
        scanner.scanFile(path, mimeType);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
    }
}
