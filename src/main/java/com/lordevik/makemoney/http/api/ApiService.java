/*
 * Sends numbered server actions. Each public method puts its arguments into a map under a fixed
 * action code, and sendRequest wraps them in a RequestContext and hands that to this instance's
 * RequestTask. The task encodes the map into a packet along with the session and posts it to
 * serverUrl with a 20-second timeout. It then decodes the reply header's code: on 0 it parses the
 * body as JSON into the type the callback declares. Code 2 flags a retry after renewing the
 * session, the no-login code opens the login screen and posts an event, and other codes and
 * exceptions become ResultCode values written back into the context.
 */
package com.lordevik.makemoney.http.api;

import android.content.Context;
import android.content.Intent;

import com.lordevik.makemoney.activity.LoginActivity;
import com.lordevik.makemoney.event.NoLoginEvent;
import com.lordevik.makemoney.http.bean.AdBean;
import com.lordevik.makemoney.http.bean.Res2002Bean;
import com.lordevik.makemoney.http.bean.Res2008Bean;
import com.lordevik.makemoney.http.bean.Res2019Bean;
import com.lordevik.makemoney.http.bean.Res2022Bean;
import com.lordevik.makemoney.http.bean.Res2024Bean;
import com.lordevik.makemoney.http.bean.Res2025Bean;
import com.lordevik.makemoney.http.bean.Res2027Bean;
import com.lordevik.makemoney.http.bean.Res2030Bean;
import com.lordevik.makemoney.http.bean.Res2032Bean;
import com.lordevik.makemoney.http.bean.Res4040Bean;
import com.lordevik.makemoney.http.bean.Res4041Bean;
import com.lordevik.makemoney.http.bean.Res4042Bean;
import com.lordevik.makemoney.http.bean.Res4043Bean;
import com.lordevik.makemoney.http.callback.AsyncRequest;
import com.lordevik.makemoney.http.callback.HttpClient;
import com.lordevik.makemoney.http.callback.PacketCodec;
import com.lordevik.makemoney.http.callback.RequestContext;
import com.lordevik.makemoney.http.callback.RequestData;
import com.lordevik.makemoney.http.callback.Response;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.callback.exception.ApiException;
import com.lordevik.makemoney.http.callback.exception.NetDisconnectException;
import com.lordevik.makemoney.http.json.JsonUtil;
import com.lordevik.makemoney.http.util.LogUtil;
import com.lordevik.makemoney.utils.EventBusUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiService extends BaseService {
    /**
     * Reused for every request: dispatchRequest calls execute on this same object once per call,
     * and each call passes its own RequestContext.
     */
    private RequestTask requestTask = new RequestTask();

    /**
     * 微信登录
     */
    public void loginWithWechat(Context cx, String nickname, String unionid, String openid, String logo,
                                int sex, ResultCallback<Res2002Bean> callback) {
        // The map keys are the server's field names and the values go into the map unchanged, so
        // renaming a key changes what the server receives.
        int action = 2002;
        HashMap<String, Object> args = new HashMap<>();
        args.put("nickname", nickname);
        args.put("unionid", unionid);
        args.put("logo", logo);
        args.put("openid", openid);
        args.put("sex", sex);
        sendRequest(cx, action, args, callback);
    }

    /**
     * 登录(2005)
     */
    public void login(Context cx, ResultCallback<Res2002Bean> callback) {
        // Shares action 2005 with loginFromLauncher; here launcher is fixed at 0.
        int action = 2005;
        HashMap<String, Object> args = new HashMap<>();
        args.put("launcher", 0);
        sendRequest(cx, action, args, callback);
    }

    /**
     * 登录(2005),指定launcher
     */
    public void loginFromLauncher(Context cx, int launcher, ResultCallback<Res2002Bean> callback) {
        int action = 2005;
        HashMap<String, Object> args = new HashMap<>();
        args.put("launcher", launcher);
        sendRequest(cx, action, args, callback);
    }

    /**
     * 发短信(2008)
     */
    public void requestVerifyCode(Context cx, String phone, ResultCallback<Res2008Bean> callback) {
        int action = 2008;
        HashMap<String, Object> args = new HashMap<>();
        args.put("phone", phone);
        // The type field is always 1 for this request.
        args.put("type", 1);
        sendRequest(cx, action, args, callback);
    }


    /**
     * 手机号绑定微信(2009)
     */
    public void bindPhoneWithWeixin(Context cx, String phone, String unionid, String code, ResultCallback<String> callback) {
        // The unionid argument is sent under the key weixin and the code under verficat_num; these
        // spellings are the wire field names and must stay as they are.
        int action = 2009;
        HashMap<String, Object> args = new HashMap<>();
        args.put("phone", phone);
        args.put("weixin", unionid);
        args.put("verficat_num", code);
        sendRequest(cx, action, args, callback);
    }

    /**
     * 获取渠道介绍(2019)
     */
    public void fetchChannelInfo(Context cx, String channel, ResultCallback<Res2019Bean> callback) {
        int action = 2019;
        HashMap<String, Object> args = new HashMap<>();
        args.put("channel", channel);
        sendRequest(cx, action, args, callback);
    }

    /**
     * 渠道是否被主动点击(2020)
     */
    public void reportChannelClick(Context cx, String channel, int isClick, ResultCallback<Res2019Bean> callback) {
        // Reports a click flag for a channel and decodes the reply into the same Res2019Bean as
        // fetchChannelInfo.
        int action = 2020;
        HashMap<String, Object> args = new HashMap<>();
        args.put("channel", channel);
        args.put("is_click", isClick);
        sendRequest(cx, action, args, callback);
    }


    /**
     * 获取试玩应用列表(2021)
     */
    public void fetchAdList(Context cx, ResultCallback<AdBean> callback) {
        // Takes no arguments, but the empty map is still passed, because encodeBody runs whenever
        // no prebuilt body is given.
        int action = 2021;
        HashMap<String, Object> args = new HashMap<>();
        sendRequest(cx, action, args, callback);
    }


    /**
     * 上报应用行为(2022)
     */
    public void reportAppAction(Context cx, String pkg, String seqId, String channel, int adAction, int openTime, String appName, String click, String download, String install, AdBean adBean, ResultCallback<Res2022Bean> callback) {
        // Shares action 2022 with reportAppList; this variant reports one app's action along with
        // its click, download and install values.
        int action = 2022;
        HashMap<String, Object> args = new HashMap<>();
        args.put("pkg_name", pkg); // 包名
        args.put("seqid", seqId); // 应用id
        args.put("channel", channel); // 广告渠道
        args.put("action", adAction); // 广告行为
        args.put("open_time", openTime); // 激活时间
        args.put("app_name", appName);
        args.put("click", click);
        args.put("download", download);
        args.put("install", install);

        // channel must not be null, since equals is called on it, and adBean is read only inside
        // this branch, so callers may pass null for other channels. For the matching channel,
        // app_list becomes a one-element JSON array string such as
        // [{"app_channel":...,"pkg_name":...}]. If any put throws JSONException, app_list is left
        // out and the request is still sent without it.
        if (channel.equals("goyihu")) {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("app_channel", adBean.channel);
                jsonObject.put("hostVersionCode", adBean.version);
                jsonObject.put("recommendId", adBean.recommendId);
                jsonObject.put("channelId", adBean.channelId);
                jsonObject.put("interfaceName", adBean.interfaceName);
                jsonObject.put("source", adBean.source);
                jsonObject.put("dataAnalysisId", adBean.dataAnalysisId);
                jsonObject.put("versionCode", adBean.versionCode);
                jsonObject.put("appId", adBean.appId);
                jsonObject.put("apkId", adBean.apkId);
                jsonObject.put("pkg_name", adBean.packageName);
                jsonArray.put(jsonObject);
                args.put("app_list", jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        sendRequest(cx, action, args, callback);
    }

    /**
     * 2022
     */
    public void reportAppList(Context cx, String packages, String show, String channel, String appList,
                              ResultCallback<Res2022Bean> callback) {
        // Also action 2022, but with action fixed at 0 and the app list passed in as a ready-made
        // string instead of being built from an AdBean.
        int action = 2022;
        HashMap<String, Object> args = new HashMap<>();
        args.put("action", 0); // 广告行为
        args.put("packages", packages); // 包名列表
        args.put("show", show); // 曝光的应用对应的应用id
        args.put("app_list", appList); // 应用列表
        args.put("channel", channel); // 渠道
        sendRequest(cx, action, args, callback);
    }

    /*
     * 上报应用收益(2023)
     * */

    public void reportAppMoney(Context cx, String pkg, String seqId, String channel, float money, int evtId, String appName,
                               ResultCallback<Res2022Bean> callback) {
        // Sends exactly the same keys as reportAppEarning; only the action code differs (2023
        // here, 2035 there), and money travels as a float.
        int action = 2023;
        HashMap<String, Object> args = new HashMap<>();
        args.put("pkg_name", pkg); // 包名
        args.put("seqid", seqId); // 应用id
        args.put("channel", channel); // 渠道
        args.put("money", money);
        args.put("evt_id", evtId);
        args.put("app_name", appName);
        sendRequest(cx, action, args, callback);
    }


    /**
     * 提现(2024)
     */
    public void withdraw(Context cx, String desc, int money,
                               ResultCallback<Res2024Bean> callback) {
        // Here money is an int, unlike the float sent by the earning reports.
        int action = 2024;
        HashMap<String, Object> args = new HashMap<>();
        args.put("desc", desc); // 提现说明
        args.put("money", money);
        sendRequest(cx, action, args, callback);
    }

    /**
     * 获取提现记录列表(2025)
     */
    public void fetchRecordList(Context cx, int start, int len, ResultCallback<Res2025Bean> callback) {
        // start and len form a paging window, for example start 0 and len 20 for the first page;
        // the same pair is used by actions 2026 to 2029 and 4043.
        int action = 2025;
        HashMap<String, Object> args = new HashMap<>();
        args.put("start", start);
        args.put("len", len);
        sendRequest(cx, action, args, callback);
    }


    /**
     * 获取收徒奖励列表(2026)
     */
    public void fetchRecruitEarnings(Context cx, int start, int len, ResultCallback<Res2027Bean> callback) {
        // Actions 2026 to 2029 all decode into Res2027Bean, so the four list replies share one
        // shape.
        int action = 2026;
        HashMap<String, Object> args = new HashMap<>();
        args.put("start", start);
        args.put("len", len);
        sendRequest(cx, action, args, callback);
    }

    /**
     * 获取任务收益列表(2027)
     */
    public void fetchTaskEarnings(Context cx, int start, int len, ResultCallback<Res2027Bean> callback) {
        int action = 2027;
        HashMap<String, Object> args = new HashMap<>();
        args.put("start", start);
        args.put("len", len);
        sendRequest(cx, action, args, callback);
    }

    /**
     * 获取徒弟提成列表(2028)
     */
    public void fetchApprenticeDeducts(Context cx, int start, int len, ResultCallback<Res2027Bean> callback) {
        int action = 2028;
        HashMap<String, Object> args = new HashMap<>();
        args.put("start", start);
        args.put("len", len);
        sendRequest(cx, action, args, callback);
    }


    /**
     * 获取扫码奖励列表(2029)
     */
    public void fetchScanCodeEarnings(Context cx, int start, int len, ResultCallback<Res2027Bean> callback) {
        int action = 2029;
        HashMap<String, Object> args = new HashMap<>();
        args.put("start", start);
        args.put("len", len);
        sendRequest(cx, action, args, callback);
    }

    /**
     * 获取各项收益总额(2030)
     */
    public void fetchIncomeSummary(Context cx, ResultCallback<Res2030Bean> callback) {
        int action = 2030;
        HashMap<String, Object> args = new HashMap<>();
        sendRequest(cx, action, args, callback);
    }


    /**
     * 获取版本信息(2032)
     */
    public void fetchVersionInfo(Context cx, ResultCallback<Res2032Bean> callback) {
        int action = 2032;
        HashMap<String, Object> args = new HashMap<>();
        sendRequest(cx, action, args, callback);
    }



    /*
     * 积分兑换(2033)
     */
    public void exchangePoints(Context cx, String channel, int money, ResultCallback<Res2019Bean> callback) {
        // The reply is decoded as Res2019Bean, the same type as the channel requests.
        int action = 2033;
        HashMap<String, Object> args = new HashMap<>();
        args.put("channel", channel);
        args.put("money", money);
        sendRequest(cx, action, args, callback);
    }


    /*
     * 上报应用收益(2035)
     */
    public void reportAppEarning(Context cx, String pkg, String seqId, String channel, float money, int evtId, String appName,
                                 ResultCallback<Res2022Bean> callback) {
        int action = 2035;
        HashMap<String, Object> args = new HashMap<>();
        args.put("pkg_name", pkg); // 包名
        args.put("seqid", seqId); // 应用id
        args.put("channel", channel); // 渠道
        args.put("money", money);
        args.put("evt_id", evtId);
        args.put("app_name", appName);
        sendRequest(cx, action, args, callback);
    }

    /*
    * 获取自拍任务信息（4040）
    * */

    public void fetchPhotoTask(Context cx, ResultCallback<Res4040Bean> callback) {
        int action = 4040;
        HashMap<String, Object> args = new HashMap<>();
        sendRequest(cx, action, args, callback);
    }

    /*
    * 获取图纸详情（4041）
    * */

    public void fetchTaskDetail(Context cx, String taskId, ResultCallback<Res4041Bean> callback) {
        int action = 4041;
        HashMap<String, Object> args = new HashMap<>();
        args.put("task_id", taskId);
        sendRequest(cx, action, args, callback);
    }

    /*
    * 提交参军任务+调研任务信息（4042）
    * */

    public void submitPhotoTask(Context cx, String ph_id, String photo, String name, int sex, String phone,
                                String code, String task_id, long time, int recId, int isEnd, ResultCallback<Res4042Bean> callback) {
        // time is sent as a long, while rec_id and is_end are ints.
        int action = 4042;
        HashMap<String, Object> args = new HashMap<>();
        args.put("ph_id", ph_id);
        args.put("photo", photo);
        args.put("name", name);
        args.put("sex", sex);
        args.put("phone", phone);
        args.put("code", code);
        args.put("task_id", task_id);
        args.put("time", time);
        args.put("rec_id", recId);
        args.put("is_end", isEnd);
        sendRequest(cx, action, args, callback);
    }

    /*
    * 我的邀请收益（4043）
    * */

    public void fetchInviteList(Context cx, int start, int len, ResultCallback<Res4043Bean> callback) {
        int action = 4043;
        HashMap<String, Object> args = new HashMap<>();
        args.put("start", start);
        args.put("len", len);
        sendRequest(cx, action, args, callback);
    }

    /*
     * 通用发送请求
     */
    private <T> void sendRequest(Context cx, int action, HashMap<String, Object> args,
                                 ResultCallback<T> callback, Object... tags) {
        // Every public call goes through here with packet type 2 and a null body and rule, so the
        // body is always encoded from args; no caller shown passes tags.
        dispatchRequest(cx, action, (byte) 2, args, null, null, callback, tags);
    }

    /**
     * 发送异步请求
     *
     * @param action          请求的Action
     * @param args            请求的参数
     */
    private <T> void dispatchRequest(Context cx, int action, byte type, HashMap<String, Object> args, byte[] body,
                                     int[] rule, ResultCallback<T> responseHandler, Object... tags) {
        // The context carries the inputs to the task, and doRequest writes result, resultCode and
        // retry back into it.
        RequestContext<T> requestContext = new RequestContext<T>();
        requestContext.context = cx;
        requestContext.action = action;
        requestContext.callback = responseHandler;
        requestContext.args = args;
        requestContext.body = body;
        requestContext.rule = rule;
        requestContext.type = type;
        requestContext.tags = tags;
        // The context is the sole element of the parameter array, with null as the first argument.
        requestTask.execute(null, new Object[]{requestContext});
    }

    /**
     * Finds the T of ResultCallback<T> by scanning the interfaces that the callback's own class
     * declares and taking the first type argument of the first one assignable to ResultCallback.
     * For example, new ResultCallback<Res2022Bean>() {...} yields Res2022Bean. A class that gets
     * ResultCallback only through a superclass declares no such interface itself, so the result is
     * null.
     */
    private <T> Type resolveResultType(ResultCallback<T> callback) {
        Type result = null;
        Class<ResultCallback> resultCallbackClass = ResultCallback.class;
        Type[] types = callback.getClass().getGenericInterfaces();
        for (int i = 0, count = types.length; i < count; i++) {
            Type type = types[i];
            if (resultCallbackClass.isAssignableFrom(JsonUtil.TypeToken.getRawType(type))) {
                result = ((ParameterizedType) type).getActualTypeArguments()[0];
                break;
            }
        }
        return result;
    }

    private class RequestTask extends AsyncRequest {

        /**
         * Runs one full round trip for a context and reports the outcome only by writing into
         * requestContext, never by a return value or a thrown exception.
         */
        @Override
        protected <T> void doRequest(final Context cx, final String session,
                             final RequestContext<T> requestContext, final HashMap<String, Object> args, final int action
                , final ResultCallback<T> responseHandler) {
            RequestData requestData = new RequestData();
            byte type = requestContext.type;
            try {
                // A prebuilt body skips encoding; because sendRequest always passes null, the args
                // map is encoded here with the context's type.
                byte[] body = requestContext.body == null ? PacketCodec.encodeBody(cx, args,
                        type) : requestContext.body;

                LogUtil.log("action=", "" + action);
                // The packet wraps the body with its type, action code, session and rule so the
                // server can route and check it.
                byte[] data = PacketCodec.encodePacket(body, type, action,
                        session, requestContext.rule);

                requestData.setEntity(new ByteArrayEntity(data));

                // The timeout is set to 20000 ms (20 seconds) on every request, just before the
                // post.
                HttpClient.getInstance().setTimeout(20000);
                Response response = HttpClient.getInstance().post(cx,
                        serverUrl(), requestData, Response.class);
                byte[] ret = response.getBody();
                // The reply's header code chooses the branch below; the body may be null.
                PacketCodec.ParsedResponse parsedResponse = PacketCodec.decodePacket(ret);
                int code = parsedResponse.header.code;
                LogUtil.log("resultCode", code + "");
                switch (code) {
                    case 0:
                        // A success with no body, or with no callback to receive a result, ends
                        // here as SUCCEED and leaves result null.
                        if (parsedResponse.body == null || responseHandler == null) {
                            requestContext.retry = false;
                            requestContext.resultCode = ResultCode.SUCCEED;
                            break;
                        }
                        // The body is read as UTF-8. Passing it through JSONObject only
                        // re-serializes it for the log; if the text is not a JSON object, for
                        // example an array, the exception is printed and the original text is
                        // kept.
                        String content = new String(parsedResponse.body, "utf-8");
                        try {
                            JSONObject object = new JSONObject(content);
                            content = object.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtil.log(parsedResponse.header.action + "json", content);

                        // The decode target is the callback's declared T, so fetchAdList's reply
                        // becomes an AdBean. A null from fromJson or any exception during decoding
                        // gives DECODE_ERROR.
                        Type requestType = resolveResultType(responseHandler);
                        try {
                            Object result = JsonUtil.fromJson(content, requestType);
                            if (result != null) {
                                requestContext.result = result;
                                requestContext.resultCode = ResultCode.SUCCEED;
                            } else {
                                requestContext.resultCode = ResultCode.DECODE_ERROR;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            requestContext.resultCode = ResultCode.DECODE_ERROR;
                        }
                        // retry is cleared on every path through code 0, whether decoding
                        // succeeded or failed.
                        requestContext.retry = false;
                        break;

                    // 需要重试
                    case 2:
                        // Code 2 sets retry and renews the session, passing the session value this
                        // request used; resultCode is not set here.
                        requestContext.retry = true;
                        ServiceLocator.getUserService().renewSession(cx, session);
                        break;

                    default:
                        // Codes that ResultCode recognises keep their own value, and unrecognised
                        // ones become UNKNOWN. Only the no-login code also starts LoginActivity
                        // from cx, posts NoLoginEvent and clears retry; the other codes leave
                        // retry as it was.
                        requestContext.resultCode = ResultCode.getInstance(code);
                        if (requestContext.resultCode == null) {
                            requestContext.resultCode = ResultCode.UNKNOWN;
                        } else {
                            //请登录后再使用
                            if (code == ResultCode.NO_LOGIN.code) {
                                cx.startActivity(new Intent(cx, LoginActivity.class));
                                EventBusUtil.post(new NoLoginEvent());
                                requestContext.retry = false;
                                break;
                            }
                        }
                        break;
                }
            } catch (UnsupportedEncodingException e) {
                requestContext.resultCode = ResultCode.SERVER_ERROR;
            } catch (JSONException e) {
                requestContext.resultCode = ResultCode.ENCODE_ERROR;
            } catch (NetDisconnectException e) {
                requestContext.resultCode = ResultCode.NET_DISCONNECT;
            } catch (ApiException e) {
                requestContext.resultCode = ResultCode.DECODE_ERROR;
            } catch (IOException e) {
                requestContext.resultCode = ResultCode.NET_ERROR;
            } catch (KeyGenerateException e) {
                // Any Throwable not listed above is swallowed, and resultCode keeps whatever value
                // it had before the failure.
                requestContext.resultCode = ResultCode.LIBRARY_EXCEPTION;
            } catch (Throwable e) {
                // 其他异常忽略
            }
        }
    }
}
