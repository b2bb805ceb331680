package internals.media3;

import androidx.media3.extractor.text.CuesWithTiming;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3 SubtitleExtractor's private cue list as the app's build reached it: a adds
 * parsed cues to it.
 */
public class SubtitleExtractor {
    public final List<CuesWithTiming> cues = new ArrayList<>();

    public static void a(SubtitleExtractor extractor, CuesWithTiming cuesWithTiming) {
        extractor.cues.add(cuesWithTiming);
    }
}
