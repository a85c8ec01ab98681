/*
 * A single no-argument callback, onLoad, that asks for more items to be loaded.
 */
package com.pelsavio.util;

public interface OnLoadMoreListener {
    void onLoad();
}
