package com.google.common.util.concurrent;

/**
 * Stand-in for a renamed Guava concurrency internal of the recovered app that no served artifact
 * holds; only the abstract StorageUtils.process(w_2) names it, so it has no members.
 */
public class w_2 {
}
