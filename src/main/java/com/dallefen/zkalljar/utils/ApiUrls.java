/*
 * Endpoint URL constants for the server API. Each is built by appending a controller path, an
 * action and a trailing question mark to one shared base URL, so callers only append query
 * parameters. The base comes from the zkwall.base.url system property, with a built-in default,
 * and is read once when the interface is initialized.
 */
package com.dallefen.zkalljar.utils;

public interface ApiUrls
{
  /**
   * Declared first because every other initializer except testIndexUrl uses it, and Java forbids
   * using a field by its simple name in an initializer before the field is declared.
   */
  public static final String baseUrl = createBaseUrl();
  /**
   * The trailing question mark on each URL lets a caller add key=value pairs directly, joined with
   * ampersands.
   */
  public static final String delJfqUserPointsUrl = baseUrl + "zkjfqController/del_jfq_user_poinst?";
  public static final String findDlAppUrl = baseUrl + "zkjfqController/find_dlapp?";
  public static final String findDlAppViaDljfqUrl = baseUrl + "dljfqController/find_dlapp?";
  public static final String findDlTaskUrl = baseUrl + "zkjfqController/find_dltask?";
  public static final String findDlTaskViaDljfqUrl = baseUrl + "dljfqController/find_dltask?";
  public static final String findDownloadUrl = baseUrl + "dljfqController/find_download?";
  public static final String findForwardUrl = baseUrl + "fxjfqController/find_forWard?";
  public static final String findIsOpenUrl = baseUrl + "dljfqController/find_isopen?";
  public static final String findJfqUrl = baseUrl + "zkjfqController/find_jfq?";
  public static final String findJfqUserPointsUrl = baseUrl + "zkjfqController/find_jfq_user_poinst?";
  public static final String findPrintsTaskUrl = baseUrl + "printscreenController/find_printstask?";
  public static final String findPrtImgUrl = baseUrl + "printscreenController/find_prt_img?";
  public static final String findPrtscUrl = baseUrl + "printscreenController/find_prtsc?";
  public static final String findZhuanfUrl = baseUrl + "fxjfqController/find_zhuanf?";
  public static final String getTimeUrl = baseUrl + "ipController/getTime?";
  public static final String isTimeUrl = baseUrl + "requestJfqAds/istime?";
  public static final String jfqAdsShowUrl = baseUrl + "requestJfqAds/jfq_ads_show?";
  public static final String jfqAdsUrl = baseUrl + "requestJfqAds/jfq_ads?";
  public static final String lqPrtsUrl = baseUrl + "printscreenController/lq_prts?";
  public static final String requestApiUrl = baseUrl + "requestJfqAds/requestApi?";
  public static final String requestShowUrl = baseUrl + "requestJfqAds/request_show?";
  public static final String requestShowWuliaoUrl = baseUrl + "requestJfqAds/request_show_wuliao?";
  public static final String requestUrl = baseUrl + "dljfqController/request?";
  public static final String saveAdsTaskUrl = baseUrl + "saveJfqAds/save_ads_task?";
  public static final String saveApiUrl = baseUrl + "saveJfqAds/saveApi?";
  public static final String saveBuildAdlogUrl = baseUrl + "isBuildController/save_BuildAdlog?";
  public static final String saveDlAdlogUrl = baseUrl + "dljfqController/saveAdlog?";
  public static final String saveJfqAdsGdUrl = baseUrl + "saveJfqAds/save_jfq_ads_gd?";
  public static final String saveReadAdlogUrl = baseUrl + "readjfqController/saveAdlog?";
  public static final String savePrtScAdlogUrl = baseUrl + "printscreenController/savePrtScAdlog_issm?";
  /**
   * Does not use baseUrl, so setting the system property does not change this address.
   */
  public static final String testIndexUrl = "http://www.test-pages.example/aa/jfq_index_test.html?";

  private static String createBaseUrl()
  {
    // System.getProperty returns the default when the property is unset. The property must be set
    // before ApiUrls is first initialized, because the value is fixed after that.
    return System.getProperty("zkwall.base.url", "http://www.api-server.example/");
  }
}
