package cct;

import app.holder.EncoderHolder;

/** Stand-in for the CCT transport backend's private settings as the app's build reached them. */
public class CctRequest {
    public int readTimeout = 40000;
    public EncoderHolder dataEncoder;
}
