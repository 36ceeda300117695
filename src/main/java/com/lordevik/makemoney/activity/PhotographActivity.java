/*
 * Runs one photo task: it loads the task's list of required photos, lets the user fill each list
 * row from the camera or the gallery, and then uploads the photos one at a time before closing.
 * Tapping a row stores that row's view, item and position in fields. onActivityResult or
 * handlePickedImage later reads those fields to record the chosen file path and show a downscaled
 * preview, which is decoded off the main thread. Submitting checks the phone number and that every
 * row has a path. uploadNextPhoto then walks the rows in order: each successful response starts
 * the next upload and passes its id along, and the last one posts a CommitEvent with the earned
 * money and finishes.
 */
package com.lordevik.makemoney.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.PhotoAdapter;
import com.lordevik.makemoney.event.CommitEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res4040Bean;
import com.lordevik.makemoney.http.bean.Res4041Bean;
import com.lordevik.makemoney.http.bean.Res4042Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.Base64Util;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.utils.EventBusUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PhotographActivity extends BaseActivity {
    private ListView listView;
    private View headerView;
    private PhotoAdapter adapter;
    /**
     * Task passed in the "bean" extra; its task_id is used both to load the photo list and on
     * every upload.
     */
    private Res4040Bean task;
    /**
     * Time this screen was created, in milliseconds since the epoch, sent unchanged with each
     * upload.
     */
    private long startTime;
    /**
     * Id parsed from the previous upload's response and sent with the next one; it is 0 for the
     * first upload because no response has arrived yet.
     */
    private int lastId;
    /**
     * Rows not yet uploaded; it is set to the list size on load and lowered only after a
     * successful upload, so the next row to send is at index getCount() - remainingCount.
     */
    private int remainingCount;
    /**
     * currentPosition, currentItem and imageView describe the row whose picker was opened last; a
     * result is applied to whichever row was tapped most recently.
     */
    private int currentPosition;
    private Res4041Bean currentItem;
    private ProgressDialog progressDialog;
    private ImageView imageView;
    private String phone;
    /**
     * Path of the file last prepared for the camera or last picked from the gallery.
     */
    private String imagePath;
    public final int cameraRequestCode = 1;
    public final int galleryRequestCode = 2;
    /**
     * Keyed by row position, so choosing again for the same row replaces its entry; the map's size
     * is therefore the number of rows that have a photo.
     */
    private Map<Integer, String> imagePaths = new HashMap<>();
    /**
     * 1 when the first sex radio button is checked, otherwise 2; read again on each commit tap.
     */
    private int gender = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photograph);
        initView();
        startTime = System.currentTimeMillis();
        loadTask();
    }

    private void initView() {
        // Must be present: loadTask dereferences task.task_id straight away.
        task = (Res4040Bean) getIntent().getSerializableExtra("bean");
        setTitleText("自拍赚钱");

        listView = (ListView) findViewById(R.id.listview);
        headerView = LayoutInflater.from(this).inflate(R.layout.item_photograph_listview_head, null);
        listView.addHeaderView(headerView);

        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read from the header's tv_task_remind field at tap time;
                // only its length is checked, so any 11 characters pass.
                phone = ((EditText) headerView.findViewById(R.id.tv_task_remind)).getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.show(PhotographActivity.this, "手机号输入有误");
                    return;
                }
                gender = ((RadioButton) headerView.findViewById(R.id.rb_sex_1)).isChecked() ? 1 : 2;
                // Submission requires a photo for every row; with no adapter yet (the item list
                // has not loaded) the rows can't be done either.
                if (adapter == null || imagePaths.size() != adapter.getCount()) {
                    ToastUtil.show(PhotographActivity.this, "您还有任务未完成，请完成后再提交");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(PhotographActivity.this);
                builder.setMessage("只有一次提交机会哦，请确认照片是否已按要求拍摄！");
                // The negative button ("提交") starts the upload; the positive button only closes
                // the dialog.
                builder.setNegativeButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog = new ProgressDialog(PhotographActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        // With 3 rows and none uploaded, remainingCount is 3 and the message names
                        // photo 3 - 3 + 1 = 1. After a failed upload, a new tap resumes at the
                        // first row not yet sent, because remainingCount was not lowered.
                        progressDialog.setMessage("正在上传第" + (adapter.getCount() - remainingCount + 1) + "张照片...");
                        progressDialog.show();
                        uploadNextPhoto();
                    }
                });
                builder.setPositiveButton("再看看", null);
                builder.create().show();
            }
        });
    }

    private void loadTask() {
        ServiceLocator.getApiService().fetchTaskDetail(this, task.task_id, new ResultCallback<Res4041Bean>() {
            @Override
            public void onSucceed(Res4041Bean result) {
                handleTaskResult(result);
            }

            // Leaves adapter unset when the response or its list is null, so no rows are shown and
            // commit stays blocked.
            public void handleTaskResult(Res4041Bean result) {
                if (result == null || result.list == null) {
                    return;
                }
                // Rows report taps through photoClickListener, passing the row's item and
                // position.
                adapter = new PhotoAdapter(result.list, photoClickListener);
                remainingCount = result.list.size();
                listView.setAdapter(adapter);
            }

            @Override
            public void onError(ResultCode resultCode) {
                ToastUtil.show(PhotographActivity.this, resultCode.message);
            }
        });
    }


    private PhotoAdapter.OnImageClickListener photoClickListener = new PhotoAdapter.OnImageClickListener() {
        @Override
        public void onImageClick(ImageView imageView, Res4041Bean data, int position) {
            // onActivityResult only receives a request code, so saving the tapped row here is how
            // it knows where to put the result.
            PhotographActivity.this.imageView = imageView;
            currentItem = data;
            currentPosition = position;
            new AlertDialog.Builder(PhotographActivity.this)
                    .setMessage("选择图片")
                    .setNegativeButton("图库", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, galleryRequestCode);
                        }
                    })
                    .setPositiveButton("拍照", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // EXTRA_OUTPUT makes the camera write the full image to the file that
                            // createImageUri prepared.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // 判断版本是否在7.0以上
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // From 7.0 on, the output is a FileProvider content URI, and this
                                // flag grants URI access to the app that handles the intent.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            // This also sets imagePath, which onActivityResult later reads; if the
                            // directory can't be made the URI is null and the camera is not opened.
                            Uri imageUri = createImageUri();
                            if (imageUri == null) {
                                ToastUtil.show(PhotographActivity.this, "无法创建图片文件");
                                return;
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, cameraRequestCode);
                        }
                    })
                    .create()
                    .show();
        }
    };



    /**
     * Builds a path IMG_<yyyyMMdd_HHmmss>.jpg in an app subfolder of the public Pictures
     * directory, stores it in imagePath and returns a URI for it. The file itself is not created
     * here. null means the folder could not be made, and two captures within the same second get
     * the same name.
     */
    public Uri createImageUri() {
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "99赚钱");
        if (!path.exists()) {
            if (!path.mkdirs()) {
                return null;
            }
        }
        String filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File outputImage = new File(path.getPath() + File.separator + "IMG_" + filename + ".jpg");
        imagePath = outputImage.getAbsolutePath();
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", which has to match a
            // FileProvider declared for the app.
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        return imageUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Both branches below do the same work; the "data" extra only changes the log line.
            // The image is always taken from imagePath, the file named in EXTRA_OUTPUT.
            case cameraRequestCode:
                // A cancelled capture records nothing, so the row keeps any earlier photo.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra("data")) {
                        Log.i("URI", "data is not null");
                        // The path is recorded before decoding finishes, so the row already counts
                        // as done for the commit check while its preview loads.
                        currentItem.imagePath = imagePath;
                        imagePaths.put(currentPosition, imagePath);
                        // Decoding runs on a worker thread, and the view is updated through
                        // runOnUiThread because views may only be touched on the main thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                currentItem.bitmap = decodeSampledBitmap(imagePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageView.setImageBitmap(currentItem.bitmap);
                                    }
                                });
                            }
                        }.start();
                    } else {
                        Log.i("URI", "Data is null");
                        currentItem.imagePath = imagePath;
                        imagePaths.put(currentPosition, imagePath);
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                currentItem.bitmap = decodeSampledBitmap(imagePath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageView.setImageBitmap(currentItem.bitmap);
                                    }
                                });
                            }
                        }.start();
                    }
                }
                break;
            case galleryRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    handlePickedImage(data);
                }
                break;
            default:
                break;
        }
    }

    private void handlePickedImage(Intent data) {
        // Resolves the picked content URI to a file-system path through the MediaStore DATA
        // column, because the upload later reads the file by path.
        Uri uri = data.getData();
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        // This assumes the query returns a cursor with a DATA column; the code has no null check
        // for the cursor. An image with no row or file path (e.g. a cloud item) is not taken.
        String imagesPath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(filePathColumn[0])) : null;
        cursor.close();
        if (imagesPath == null) {
            ToastUtil.show(this, "无法读取该图片，请换一张");
            return;
        }
        // From here the flow matches the camera result: record the path for the row, then decode
        // the preview in the background.
        imagePath = imagesPath;
        currentItem.imagePath = imagePath;
        imagePaths.put(currentPosition, imagePath);
        new Thread() {
            @Override
            public void run() {
                super.run();
                currentItem.bitmap = decodeSampledBitmap(imagePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(currentItem.bitmap);
                    }
                });
            }
        }.start();
    }

    private void uploadNextPhoto() {
        // Rows are sent in list order: with 3 rows, remainingCount 3 selects index 0, 2 selects
        // index 1 and 1 selects index 2.
        final Res4041Bean data = adapter.getItem(adapter.getCount() - remainingCount);
        // 1 marks the last photo of this submission
        final int end = remainingCount == 1 ? 1 : 0;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The original file bytes are uploaded, not the downscaled preview bitmap held in
                // the item.
                byte[] image = readFileBytes(data.imagePath);
                // A null from readFileBytes means the file could not be read; the dialog is then
                // closed and nothing is sent.
                final String base64 = image == null ? null : Base64Util.encode(image);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (base64 == null) {
                            progressDialog.dismiss();
                            ToastUtil.show(PhotographActivity.this, "照片读取失败，请重新选择");
                            return;
                        }
                        // Each upload sends the row's ph_id, ph_name and ph_code, the Base64
                        // image, the sex, the phone, the task id, the start time, the previous id
                        // and the end flag.
                        ServiceLocator.getApiService().submitPhotoTask(PhotographActivity.this, data.ph_id, base64, data.ph_name, gender,
                                PhotographActivity.this.phone, data.ph_code, task.task_id, startTime, lastId, end, new ResultCallback<Res4042Bean>() {
                            @Override
                            public void onSucceed(Res4042Bean result) {
                                handleUploadResult(result);
                            }

                            public void handleUploadResult(Res4042Bean result) {
                                // result.id must be a decimal integer string; it becomes lastId
                                // for the next upload.
                                lastId = Integer.parseInt(result.id);
                                if (remainingCount == 1) {
                                    progressDialog.dismiss();
                                    ToastUtil.show(PhotographActivity.this, "全部照片上传成功");
                                    CommitEvent event = new CommitEvent();
                                    event.money = result.money;
                                    // The details screen subscribes to CommitEvent and finishes on
                                    // it, so both screens close.
                                    EventBusUtil.post(event);
                                    finish();
                                } else {
                                    remainingCount--;
                                    progressDialog.setMessage("正在上传第" + (adapter.getCount() - remainingCount + 1) + "张照片...");
                                    // Starting the next upload from the success callback keeps
                                    // uploads strictly sequential; one begins only after the
                                    // previous one succeeded.
                                    uploadNextPhoto();
                                }
                            }

                            @Override
                            public void onError(ResultCode resultCode) {
                                // remainingCount and lastId keep their values, so a later submit
                                // resumes with this same photo.
                                progressDialog.dismiss();
                                ToastUtil.show(PhotographActivity.this, resultCode.message);
                            }
                        });
                    }
                });
            }
        }.start();

    }

    /**
     * Reads the whole file into memory in 1 KB chunks; returns null if the file can't be opened or
     * read.
     */
    public static byte[] readFileBytes(String path) {
        byte[] result = null;
        try {
            File file = new File(path);
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fileInputStream.read(b)) != -1) {
                byteArrayOutputStream.write(b, 0, n);
            }
            fileInputStream.close();
            byteArrayOutputStream.close();
            result = byteArrayOutputStream.toByteArray();
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes with a
     * sample size that brings the long side toward 720 px for landscape or 1080 px for portrait.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int scale = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        // Square images take neither branch and keep scale 1.
        if (width > height && width > 720) {
            // For 4000x3000, 4000 / 720 = 5.55 truncates to 5; for 1000x800, 1000 / 720 truncates
            // to 1, so nothing is downsampled.
            scale = (int) ((float) options.outWidth / 720f);
        } else if (width < height && height > 1080) {
            scale = (int) ((float) options.outHeight / 1080f);
        }
        // Keeps the sample size at least 1.
        if (scale <= 0) {
            scale = 1;
        }
        options.inSampleSize = scale;
        return compressBitmap(BitmapFactory.decodeFile(path, options));
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering quality by 10 from 100 on each pass, then decodes
     * the result, so the preview shows the compression loss.
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        int options = 100;
        // Lower the JPEG quality until the result is at most 100 KB
        while (byteArrayOutputStream.toByteArray().length / 1024 > 100) {
            byteArrayOutputStream.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

}
