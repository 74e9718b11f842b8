/*
 * Opens files bundled as Android assets on behalf of InputStreamOpener callers. It strips the
 * path's first character before the lookup and reports any failure as null instead of an
 * exception.
 */
package assets;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetInputStreamOpener implements InputStreamOpener {

    private final AssetManager assetManager;

    public AssetInputStreamOpener(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public InputStream open(final String url) {
        try {
            // Asset paths are opened without their leading character
            return assetManager.open(url.substring(1));
        } catch (IOException ignored) {
            // Only IOException is caught, so callers receive null for a missing asset and must
            // check for it.
            return null;
        }
    }
}
