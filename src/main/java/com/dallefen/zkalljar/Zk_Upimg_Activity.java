/*
 * Lets a user attach up to four screenshots for a task, reads any QR code in each, and hands them
 * with up to three extra text fields to an upload thread. initView copies the task fields from the
 * launching intent into preferences under "ext" keys, unless a "type" extra equals "1", and then
 * reads every task field back from those preferences, so a type "1" launch reuses the last stored
 * task. initData starts the reference-image loaders, shows only the extra fields that have names,
 * and then either decodes the picked files or starts fetching images. checkAndUpload compares the
 * collected QR texts with an expected code, shows the progress overlay and starts
 * SubmitUploadThread. getImageMap supplies the Base64 images keyed "img1", "img2" and so on.
 */
package com.dallefen.zkalljar;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.dallefen.zkalljar.ad.AdView;
import com.dallefen.zkalljar.adapter.ExtTaskAdapter;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;
import com.dallefen.zkalljar.widget.WrapHeightGridView;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Zk_Upimg_Activity extends com.dallefen.zkalljar.BaseActivity {
	private TextView titleText;// 标题
	/**
	 * Replaced by the "files" list from the intent extras in initData; only its first four paths
	 * are decoded.
	 */
	ArrayList<String> filePaths = new ArrayList<String>();
	/**
	 * 选中图片的Base64编码
	 */
	ArrayList<String> base64Images = new ArrayList<String>();
	/**
	 * 存储返回的bitmap
	 */
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	/**
	 * Passed to the grid adapter in both modes, together with bitmaps.
	 */
	List<String> imageUrls = new ArrayList<String>();

	/**
	 * Incremented once each time checkAndUpload gets past the extra-field checks and starts an
	 * upload.
	 */
	int currentIndex = 0;
	private LinearLayout selectImgLayout;
	ImageView image1, image2, image3;
	/**
	 * 图片上传控件
	 */
	private WrapHeightGridView imageGrid;
	private TextView backButton;// 返回按钮
	String userId;
	int savedTaskId;
	/**
	 * Built in checkAndUpload from printId, trueTime and userId, and compared with each entry of
	 * qrCodes.
	 */
	String expectedCode;
	int savedStatus;
	String appName;
	String downMoney;
	private String type;
	private int subStatus;
	private TextView uploadButton;
	/*
	 * ad
	 */
	String adId;
	String adPlanId;
	String deviceId;
	String appKey;
	/*
	 * 图片序号对应的Base64编码
	 */
	HashMap<String, String> imageMap = new HashMap<String, String>();
	private Bundle extras;
	/**
	 * Created when the activity object is constructed and keeps a reference to it.
	 */
	Handler handler = new UpimgHandler(this);

	ExtTaskAdapter imageAdapter;
	List<String> urlList;

	String printId;
	String img1Url, img2Url, img3Url, trueTime;
	private int taskId;
	LinearLayout progressLayout;
	String reserveName1, reserveName2, reserveName3;
	private TextView reserveTitle1, reserveTitle2, reserveTitle3;
	EditText reserveInput1, reserveInput2, reserveInput3;
	private RelativeLayout reserveLayout1, reserveLayout2, reserveLayout3;
	String serverResponse, serverStatus, serverMessage;
	String spareText1, spareText2, spareText3;
	/**
	 * Holds one entry per scanned bitmap: the decoded text, or "nocode" when no QR code was found;
	 * cleared before a new file list is processed.
	 */
	List<String> qrCodes = new ArrayList<String>();
	/**
	 * Starts with the success values; checkAndUpload only ever writes failure values into these
	 * two fields.
	 */
	String checkResult = "成功";
	String checkMessage = "上传图片正确";

	/**
	 * Uses the height ratio against 480 and the width ratio against 320, each rounded, and keeps
	 * the smaller. For 1920x1080 (height x width): 1920/480 = 4 and 1080/320 = 3.375 rounds to 3,
	 * so the result is 3.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > 480 || width > 320) {
			// 取高、宽缩放比例中较小的一个
			inSampleSize = Math.round((float) height / (float) 480);
			int widthRatio = Math.round((float) width / (float) 320);
			if (inSampleSize >= widthRatio) {
				inSampleSize = widthRatio;
			}
		}
		return inSampleSize;
	}
	/**
	 * Decodes twice: the first pass, with inJustDecodeBounds set, only fills outHeight and
	 * outWidth without allocating pixels, and the second decodes at the computed sample size.
	 * Returns null when BitmapFactory cannot decode the file.
	 */
	private static Bitmap decodeSampledBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Same rule as calculateInSampleSize. For 500x100 the width ratio rounds to 0, so
		// inSampleSize becomes 0, which BitmapFactory treats as 1 (no scaling); images within
		// 480x320 keep 1.
		if (height > 480 || width > 320) {
			inSampleSize = Math.round((float) height / (float) 480);
			int widthRatio = Math.round((float) width / (float) 320);
			if (inSampleSize >= widthRatio) {
				inSampleSize = widthRatio;
			}
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
	/**
	 * 识别图片中的二维码，结果加入qrCodes，无二维码时加入"nocode"
	 */
	private void scanQrCode(Bitmap bitmap) {
		// Converts the bitmap to an ARGB int array of width*height entries for ZXing's
		// RGBLuminanceSource, then binarizes it with HybridBinarizer before QR decoding.
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			RGBLuminanceSource source = new RGBLuminanceSource(width, height,
					pixels);
			BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
			QRCodeReader reader = new QRCodeReader();
			Result result = null;
			try {
				result = reader.decode(bitmap1);
			} catch (NotFoundException e) {
				e.printStackTrace();
			} catch (ChecksumException e) {
				e.printStackTrace();
			} catch (FormatException e) {
				e.printStackTrace();
			}
			// Each of the three decode exceptions leaves result null, so an unreadable code is
			// recorded as "nocode" just like a missing one.
			if (result != null) {
				qrCodes.add(result.getText().toString());
			} else {
				qrCodes.add("nocode");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@SuppressLint("NewApi")
	private static long getBitmapSize(Bitmap bitmap) {
		Log.e("upimg", "bitmap.getRowBytes() :" + bitmap.getRowBytes());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return bitmap.getAllocationByteCount();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			return bitmap.getByteCount();
		}
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
	@SuppressLint("NewApi")
	private static int getBufferSize(Bitmap bitmap) {
		// Copies every pixel into a heap buffer sized by getByteCount just to return that buffer's
		// length, so the result equals getByteCount.
		ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
		bitmap.copyPixelsToBuffer(buffer);
		byte[] datas = buffer.array();
		return datas.length;
	}
	private static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Images are re-encoded as JPEG at quality 60. Base64.DEFAULT inserts
		// line breaks into the output.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		byte[] bytes = baos.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	/**
	 * Each loader thread starts only when its stored URL is non-empty; loadImage3 uses
	 * LoadImageThread.
	 */
	private void loadImage1() {
		if (!img1Url.equals("")) {
			new LoadImage1Thread(this).start();
		}
	}

	private void loadImage2() {
		if (!img2Url.equals("")) {
			new LoadImage2Thread(this).start();
		}
	}

	private void loadImage3() {
		if (!img3Url.equals("")) {
			new LoadImageThread(this).start();
		}
	}

	private void loadSubmittedImages() {
		new FetchListThread(this).start();
	}

    @SuppressLint("NewApi")
    @Override
    public final void initView() {
        deviceId = AppUtils.getDeviceId(this);
        appKey = PrefsUtils.getString(this, "appkey", "");// 应用密钥
        adId = PrefsUtils.getString(this, "adid", "");
        userId = PrefsUtils.getString(this, "userid", "");

        extras = getIntent().getExtras();
        String data = getIntent().getStringExtra("printId");

        String img1 = getIntent().getStringExtra("img1");
        String img2 = getIntent().getStringExtra("img2");
        String img3 = getIntent().getStringExtra("img3");
        /*
         * 推广
         */
        String adplanid = getIntent().getStringExtra("adplanid");// 推广计划id

        String appNamexString = getIntent().getStringExtra("appName");// app名字
        String reserve1 = getIntent().getStringExtra("reserve1");// reserve1
        String reserve2 = getIntent().getStringExtra("reserve2");// reserve2
        String reserve3 = getIntent().getStringExtra("reserve3");// reserve3
        String downMoeny = getIntent().getStringExtra("downMoeny");// downmoney
        taskId = getIntent().getIntExtra("taskid", 0);// task Id
        subStatus = getIntent().getIntExtra("subStatue", 0);
        trueTime = PrefsUtils.getString(this, "trueTime", "");
        LinearLayout adContainer = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_ngg"));
        // Adds the ad view into the container found by the resource name "zk_ui_ngg".
        adContainer.addView(new AdView(this, "YOUR_AD_KEY", "5011"));
        try {
            // With no extras at all, every intent value is saved, as in the branch for a "type"
            // other than "1".
            if (extras == null) {

                PrefsUtils.saveString(this, "extName", appNamexString);
                PrefsUtils.saveString(this, "extMoney", downMoeny);
                PrefsUtils.saveString(this, "extId", data);
                PrefsUtils.saveString(this, "extImg1", img1);
                PrefsUtils.saveString(this, "extImg2", img2);
                PrefsUtils.saveString(this, "extImg3", img3);
                PrefsUtils.saveString(this, "extR1", reserve1);
                PrefsUtils.saveString(this, "extR2", reserve2);
                PrefsUtils.saveString(this, "extR3", reserve3);
                PrefsUtils.saveInt(this, "extTaskid", taskId);
                PrefsUtils.saveInt(this, "extStatue", subStatus);
                PrefsUtils.saveString(this, "extAdplanid", adplanid);
            } else {

                type = extras.getString("type", "0");
                if (!type.equals("1")) {
                    PrefsUtils.saveString(this, "extName", appNamexString);
                    PrefsUtils.saveString(this, "extMoney", downMoeny);
                    PrefsUtils.saveString(this, "extId", data);
                    PrefsUtils.saveString(this, "extImg1", img1);
                    PrefsUtils.saveString(this, "extImg2", img2);
                    PrefsUtils.saveString(this, "extImg3", img3);
                    PrefsUtils.saveString(this, "extR1", reserve1);
                    PrefsUtils.saveString(this, "extR2", reserve2);
                    PrefsUtils.saveString(this, "extR3", reserve3);
                    PrefsUtils.saveInt(this, "extTaskid", taskId);
                    PrefsUtils.saveInt(this, "extStatue", subStatus);
                    PrefsUtils.saveString(this, "extAdplanid", adplanid);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // All task fields are read back from preferences rather than from the intent, so they hold
        // the values just saved or, for type "1", those of an earlier launch.
        appName = PrefsUtils.getString(this, "extName", "");
        downMoney = PrefsUtils.getString(this, "extMoney", "");
        savedTaskId = PrefsUtils.getInt(this, "extTaskid", 0);
        savedStatus = PrefsUtils.getInt(this, "extStatue", 0);
        printId = PrefsUtils.getString(this, "extId", "");
        img1Url = PrefsUtils.getString(this, "extImg1", "");
        img2Url = PrefsUtils.getString(this, "extImg2", "");
        img3Url = PrefsUtils.getString(this, "extImg3", "");
        reserveName1 = PrefsUtils.getString(this, "extR1", "");
        reserveName2 = PrefsUtils.getString(this, "extR2", "");
        reserveName3 = PrefsUtils.getString(this, "extR3", "");
        adPlanId = PrefsUtils.getString(this, "extAdplanid", "");
        // Views are looked up by resource name through ResourceUtils, so the layout must define
        // each of these ids.
        backButton = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_back"));
        titleText = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_title"));
        reserveTitle1 = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_tv1"));
        reserveTitle2 = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_tv2"));
        reserveTitle3 = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_tv3"));
        reserveInput1 = (EditText) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_et1"));
        reserveInput2 = (EditText) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_et2"));
        reserveInput3 = (EditText) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_et3"));
        reserveLayout1 = (RelativeLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_rl1"));
        reserveLayout2 = (RelativeLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_rl2"));
        reserveLayout3 = (RelativeLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_rl3"));
        selectImgLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_selectImg"));
        image1 = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_img1"));
        image2 = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_img2"));
        image3 = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_img3"));
        imageGrid = (WrapHeightGridView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_gv"));
        uploadButton = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_ui_upImg"));
        progressLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(this,"id", "zk_ui_pbb"));
    }

    @Override
    public final void initData() {
        // Starts a loader for each reference image whose URL is non-empty, the same checks as
        // loadImage1 to loadImage3.
        if (!img1Url.equals("")) {
            new LoadImage1Thread(this).start();
        }
        if (!img2Url.equals("")) {
            new LoadImage2Thread(this).start();
        }
        if (!img3Url.equals("")) {
            new LoadImageThread(this).start();
        }
        titleText.setText("上传截图");
        // A reserve field is hidden when its name is empty or the literal text "null"; otherwise
        // its label gets a trailing colon and its input a prompt built from the name.
        if (reserveName1.equals("null") || reserveName1.equals("") || reserveName1 == null) {
            reserveLayout1.setVisibility(View.GONE);
        } else {
            reserveLayout1.setVisibility(View.VISIBLE);
            reserveTitle1.setText(reserveName1 + ":");
            reserveInput1.setHint("请输入" + reserveName1);
        }
        if (reserveName2.equals("null") || reserveName2.equals("") || reserveName2 == null) {
            reserveLayout2.setVisibility(View.GONE);
        } else {
            reserveLayout2.setVisibility(View.VISIBLE);
            reserveTitle2.setText(reserveName2 + ":");
            reserveInput2.setHint("请输入" + reserveName2);
        }
        if (reserveName3.equals("null") || reserveName3.equals("") || reserveName3 == null) {
            reserveLayout3.setVisibility(View.GONE);
        } else {
            reserveLayout3.setVisibility(View.VISIBLE);
            reserveTitle3.setText(reserveName3 + ":");
            reserveInput3.setHint("请输入" + reserveName3);
        }
        // Without extras neither branch runs, so no adapter is set on the grid.
        if (extras != null) {
            try {
                // A "files" list means new pictures were picked: they are decoded and shown with
                // adapter mode 1. Without it, mode 2 is used and FetchListThread is started.
                if (extras.getStringArrayList("files") != null) {

                    Bitmap bitmap;
                    filePaths = extras.getStringArrayList("files");
                    qrCodes.clear();
                    // 最多处理4张图片
                    if (filePaths.size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            bitmap = decodeSampledBitmap(filePaths.get(i));
                            // Files that fail to decode are skipped, so bitmaps and base64Images
                            // can end up shorter than the list of paths.
                            if (bitmap == null) continue;
                            // Each decoded bitmap is scanned for a QR code and JPEG-encoded to
                            // Base64 before it is stored, so the grid and the upload use the same
                            // downsampled image.
                            scanQrCode(bitmap);
                            String s = bitmapToBase64(bitmap);
                            base64Images.add(s);
                            bitmaps.add(bitmap);
                        }
                    } else {
                        for (int i = 0; i < filePaths.size(); i++) {
                            bitmap = decodeSampledBitmap(filePaths.get(i));
                            if (bitmap == null) continue;
                            scanQrCode(bitmap);
                            String s = bitmapToBase64(bitmap);
                            base64Images.add(s);
                            bitmaps.add(bitmap);
                        }
                    }
                    ExtTaskAdapter adapter = new ExtTaskAdapter(
                            Zk_Upimg_Activity.this, bitmaps, imageUrls, 1);
                    imageGrid.setAdapter(adapter);
                } else {
                    // Kept in a field and built on the same bitmaps and imageUrls lists, which
                    // FetchListThread is started right after.
                    imageAdapter = new ExtTaskAdapter(Zk_Upimg_Activity.this, bitmaps, imageUrls, 2);
                    imageGrid.setAdapter(imageAdapter);
                    new FetchListThread(this).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The upload button's listener, SubmitClickListener, is built with this activity.
        backButton.setOnClickListener(new UpimgCloseClickListener(this));
        selectImgLayout.setOnClickListener(new OpenFileListClickListener(this));
        uploadButton.setOnClickListener(new SubmitClickListener(this));// 点击上传按钮
        // Tapping a reference image is enabled only when its URL is present, non-empty and not the
        // literal "null".
        if (img1Url != null && !img1Url.equals("") && !img1Url.equals("null")) {
            image1.setOnClickListener(new ScanTypeOneClickListener(this));// 点击第一张图片
        }
        if (img2Url != null && !img2Url.equals("") && !img2Url.equals("null")) {
            image2.setOnClickListener(new ScanTypeTwoClickListener(this));// 点击第二张图片
        }
        if (img3Url != null && !img3Url.equals("") && !img3Url.equals("null")) {
            image3.setOnClickListener(new ScanTypeThreeClickListener(this));// 点击第三张图片
        }
    }

	@Override
	public final int getLayoutId() {

		// The layout is resolved by name at runtime, like the view ids.
		return ResourceUtils.getResourceId(this, "layout",
				"zk_activity_upimg");
	}

    private void checkAndUpload() {
        // The expected QR text is the description screen's: printId, trueTime and userId, e.g. "12",
        // "34" and "ab" give "1234ab". Any of the three being empty shortens it without error.
        expectedCode = printId + trueTime + userId;
        // Each named reserve field must hold non-blank text after trimming; the first empty one
        // shows a toast and stops here, before anything is uploaded.
        if (!reserveName1.equals("null") && !reserveName1.equals("") && reserveName1 != null) {
            if (TextUtils.isEmpty(reserveInput1.getText().toString().trim())) {
                Toast.makeText(this, "请填写" + reserveName1, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!reserveName2.equals("null") && !reserveName2.equals("") && reserveName2 != null) {
            if (TextUtils.isEmpty(reserveInput2.getText().toString().trim())) {
                Toast.makeText(this, "请填写" + reserveName2, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!reserveName3.equals("null") && !reserveName3.equals("") && reserveName3 != null) {
            if (TextUtils.isEmpty(reserveInput3.getText().toString().trim())) {
                Toast.makeText(this, "请填写" + reserveName3, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // An entry fails when it differs from expectedCode and is not 6 characters long; that also
        // stops the loop. "nocode" has 6 characters, so it passes that test and is caught by the
        // second check instead. With expectedCode "1234ab", entries "1234ab" and "x9y8z7" pass,
        // "abc" fails, and "nocode" fails with the no-QR message.
        for (int i = 0; i < qrCodes.size(); i++) {
            if (!qrCodes.get(i).equals(expectedCode)) {// 对比身份码
                if (qrCodes.get(i).length() != 6) {
                    checkResult = "失败";
                    checkMessage = "上传错误图片";
                    break;
                }
            }
            if (qrCodes.get(i).equals("nocode")) {
                checkResult = "失败";
                checkMessage = "上传图片没有二维码";
            }
        }
        // Validation does not stop the upload. A failed QR check only sets checkResult and
        // checkMessage, and the thread is started either way. Only a missing reserve field returns
        // early, before the progress overlay is shown (the handler hides it on each result).
        progressLayout.setVisibility(View.VISIBLE);
        currentIndex++;
        new SubmitUploadThread(Zk_Upimg_Activity.this).start();

    }

    /**
     * Static, package-visible entry that lets other classes of the package run checkAndUpload on a
     * given activity.
     */
    static void startUpload(Zk_Upimg_Activity activity) {
        activity.checkAndUpload();
    }

    /**
     * Puts each Base64 image into imageMap under "img" plus its 1-based index, so two images give
     * "img1" and "img2". Returns the imageMap field itself, or null when there are no images or an
     * exception occurs.
     */
    final Map<String, String> getImageMap() {
        String wayjsonString;
        Map<String, String> way = null;

        // imageMap is never cleared here, so keys from an earlier call that are not overwritten
        // stay in the returned map.
        if (base64Images.size() != 0) {

            try {
                for (int i = 0; i < base64Images.size(); i++) {

                    wayjsonString = base64Images.get(i);
                    imageMap.put("img" + (i + 1), wayjsonString);

                }
                way = imageMap;

            } catch (Exception e) {
                way = null;
            }

        } else {
            way = null;
        }
        return way;
    }

}
