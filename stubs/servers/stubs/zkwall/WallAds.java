/*
 * Part of the task-wall stand-in: its ad endpoints (requestJfqAds/request_show_wuliao and
 * requestApi, saveJfqAds/saveApi on ApiUrls.baseUrl), answered and recorded by the ad stand-in
 * stubs.ad.AdServer from its ad set.
 */
package stubs.zkwall;

import stubs.ad.AdServer;

public final class WallAds {

    public static void answerFrom(ZkWallServer wall, AdServer ads) {
        wall.answer("requestJfqAds/request_show_wuliao", ads::ads);
        wall.answer("requestJfqAds/requestApi", ads::ads);
        wall.answer("saveJfqAds/saveApi", ads::save);
    }
}
