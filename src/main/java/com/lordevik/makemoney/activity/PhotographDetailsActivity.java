/*
 * Shows the current photo task and leads into it. The task comes from fetchPhotoTask and fills the
 * five text views. The start button asks for the CAMERA permission; once it is granted and a task
 * has loaded, it opens PhotographActivity with the task in the "bean" extra. When a CommitEvent
 * arrives, posted by PhotographActivity after its last upload, this screen finishes as well.
 */
package com.lordevik.makemoney.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.event.CommitEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res4040Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.MoneyFormatter;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class PhotographDetailsActivity extends BaseActivity {
    private TextView taskNameView;
    private TextView taskMoneyView;
    private TextView taskNumView;
    private TextView taskDescView;
    private TextView taskRemindView;
    /**
     * Null until loadTaskDetail succeeds; while it is null, a granted permission opens nothing.
     */
    private Res4040Bean task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photographdetails);
        initViews();
        loadTaskDetail();
    }

    private void initViews() {
        setTitleText("自拍赚钱");
        taskNameView = (TextView) findViewById(R.id.tv_task_name);
        taskMoneyView = (TextView) findViewById(R.id.tv_task_money);
        taskNumView = (TextView) findViewById(R.id.tv_task_num);
        taskDescView = (TextView) findViewById(R.id.tv_task_desc);
        taskRemindView = (TextView) findViewById(R.id.tv_task_remind);

        findViewById(R.id.btn_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
    }

    private void loadTaskDetail() {
        ServiceLocator.getApiService().fetchPhotoTask(this, new ResultCallback<Res4040Bean>() {
            @Override
            public void onSucceed(Res4040Bean result) {
                handleTaskDetail(result);
            }

            public void handleTaskDetail(Res4040Bean result) {
                // A null result leaves the views and task unchanged.
                if (result == null) {
                    return;
                }
                task = result;
                taskNameView.setText(result.task_name);
                // task_money must be an integer string; it is formatted by MoneyFormatter and
                // prefixed with the yuan sign.
                taskMoneyView.setText("¥ " + MoneyFormatter.format(Integer.parseInt(result.task_money)));
                // Shows task_num as the remaining count.
                taskNumView.setText("剩余" + result.task_num + "次");
                taskDescView.setText(result.task_desc);
                taskRemindView.setText(result.task_remind);
            }

            @Override
            public void onError(ResultCode resultCode) {
                ToastUtil.show(PhotographDetailsActivity.this, resultCode.message);
            }
        });
    }

    /**
     * A denial asks again at once while the system still shows the request, so a user who keeps
     * denying is prompted over and over; once it no longer does ("don't ask again"), a toast says so.
     */
    private void requestCameraPermission() {
        // A new RxPermissions is made on each call, including the repeated request after a denial.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        handlePermissionResult(granted);
                    }

                    public void handlePermissionResult(Boolean granted) {
                        if(granted) {
                            if (task != null) {
                                Intent intent = new Intent(PhotographDetailsActivity.this, PhotographActivity.class);
                                intent.putExtra("bean", task);
                                startActivity(intent);
                            }
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(PhotographDetailsActivity.this, Manifest.permission.CAMERA)) {
                            requestCameraPermission();
                        } else {
                            ToastUtil.show(PhotographDetailsActivity.this, "请在系统设置中允许相机权限");
                        }
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish runs there whichever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommitEvent event) {
        finish();
    }

}
