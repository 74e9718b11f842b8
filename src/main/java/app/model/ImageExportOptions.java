/*
 * Holds the settings for exporting an image: target width and height, a Bitmap compression format
 * and quality, an output path and file name, and an IntTriple for the crop. The constructor fixes
 * every value except the two URIs, since no other setters exist. The overlay and thumbnail URIs
 * start as null and are set later through their setters, so readers must allow for null until
 * those setters have run.
 */
package app.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageExportOptions {
    private int width;
    private int height;
    private Bitmap.CompressFormat format;
    private int quality;
    private Uri overlayUri;
    private Uri thumbnailUri;
    /**
     * Crop data held as an IntTriple of three ints; the constructor does not check it, so it may
     * be null.
     */
    private IntTriple cropRect;
    private String outputPath;
    private String fileName;

    public ImageExportOptions(int width, int height, Bitmap.CompressFormat format, int quality, String outputPath, String fileName, IntTriple cropRect) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.outputPath = outputPath;
        this.fileName = fileName;
        this.cropRect = cropRect;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public Uri getOverlayUri() {
        return overlayUri;
    }

    public IntTriple getCropRect() {
        return cropRect;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public void setOverlayUri(Uri overlayUri) {
        this.overlayUri = overlayUri;
    }
}
