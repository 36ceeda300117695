/*
 * Reports an ad request's outcome: the loaded ads, or an error message.
 */
package com.dallefen.zkalljar.ad;

import java.util.List;

public interface AdCallback {
    void onSuccess(final List<AdItem> ads);

    void onError(final String message);
}
