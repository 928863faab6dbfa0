package com.tordevik.maketable.activity;

import java.util.List;

/**
 * Delivers a raw List of paths, so callers must cast the elements themselves.
 */
public interface PathListCallback {
    void onPathsResult(List paths);
}
