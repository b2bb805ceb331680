package internals.media3;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.TrackOutput;

/**
 * Stand-in for media3 FragmentedMp4Extractor's private caption outputs as the app's build reached
 * them: c hands a reordered SEI sample to CeaUtil for those outputs.
 */
public class FragmentedMp4Extractor {
    public TrackOutput[] ceaTrackOutputs = new TrackOutput[0];

    public static void c(FragmentedMp4Extractor extractor, long timeUs, ParsableByteArray data) {
        CeaUtil.consume(timeUs, data, extractor.ceaTrackOutputs);
    }
}
