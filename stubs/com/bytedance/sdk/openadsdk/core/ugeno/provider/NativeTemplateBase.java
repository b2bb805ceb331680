package com.bytedance.sdk.openadsdk.core.ugeno.provider;

import com.bytedance.sdk.openadsdk.core.model.AdContext;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's native template provider base (the SDK is not served): a
 * provider answers the template text for an ad context, scene and template type.
 */
public abstract class NativeTemplateBase {
    public abstract String getTemplate(AdContext ac, int scene, int templateType);
}
