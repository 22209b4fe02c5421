package pl.droidsonroids.gif;

/**
 * Styleable attribute ids and indexes for {@link GifTextureView} and {@link GifView}.
 */
public final class R {

    public static final class styleable {
        /**
         * Each index constant is a position in the matching array below, e.g. GifView_loopCount
         * selects GifView's second entry.
         */
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int GifView_freezesAnimation = 0;
        public static final int GifView_loopCount = 1;

        public static final int[] GifTextureView = {2130837632, 2130837646};
        public static final int[] GifView = {2130837630, 2130837669};
    }
}
