package com.bytedance.sdk.openadsdk.core.model;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's ad context (the SDK is not served); NativeTemplates only
 * receives it, so it has no members.
 */
public class AdContext {
}
