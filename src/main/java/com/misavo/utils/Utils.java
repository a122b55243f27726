/*
 * Static helpers for an Android app that build lists of day ranges, convert dp to pixels, read
 * screen and package details, and map alarm and event codes to strings or EventType values. They
 * also switch window fullscreen and system-bar flags, convert between bit masks and boolean
 * arrays, and compare dotted version strings. Other helpers format storage sizes, build a
 * clickable span, make a persisted MD5-based device id and log a video frame header. Most methods
 * are stateless; analysisDataHeader keeps static counters across calls, and getPhoneUUID reads and
 * writes shared preferences.
 */
package com.misavo.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sc.api.utils.Log;
import com.misavo.R;
import com.misavo.MisaVoApplication;
import com.misavo.common.FileInMonth;
import com.misavo.common.entity.DayTime;
import com.views.timescale.entity.EventType;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class Utils {
    public static List<DayTime> getDayTimeList(long timeStamp, int cnt) {
        List<DayTime> list = new ArrayList<DayTime>();
        // Formatting the timestamp to a date and parsing it back drops the time of day, so time is
        // the local midnight of that day. With cnt 3 the list holds the days two back, one back
        // and that day itself, and cnt of zero or less gives an empty list.
        long time = DateUtils.stringToTime("yyyy-MM-dd", DateUtils.stampToDate(timeStamp, "yyyy-MM-dd"));
        for (int i = 0; i < cnt; i++) {
            DayTime data = new DayTime();
            // Days are built newest first, going backwards from today. The sort below turns them
            // into oldest first. Stepping by calendar day keeps each start on local midnight.
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(time);
            day.add(Calendar.DAY_OF_MONTH, -i);
            data.startTime = day.getTimeInMillis();
            // Each day ends at the next local midnight, also on a daylight-saving change day.
            day.add(Calendar.DAY_OF_MONTH, 1);
            data.endTime = day.getTimeInMillis();
            data.yyyyMMdd = DateUtils.stampToDate(data.startTime,"yyyy-MM-dd");

            list.add(data);
        }


        Collections.sort(list, new Comparator<DayTime>() {
            @Override
            public int compare(DayTime dayTime, DayTime t1) {
                return Long.valueOf(dayTime.startTime).compareTo(t1.startTime);
            }
        });

        return list;
    }

   public static List<FileInMonth> getDayTimeList(long timeStamp, long timeStamp1, int cnt) {
        List<FileInMonth> list = new ArrayList<FileInMonth>();

       // Unlike the overload above, timestamps here are in seconds: they are multiplied by 1000
       // for the date helpers and divided back, giving local midnight in seconds for each input.
       long beginTime = DateUtils.stringToTime("yyyy-MM-dd", DateUtils.stampToDate(timeStamp * 1000, "yyyy-MM-dd")) / 1000;
       long endTime = DateUtils.stringToTime("yyyy-MM-dd", DateUtils.stampToDate( timeStamp1 * 1000, "yyyy-MM-dd")) / 1000;

       // Counts whole days from the end day up to the begin day, inclusive. Begin on the 10th and
       // end on the 8th gives 2 + 1 = 3; the same day gives 1; an end two days after begin gives
       // -2 + 1 = -1, which yields an empty list.
       int cnt1 = (int)(beginTime - endTime) / 86400 + 1;

       // At most cnt + 1 days are produced, stepping back from beginTime in fixed 86400-second
       // steps. With cnt1 = 3 and cnt = 5 the loop runs 3 times, for the 10th, 9th and 8th, which
       // the sort then puts oldest first.
       for (int i = 0; i < Math.min(cnt1, cnt + 1); i++) {
           FileInMonth data = new FileInMonth();
           data.startTime = beginTime - i * 24 * 3600 ;
           data.endTime = data.startTime + 24 * 3600 ;
           data.timeFormat = DateUtils.stampToDate(data.startTime * 1000, "yyyy-MM-dd");

           list.add(data);
       }


        Collections.sort(list, new Comparator<FileInMonth>() {
            @Override
            public int compare(FileInMonth dayTime, FileInMonth t1) {
                return Long.valueOf(dayTime.startTime).compareTo(t1.startTime);
            }
        });

        return list;
    }

   public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results half up: 10 dp at density 2.75 is
        // 27.5 + 0.5, giving 28 px.
        return (int) (dp * Utils.getScreenDensity(context) + 0.5f);
    }

   public static float getScreenDensity(Context context) {
        try {
            DisplayMetrics dm = getDisplayMetrics(context);
            float f = dm.density;
            return f;
        } catch (Exception e) {
        }
        // Returned only when reading the display metrics throws.
        return 160.0f;
    }

  public static DisplayMetrics getDisplayMetrics(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        return dm;
    }

    public static String getMsyTypeDescription(Context context,int msgType) {
        // Codes other than 1, 2, 4 and 66 keep this default text.
        String msgDesc = context.getString(R.string.unknow);
        switch (msgType) {
            case 1:
                msgDesc = context.getString(R.string.alarm_type_video_motion);
                break;
            case 2:
                msgDesc = context.getString(R.string.someone_passing_by);
                break;
            case 4:
                msgDesc = context.getString(R.string.alarm_type_voice_motion);
                break;
            case 66:
                msgDesc = context.getString(R.string.alarm_type_pir_video_motion);
                break;
            default:
                break;

        }
        return msgDesc;
    }

    /**
     * Static state shared by every caller of analysisDataHeader: vFrmno and vTimeStamp hold the
     * last frame number and timestamp seen for frame types under 50, and serve as the base for the
     * deltas printed in the log.
     */
    private static int vFrmno, vTimeStamp, aFrmno, aTimeStamp, nReserved;
    /**
     * gSCount starts at -1 to mark that no frame has been counted yet; gSTime is when the current
     * count of 15 frames began and gTime is when the latest frame was seen.
     */
    private static long gSCount = -1, gSTime, gTime;

    /**
     * Reads a 32-byte little-endian header from offsets 0 to 31 of data, logs every field, and
     * logs how far the frame number and timestamp moved since the last stored values.
     */
    public static void analysisDataHeader(byte[] data) {
        int nFrameNo = Packet.byteArrayToInt_Little(data, 0);
        int nFrameType = Packet.byteArrayToInt_Little(data, 4);
        int nCodeType = Packet.byteArrayToInt_Little(data, 8);
        int nFrameRate = Packet.byteArrayToInt_Little(data, 12);
        int nTimestamp = Packet.byteArrayToInt_Little(data, 16);
        short sWidth = Packet.byteArrayToShort_Little(data, 20);
        short sHeight = Packet.byteArrayToShort_Little(data, 22);
        int nReserved = Packet.byteArrayToInt_Little(data, 24);
        int nDataSize = Packet.byteArrayToInt_Little(data, 28);
        // The counter runs only in debuggable builds and only for frame types under 50: the first
        // frame sets it to 0, then it counts up and restarts at 0 with a fresh start time each
        // time it reaches 15.
        if (Log.debuggable && (nFrameType < 50)) {
            gTime = System.currentTimeMillis();
            if (gSCount == -1) {
                gSCount = 0;
                gSTime = System.currentTimeMillis();
            } else {
                gSCount += 1;
                if (gSCount == (long) 15) {
                    gSCount = 0;
                    gSTime = System.currentTimeMillis();
                }
            }
        }

        Log.D("Header", "nFrameNo=" + nFrameNo + ","
                + "nFrameType=" + nFrameType + ","
                + "nCodeType=" + nCodeType + ","
                + "nFrameRate=" + nFrameRate + ","
                + "nTimestamp=" + nTimestamp + ","
                + "sWidth=" + sWidth + ","
                + "sHeight=" + sHeight + ","
                + "nReserved=" + nReserved + ","
                + "nDataSize=" + nDataSize + ","
                + "cFr=" + (nFrameNo - (nCodeType == 13 ? vFrmno : aFrmno)) + ","
                + "cTi=" + (nTimestamp - (nCodeType == 13 ? vTimeStamp : aTimeStamp)));
        // The base for the next call is updated after logging, so each logged delta compares this
        // frame with the previous stored one.
        if (nFrameType < 50) {
            vFrmno = nFrameNo;
            vTimeStamp = nTimestamp;
        }
    }

    public static void full(Activity activity, boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Both branches change the flags in two ways: FLAG_FULLSCREEN through a copy of the
            // layout attributes that is then set back, and FLAG_LAYOUT_NO_LIMITS through addFlags
            // or clearFlags.
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(lp);
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static void showNavigationBar(Activity context, boolean enable) {
        // Any exception from setting the system UI flags is printed and not rethrown.
        try {
            if (enable) {
                showBottomNav(context);
            } else {
                hideBottomNav(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showBottomNav(Activity activity){
        // setSystemUiVisibility replaces the whole set of flags, so this single value also drops
        // the hide-navigation and fullscreen flags that hideBottomNav sets.
        int flag= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        activity.getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    public static void hideBottomNav(Activity activity){
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = 0;
        // The flags are first reset to 0 and then set to the full combination in a second call.
        decorView.setSystemUiVisibility(uiOptions);
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /*
        * 得到设备屏幕的真实尺寸
        */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Point getRealSize(Context context) {
        // From API 17 the real display size is read, which counts the space used by system bars;
        // older versions fall back to the DisplayMetrics size, which may be smaller.
        if (Build.VERSION.SDK_INT >= 17) {
            return getRealSize17(context) ;
        }
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        return new Point(display.widthPixels, display.heightPixels);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Point getRealSize17(Context context){
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }


    /**
     * 每一位代表一天，从右至左计算
     * 第1位对应：星期天
     * 第2位对应：星期一·····
     * 第7位对应：星期六
     */
    public static String getWeeksByScheduleRepeat(Context context,int repeat) {
        List<String> list = new ArrayList<String>();
        // Bit 0 is Sunday and bit 6 is Saturday, and higher bits are ignored. For example, repeat
        // 34 has bits 1 and 5 set and yields Monday，Friday, while 127 and 255 both give the
        // every-day text.
        if (((repeat >> 0) & 1) == 1) {
            list.add(context.getResources().getString(R.string.sunday));
        }
        if (((repeat >> 1) & 1) == 1) {
            list.add(context.getResources().getString(R.string.monday));
        }
        if (((repeat >> 2) & 1) == 1) {
            list.add(context.getResources().getString(R.string.tuesday));
        }
        if (((repeat >> 3) & 1) == 1) {
            list.add(context.getResources().getString(R.string.wednesday));
        }
        if (((repeat >> 4) & 1) == 1) {
            list.add(context.getResources().getString(R.string.thursday));
        }
        if (((repeat >> 5) & 1) == 1) {
            list.add(context.getResources().getString(R.string.friday));
        }
        if (((repeat >> 6) & 1) == 1) {
            list.add(context.getResources().getString(R.string.saturday));
        }
        StringBuffer sb = new StringBuffer();
        // No day bits means a one-time schedule, all seven means every day, and otherwise the day
        // names are joined with a full-width comma, which is left off after the last name.
        if (list.isEmpty()) {
            sb.append(context.getResources().getString(R.string.execute_once));
        } else {
            if (list.size() == 7) {
                sb.append(context.getResources().getString(R.string.every_day));
            } else {
                for (int i = 0; i < list.size(); i++) {
                    sb.append(list.get(i) + (i != list.size() - 1 ? "，" : ""));
                }
            }
        }
        return sb.toString();
    }

    public static String getPhoneUUID() {
        // The id is made once and cached under "sp_uuid", so later calls return the stored value
        // until the preference is cleared.
        String uuid = SharedPreferencesUtil.getString(MisaVoApplication.app, "sp_uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            StringBuffer sb = new StringBuffer();
            // The seed is the current time plus ten random UUIDs; md5 turns it into a fixed
            // 32-character uppercase hex id.
            sb.append(System.currentTimeMillis() + "_");
            for (int i = 0; i < 10; i++) {
                sb.append(UUID.randomUUID().toString());
            }
            uuid = md5(sb.toString());
            SharedPreferencesUtil.putString(MisaVoApplication.app, "sp_uuid", uuid);
        }
        return uuid;
    }


    public static String md5(String string) {
        Log.D("Utils", "md5 start:" + TextUtils.isEmpty(string));

        // A null or empty input is returned as is, without hashing.
        if (TextUtils.isEmpty(string)) {
            return string;
        }

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The string's bytes in the platform default charset are hashed.
        digest.update(string.getBytes());
        byte[] u = digest.digest();
        String hashValue = new String();
        for (int i = 0; i < u.length; i++) {
            int v = u[i] & 0xFF;
            // Pads bytes below 0x10 to two hex digits so the digest always gives 32 characters; a
            // byte of 0x0A becomes "0a" and, after upper-casing, "0A".
            if (v <= 0xF) {
                hashValue += "0";
            }
            hashValue += Integer.toHexString(v);
        }
        hashValue = hashValue.toUpperCase();

        Log.D("Utils", "md5 end=" + hashValue);

        return hashValue;

    }

    public static boolean compareDeviceSoftwareVersion(String deviceVersion, String serverVersion) {
        if (!TextUtils.isEmpty(serverVersion) && !TextUtils.isEmpty(deviceVersion)) {
            // Dot-separated parts are compared as numbers where both are numeric, otherwise as
            // strings with case ignored, so "1.10" sorts after "1.9". The method returns true only
            // when both strings are non-empty and the device version sorts first.
            if (compareVersionStrings(deviceVersion, serverVersion) < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a negative, zero or positive value. A part is compared as a number only when both
     * sides parse as longs; "1.9" against "1.10" compares 9 with 10 and gives a negative result.
     */
    private static int compareVersionStrings(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
            int c;
            try {
                c = Long.valueOf(pa[i]).compareTo(Long.valueOf(pb[i]));
            } catch (NumberFormatException e) {
                c = pa[i].compareToIgnoreCase(pb[i]);
            }
            if (c != 0) {
                return c;
            }
        }
        // When all shared parts match, the string with more parts sorts later, so "1.2" sorts
        // before "1.2.0".
        return pa.length - pb.length;
    }

    public static String getStorage(long totalStorage) {
        String storage = "";
        // The input is in MB. Exact multiples of 1024 print as whole GB, and values under 1024
        // print as MB. Otherwise the MB remainder becomes one decimal digit of GB, so 1536
        // prints as "1.5GB".
        if ((totalStorage % 1024) != 0) {
            // The decimal digit is truncated, not rounded: 1100 leaves 76, and 76 * 10 / 1024 is
            // 0, giving "1.0GB". An input of 0 is a multiple of 1024 and prints as "0GB".
            if (totalStorage / 1024 == 0) {
                storage = String.format("%sMB", totalStorage);
            } else {
                storage = String.format("%s.%sGB", totalStorage / 1024, totalStorage % 1024 * 10 / 1024);
            }
        } else {
            storage = String.format("%sGB", totalStorage / 1024);
        }

        return storage;
    }

    public static SpannableString getSpannableString(Context context, String str, final View.OnClickListener onClickListener, final int color) {
        SpannableString spanableInfo = new SpannableString(str);
        // The span covers the whole string, drawing it in the given color without an underline.
        spanableInfo.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // The listener runs first, then the highlight color is made transparent; the cast
                // expects the clicked view to be a TextView.
                onClickListener.onClick(view);
                ((TextView) view).setHighlightColor(view.getResources().getColor(android.R.color.transparent));
            }
        }, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * 返回的int中每一位的二进制都有特殊意义
     * true对应的值为1，false反馈为0，数组第一个元素对应最低位
     * 举个栗子：
     * 如果{true, false, true, false, false}返回为5
     * 如果{true, false, false, false, true}返回为17
     * (一般在数据请求中使用)
     * @param enable 各位的开关
     * @return int
     */
    public static int parserBooleanArray2IntEnable(boolean[] enable) {
        int xlen = enable.length;
        int x = 0;
        // Works from the last element down, ORing each flag into the lowest bit and shifting left
        // after every element except the first. With {true, false, true}: 1 shifts to 2, 2 shifts
        // to 4, then 4 | 1 gives 5. An empty array gives 0, and elements beyond 32 shift earlier
        // bits out of the int.
        for (int i = xlen - 1; i >= 0; i--) {
            x |= enable[i] ? 1 : 0;
            x<<=i>0?1:0;
        }
        return x;
    }

    /**
     * 解析int的低len位，以数组方式标识返回的值，最低位对应数组第一个元素
     * 举个栗子：
     * 如果5返回为{true, false, true, false, false}
     * 如果17返回为{ true, false, false, false, true}
     * (一般在数据返回中使用)
     * @param x 待解析的值
     * @param len 数组长度
     * @return boolean[]
     */
    public static boolean[] parserIntEnable2BooleanArray(int x, int len) {
        boolean[] enables = new boolean[len];
        for (int i = 0; i < len; i++) {
            // Each low bit is also printed to standard output.
            System.out.println(x & 0x01);
            enables[i] = (x & 0x01) == 1 ? true : false;
            if (i != len - 1) {
                // Arithmetic shift, so a negative x fills the upper positions with 1s and returns
                // true for every position past its highest bits. The shift is skipped after the
                // last element, and a len of 0 returns an empty array.
                x = x >> 0x01;
            }
        }
        return enables;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        String versionName = "";
        try {
            // 获取当前应用的版本名
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // An empty string is returned when the package is not found.
        return versionName;
    }

    public static EventType setEventTypeNum(int eventType) {
        // Any code not listed below, including 1, maps to Motion.
        EventType type = EventType.Motion;

        switch (eventType) {
            case 4:     // 音频侦测
                type = EventType.Sound;
                break;
            case 6:
            case 7:     // 温度报警
                type = EventType.Temp;
                break;
            case 12:    // 呼叫
                type = EventType.CALLING;
                break;
            case 65:    // 哭声侦测
                type = EventType.Cry;
                break;
            case 66:    // 人体侦测
                type = EventType.Human;
                break;
            default:
                break;
        }

        return type;
    }

    /* 判断app是否是调试版本 */
    public static boolean isDebuggable(Context ctx, String packageName)
    {
        boolean debuggable = false;

        try {
            PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(packageName,PackageManager.GET_UNINSTALLED_PACKAGES);
            if(pinfo!=null){
                // Reads the FLAG_DEBUGGABLE bit of the named package; a missing package or any
                // other exception leaves the result false.
                if((pinfo.applicationInfo.flags &ApplicationInfo.FLAG_DEBUGGABLE)!=0) debuggable=true;
            }
        }
        catch(Exception e) {

        }
        return debuggable;
    }



}
