/*
 * Callbacks for an ad's open, progress steps, close and finish.
 */
package com.dallefen.zkalljar.ad;

public interface AdLifecycleListener {
    void onOpen();

    void onStep(int progress);

    void onClose();

    void onFinish();
}
