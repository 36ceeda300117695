/*
 * Runs the main screen of a reward app. A login call fills the balance, total and today figures,
 * and each tile tap leads to a third-party task or offer wall, a reward video, a share page or
 * another screen. On each resume the activity polls the SDK wallets for points earned while away.
 * For DianCai and AppConnect it spends those points on the SDK side and reports them to the server
 * through exchangePoints only when the SDK balance reaches zero. Timed click tasks store a flag
 * and start time in preferences before leaving, and onResume reads them back. Every shown reward
 * goes through showBalanceDialog, which reloads the user info, and onDestroy undoes what onCreate
 * and initRewardVideo set up.
 */
package com.lordevik.makemoney.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsListener;

import com.android.main.qy.DataInit;
import com.android.main.qy.IntegralInterface;
import com.centrixlink.SDK.Centrixlink;
import com.centrixlink.SDK.CentrixlinkVideoADListener;
import com.dc.wall.DianCai;
import com.dc.wall.IEarnMoneyNotifier;
import com.dc.wall.IQueryMoneyNotifier;
import com.dc.wall.IReduceMoneyNotifier;
import com.denail.webviewlibrary.WebViewUtilActivity;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.RewardVideoListener;
import com.mobvista.msdk.videocommon.download.NetStateOnReceive;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lordevik.makemoney.R;
import com.lordevik.makemoney.download.AdDownloadManager;
import com.lordevik.makemoney.event.AddMoneyEvent;
import com.lordevik.makemoney.event.AppOpenSucceedEvent;
import com.lordevik.makemoney.event.CommitEvent;
import com.lordevik.makemoney.event.NoLoginEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.AdBean;
import com.lordevik.makemoney.http.bean.AppStatus;
import com.lordevik.makemoney.http.bean.Res2002Bean;
import com.lordevik.makemoney.http.bean.Res2019Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.retrofit.LeLeCaiRes;
import com.lordevik.makemoney.http.retrofit.RetrofitServiceApi;
import com.lordevik.makemoney.http.util.AppLauncher;
import com.lordevik.makemoney.http.util.AppUtil;
import com.lordevik.makemoney.http.util.BitmapSaver;
import com.lordevik.makemoney.http.util.LogUtil;
import com.lordevik.makemoney.http.util.MoneyFormatter;
import com.lordevik.makemoney.http.util.PrefsUtil;
import com.lordevik.makemoney.http.util.SignUtil;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.service.PackageChangedService;
import com.lordevik.makemoney.track.install.InstallTracker;
import com.lordevik.makemoney.utils.EventBusUtil;
import com.lordevik.makemoney.utils.StatisticalUtil;
import com.lordevik.makemoney.utils.UpgradeUtil;
import com.xhxm.media.XMedia;
import com.dallefen.zkalljar.ZkWallInstance;
import com.zy.phone.SDKInit;
import com.zy.phone.net.Integral;

import ddd.eee.fff.AdInitializer;
import ddd.eee.fff.offers.BalanceChecker;
import ddd.eee.fff.offers.OfferWallManager;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the result callback for two point SDKs. Integral receives the check and deduct results
 * started through SDKInit, and IntegralInterface receives those started through DataInit. Each
 * flow is a check, then a deduct, then an exchangePoints report.
 */
public class MainActivity extends Activity implements IntegralInterface, Integral {

    protected String tag = getClass().getSimpleName();

    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press always
     * falls outside the 2000 ms window and only shows the exit hint.
     */
    private long lastBackPressTime = 0;
    private ImageView avatarView;
    /**
     * Last login reply. It is null until loadUserInfo first succeeds, and the FAQ and rl_zy
     * branches check for that.
     */
    private Res2002Bean userInfo;
    private TextView balanceText;
    private TextView totalText;
    private TextView todayText;
    private ProgressDialog progressDialog;
    /**
     * Local paths of saved share images, handed to ShareActivity. loadUserInfo starts loading only
     * while this list is empty, so it is filled from the first successful login reply.
     */
    private ArrayList<String> shareImagePaths = new ArrayList<>();

    /**
     * Ad id passed to SDKInit.initAd in onCreate.
     */
    private String adId = "";
    /**
     * showOverlay sets this window manager and the overlay view below, and removeOverlay uses them
     * to take the floating notice down again.
     */
    private WindowManager windowManager;
    private View overlayView;
    /**
     * Channel reply fetched by the video tile before a reward video plays. The video callbacks
     * read its is_click_limit and time to decide whether and how the reward is claimed.
     */
    private Res2019Bean adTask;
    /**
     * Built in initRewardVideo and asked to load on each resume and while showRewardVideoTask
     * polls.
     */
    private MVRewardVideoHandler rewardVideoHandler;

    /**
     * Connectivity receiver registered once in initRewardVideo. onDestroy unregisters it only if
     * it was created.
     */
    private NetStateOnReceive netStateReceiver;

    private ZkWallInstance zkWallInstance;
    private String userId;
    /**
     * Lottery configuration from loadLeLeCaiInfo. It is set only for a reply with error 0 and a
     * non-empty URL, and the rl_llc tile does nothing while it is null.
     */
    private LeLeCaiRes leLeCaiRes;

    /**
     * Wires the screen and initialises each SDK in turn. onResume later calls
     * rewardVideoHandler.load() directly, so it depends on initRewardVideo having run here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // loadLeLeCaiInfo parses this id with Integer.parseInt, so the extra has to hold a decimal
        // number.
        userId = getIntent().getStringExtra("");
        bindViews();
        AdDownloadManager.getInstance(this).initListener();
        AdDownloadManager.getInstance(this).init(MainActivity.this);
        InstallTracker.getInstance().register(this);
        // The service runs while this activity lives, and onDestroy stops it.
        startService(new Intent(this, PackageChangedService.class));
        // Registers the @Subscribe handlers below for NoLoginEvent, AppOpenSucceedEvent,
        // CommitEvent and AddMoneyEvent. onDestroy unregisters them.
        EventBusUtil.registerEvent(this);

        // Creates rewardVideoHandler and the connectivity receiver before onResume first loads a
        // video.
        initRewardVideo();

        SDKInit.initAd(this, adId, getIntent().getStringExtra(""));

        DianCai.initApp(this, "YOUR_DIANCAI_APP_ID", "");
        DianCai.setUserId(getIntent().getStringExtra(""));
        // These earn callbacks do nothing. DianCai money is instead collected by claimDianCaiMoney
        // on every resume.
        DianCai.setEarnMoneyListener(new IEarnMoneyNotifier() {
            @Override
            public void earnSuccess(int i, int i1, String s) {
            }

            @Override
            public void earnFailed(int i, int i1, String s) {
            }
        });
        AppConnect.getInstance("", "", this);
        AdInitializer.getInstance(this).init("", "", true);

        OfferWallManager.getInstance(this).init();

        // centrixlink, appId and appKey are field initialisers, which Java runs before onCreate,
        // so they already hold values here. The listener added next is removed in onDestroy.
        centrixlink.startWithAppID(this,
                appId,
                appKey);

        // 广告回调
        centrixlink.addEventListeners(videoAdListener);
        // Kept for the rl_zk tile, which installs the wall on tap.
        zkWallInstance = new ZkWallInstance(this, "", "YOUR_ZK_APP_ID", getIntent().getStringExtra(""));
        // Starts the asynchronous lottery request. Its reply may open a promo dialog over this
        // screen.
        loadLeLeCaiInfo();
    }

    /**
     * Every tile shares clickListener, which dispatches on the view id. The four header views are
     * kept so loadUserInfo can fill them.
     */
    private void bindViews() {
        findViewById(R.id.rl_youdao).setOnClickListener(clickListener);
        findViewById(R.id.rl_zww).setOnClickListener(clickListener);
        findViewById(R.id.rl_youmi).setOnClickListener(clickListener);
        findViewById(R.id.rl_stzq).setOnClickListener(clickListener);
        findViewById(R.id.rl_swzq).setOnClickListener(clickListener);
        findViewById(R.id.rl_yinyi).setOnClickListener(clickListener);
        findViewById(R.id.rl_faq).setOnClickListener(clickListener);
        findViewById(R.id.ll_tixian).setOnClickListener(clickListener);
        findViewById(R.id.rl_spzq).setOnClickListener(clickListener);
        findViewById(R.id.rl_zy).setOnClickListener(clickListener);
        findViewById(R.id.rl_qd).setOnClickListener(clickListener);
        findViewById(R.id.rl_dc).setOnClickListener(clickListener);
        findViewById(R.id.rl_dgg).setOnClickListener(clickListener);
        findViewById(R.id.rl_wp).setOnClickListener(clickListener);
        findViewById(R.id.rl_zk).setOnClickListener(clickListener);
        findViewById(R.id.rl_llc).setOnClickListener(clickListener);
        findViewById(R.id.rl_zpzq).setOnClickListener(clickListener);

        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        totalText = (TextView) findViewById(R.id.tv_total);
        todayText = (TextView) findViewById(R.id.tv_today);
    }

    /**
     * Fetches the logged-in user's record, fills the avatar and money figures and, on the first
     * success, downloads the share images. It runs on each resume and again after every balance
     * dialog shown, so each claim refreshes the header.
     */
    private void loadUserInfo() {
        ServiceLocator.getApiService().login(this, new ResultCallback<Res2002Bean>() {
            @Override
            public void onSucceed(Res2002Bean data) {
                userInfo = data;
                ImageLoader.getInstance().displayImage(userInfo.logo, avatarView);
                balanceText.setText(MoneyFormatter.format(data.money));
                totalText.setText(MoneyFormatter.format(data.total_income) + "");
                todayText.setText(MoneyFormatter.format(data.today_income) + "");

                // A positive add_money is reposted as an AddMoneyEvent, and its subscriber below
                // shows the balance dialog for that amount.
                if (data.add_money > 0) {
                    AddMoneyEvent event = new AddMoneyEvent();
                    event.money = data.add_money;
                    EventBusUtil.post(event);
                }
                // data.img is split on commas and each part is loaded as an image. For example
                // "a,b" starts two loads, saved as share0.jpg and share1.jpg when they complete.
                if (shareImagePaths.size() == 0) {
                    String[] images = data.img.split(",");
                    // 加载分享图片
                    for (int i = 0; i < images.length; i++) {
                        // The loop index is copied to a final local so the listener can name the
                        // saved file after the image's position.
                        final int index = i;
                        ImageLoader.getInstance().loadImage(images[i], new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                String localPath = BitmapSaver.save(MainActivity.this, bitmap, "share" + index + ".jpg");
                                // A reload before all loads finish starts them again: each file is listed once.
                                if (!shareImagePaths.contains(localPath)) {
                                    shareImagePaths.add(localPath);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onError(ResultCode error) {
                // NO_LOGIN errors show no toast; every other error shows its message.
                if (error.code != ResultCode.NO_LOGIN.code) {
                    ToastUtil.show(MainActivity.this, error.message);
                }
            }
        });
    }

    /**
     * Back never reaches super, so the default handling does not close the screen, and
     * handleBackPress decides instead. Every other key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Double-press exit. A press more than 2000 ms after the last one shows a hint and restarts
     * the window, and a press within 2000 ms exits. For example, a second press 1500 ms after the
     * first exits, while one 2500 ms after only shows the hint again.
     */
    public void handleBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            MainActivity.this.finish();
            // System.exit ends the whole process, not just this activity, so nothing else in the
            // app keeps running.
            System.exit(0);
        }
    }

    /**
     * Dispatches each bound tile by id. Channel tiles first ask the server through
     * fetchChannelInfo whether the current time slot still allows the task (is_click_limit 0) and
     * only then open it. The other tiles open an SDK wall or another screen directly.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // @RequiresApi is only a lint annotation and does not guard any call at run time.
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_youdao:
                    // The progress dialog covers the network call and is dismissed in both
                    // callbacks. onResume also dismisses it if it is still showing.
                    progressDialog = ProgressDialog.show(MainActivity.this, "", "");
                    ServiceLocator.getApiService().fetchChannelInfo(MainActivity.this, "durian", new ResultCallback<Res2019Bean>() {
                        @Override
                        public void onSucceed(final Res2019Bean data) {
                            progressDialog.dismiss();
                            if (data.is_click_limit == 0) {
                                if (TextUtils.isEmpty(data.url)) {
                                    ToastUtil.show(MainActivity.this, "该任务链接不存在");
                                } else {
                                    // The flag and timestamp are written before leaving under the
                                    // same keys checkDurianReward reads. On return it can then
                                    // tell how long the task page was open.
                                    PrefsUtil.putBoolean(MainActivity.this, "", true);
                                    PrefsUtil.putLong(MainActivity.this, "", System.currentTimeMillis());
                                    Intent intent = new Intent(MainActivity.this, ClickMakeMoney2Activity.class);
                                    intent.putExtra("url", data.url);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.show(MainActivity.this, "当前时段点击赚钱任务已完成，请下个时段再来");
                            }
                        }

                        @Override
                        public void onError(ResultCode error) {
                            progressDialog.dismiss();
                            ToastUtil.show(MainActivity.this, error.message);
                        }
                    });
                    break;
                case R.id.rl_zww:
                    progressDialog = ProgressDialog.show(MainActivity.this, "", "");
                    ServiceLocator.getApiService().fetchChannelInfo(MainActivity.this, "zyclick", new ResultCallback<Res2019Bean>() {
                        @Override
                        public void onSucceed(final Res2019Bean data) {
                            progressDialog.dismiss();
                            if (data.is_click_limit == 0) {
                                // checkZyClickReward reads these two keys on return to decide
                                // whether the visit earns a reward.
                                PrefsUtil.putBoolean(MainActivity.this, "isopenzyclickactivity", true);
                                PrefsUtil.putLong(MainActivity.this, "isopenzyclickactivitytime", System.currentTimeMillis());
                                WebViewUtilActivity.startWebActivity(MainActivity.this, "YOUR_WEB_APP_ID", "");
                            } else {
                                ToastUtil.show(MainActivity.this, "当前时段点击赚钱任务已完成，请下个时段再来");
                            }
                        }

                        @Override
                        public void onError(ResultCode error) {
                            progressDialog.dismiss();
                            ToastUtil.show(MainActivity.this, error.message);
                        }
                    });
                    break;
                case R.id.rl_youmi:
                    // 接入SDK
                    OfferWallManager.getInstance(MainActivity.this).show();
                    break;
                case R.id.rl_stzq:
                    // The tap does nothing until loadUserInfo has saved at least one share image.
                    if (shareImagePaths.size() > 0) {
                        Intent intent = new Intent(MainActivity.this, ShareActivity.class);
                        intent.putStringArrayListExtra("bitmaps", shareImagePaths);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_swzq:
                    startActivity(new Intent(MainActivity.this, AppActivity.class));
                    break;
                case R.id.rl_yinyi:
                    // A Centrixlink video plays only if one is already playable. Its close event
                    // in videoAdListener decides the reward.
                    if (centrixlink.isAdPlayable()) {
                        centrixlink.playAD(MainActivity.this);
                    } else {
                        ToastUtil.show(MainActivity.this, "暂时没有可以播放的广告");
                    }
                    break;
                case R.id.rl_faq:// 常见问题
                    // The FAQ screen needs userInfo for its guide field, so the tap is ignored
                    // before the first login reply.
                    if (userInfo != null) {
                        Intent faqIntent = new Intent(MainActivity.this, FaqListActivity.class);
                        faqIntent.putExtra("", userInfo.user_gl);
                        startActivity(faqIntent);
                    }
                    break;
                case R.id.ll_tixian:// 提现
                    startActivity(new Intent(MainActivity.this, MyActivity.class));
                    break;
                case R.id.rl_spzq:// 视频赚钱
                    // The dialog stays up after success. showRewardVideoTask dismisses it only
                    // once a video is ready, polling until then.
                    progressDialog = ProgressDialog.show(MainActivity.this, "", "");
                    ServiceLocator.getApiService().fetchChannelInfo(MainActivity.this, "", new ResultCallback<Res2019Bean>() {
                        @Override
                        public void onSucceed(final Res2019Bean data) {
                            // adTask has to be set before the video shows, because onAdShow and
                            // onAdClose read it.
                            adTask = data;
                            handler.post(showRewardVideoTask);
                        }

                        @Override
                        public void onError(ResultCode error) {
                            progressDialog.dismiss();
                            ToastUtil.show(MainActivity.this, error.message);
                        }
                    });
                    break;
                case R.id.rl_zy:
                    // A zhongyi_open of 1 blocks the feature with a notice. Any other value, or no
                    // user info yet, opens the SDK list and the task dialog.
                    if (userInfo != null && userInfo.zhongyi_open == 1) {
                        ToastUtil.show(MainActivity.this, "目前该功能暂未开放~");
                    } else {
                        SDKInit.initAdList(MainActivity.this);
                        startActivity(new Intent(MainActivity.this, TaskMakeMoneyDialogActivity.class));
                    }
                    break;
                case R.id.rl_qd:
                    DataInit.showList(MainActivity.this, "", getIntent().getStringExtra(""));
                    break;
                case R.id.rl_zpzq:// 自拍赚钱
                    startActivity(new Intent(MainActivity.this, PhotographDetailsActivity.class));
                    break;
                case R.id.rl_dgg:
                    startActivity(new Intent(MainActivity.this, ClickAdActivity.class));
                    break;
                case R.id.rl_dc:
                    DianCai.showOfferWall();
                    break;
                case R.id.rl_wp:
                    AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
                    break;
                case R.id.rl_zk:
                    zkWallInstance.InstallZkWALL();
                    break;
                case R.id.rl_llc:
                    // Ignored until loadLeLeCaiInfo has stored a reply with a URL.
                    if (leLeCaiRes != null) {
                        Intent h5Intent = new Intent(MainActivity.this, H5Activity.class);
                        h5Intent.putExtra("key_h5_url", leLeCaiRes.data.url);
                        startActivity(h5Intent);
                    }
                    break;
            }
        }
    };

    /**
     * Each resume polls every point source listed here for points earned while the user was away
     * and claims them, then refreshes the user info. SDKInit and DataInit answer through the
     * retCheckIntegral and getCheckIntegral callbacks of this activity, and the others through the
     * listeners in the claim methods.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SDKInit.checkIntegral(this);
        DataInit.getCheckIntegral(this);
        claimDianCaiMoney();
        claimWanpuPoints();
        claimPendingCoins();
        checkZyClickReward();
        checkDurianReward();
        loadUserInfo();
        StatisticalUtil.onPageStart(this);

        // Preloads a reward video so showRewardVideoTask can often show one on its first run.
        rewardVideoHandler.load();
        // Closes a progress dialog still open from a tile tap. An example is the video tile, whose
        // dialog showRewardVideoTask dismisses only when a video is ready.
        if (progressDialog != null
                && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        UpgradeUtil.getInstance(this).checkVersion(null);
    }

    // zyclick 任务返回后领取奖励
    private void checkZyClickReward() {
        // Rewards only if the task page stayed open for more than 45 s. Coming back 50 s after
        // leaving gives 50000 ms > 45000 and claims, while coming back after 30 s claims nothing.
        // Either way the flag and time are cleared, so each visit is judged once.
        boolean isOpenZYClickActivity = PrefsUtil.getBoolean(this, "isopenzyclickactivity", false);
        if (isOpenZYClickActivity) {
            long openZyClickActivityTime = PrefsUtil.getLong(this, "isopenzyclickactivitytime", 0);
            if (System.currentTimeMillis() - openZyClickActivityTime > 45 * 1000) {
                requestReward("zyclick");
            }
            PrefsUtil.putLong(this, "isopenzyclickactivitytime", 0);
            PrefsUtil.putBoolean(this, "isopenzyclickactivity", false);
        }
    }

    // 点击榴莲
    private void checkDurianReward() {
        // Same 45-second rule as checkZyClickReward, using the keys the rl_youdao tile wrote, with
        // the reward claimed as durian. The flag and time are cleared afterwards so a later resume
        // does not claim again.
        boolean isOpenDurianActivity = PrefsUtil.getBoolean(this, "", false);
        if (isOpenDurianActivity) {
            long openDurianActivityTime = PrefsUtil.getLong(this, "", 0);
            if (System.currentTimeMillis() - openDurianActivityTime > 45 * 1000) {
                requestReward("durian");
            }
            PrefsUtil.putLong(this, "", 0);
            PrefsUtil.putBoolean(this, "", false);
        }
    }

    // 领取广告奖励
    private void claimPendingCoins() {
        // A zero balance returns at once. Otherwise the float balance is cut to an int for the
        // server, so 12.7 is reported as 12, and the reply's money goes to the balance dialog.
        final float balance = BalanceChecker.getInstance(this).getBalance();
        if (balance == 0) return;
        if (BalanceChecker.getInstance(this).canClaim(balance)) {
            ServiceLocator.getApiService().exchangePoints(this, "", (int)balance, new ResultCallback<Res2019Bean>() {
                @Override
                public void onSucceed(Res2019Bean data) {
                    showBalanceDialog(data.money);
                }

                @Override
                public void onError(ResultCode error) {
                    ToastUtil.show(MainActivity.this, error.message);
                }
            });
        }
    }

    // 领取玩朴积分
    private void claimWanpuPoints() {
        // Reads the AppConnect point total and spends all of it. Only if the balance after
        // spending is exactly 0 does it report the spent total as wanpu, so a partial spend
        // reports nothing. For example, a total of 120, spent in full to leave 0, reports 120; a
        // total of 0 does nothing.
        AppConnect.getInstance(this).getPoints(new UpdatePointsListener() {
            @Override
            public void getUpdatePoints(String currencyName, final int pointTotal) {
                if (pointTotal != 0) {
                    // pointTotal is final so the inner listener can report the original amount
                    // rather than the balance it receives.
                    AppConnect.getInstance(MainActivity.this).spendPoints(pointTotal, new UpdatePointsListener() {
                        @Override
                        public void getUpdatePoints(String currencyName, int balance) {
                            if (balance == 0) {
                                ServiceLocator.getApiService().exchangePoints(MainActivity.this, "wanpu", pointTotal, new ResultCallback<Res2019Bean>() {
                                    @Override
                                    public void onSucceed(Res2019Bean data) {
                                        showBalanceDialog(data.money);
                                    }

                                    @Override
                                    public void onError(ResultCode error) {
                                        ToastUtil.show(MainActivity.this, error.message);
                                    }
                                });
                            }
                        }

                        @Override
                        public void getUpdatePointsFailed(String error) {
                            LogUtil.log("getUpdatePointsFailed", error);
                        }
                    });
                }
            }

            @Override
            public void getUpdatePointsFailed(String error) {
                LogUtil.log("getUpdatePointsFailed", error);
            }
        });
    }

    // 领取点彩赚钱
    private void claimDianCaiMoney() {
        // Follows the same query, deduct and report steps as claimWanpuPoints for DianCai. The
        // queried money is reduced in full and reported as diancai only when the balance after
        // reducing is 0. Failures are only logged.
        DianCai.queryMoney(new IQueryMoneyNotifier() {
            @Override
            public void querySuccess(final int money, String currencyName) {
                if (money != 0) {
                    DianCai.reduceMoney(money, new IReduceMoneyNotifier() {
                        @Override
                        public void reduceSuccess(int balance) {
                            if (balance == 0) {
                                ServiceLocator.getApiService().exchangePoints(MainActivity.this, "diancai", money, new ResultCallback<Res2019Bean>() {
                                    @Override
                                    public void onSucceed(Res2019Bean data) {
                                        showBalanceDialog(data.money);
                                    }

                                    @Override
                                    public void onError(ResultCode error) {
                                        ToastUtil.show(MainActivity.this, error.message);
                                    }
                                });
                            }
                        }

                        @Override
                        public void reduceFailed(int errorCode) {
                            LogUtil.log("reduceFailed", errorCode + "");
                        }
                    });
                }
            }

            @Override
            public void queryFailed(int errorCode) {
                LogUtil.log("queryFailed", errorCode + "");
            }
        });
    }

    // 任务完成后领取奖励提示
    private void requestReward(String type) {
        // The type-only form reports with isClick 0.
        requestReward(type, 0);
    }

    /**
     * Reports a finished channel task to the server with isClick passed through, then shows the
     * money the reply carries.
     */
    private void requestReward(String type, int isClick) {
        ServiceLocator.getApiService().reportChannelClick(this, type, isClick, new ResultCallback<Res2019Bean>() {
            @Override
            public void onSucceed(Res2019Bean data) {
                showBalanceDialog(data.money);
            }

            @Override
            public void onError(ResultCode error) {
                ToastUtil.show(MainActivity.this, error.message);
            }
        });
    }

    /**
     * Shows the earned amount in a modal dialog and then reloads the user info. A zero amount
     * shows nothing and skips the reload. Each call builds a new dialog, so several claims
     * arriving together stack several dialogs.
     */
    private void showBalanceDialog(float money) {
        if (money != 0) {
            final Dialog dialog = new Dialog(this, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_balance);
            // Outside taps do not close the dialog. Its dismiss icon does, and since it stays
            // cancelable, so does back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            TextView textView = (TextView) dialog.findViewById(R.id.tv_balance);
            textView.setText(MoneyFormatter.format(money));
            textView = (TextView) dialog.findViewById(R.id.tv_balance_describe);
            textView.setText("" + MoneyFormatter.format(money) + "");
            dialog.show();

            // 内容改变
            loadUserInfo();
        }
    }

    @Override
    protected void onPause() {
        StatisticalUtil.onPageEnd(this);
        super.onPause();
    }

    // 未登录通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoLoginEvent event){
        // A not-logged-in notice closes this screen.
        finish();
    }

    // 应用打开成功通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppOpenSucceedEvent event){
        // An app-open reward is shown like any other claim, which also refreshes the header.
        showBalanceDialog(event.money);
    }

    private XMedia xMedia = XMedia.getInstance();

    /**
     * Shared Centrixlink instance. appId and appKey below are the credentials passed to
     * startWithAppID in onCreate.
     */
    private Centrixlink centrixlink = Centrixlink.sharedInstance();
    private String appId = "";
    private String appKey = "";

    /**
     * Reverses the setup of onCreate and initRewardVideo. Removing showRewardVideoTask matters
     * because it reposts itself every 2 s and would otherwise keep running after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        centrixlink.removeEventListeners(videoAdListener);
        centrixlink.setDebugCallBack(null);

        OfferWallManager.getInstance(this).release();
        AppConnect.getInstance(this).close();
        EventBusUtil.unregisterEvent(this);
        stopService(new Intent(this, PackageChangedService.class));
        AdDownloadManager.getInstance(this).pauseAll(this);
        handler.removeCallbacks(showRewardVideoTask);
        if (netStateReceiver != null) {
            unregisterReceiver(netStateReceiver);
        }
        super.onDestroy();
    }

    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread and
     * may touch dialogs.
     */
    private Handler handler = new Handler();
    /**
     * Shows the video once it is ready. Otherwise it asks for another load and runs again 2000 ms
     * later, so the video tile's progress dialog stays up until a video plays or onDestroy removes
     * this runnable.
     */
    private Runnable showRewardVideoTask = new Runnable() {
        @Override
        public void run() {
            if (rewardVideoHandler.isReady()) {
                progressDialog.dismiss();
                rewardVideoHandler.show("YOUR_MOBVISTA_REWARD_ID");
            } else {
                rewardVideoHandler.load();
                handler.postDelayed(this, 2000);
            }
        }
    };

    // 下载结束后关闭进度框并移除监听
    AdDownloadManager.AdChangeListener downloadStatusListener = new AdDownloadManager.AdChangeListener() {
        @Override
        public void onBeanChanged(AdBean bean) {
            if (bean.appStatus != AppStatus.DOWNLOADING.ordinal()) {
                progressDialog.dismiss();
                AdDownloadManager.getInstance(MainActivity.this).removeListener(MainActivity.this.downloadStatusListener);
            }
        }
    };

    /**
     * Registers the connectivity receiver once and builds the reward video handler with its
     * listener. Any exception is only printed, so onCreate carries on either way.
     */
    private void initRewardVideo() {
        try {
            if (netStateReceiver == null) {
                netStateReceiver = new NetStateOnReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(netStateReceiver, filter);
            }

            rewardVideoHandler = new MVRewardVideoHandler(this, "YOUR_MOBVISTA_UNIT_ID");
            rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onVideoLoadSuccess(String id) {
                }

                @Override
                public void onVideoLoadFail(String errorMsg) {
                }

                @Override
                public void onShowFail(String s) {
                }

                // If the slot is open, shows an overlay and stamps the start time that onAdClose
                // measures. If the slot is used up, the overlay shows a notice instead and no time
                // is stamped. With no adTask nothing happens.
                @Override
                public void onAdShow() {
                    if (adTask != null) {
                        if (adTask.is_click_limit == 0) {
                            showOverlay(MainActivity.this, "");
                            PrefsUtil.putLong(MainActivity.this, "openshipinactivitytime", System.currentTimeMillis());
                        } else {
                            showOverlay(MainActivity.this, "当前时段视频任务已抢完，请稍后再来～");
                        }
                    }
                }

                @Override
                public void onAdClose(boolean completed, String rewardName, float rewardAmount) {
                    if (adTask != null) {
                        removeOverlay();
                        if (completed) {
                            if (adTask.is_click_limit == 0) {
                                long openShiPinActivityTime = PrefsUtil.getLong(MainActivity.this, "openshipinactivitytime", 0);
                                if (System.currentTimeMillis() - openShiPinActivityTime < adTask.time * 1000) {
                                    requestReward("");
                                } else {
                                    requestReward("", 1);
                                }
                            }
                        }
                        PrefsUtil.putLong(MainActivity.this, "openshipinactivitytime", 0);
                    }
                }

                @Override
                public void onVideoAdClicked(String s) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // SDKInit 积分回调
    @Override
    public void retCheckIntegral(String status, String integral) {
        if (status.equals("0") && !TextUtils.isEmpty(integral) && Integer.parseInt(integral) > 0) {
            checkedIntegral = Integer.parseInt(integral);
            SDKInit.minusIntegral(this, integral);
        }
    }

    @Override
    public void retMinusIntegral(String status, String integral) {
        // Reports the count stored by retCheckIntegral, not this callback's integral argument, as
        // zhongyi once the deduct status is "0".
        if (status.equals("0") && checkedIntegral > 0) {
            ServiceLocator.getApiService().exchangePoints(this, "zhongyi", checkedIntegral, new ResultCallback<Res2019Bean>() {
                @Override
                public void onSucceed(Res2019Bean data) {
                    showBalanceDialog(data.money);
                }

                @Override
                public void onError(ResultCode error) {
                    ToastUtil.show(MainActivity.this, error.message);
                }
            });
        }
    }

    @Override
    public void retAddIntegral(String status, String integral) {

    }

    /**
     * Adds a non-focusable, full-width banner as a TYPE_SYSTEM_ALERT window, so it floats above
     * the video. Such a window needs the overlay permission for addView to succeed. Each call
     * overwrites overlayView, so removeOverlay can take down only the most recent banner.
     */
    private void showOverlay(Context context, String text) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        //类型
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        //设置效果为背景透明.
        params.format = PixelFormat.RGBA_8888;

        //设置flags.不可聚焦及不可使用按钮对悬浮窗进行操控.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        //设置窗口初始停靠位置.
        params.x = 0;
        // With TOP gravity, y is a pixel offset down from the top edge, which places the banner
        // 100 px below it.
        params.y = 100;
        params.gravity = Gravity.TOP;

        //设置悬浮窗口长宽数据.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        overlayView = View.inflate(context, R.layout.window_openshipin, null);
        TextView textView = (TextView) overlayView.findViewById(R.id.tv_title);
        textView.setText(text);

        windowManager.addView(overlayView, params);
    }

    private void removeOverlay() {
        // windowManager stays null until the first showOverlay, and this check covers that case.
        if (windowManager != null) {
            windowManager.removeView(overlayView);
        }
    }

    // DataInit 积分回调
    @Override
    public void getCheckIntegral(int status, final String integral) {
        // The same two-step claim for DataInit. A status of 0 and a positive count store the count
        // in pendingMinusIntegral and request the deduction, and getMinusIntegral then reports the
        // stored count.
        if (status == 0 && !TextUtils.isEmpty(integral) && Integer.parseInt(integral) > 0) {
            pendingMinusIntegral = Integer.parseInt(integral);
            DataInit.getMinusIntegral(this, integral);
        }
    }

    @Override
    public void getMinusIntegral(int status, String integral) {
        // Only the status of the deduct reply is read. The amount sent is the one saved by
        // getCheckIntegral.
        if (status == 0 && pendingMinusIntegral > 0) {
            ServiceLocator.getApiService().exchangePoints(this, "", pendingMinusIntegral, new ResultCallback<Res2019Bean>() {
                @Override
                public void onSucceed(Res2019Bean data) {
                    showBalanceDialog(data.money);
                }

                @Override
                public void onError(ResultCode error) {
                    ToastUtil.show(MainActivity.this, error.message);
                }
            });
        }
    }

    @Override
    public void getAddIntegral(int status, String integral) {

    }

    /**
     * Counts saved between each SDK's check and deduct callbacks, because the deduct callbacks
     * report the stored value rather than their own argument.
     */
    private int checkedIntegral;
    private int pendingMinusIntegral;

    /**
     * Only the close event acts. A reward is claimed when the event map reports both playFinished
     * and isClick as true.
     */
    private CentrixlinkVideoADListener videoAdListener = new CentrixlinkVideoADListener() {
        @Override
        public void centrixLinkVideoADWillShow(Map<String, Object> map) {

        }

        @Override
        public void centrixLinkVideoADDidShow(Map<String, Object> map) {

        }

        @Override
        public void centrixLinkVideoADShowFail(Map<String, Object> map) {

        }

        @Override
        public void centrixLinkVideoADClose(Map<String, Object> map) {
            // The map values are cast and unboxed to boolean, so both keys have to be present with
            // Boolean values.
            boolean playFinished = (boolean) map.get("playFinished");
            boolean isClick = (boolean) map.get("isClick");
            if (playFinished && isClick) {
                requestReward("");
            }
        }

        @Override
        public void centrixLinkVideoADAction(Map<String, Object> map) {

        }

        @Override
        public void centrixLinkAdPlayability(boolean b) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommitEvent event) {
        // A commit result is shown through the same balance dialog, which also reloads the user
        // info.
        showBalanceDialog(event.money);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddMoneyEvent event) {
        // Posted by loadUserInfo for a positive add_money, so the login reply's bonus appears as a
        // dialog.
        showBalanceDialog(event.money);
    }

    // 拉取乐乐彩配置信息
    private void loadLeLeCaiInfo() {
        // Builds a separate Retrofit instance on each call, with Gson decoding. The base URL comes
        // from the makemoney.lottery.url system property.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("makemoney.lottery.url", ""))
                .build();
        RetrofitServiceApi api = retrofit.create(RetrofitServiceApi.class);
        // The signature is computed over the IMEI followed by userId. userId also has to parse as
        // an int for the request on the next line.
        String signKey = SignUtil.sign("" + AppUtil.getImei(this) + userId);
        Call<LeLeCaiRes> call = api.requestLeLeCaiInfo(1, 1, Integer.parseInt(userId), AppUtil.getImei(this), signKey);
        call.enqueue(new Callback<LeLeCaiRes>() {
            @Override
            public void onResponse(Call<LeLeCaiRes> call, Response<LeLeCaiRes> response) {
                // Responses that are not successful are dropped without any message. A null body,
                // a non-zero error with its msg and a valid reply are each handled below.
                if (response.isSuccessful()) {
                    final LeLeCaiRes res = response.body();
                    if (res == null) {
                        ToastUtil.show(MainActivity.this, "返回数据为空");
                    } else if (res.error == 0) {
                        if (!TextUtils.isEmpty(res.data.url)) {
                            leLeCaiRes = res;
                            // The promo dialog shows when the app checked by AppLauncher is not
                            // installed or num is anything other than 3. Only an installed app
                            // together with num 3 suppresses it.
                            if (!AppLauncher.isAppInstalled(MainActivity.this, "") || res.data.num != 3){
                                final Dialog dialog = new Dialog(MainActivity.this, R.style.Dialog);
                                dialog.setContentView(R.layout.dialog_llc_view);
                                View closeView = dialog.findViewById(R.id.iv_close);
                                closeView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                // This local avatarView shadows the field of the same name and
                                // refers to the dialog's image, whose tap opens the lottery page.
                                ImageView avatarView = (ImageView) dialog.findViewById(R.id.iv_avatar);
                                ImageLoader.getInstance().displayImage(res.data.image_url, avatarView);
                                avatarView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(MainActivity.this, H5Activity.class);
                                        intent.putExtra("key_h5_url", res.data.url);
                                        startActivity(intent);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    } else {
                        ToastUtil.show(MainActivity.this, res.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<LeLeCaiRes> call, Throwable t) {
                // Network or decoding failures show the throwable's message as a toast.
                ToastUtil.show(MainActivity.this, t.getMessage());
            }
        });
    }
}
