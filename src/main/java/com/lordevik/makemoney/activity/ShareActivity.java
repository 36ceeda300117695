/*
 * Shows a cover flow of invitation images whose paths arrive in the "bitmaps" intent extra, and
 * shows three income figures fetched from the server. The user can send the image currently in
 * front to a WeChat chat or to Moments, or save it to local storage and open it in a viewer. The
 * path list is read before the adapter is built. The adapter then supplies the bitmaps by
 * cover-flow index for sharing and saving. Those bitmaps stay alive as long as the activity does
 * and are recycled in onDestroy, one per path.
 */
package com.lordevik.makemoney.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lordevik.makemoney.MainApplication;
import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.CoverFlowBitmapAdapter;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2030Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.BitmapSaver;
import com.lordevik.makemoney.http.util.MoneyFormatter;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.view.imagecoverflow.CoverFlowView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 邀请赚钱页面，可将邀请图片分享到微信或保存到本地
 */
public class ShareActivity extends BaseActivity {

    /**
     * Its top image index decides which bitmap each share or save button acts on.
     */
    private CoverFlowView<CoverFlowBitmapAdapter> coverFlow;
    private CoverFlowBitmapAdapter imageAdapter;
    /**
     * The intent's list replaces this in onCreate, and its size sets how many bitmaps onDestroy
     * recycles.
     */
    private List<String> bitmapPaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Must run before initViews, because the adapter is built from this list.
        bitmapPaths = getIntent().getStringArrayListExtra("bitmaps");
        initViews();
        loadIncome();
    }

    private void initViews() {
        setTitleText("邀请赚钱");
        findViewById(R.id.ll_moments).setOnClickListener(shareClickListener);
        findViewById(R.id.ll_friends).setOnClickListener(shareClickListener);
        findViewById(R.id.ll_savetolocal).setOnClickListener(shareClickListener);

        coverFlow = (CoverFlowView) findViewById(R.id.coverflow);
        imageAdapter = new CoverFlowBitmapAdapter(this, bitmapPaths);
        coverFlow.setAdapter(imageAdapter);
        // Every callback is empty; the click handler reads getTopImageIndex at click time instead
        // of tracking the selection here.
        coverFlow.setCoverFlowListener(new CoverFlowView.OnCoverFlowListener<CoverFlowBitmapAdapter>() {
            @Override
            public void onScroll(CoverFlowView<CoverFlowBitmapAdapter> parent, int position, float scrollFraction, float picScrollFraction,
                                 float intervalScrollAmount, float intervalRotationAngle) {
            }

            @Override
            public void onSelected(CoverFlowView<CoverFlowBitmapAdapter> parent, int position) {
            }

            @Override
            public void onIdle() {
            }

        });
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All three buttons act on the image in front of the cover flow; the second
            // shareToWeChat argument picks the target, 1 for Moments and 0 for a chat.
            switch (v.getId()) {
                case R.id.ll_moments://分享朋友圈
                    shareToWeChat(imageAdapter.getBitmap(coverFlow.getTopImageIndex()), 1);
                    break;

                case R.id.ll_friends://分享好友
                    shareToWeChat(imageAdapter.getBitmap(coverFlow.getTopImageIndex()), 0);
                    break;

                case R.id.ll_savetolocal://保存到本地
                    // The saved file's path is kept final so the dialog's "open" button can build
                    // a view intent from it later.
                    final String path = BitmapSaver.saveBitmap(ShareActivity.this, imageAdapter.getBitmap(coverFlow.getTopImageIndex()));
                    new AlertDialog.Builder(ShareActivity.this).setMessage("保存成功，是否打开图片？")
                            .setNegativeButton("暂不", null)
                            .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    File file = new File(path);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Uri fileURI = FileProvider.getUriForFile(ShareActivity.this, "com.lordevik.makemoney.fileprovider", file);
                                        intent.setDataAndType(fileURI, "image/*");
                                    } else {
                                        // Below API 24 a plain file URI still works, so no
                                        // provider or permission grant is needed.
                                        intent.setDataAndType(Uri.fromFile(file), "image/*");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).show();
                    break;
            }
        }
    };

    /**
     * 分享到微信
     *
     * @param flag 0为分享好友，1为分享朋友圈
     */
    private void shareToWeChat(Bitmap bmp, int flag) {
        // The full bitmap becomes the shared image and a 120x120 PNG copy becomes the thumbnail;
        // flag goes straight into req.scene, so it must be one of the SDK's scene values.
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // Only this scaled copy is recycled, inside compressToBytes; bmp itself stays alive
        // because the adapter still displays it.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        msg.thumbData = compressToBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives each send a distinct id, for example "img" followed by the current milliseconds
        // such as "img1234567890".
        req.transaction = buildTransaction("img");
        req.message = msg;

        req.scene = flag;
        // Relies on MainApplication having already created wxApi.
        MainApplication.wxApi.sendReq(req);
    }

    /**
     * 将bitmap转化为byte[]
     */
    public byte[] compressToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling here is fine because compress has already written every pixel into the
            // stream.
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String buildTransaction(final String type) {
        // A null type falls back to the bare timestamp with no prefix.
        String transaction = type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
        return transaction;
    }

    /**
     * 获取收益
     */
    private void loadIncome() {
        // Runs once on create; on success each of the three labels gets a yen sign plus the
        // MoneyFormatter output, and on failure the server's message is shown as a toast.
        ServiceLocator.getApiService().fetchIncomeSummary(this, new ResultCallback<Res2030Bean>() {
            @Override
            public void onSucceed(Res2030Bean bean) {
                showIncome(bean);
            }

            public void showIncome(Res2030Bean bean) {
                //设置收益
                ((TextView) findViewById(R.id.tv_smsy_money)).setText("¥" + MoneyFormatter.format(bean.rreward_income));
                ((TextView) findViewById(R.id.tv_sdsy_money)).setText("¥" + MoneyFormatter.format(bean.apprent_income));
                ((TextView) findViewById(R.id.tv_sdtc_money)).setText("¥" + MoneyFormatter.format(bean.apprentshare_income));
            }

            @Override
            public void onError(ResultCode code) {
                ToastUtil.show(ShareActivity.this, code.message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Recycles one bitmap per path once the screen is gone, so the adapter must hold exactly
        // as many bitmaps as bitmapPaths has entries.
        for (int i = 0; i < bitmapPaths.size(); i++) {
            imageAdapter.getBitmap(i).recycle();
        }

        super.onDestroy();
    }
}
