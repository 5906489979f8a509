/*
 * Static helpers that turn epoch milliseconds, elapsed seconds and timestamp strings into display
 * text, and text back into relative-age labels, using SimpleDateFormat. Each method builds a new
 * formatter on every call, so the methods share no formatter state and need no call order.
 * Absolute date-time methods use the default time zone unless they set GMT+0. Duration methods set
 * GMT+0 so that the value counted from the epoch prints as plain clock digits. The two
 * relative-age methods sort elapsed time into minutes, hours, days, months of 30 days and years of
 * 12 such months.
 */
package com.galrivio.video.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    private static final long MINUTE_MS = 1000 * 60;
    private static final long HOUR_MS = MINUTE_MS * 60;
    private static final long DAY_MS = HOUR_MS * 24;
    /**
     * A month is fixed at 30 days (2,592,000,000 ms), so YEAR_MS is 360 days rather than a
     * calendar year.
     */
    private static final long MONTH_MS = DAY_MS * 30;
    private static final long YEAR_MS = MONTH_MS * 12;
    private static String TAG = "Tag";

    /**
     * Parses the compact pattern and returns the date in the default locale's default date style.
     * It returns an empty string when the input is null or fails to parse. The quoted 'Z' is a
     * literal, so the parser reads the digits in the default time zone.
     */
    public static String parseAndFormatDate(String serviceDate) {
        DateFormat uploadDf = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'");
        String date = "";
        try {
            Date d = null;
            if (serviceDate != null) {
                d = uploadDf.parse(serviceDate);
                Log.d(TAG, "covertDate: " + d.toString());
                date = SimpleDateFormat.getDateInstance().format(d);
            } else {
                d = new Date();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Takes epoch milliseconds and formats them in the device's default time zone and locale.
     */
    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }

    /**
     * Has no colons or spaces, so the result can go into a file name, for example
     * "yyyy-MM-dd_HHmmss".
     */
    public static String currentTimestampString() {
        return new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
    }

    /**
     * Reads a default-zone "yyyy-MM-dd HH:mm:ss" string and labels its age with Chinese suffixes.
     * A null input is treated as now, so it gives "0分钟前". Example: a value 90 minutes old gives a
     * diff of 5,400,000 ms, which is at least HOUR_MS and below DAY_MS, and 5,400,000 / 3,600,000
     * truncates to 1, giving "1小时前".
     */
    public static String timeAgoFromString(String formatStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            if (formatStr == null) {
                date = new Date();
            } else {
                date = dateFormat.parse(formatStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves date null and falls through to the "0分钟前" default below.
        if (date != null) {
            final long diffTime = System.currentTimeMillis() - date.getTime();
            if (diffTime < HOUR_MS) {
                return ((int) (diffTime / MINUTE_MS)) + "分钟前";
            } else if (diffTime < DAY_MS) {
                return (int) (diffTime / HOUR_MS) + "小时前";
            } else if (diffTime < MONTH_MS) {
                return (int) (diffTime / DAY_MS) + "天前";
            } else if (diffTime < YEAR_MS) {
                return (int) (diffTime / MONTH_MS) + "个月前";
            } else {
                return (int) (diffTime / YEAR_MS) + "年前";
            }
        }
        return "0分钟前";
    }

    /**
     * Takes epoch milliseconds and works in whole seconds. It picks Chinese or English suffixes by
     * what MediaFileUtils.isChineseLocale() returns. Example: an age of 3 days 5 hours is 277,200
     * s, which is at least 86,400 and below 2,592,000, so 277,200 / 3600 / 24 truncates to 3 and
     * gives "3 days ago". A time ahead of now gives a negative diff and takes the minutes branch.
     */
    public static String timeAgo(long time) {

        final long diffTime = (System.currentTimeMillis() - time) / 1000;

        if (MediaFileUtils.isChineseLocale()) {

            if (diffTime < 3600) {
                return diffTime / 60 + "分钟前";
            } else {

                if (diffTime < 24 * 3600) {
                    return diffTime / 3600 + "小时前";
                } else if (diffTime < 30 * 24 * 3600) {
                    return diffTime / 3600 / 24 + "天前";
                } else if (diffTime < 30 * 12 * 24 * 3600) {
                    return (diffTime / 3600 / 24 / 30) + "个月前";
                } else {
                    return (diffTime / 3600 / 24 / 30 / 12) + "年前";
                }
            }


        } else {

            if (diffTime < 3600) {
                return diffTime / 60 + " minutes ago";
            } else {

                if (diffTime < 24 * 3600) {
                    return diffTime / 3600 + " hours ago";
                } else if (diffTime < 30 * 24 * 3600) {
                    return diffTime / 3600 / 24 + " days ago";
                } else if (diffTime < 30 * 12 * 24 * 3600) {
                    return (diffTime / 3600 / 24 / 30) + " months ago";
                } else {
                    return (diffTime / 3600 / 24 / 30 / 12) + " years ago";
                }
            }
        }
    }

    /**
     * Prints the UTC wall-clock time of an epoch-millisecond value in the same pattern as
     * formatDateTime.
     */
    public static String formatUtcDateTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(time);

    }

    /**
     * Takes milliseconds. The minutes are unpadded and wrap at 60 because the pattern has no hour
     * field. Example: 125,000 ms prints "2:05".
     */
    public static String formatMinuteSecond(int time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("m:ss", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(time);

        return simpleDateFormat.format(date);

    }

    /**
     * Takes seconds and picks a pattern by size: below 3600 gives "mm:ss", 3600 to 35,999 gives
     * "H:mm:ss", and 36,000 or more gives "HH:mm:ss". Example: 3725 s gives "1:02:05". The hour
     * field wraps after 24 hours.
     */
    public static String formatDuration(int time) {
        String formatString = "mm:ss";
        if (time >= 600 && time < 3600) {
            formatString = "mm:ss";
        } else if (time >= 3600 && time < 36000) {
            formatString = "H:mm:ss";
        } else if (time >= 36000) {
            formatString = "HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(time * 1000);

        return simpleDateFormat.format(date);

    }

    /**
     * Takes seconds and always prints zero-padded hours, so 59 gives "00:00:59". It wraps after 24
     * hours.
     */
    public static String formatHourMinuteSecond(int time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(time * 1000);

        return simpleDateFormat.format(date);

    }

    /**
     * Takes milliseconds and drops hours: 61,250 gives "01:01.250".
     */
    public static String formatMillis(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss.SSS", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(millis);
    }

    /**
     * Prints the UTC calendar day, so near local midnight the result can differ from the local
     * date.
     */
    public static String formatDateOnly(long time) {
        String formatString = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(time);

        return simpleDateFormat.format(date);

    }


}
