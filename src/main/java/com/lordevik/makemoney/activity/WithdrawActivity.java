/*
 * Lets the user withdraw money: shows the balance, offers fixed amounts as radio buttons, submits
 * the chosen amount and shows a WeChat account image and QR code. onCreate wires the views first,
 * then makes a login call whose result fills accountInfo, enables the amounts the balance covers,
 * preselects the smallest and loads the QR bitmap. The field checkedId links the selection
 * listener, the preselection and the confirm button, and moneyMap turns the selected button's ID
 * into the amount sent. Error codes from the withdraw call choose which follow-up dialog or toast
 * appears.
 */
package com.lordevik.makemoney.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lordevik.makemoney.R;
import com.lordevik.makemoney.event.AddMoneyEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2002Bean;
import com.lordevik.makemoney.http.bean.Res2024Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.BitmapSaver;
import com.lordevik.makemoney.http.util.MoneyFormatter;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.utils.EventBusUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {

    private TextView balanceText;
    /**
     * Resource ID of the amount button currently selected, or 0 while none is. Only
     * loadAccountInfo moves it off 0; after that, checkedListener keeps it in step with the user's
     * choice.
     */
    private int checkedId;
    /**
     * Account data from the last successful login call, read for the balance text and the WeChat
     * dialog; it is null until that call succeeds.
     */
    private Res2002Bean accountInfo;
    private ImageView wxGzhImage;
    private ImageView wxGzhCodeImage;
    private TextView wxTextView;
    /**
     * The QR code bitmap, kept once it has loaded so that a click on the code image can save it;
     * null until the load completes.
     */
    private Bitmap qrBitmap;

    private RadioButton rbMoney1;
    private RadioButton rbMoney5;
    private RadioButton rbMoney10;

    /**
     * Maps each amount button's ID to the amount sent to the server, in the same unit as
     * accountInfo.money and as MoneyFormatter's input.
     */
    private Map<Integer, Integer> moneyMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Views and listeners must exist before loadAccountInfo, because its callback writes to
        // balanceText, the radio buttons and the image views.
        initViews();
        loadAccountInfo();
    }

    private void initViews() {

        setTitleText("提现");

        moneyMap.put(R.id.rb_money_1, 100);
        moneyMap.put(R.id.rb_money_5, 500);
        moneyMap.put(R.id.rb_money_10, 1000);
        moneyMap.put(R.id.rb_money_20, 2000);
        moneyMap.put(R.id.rb_money_200, 20000);
        moneyMap.put(R.id.rb_money_1000, 100000);

        // The three lower buttons are kept as fields because loadAccountInfo enables and
        // preselects them. The 20, 200 and 1000 buttons only get the shared listener, and this
        // code never changes whether they are enabled.
        balanceText = (TextView)findViewById(R.id.tv_withdraw_title);
        rbMoney1 = (RadioButton) findViewById(R.id.rb_money_1);
        rbMoney1.setOnCheckedChangeListener(checkedListener);
        rbMoney5 = (RadioButton) findViewById(R.id.rb_money_5);
        rbMoney5.setOnCheckedChangeListener(checkedListener);
        rbMoney10 = (RadioButton) findViewById(R.id.rb_money_10);
        rbMoney10.setOnCheckedChangeListener(checkedListener);
        ((RadioButton) findViewById(R.id.rb_money_20)).setOnCheckedChangeListener(checkedListener);
        ((RadioButton) findViewById(R.id.rb_money_200)).setOnCheckedChangeListener(checkedListener);
        ((RadioButton) findViewById(R.id.rb_money_1000)).setOnCheckedChangeListener(checkedListener);

        wxGzhImage = (ImageView) findViewById(R.id.iv_wx_gzh);
        wxGzhCodeImage = (ImageView) findViewById(R.id.iv_wx_gzh_code);

        wxTextView = (TextView)findViewById(R.id.tv_wx_text);

        findViewById(R.id.iv_wx_gzh_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the QR image has loaded does nothing. The saved path is final so
                // that the dialog's open handler can reach it.
                if (qrBitmap != null) {
                    final String path = BitmapSaver.saveBitmap(WithdrawActivity.this, qrBitmap);
                    new AlertDialog.Builder(WithdrawActivity.this).setMessage("保存成功，是否打开图片？")
                            .setNegativeButton("暂不", null)
                            .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    File file = new File(path);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    //判断是否是AndroidN以及更高的版本
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Uri contentUri = FileProvider.getUriForFile(WithdrawActivity.this, "com.lordevik.makemoney.fileprovider", file);
                                        intent.setDataAndType(contentUri, "image/*");
                                    } else {
                                        // Below N the plain file URI is accepted; NEW_TASK is set
                                        // here instead of the read grant.
                                        intent.setDataAndType(Uri.fromFile(file), "image/*");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkedId is still 0 when the balance did not exceed 100 or the account info
                // never arrived, so no amount can be chosen and the insufficient-balance toast is
                // shown.
                if (checkedId == 0) {
                    ToastUtil.show(WithdrawActivity.this, "余额不足");
                } else {
                    // For example, rb_money_5 gives 500, and the title becomes "提现" plus
                    // MoneyFormatter's text for 500 plus "元".
                    int moneyInt = moneyMap.get(checkedId);
                    String title = "提现" + MoneyFormatter.format(moneyInt) + "元";
                    withdraw(title, moneyInt);
                }
            }
        });
    }

    private void withdraw(String title, int money) {
        // The progress dialog opened here is closed in both callbacks before any other UI is
        // shown.
        showMessageDialog("提现中，请稍等...");
        ServiceLocator.getApiService().withdraw(this, title, money, new ResultCallback<Res2024Bean>() {
            @Override
            public void onSucceed(Res2024Bean data) {
                handleWithdrawSuccess(data);
            }

            // The success text uses the amount returned by the server, not the amount requested.
            public void handleWithdrawSuccess(Res2024Bean bean){
                dismissMessageDialog();
                findViewById(R.id.ll_success).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.tv_success)).setText("本次提现成功" + MoneyFormatter.format(bean.amount) + "元");
            }

            @Override
            public void onError(ResultCode resultCode) {
                dismissMessageDialog();
                // Server codes choose the follow-up: 2010 opens the dialog leading to
                // PerfectUserInfoActivity, 2017 opens the WeChat account dialog, 6002 and 6007
                // show the server's message as a toast, and anything else shows the generic
                // failure dialog.
                if (resultCode.code == ResultCode.REQ_2010.code) {
                    showPerfectInfoDialog();
                }else if(resultCode.code==ResultCode.REQ_2017.code){
                    showWxDialog();
                }else if (resultCode.code == ResultCode.REQ_6002.code || resultCode.code == ResultCode.REQ_6007.code) {
                    ToastUtil.show(WithdrawActivity.this, resultCode.message);
                } else {
                    showFailDialog();
                }
            }
        });
    }

    /**
     * A dialog whose only button closes it.
     */
    private void showFailDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_withdraw_fail);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the dialog's own views, not the screen's, from the accountInfo stored by
     * loadAccountInfo: the description text, plus the icon and QR code loaded through ImageLoader.
     */
    private void showWxDialog(){
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_withdraw_hkmovie);

        TextView wxTextView = (TextView) dialog.findViewById(R.id.dialog_tv_wx_text);
        wxTextView.setText(accountInfo.wx_desc);
        ImageView wxGzhImageView = (ImageView)dialog.findViewById(R.id.dialog_iv_wx_gzh);
        ImageView wxGzhCodeImageView = (ImageView)dialog.findViewById(R.id.dialog_iv_wx_gzh_code);
        ImageLoader.getInstance().displayImage(accountInfo.wx_icon, wxGzhImageView);
        ImageLoader.getInstance().displayImage(accountInfo.wx_icon_code,wxGzhCodeImageView);

        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * The tv_quws button opens PerfectUserInfoActivity and closes the dialog; no other handler is
     * set here.
     */
    private void showPerfectInfoDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_withdraw_perfectuserinfo);
        dialog.findViewById(R.id.tv_quws).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WithdrawActivity.this, PerfectUserInfoActivity.class));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void loadAccountInfo() {
        // The login call is what returns the balance and the WeChat details this screen uses.
        ServiceLocator.getApiService().login(this, new ResultCallback<Res2002Bean>() {
            @Override
            public void onSucceed(Res2002Bean data) {
                handleAccountInfo(data);
            }

            public void handleAccountInfo(Res2002Bean bean){
                accountInfo = bean;
                // A positive add_money is posted as an AddMoneyEvent through EventBusUtil for any
                // subscribers; this screen itself only uses the balance.
                if (bean.add_money > 0) {
                    AddMoneyEvent event = new AddMoneyEvent();
                    event.money = bean.add_money;
                    EventBusUtil.post(event);
                }
                // The default text shows a withdrawal of 0; it is replaced below when a first
                // amount can be preselected.
                balanceText.setText("当前账户余额 " + MoneyFormatter.format(accountInfo.money) + " 元，本次提现 0 元");
                // The thresholds are strict, so a balance of exactly 100 enables nothing. Example:
                // a balance of 600 enables the 1 and 5 buttons, preselects the 1 button and shows
                // the formatted 100 as the amount, while the 10 button keeps its layout state.
                if (accountInfo.money > 100) {
                    // checkedId is set before setChecked so that the listener call triggered by
                    // setChecked sees its own ID and changes nothing. The text is then written
                    // directly on the next line.
                    checkedId = R.id.rb_money_1;
                    rbMoney1.setChecked(true);
                    balanceText.setText("当前账户余额 " + MoneyFormatter.format(accountInfo.money) + " 元，本次提现 " + MoneyFormatter.format(moneyMap.get(checkedId)) + " 元");
                    rbMoney1.setEnabled(true);
                }
                if (accountInfo.money > 500) {
                    rbMoney5.setEnabled(true);
                }
                if (accountInfo.money > 1000) {
                    rbMoney10.setEnabled(true);
                }
                wxTextView.setText("1. " + bean.wx_limit_desc + "\n2. " + bean.wx_desc);
                ImageLoader.getInstance().displayImage(bean.wx_icon, wxGzhImage);

                // loadImage is used rather than displayImage so that the bitmap itself can be kept
                // in qrBitmap for saving. If the load fails, qrBitmap stays null and clicks on the
                // code image are ignored.
                ImageLoader.getInstance().loadImage(bean.wx_icon_code, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        qrBitmap = loadedImage;
                        wxGzhCodeImage.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            }

            @Override
            public void onError(ResultCode resultCode) {
                // On failure, checkedId stays 0 and accountInfo stays null.
                ToastUtil.show(WithdrawActivity.this, resultCode.message);
            }
        });
    }

    /**
     * Makes the amount buttons behave as a single choice by unchecking the previous button and
     * recording the new one; it ignores isChecked and acts only once a selection exists. Trace:
     * with rb_money_1 selected, checking rb_money_5 sets the text to 500, then setChecked(false)
     * on rb_money_1 re-enters here. That call is skipped because its ID still equals checkedId;
     * only afterwards does checkedId become rb_money_5. Swapping the last two steps would break
     * this guard.
     */
    private RadioButton.OnCheckedChangeListener checkedListener = new RadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (checkedId != 0 && compoundButton.getId() != checkedId) {
                balanceText.setText("当前账户余额 " + MoneyFormatter.format(accountInfo.money) + " 元，本次提现 " + MoneyFormatter.format(moneyMap.get(compoundButton.getId())) + " 元");
                ((RadioButton) findViewById(checkedId)).setChecked(false);
                checkedId = compoundButton.getId();
            }
        }
    };
}
