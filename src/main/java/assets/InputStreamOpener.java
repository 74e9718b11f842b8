/*
 * Contract for turning a url string into an InputStream. The asset implementation returns null on
 * failure.
 */
package assets;

import java.io.InputStream;

public interface InputStreamOpener {
    InputStream open(String url);
}
