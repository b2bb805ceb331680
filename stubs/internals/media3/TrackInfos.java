package internals.media3;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for DefaultTrackSelector's private TrackInfo.Factory and track-info factories as the
 * app's build called them. The served DefaultTrackSelector keeps its TrackInfo classes private, so
 * none can be built here: the answer is no candidate tracks.
 */
public final class TrackInfos {
    private TrackInfos() {}

    public interface Factory {
        List create(int groupIndex, TrackGroup group, int[] support);
    }

    public static List create(DefaultTrackSelector.Parameters parameters, int groupIndex, TrackGroup group, int[] support) {
        return Collections.emptyList();
    }
}
