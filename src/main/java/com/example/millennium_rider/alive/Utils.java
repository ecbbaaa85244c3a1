/*
 * Builds the text of a location result. A successful fix gives a report of coordinates, accuracy,
 * provider, time and address; a failed one gives the error code and message. Times go through
 * formatUTC.
 */
package com.example.millennium_rider.alive;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Texts of the location service's broadcast.
 */
public class Utils {

    /**
     * 格式化时间，pattern为null时用 yyyy-MM-dd HH:mm:ss
     */
    public static String formatUTC(long time, String pattern) {
        if (pattern == null) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        // The time is in milliseconds and is rendered in the device's default time zone, not UTC.
        // Locale.CHINA fixes only the formatting conventions.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }

    /**
     * 定位结果的文字说明
     */
    public static String getLocationStr(AMapLocation location) {
        StringBuffer sb = new StringBuffer();
        // Error code 0 marks a successful fix. For any other code, only the error code and error
        // text are printed.
        if (location.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("纬    度: " + location.getLatitude() + "\n");
            sb.append("经    度: " + location.getLongitude() + "\n");
            sb.append("精    度: " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者: " + location.getProvider() + "\n");
            sb.append("定位时间: " + formatUTC(location.getTime(), null) + "\n");
            sb.append("地    址: " + location.getAddress() + "\n");
        } else {
            sb.append("定位失败" + "\n");
            sb.append("错误码: " + location.getErrorCode() + "\n");
            sb.append("错误信息: " + location.getErrorInfo() + "\n");
        }
        return sb.toString();
    }
}
