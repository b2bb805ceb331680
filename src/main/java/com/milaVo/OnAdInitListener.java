/*
 * Callback reporting whether an ad SDK initialization succeeded.
 */
package com.milaVo;

public interface OnAdInitListener {
    public void initResult(boolean state);
}
