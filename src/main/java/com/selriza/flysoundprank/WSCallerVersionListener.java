/*
 * Callback interface with one method that receives a single boolean named is_not_latest.
 */
package com.selriza.flysoundprank;

public interface WSCallerVersionListener {
    void onGetResponse(boolean is_not_latest);
}
