package internals.media3;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.Random;

/**
 * Stand-in for media3 RandomTrackSelection.Factory's private random source as the app's build
 * reached it: a builds the served RandomTrackSelection for a definition.
 */
public final class RandomTrackSelection {
    private RandomTrackSelection() {}

    public static final class Factory {
        public final Random random = new Random();

        public static ExoTrackSelection a(Factory factory, ExoTrackSelection.Definition definition) {
            return new androidx.media3.exoplayer.trackselection.RandomTrackSelection(definition.group, definition.tracks, definition.type, factory.random);
        }
    }
}
