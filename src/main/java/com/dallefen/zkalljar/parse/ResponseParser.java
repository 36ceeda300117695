/*
 * Turns JSON response strings into model and ad objects, with one static method per response
 * shape, each parsing with org.json and copying named keys into a single constructor call. Every
 * method follows the same path: it parses the whole string, reads required keys with get* calls
 * that throw when a key is absent or can't be converted, and builds nested lists entry by entry in
 * array order. On a caught exception it prints the stack trace and returns null. The class keeps
 * no fields, so no state passes between calls and they can be made in any order. Callers must
 * treat null as a response that could not be parsed in full, which is distinct from an empty
 * result.
 */
package com.dallefen.zkalljar.parse;

import com.dallefen.zkalljar.ad.AdData;
import com.dallefen.zkalljar.ad.AdInfo;
import com.dallefen.zkalljar.ad.AdInfo2;
import com.dallefen.zkalljar.ad.AdMaterial;
import com.dallefen.zkalljar.ad.AdResponse;
import com.dallefen.zkalljar.ad.AdSlot;
import com.dallefen.zkalljar.ad.Reward;
import com.dallefen.zkalljar.model.Bucket;
import com.dallefen.zkalljar.model.Counter;
import com.dallefen.zkalljar.model.Event;
import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.model.Grid;
import com.dallefen.zkalljar.model.Holder;
import com.dallefen.zkalljar.model.ItemList;
import com.dallefen.zkalljar.model.Label;
import com.dallefen.zkalljar.model.PagedList;
import com.dallefen.zkalljar.model.Profile;
import com.dallefen.zkalljar.model.Quantity;
import com.dallefen.zkalljar.model.Rank;
import com.dallefen.zkalljar.model.Route;
import com.dallefen.zkalljar.model.Switches;
import com.dallefen.zkalljar.model.StringPair;
import com.dallefen.zkalljar.model.TaskItem;
import com.dallefen.zkalljar.model.ScreenshotStatus;
import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.model.WallTaskList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and there are no fields; each returned object is built fresh from the
 * string passed in.
 */
public final class ResponseParser {

    /**
     * Reads only the integer "code" key and wraps it in a Counter, ignoring every other key. Only
     * JSONException is caught, so any other exception type raised while parsing reaches the caller
     * instead of producing null.
     */
    public static Counter parseCode(String json) {
        try {
            JSONObject valueObj = new JSONObject(json);
            // getInt throws JSONException when "code" is missing or not convertible to an int,
            // which lands in the catch and makes the method return null.
            int code = valueObj.getInt("code");
            return new Counter(code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a task-progress response: a top-level "date" array of task entries plus overall
     * "task_id", "money" and "minute" integers. Each entry becomes a Profile with an empty reason,
     * and the list keeps the array's order. If any single entry lacks a key, the whole result is
     * null rather than a partial list.
     */
    public static Grid parseTaskList(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            // The array is fetched before the top-level integers, but a failure in either ends in
            // the same catch, so the order only changes which missing key the printed trace names.
            JSONArray jsonArray = jsonObj.getJSONArray("date");
            int task_id = jsonObj.getInt("task_id");
            // The top-level "money" is read as an int while each entry's "money" is read as a
            // string; for example {"money":30,"date":[{"money":"10",...}]} gives a Grid holding 30
            // and a Profile holding "10".
            int jibi = jsonObj.getInt("money");
            int time = jsonObj.getInt("minute");
            List<Profile> hashList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                int taskId = jsonArray.getJSONObject(i).getInt("task_id");
                String taskName = jsonArray.getJSONObject(i).getString("name");
                // The entry status comes from the "statue" key, not "status"; a response using the
                // other key fails this entry and returns null.
                int taskStatus = jsonArray.getJSONObject(i).getInt("statue");
                String jiBi = jsonArray.getJSONObject(i).getString("money");
                // Argument order is name, status, money text, task id, reason; reason is always ""
                // here, unlike parseTaskListWithReason, which reads it from each entry.
                Profile hashItem = new Profile(taskName, taskStatus, jiBi, taskId, "");
                hashList.add(hashItem);
            }
            return new Grid(hashList, task_id, jibi, time);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the "date" array as price options; each entry needs integers "price" and "ischeck" and
     * the string "txtname". Every TaskItem gets "" as its first argument. An empty array yields an
     * ItemList with an empty list, not null.
     */
    public static ItemList parsePriceList(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);

            JSONArray jsonArray = jsonObj.getJSONArray("date");
            List<TaskItem> priceList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                int price = jsonArray.getJSONObject(i).getInt("price");
                int Ischeck = jsonArray.getJSONObject(i).getInt("ischeck");
                String txtName = jsonArray.getJSONObject(i).getString("txtname");
                TaskItem priceItem = new TaskItem("", txtName, Ischeck, price);
                priceList.add(priceItem);
            }

            return new ItemList(priceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the same "date" array as parsePriceList but without "ischeck": every TaskItem gets 0
     * for it and null, not "", as its first argument, so code reading that first field must handle
     * null for items from this method.
     */
    public static ItemList parsePriceListNoCheck(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);

            JSONArray jsonArray = jsonObj.getJSONArray("date");
            List<TaskItem> priceList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                int price = jsonArray.getJSONObject(i).getInt("price");
                String txtName = jsonArray.getJSONObject(i).getString("txtname");
                TaskItem priceItem = new TaskItem(null, txtName, 0, price);
                priceList.add(priceItem);
            }

            return new ItemList(priceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Both "status" and "time" are read with getString, so the pair holds them as text; missing
     * either key returns null.
     */
    public static StringPair parseStatusTime(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            String status = jsonObj.getString("status");
            String time = jsonObj.getString("time");
            return new StringPair(status, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Collects up to four image URLs from the fixed keys "img1" to "img4", in that order, skipping
     * values that are "" or the literal text "null". Example: img1 "a.png", img2 "null", img3 "",
     * img4 "b.png" gives ["a.png", "b.png"]. All four keys must be present; a missing one throws
     * and the method returns null rather than a shorter list.
     */
    public static List<String> parseImages(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);

            String img1 = jsonObj.getString("img1");
            String img2 = jsonObj.getString("img2");
            String img3 = jsonObj.getString("img3");
            String img4 = jsonObj.getString("img4");
            List<String> images = new ArrayList<>();
            if (!img1.equals("null") && !img1.equals("") && img1 != null) {
                images.add(img1);
            }
            if (!img2.equals("null") && !img2.equals("") && img2 != null) {
                images.add(img2);
            }
            if (!img3.equals("null") && !img3.equals("") && img3 != null) {
                images.add(img3);
            }
            if (!img4.equals("null") && !img4.equals("") && img4 != null) {
                images.add(img4);
            }
            // The list can be empty when all four values are filtered out; null is returned only
            // when parsing fails.
            return images;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the integer "balance" in a Quantity; a missing or non-integer balance returns null.
     */
    public static Quantity parseBalance(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            int jibi = jsonObj.getInt("balance");
            return new Quantity(jibi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads two integer flags, "isopendl" and then "isopenfx", into Switches in that order; both
     * must be present.
     */
    public static Switches parseSwitches(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            int isOpenDl = jsonObj.getInt("isopendl");
            int isOpenFx = jsonObj.getInt("isopenfx");
            return new Switches(isOpenDl, isOpenFx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Parses an upper-case envelope ("CODE", "MESSAGE", "DATA") into a PagedList of Rank items.
     * "jltime" and "times" are optional: each has its own try, so a missing key only prints a
     * trace and leaves "" or 0. A missing CODE, MESSAGE or DATA makes the whole result null.
     */
    public static PagedList<Rank> parseDataResult(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            int code = jsonObj.getInt("CODE");
            String message = jsonObj.getString("MESSAGE");
            // Default kept when "jltime" is absent; the inner catch stops that failure from
            // reaching the outer one, which would discard the whole response.
            String jiqiTime = "";
            try {
                jiqiTime = jsonObj.getString("jltime");
            } catch (Exception e) {
                e.printStackTrace();
            }
            int times = 0;
            try {
                times = jsonObj.getInt("times");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each DATA entry supplies "adplanid" and "shownum" as integers and "apiname" as a
            // string; Rank receives them as name, plan id, show count.
            JSONArray jsonArray = jsonObj.getJSONArray("DATA");
            List<Rank> rankItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                int adplanId = jsonArray.getJSONObject(i).getInt("adplanid");
                int showNum = jsonArray.getJSONObject(i).getInt("shownum");
                String apiName = jsonArray.getJSONObject(i).getString("apiname");
                Rank rankItem = new Rank(apiName, adplanId, showNum);
                rankItems.add(rankItem);
            }
            // PagedList argument order is message, items, code, jltime value, times, which differs
            // from the order the values were read.
            return new PagedList<Rank>(message, rankItems, code, jiqiTime, times);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses an ad envelope ("res", "code", "msg") and its "ads" array into an AdResponse. For
     * each ad it reads the scalar fields, then copies seven string arrays (pvu, cpu, down, open,
     * install, install_start, down_start) into separate lists. Every key, including all seven
     * arrays, is required, and one absent key aborts the whole parse. Only JSONException is
     * caught, so other runtime exceptions reach the caller.
     */
    public static AdResponse parseAdsPayload(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            int res = jsonObj.getInt("res");
            int code = jsonObj.getInt("code");
            String msg = jsonObj.getString("msg");
            JSONArray jsonArray = jsonObj.getJSONArray("ads");
            List<AdData> adsData = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // The seven lists are created inside the loop, so each AdData gets its own;
                // creating them once outside would make every ad share and accumulate the same
                // URLs.
                List<String> cpu = new ArrayList<>();
                List<String> pvu = new ArrayList<>();
                List<String> install = new ArrayList<>();
                List<String> down = new ArrayList<>();
                List<String> open = new ArrayList<>();
                List<String> installStart = new ArrayList<>();
                List<String> downStart = new ArrayList<>();

                int adtype = jsonArray.getJSONObject(i).getInt("adtype");
                String cu = jsonArray.getJSONObject(i).getString("cu");
                String iu = jsonArray.getJSONObject(i).getString("iu");
                String html = jsonArray.getJSONObject(i).getString("html");
                String pkn = jsonArray.getJSONObject(i).getString("pkn");
                String title = jsonArray.getJSONObject(i).getString("title");
                String content = jsonArray.getJSONObject(i).getString("content");
                String icon = jsonArray.getJSONObject(i).getString("icon");
                String name_api = jsonArray.getJSONObject(i).getString("name_api");
                int opentype = jsonArray.getJSONObject(i).getInt("opentype");
                int bannertype = jsonArray.getJSONObject(i).getInt("bannertype");
                int isuv = jsonArray.getJSONObject(i).getInt("isuv");
                // "adplanid" is read as a string here, while parseDataResult and the nested task
                // entries read their "adplanid" as an int.
                String adplanid = jsonArray.getJSONObject(i).getString("adplanid");
                // Copies the array element by element in order; for example "pvu":["u1","u2"]
                // gives a pvu list of [u1, u2], and an empty array gives an empty list.
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("pvu").length(); j++) {
                    pvu.add(jsonArray.getJSONObject(i).getJSONArray("pvu").getString(j));
                }
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("cpu").length(); j++) {
                    cpu.add(jsonArray.getJSONObject(i).getJSONArray("cpu").getString(j));
                }
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("down").length(); j++) {
                    down.add(jsonArray.getJSONObject(i).getJSONArray("down").getString(j));
                }
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("open").length(); j++) {
                    open.add(jsonArray.getJSONObject(i).getJSONArray("open").getString(j));
                }
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("install").length(); j++) {
                    install.add(jsonArray.getJSONObject(i).getJSONArray("install").getString(j));
                }
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("install_start").length(); j++) {
                    installStart.add(jsonArray.getJSONObject(i).getJSONArray("install_start").getString(j));
                }
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("down_start").length(); j++) {
                    downStart.add(jsonArray.getJSONObject(i).getJSONArray("down_start").getString(j));
                }
                // Positional arguments: the five URL lists sit between html and pkn, an empty
                // string is always passed between opentype and isuv, and installStart and
                // downStart come last, so any change here must match the AdData constructor
                // exactly.
                AdData adData = new AdData(adtype, cu, iu, html, pvu, cpu, down, open, install, pkn, title, content, icon, opentype, "", isuv, adplanid, bannertype, name_api, installStart, downStart);

                adsData.add(adData);
            }
            // AdResponse takes the ads list first and then res, code, msg.
            AdResponse adResponse = new AdResponse(adsData, res, code, msg);
            return adResponse;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Parses a simpler ad envelope whose "ads" entries carry integer "id" and "count_pv" and
     * string "name" and "url", turning each entry into an AdMaterial in array order.
     */
    public static AdSlot parseSimpleAds(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);

            String msg = jsonObj.getString("msg");
            int code = jsonObj.getInt("code");
            int res = jsonObj.getInt("res");

            JSONArray jsonArray = jsonObj.getJSONArray("ads");
            List<AdMaterial> adsData = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String name = jsonArray.getJSONObject(i).getString("name");
                String url = jsonArray.getJSONObject(i).getString("url");
                int id = jsonArray.getJSONObject(i).getInt("id");
                int count_pv = jsonArray.getJSONObject(i).getInt("count_pv");
                AdMaterial adData = new AdMaterial(id, name, count_pv, url);
                adsData.add(adData);
            }
            // AdSlot takes res, code, the list, then msg, which differs from the order the
            // envelope keys were read.
            AdSlot adSlot = new AdSlot(res, code, adsData, msg);
            return adSlot;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same shape as parseCode but takes the integer from "status" instead of "code", so a Counter
     * holds a different key's value depending on which method built it. This method catches every
     * Exception, not only JSONException.
     */
    public static Counter parseCodeStatus(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            int code = jsonObj.getInt("status");
            return new Counter(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "MESSAGE" and "CODE" from the top level and the screenshot's id, status and reason
     * from the nested "DATA" object, then wraps the ScreenshotStatus in a Holder with the message
     * and code.
     */
    public static Holder<ScreenshotStatus> parseScreenInfo(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);

            String MESSAGE = jsonObj.getString("MESSAGE");

            // "DATA" must be an object; if it is missing or of another kind, getJSONObject throws
            // and the method returns null even though MESSAGE was already read.
            JSONObject jsonObj2 = jsonObj.getJSONObject("DATA");

            int CODE = jsonObj.getInt("CODE");

            int printscreenid = jsonObj2.getInt("printscreenid");
            int status = jsonObj2.getInt("status");
            String reason = jsonObj2.getString("reason");
            ScreenshotStatus screenshotStatus = new ScreenshotStatus(printscreenid, status, reason);
            return new Holder<ScreenshotStatus>(MESSAGE, screenshotStatus, CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a single banner object with no envelope: four strings and two integers, passed to
     * Goods as img, txt, status, name, url, type.
     */
    public static Goods parseBanner(String json) {
        try {
            JSONObject jsonObj2 = new JSONObject(json);


            String img = jsonObj2.getString("img");
            String txt = jsonObj2.getString("txt");
            String url = jsonObj2.getString("url");
            String name = jsonObj2.getString("name");
            int status = jsonObj2.getInt("status");
            int type = jsonObj2.getInt("type");
            return new Goods(img, txt, status, name, url, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Parses the task-wall response: envelope "code" and "res", then an "ads" array whose entries
     * each become one WallTask. A single entry that lacks a key required by its type makes the
     * whole method return null, discarding the entries already built.
     */
    public static WallTaskList parseAdList(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);

            int code = jsonObj.getInt("code");

            int res = jsonObj.getInt("res");

            JSONArray jsonArray = jsonObj.getJSONArray("ads");


            List<WallTask> adItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                // "jfq_type" and "uv" are read for every entry whatever its type, so an entry
                // missing either one fails the whole list.
                int jfqType = jsonArray.getJSONObject(i).getInt("jfq_type");

                int uv = jsonArray.getJSONObject(i).getInt("uv");

                // The defaults are declared inside the loop, so values read for one entry never
                // carry over into the next.
                String img = "";
                String img1 = "";
                String img2 = "";
                String img3 = "";
                String taskurl = "";
                int file_size = 0;
                int printscreenid = 0;
                String reserve3 = "";
                String reserve2 = "";
                String reserve1 = "";
                String name = "";
                String adplanid = "";
                String huobi = "";
                String describe_s = "";
                String appid = "";
                String adid = "";
                int islq = 0;
                int count = 0;
                int shengyu = 0;
                int type = 0;
                int task_id = 0;
                String url = "";
                long times = 0;
                String app_name = "";
                String app_package = "";
                String app_file_size = "";
                String dowload_url = "";
                String icon_small = "";
                String describe_b = "";

                String textid = "";
                String txtname = "";

                int num = 0;
                double gl = 0.0;
                int status = 0;
                List<Label> task = new ArrayList<>();
                // Clearing a freshly created list has no effect; the list is new on every pass, so
                // no WallTask shares another's task list.
                task.clear();


                int taskid = 0;
                double price = 0.0;
                String gitTitle = "";
                String des = "";

                double twogl = 0.0;
                // Which keys are read depends on jfq_type: 1 and 4 share the app-download set, 2,
                // 3 and 5 each read their own, and any other type reads nothing beyond jfq_type
                // and uv. Every field this branch doesn't read keeps its default ("" for strings,
                // 0 or 0.0 for numbers, an empty task list), so the WallTask is always built
                // with all fields set.
                if (jfqType == 1 || jfqType == 4) {
                    // Types 1 and 4 read the app-download fields; price is read as a double, so
                    // "price":1.5 stays 1.5, while img, url and count keep their defaults.
                    app_name = jsonArray.getJSONObject(i).getString("app_name");
                    app_package = jsonArray.getJSONObject(i).getString("app_package");
                    app_file_size = jsonArray.getJSONObject(i).getString("app_file_size");
                    dowload_url = jsonArray.getJSONObject(i).getString("dowload_url");
                    icon_small = jsonArray.getJSONObject(i).getString("icon_small");
                    huobi = jsonArray.getJSONObject(i).getString("huobi");
                    describe_s = jsonArray.getJSONObject(i).getString("describe_s");
                    describe_b = jsonArray.getJSONObject(i).getString("describe_b");
                    adplanid = jsonArray.getJSONObject(i).getString("adplanid");
                    price = jsonArray.getJSONObject(i).getDouble("price");
                } else if (jfqType == 2) {
                    // Type 2 reads a text task: price as a double, "count" and "islq" as integers
                    // and the rest as strings.
                    price = jsonArray.getJSONObject(i).getDouble("price");
                    count = jsonArray.getJSONObject(i).getInt("count");
                    textid = jsonArray.getJSONObject(i).getString("textid");
                    huobi = jsonArray.getJSONObject(i).getString("huobi");
                    txtname = jsonArray.getJSONObject(i).getString("txtname");
                    img = jsonArray.getJSONObject(i).getString("img");
                    adplanid = jsonArray.getJSONObject(i).getString("adplanid");
                    url = jsonArray.getJSONObject(i).getString("url");
                    islq = jsonArray.getJSONObject(i).getInt("islq");
                } else if (jfqType == 3) {
                    // Type 3 needs every one of these keys; "times" is read as a long, so values
                    // beyond the int range are kept intact.
                    img = jsonArray.getJSONObject(i).getString("img");
                    img1 = jsonArray.getJSONObject(i).getString("img1");
                    img2 = jsonArray.getJSONObject(i).getString("img2");
                    img3 = jsonArray.getJSONObject(i).getString("img3");
                    reserve1 = jsonArray.getJSONObject(i).getString("reserve1");
                    reserve2 = jsonArray.getJSONObject(i).getString("reserve2");
                    reserve3 = jsonArray.getJSONObject(i).getString("reserve3");
                    taskurl = jsonArray.getJSONObject(i).getString("taskurl");
                    name = jsonArray.getJSONObject(i).getString("name");
                    huobi = jsonArray.getJSONObject(i).getString("huobi");
                    adplanid = jsonArray.getJSONObject(i).getString("adplanid");
                    describe_s = jsonArray.getJSONObject(i).getString("describe_s");
                    price = jsonArray.getJSONObject(i).getDouble("price");
                    file_size = jsonArray.getJSONObject(i).getInt("file_size");
                    printscreenid = jsonArray.getJSONObject(i).getInt("printscreenid");
                    appid = jsonArray.getJSONObject(i).getString("appid");
                    adid = jsonArray.getJSONObject(i).getString("adid");
                    url = jsonArray.getJSONObject(i).getString("url");
                    islq = jsonArray.getJSONObject(i).getInt("islq");
                    count = jsonArray.getJSONObject(i).getInt("count");
                    shengyu = jsonArray.getJSONObject(i).getInt("shengyu");
                    type = jsonArray.getJSONObject(i).getInt("type");
                    task_id = jsonArray.getJSONObject(i).getInt("task_id");
                    times = jsonArray.getJSONObject(i).getLong("times");
                } else if (jfqType == 5) {

                    // Type 5 reads a task bundle. "title" is stored in gitTitle, and adplanid
                    // stays "" because plan ids for this type come only from the nested task
                    // items.
                    num = jsonArray.getJSONObject(i).getInt("num");
                    gl = jsonArray.getJSONObject(i).getDouble("gl");
                    twogl = jsonArray.getJSONObject(i).getDouble("twogl");
                    status = jsonArray.getJSONObject(i).getInt("status");
                    taskid = jsonArray.getJSONObject(i).getInt("taskid");
                    img = jsonArray.getJSONObject(i).getString("img");
                    huobi = jsonArray.getJSONObject(i).getString("huobi");
                    gitTitle = jsonArray.getJSONObject(i).getString("title");
                    des = jsonArray.getJSONObject(i).getString("des");
                    price = jsonArray.getJSONObject(i).getDouble("price");
                    // Each element of "task" needs a string "apiname" and an integer "adplanid";
                    // an empty array leaves the entry's task list empty.
                    JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray("task");
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        String apiname = jsonArray2.getJSONObject(j).getString("apiname");
                        int adplanids = jsonArray2.getJSONObject(j).getInt("adplanid");
                        task.add(new Label(apiname, adplanids));
                    }
                }


                // The constructor takes 42 positional arguments, with the reserve fields in the
                // order reserve3, reserve2, reserve1. Adding or moving a field must match the
                // WallTask constructor exactly, or values silently land in the wrong fields.
                WallTask adItem = new WallTask(img, img1, img2, img3, taskurl, file_size, printscreenid, reserve3, reserve2, reserve1, name, adplanid, huobi, describe_s, appid, adid, islq, count, shengyu, type, task_id, url, times, app_name, app_package, app_file_size, dowload_url, icon_small, describe_b, textid, txtname, num, gl, status, task, taskid, price, gitTitle, des, uv, jfqType, twogl);
                adItems.add(adItem);
            }
            // WallTaskList takes res before code, the reverse of the order they were read.
            return new WallTaskList(res, code, adItems);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Unlike parseStatusTime, which keeps both keys as strings, this reads "status" as an int and
     * "time" as a long into an Event.
     */
    public static Event parseTimeStatus(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            int status = jsonObj.getInt("status");
            long time = jsonObj.getLong("time");

            return new Event(status, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Parses the same task-progress response as parseTaskList, but each entry must also carry a
     * "reason" string that goes into its Profile; one entry without it makes the whole result
     * null.
     */
    private static Grid parseTaskListWithReason(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray jsonArray = jsonObj.getJSONArray("date");
            int task_id = jsonObj.getInt("task_id");
            int jibi = jsonObj.getInt("money");
            int time = jsonObj.getInt("minute");
            List<Profile> hashList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                int taskId = jsonArray.getJSONObject(i).getInt("task_id");
                String taskName = jsonArray.getJSONObject(i).getString("name");
                int taskStatus = jsonArray.getJSONObject(i).getInt("statue");
                String jiBi = jsonArray.getJSONObject(i).getString("money");
                String reason = jsonArray.getJSONObject(i).getString("reason");
                Profile hashItem = new Profile(taskName, taskStatus, jiBi, taskId, reason);
                hashList.add(hashItem);
            }
            return new Grid(hashList, task_id, jibi, time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses a single-ad response: "res" plus an "ad" object with creative fields, click and
     * impression URL arrays, and a nested "adext" object with package and tracking data. The adext
     * values build an AdInfo2, which goes into the AdInfo, which goes into the Reward with res.
     * Only "html64" is optional. Only JSONException is caught.
     */
    private static Reward parseAdResult(String initialJson) {
        try {
            JSONObject jsonObj = new JSONObject(initialJson);
            List<String> clickList = new ArrayList<>();
            List<String> impList = new ArrayList<>();
            List<String> installSuccessList = new ArrayList<>();
            List<String> downSuccessList = new ArrayList<>();
            List<String> appActiveList = new ArrayList<>();
            List<String> ktInstallList = new ArrayList<>();
            int res = jsonObj.getInt("res");
            JSONObject adObj = jsonObj.getJSONObject("ad");
            String title = adObj.getString("title");
            String txt = adObj.getString("txt");
            String icon = adObj.getString("icon");
            String img = adObj.getString("img");
            String lpg = adObj.getString("lpg");
            int adt = adObj.getInt("adt");
            int act = adObj.getInt("act");
            String html = adObj.getString("html");
            // Stays "" when "html64" is missing; the inner catch keeps that case from aborting the
            // parse.
            String html64 = "";
            try {
                html64 = adObj.getString("html64");
            } catch (Exception e) {
                // html64 is optional; keep the empty default
            }
            String logo = adObj.getString("logo");
            JSONArray clickObj = adObj.getJSONArray("click");
            JSONArray impObj = adObj.getJSONArray("imp");

            // Each URL array is copied in order into its list; an empty array gives an empty list.
            for (int i = 0; i < clickObj.length(); i++) {
                clickList.add(clickObj.getString(i));
            }
            for (int i = 0; i < impObj.length(); i++) {
                impList.add(impObj.getString(i));
            }
            String adw = adObj.getString("adw");
            String adh = adObj.getString("adh");

            JSONObject adExtObj = adObj.getJSONObject("adext");
            String pkg = adExtObj.getString("pkg");
            // "downstart" and "installstart" are single strings, whereas "downsucc" and
            // "installsucc" are arrays copied into lists.
            String downStart = adExtObj.getString("downstart");
            String installStart = adExtObj.getString("installstart");

            JSONArray downSuccessObj = adExtObj.getJSONArray("downsucc");
            for (int i = 0; i < downSuccessObj.length(); i++) {
                downSuccessList.add(downSuccessObj.getString(i));
            }

            JSONArray installSuccessObj = adExtObj.getJSONArray("installsucc");
            for (int i = 0; i < installSuccessObj.length(); i++) {
                installSuccessList.add(installSuccessObj.getString(i));
            }

            JSONArray appActiveObj = adExtObj.getJSONArray("appactive");
            for (int i = 0; i < appActiveObj.length(); i++) {
                appActiveList.add(appActiveObj.getString(i));
            }

            JSONArray ktObj = adExtObj.getJSONArray("kt");
            for (int i = 0; i < ktObj.length(); i++) {
                ktInstallList.add(ktObj.getString(i));
            }

            String ada = adExtObj.getString("ada");
            String atype = adExtObj.getString("atype");
            String cname = adExtObj.getString("cname");
            String iaction = adExtObj.getString("iaction");
            // AdInfo2 argument order interleaves the values: pkg, downStart, the downsucc list,
            // installStart, the installsucc list, the appactive and kt lists, then ada, atype,
            // cname, iaction.
            AdInfo2 adExt = new AdInfo2(pkg, downStart, downSuccessList, installStart, installSuccessList, appActiveList, ktInstallList, ada, atype, cname, iaction);
            // html64 follows html, and the adext-derived AdInfo2 is the last argument.
            AdInfo ad = new AdInfo(title, txt, icon, img, lpg, adt, act, html, html64, logo, clickList, impList, adw, adh, adExt);
            return new Reward(res, ad);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses an envelope ("res", "code", "msg") whose "ads" entries are task bundles with the same
     * keys as jfq_type 5 wall entries. Each entry and its nested "task" array of Label items
     * becomes a Route, and the Routes are collected in a Bucket. A missing key in any entry makes
     * the whole result null.
     */
    private static Bucket parseAdsWithTasks(String initialJson) {
        try {
            JSONObject jsonObj = new JSONObject(initialJson);
            int res = jsonObj.getInt("res");
            int code = jsonObj.getInt("code");
            String msg = jsonObj.getString("msg");
            JSONArray jsonArray = jsonObj.getJSONArray("ads");
            List<Route> adsData = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                int num = jsonArray.getJSONObject(i).getInt("num");
                double gl = jsonArray.getJSONObject(i).getDouble("gl");
                int status = jsonArray.getJSONObject(i).getInt("status");
                int taskId = jsonArray.getJSONObject(i).getInt("taskid");
                String img = jsonArray.getJSONObject(i).getString("img");
                String huobi = jsonArray.getJSONObject(i).getString("huobi");
                String title = jsonArray.getJSONObject(i).getString("title");
                String des = jsonArray.getJSONObject(i).getString("des");
                double price = jsonArray.getJSONObject(i).getDouble("price");
                JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray("task");
                // A new task list is made for every entry, so each Route owns its own Labels.
                List<Label> task = new ArrayList<>();
                for (int j = 0; j < jsonArray2.length(); j++) {
                    String apiname = jsonArray2.getJSONObject(j).getString("apiname");
                    int adplanid = jsonArray2.getJSONObject(j).getInt("adplanid");
                    task.add(new Label(apiname, adplanid));
                }
                // Route takes num, gl, status, the task list, task id, img, price, huobi, title,
                // des, which differs from the order the values were read.
                Route adData = new Route(num, gl, status, task, taskId, img, price, huobi, title, des);
                adsData.add(adData);
            }
            // Bucket takes res, code, the list, then msg.
            Bucket adsWithTasks = new Bucket(res, code, adsData, msg);
            return adsWithTasks;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
