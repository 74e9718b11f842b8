/*
 * One static setter that stores a PicassoUtils instance in an ImageViewerFragment field.
 */
package app.chat.injection;

import com.ralmetia.chat.controllers.ImageViewerFragment;

import app.loan2.PicassoUtils;

public final class ImageViewerFragmentInjector {
    public static void injectPicasso(ImageViewerFragment target, PicassoUtils picasso) {
        target.picasso = picasso;
    }
}
