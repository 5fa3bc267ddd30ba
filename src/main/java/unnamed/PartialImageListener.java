/*
 * Answers ImageDecoder's partial-image callback with the Boolean from running
 * ImageLambdas.PARTIAL_IMAGE in the source's context.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    public final ImageSource source;

    public PartialImageListener(ImageSource imageSource) {
        this.source = imageSource;
    }

    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        // Under ImageDecoder's contract, true returns the partially decoded image and false makes
        // decoding throw; the exception argument is not read.
        return (Boolean) CoreUtils.callIn(this.source.context, ImageLambdas.PARTIAL_IMAGE);
    }
}
