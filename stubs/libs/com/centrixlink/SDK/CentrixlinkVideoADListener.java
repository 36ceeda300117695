/*
 * Stand-in for the Centrixlink video-ad SDK's listener (com.centrixlink.SDK), which can't be had here.
 * The close map holds the Boolean keys "playFinished" and "isClick".
 */
package com.centrixlink.SDK;

import java.util.Map;

public interface CentrixlinkVideoADListener {

    void centrixLinkVideoADWillShow(Map<String, Object> map);

    void centrixLinkVideoADDidShow(Map<String, Object> map);

    void centrixLinkVideoADShowFail(Map<String, Object> map);

    void centrixLinkVideoADClose(Map<String, Object> map);

    void centrixLinkVideoADAction(Map<String, Object> map);

    void centrixLinkAdPlayability(boolean playable);
}
