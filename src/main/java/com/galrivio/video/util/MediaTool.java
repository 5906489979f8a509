/*
 * Reads video properties from a file path through MediaMetadataRetriever and MediaExtractor, and
 * adds or removes files in the media index through MediaStore and scanner broadcasts. Each reading
 * method makes its own retriever or extractor and releases it before it returns. The metadata
 * getters parse the retriever's strings with Integer.valueOf or Long.valueOf, so a missing key
 * throws NumberFormatException to the caller; the finally block still releases the retriever. The
 * thin wrappers near the end reuse getDuration, getVideoFrame and selectTrackByMime instead of
 * opening the file again.
 */
package com.galrivio.video.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

public class MediaTool {
    private static final String TAG = "MediaTool";

    /**
     * Wraps FileUtil.fileExists and logs the path when it reports false, so the scan methods can
     * return quietly.
     */
    private static boolean fileExists(String path) {
        boolean exists = FileUtil.fileExists(path);
        if (!exists) {
            Log.e(TAG, "文件不存在 path = " + path);
        }
        return exists;
    }

    /**
     * Returns the container bitrate in bits per second. A failure from setDataSource propagates,
     * and the finally block still releases the retriever.
     */
    public static int getBitrate(String path) {
        MediaMetadataRetriever metadata = new MediaMetadataRetriever();
        try {
            metadata.setDataSource(path);
            return Integer.valueOf(metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } finally {
            release(metadata);
        }
    }

    // release() declares IOException from API 29 on.
    private static void release(MediaMetadataRetriever metadata) {
        try {
            metadata.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks every track without stopping, so when there are several video tracks the last one's
     * frame rate wins. It returns 0 when there is no video track or an IOException is caught.
     */
    public static int getVideoFrameRate(String path) {
        int frameRate = 0;
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(path);
            for (int i = 0; i < mediaExtractor.getTrackCount(); ++i) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                if (mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaExtractor.release();
        }

        return frameRate;
    }
    /**
     * Matches on the name's ending without a dot, and anything unrecognised defaults to
     * image/jpeg.
     */
    private static String getImageMimeType(String fileName) {
        String lowerName = fileName.toLowerCase();
        if (lowerName.endsWith("jpg") || lowerName.endsWith("jpeg")) {
            return "image/jpeg";
        } else if (lowerName.endsWith("png")) {
            return "image/png";
        } else if (lowerName.endsWith("gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }

    /**
     * Plain holder filled by getVideoInfo: sizes in pixels as stored in the metadata, duration in
     * milliseconds and bitrate in bits per second. toString serialises the public fields with
     * Gson, for example {"width":1920,"height":1080,"duration":5000,"bitrate":8000000}.
     */
    public static class VideoInfo {
        public int width;
        public int height;
        public long duration;
        public int bitrate;
        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * Returns the rotation angle in degrees as recorded in the file's metadata.
     */
    public static int getVideoRotation(String path) {
        MediaMetadataRetriever metadata = new MediaMetadataRetriever();
        try {
            metadata.setDataSource(path);
            return Integer.valueOf(metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } finally {
            release(metadata);
        }
    }

    /**
     * Returns the duration in milliseconds as an int.
     */
    public static int getDuration(String path) {
        MediaMetadataRetriever metadata = new MediaMetadataRetriever();
        try {
            metadata.setDataSource(path);
            return Integer.valueOf(metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            release(metadata);
        }
    }

    /**
     * Unlike the other getters, it catches a failing setDataSource, releases the retriever and
     * returns null instead of throwing. A negative timeUs lets the retriever return any frame it
     * considers representative.
     */
    public static Bitmap getVideoFrame(String path, long timeUs) {
        MediaMetadataRetriever metadata = new MediaMetadataRetriever();
        try {
            Log.d(TAG, "getVideoFrame: path=" + path);
            metadata.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
            release(metadata);
            return null;
        }
        Bitmap bitmap = metadata.getFrameAtTime(timeUs);
        release(metadata);
        return bitmap;
    }

    /**
     * Reads all four keys with one retriever. If any one is missing or not numeric, the whole call
     * throws and no partial VideoInfo is returned.
     */
    public static VideoInfo getVideoInfo(String path) {
        MediaMetadataRetriever metadata = new MediaMetadataRetriever();
        try {
            metadata.setDataSource(path);

            String videoHeight = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String videoWidth = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoDuration = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String bitrate = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);

            VideoInfo videoInfo = new VideoInfo();
            videoInfo.width = Integer.valueOf(videoWidth);
            videoInfo.height = Integer.valueOf(videoHeight);
            videoInfo.bitrate = Integer.valueOf(bitrate);
            videoInfo.duration = Long.valueOf(videoDuration);
            return videoInfo;
        } finally {
            release(metadata);
        }
    }

    /**
     * Matches on the name's ending without a dot, and anything unrecognised defaults to video/mp4.
     */
    private static String getVideoMimeType(String fileName) {
        String lowerName = fileName.toLowerCase();
        if (lowerName.endsWith("mp4") || lowerName.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowerName.endsWith("3gp")) {
            return "video/3gp";
        }
        return "video/mp4";
    }

    /**
     * Uses the file name for both the title and the display name. Added and modified get the same
     * value from getTimeOrNow. SIZE comes from File.length(), which is 0 for a path that does not
     * exist.
     */
    private static ContentValues buildVideoContentValues(String filePath, long dateTaken) {
        ContentValues values = new ContentValues();

        File file = new File(filePath);

        long current = getTimeOrNow(dateTaken);


        values.put(MediaStore.Video.Media.TITLE, file.getName());

        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());

        values.put(MediaStore.Video.Media.DATE_MODIFIED, current);
        values.put(MediaStore.Video.Media.DATE_ADDED, current);


        values.put(MediaStore.Video.Media.DATA,file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());

        return values;
    }

    public static void scanMediaFile(Context context, String path) {
        if (!fileExists(path)) {
            return;
        }

        Uri data = Uri.fromFile(new File(path));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
    }

    /**
     * Behaves the same as scanMediaFile.
     */
    public static void scanMediaFileChecked(Context context, String imagePath) {
        if (!fileExists(imagePath)) {
            return;
        }

        Uri imageUri = Uri.fromFile(new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
        context.sendBroadcast(intent);
    }

    /**
     * Looks up the image row whose DATA column equals the path. Only when a row is found does it
     * delete that row by id, with the path filter repeated, and then broadcast a scan of the
     * images collection. The cursor is closed whether or not a row matched.
     */
    public static void deleteImageFromMediaStore(Context context, String path) {
        Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.ImageColumns.DATA + "=?",
                new String[]{path}, null);
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            Uri contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            context.getContentResolver().delete(contentUri,
                    MediaStore.Images.ImageColumns.DATA + "=?",
                    new String[]{path});
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        }
        cursor.close();
    }

    /**
     * Deletes every video row whose DATA equals the path without checking first, then asks the
     * scanner to rescan that path.
     */
    public static void deleteVideoFromMediaStore(Context context, String path) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?",new String[]{path});
        Uri videoUri = Uri.fromFile(new File(path));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri));
    }

    /**
     * Returns the index of the first track whose MIME type starts with the prefix, or -1 when none
     * matches. The break keeps the first match, unlike getVideoFrameRate, which keeps the last.
     */
    public static int selectTrackByMime(String path, String mimePrefixStr) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int numTracks = extractor.getTrackCount();
        int selectedTrack = -1;
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith(mimePrefixStr)) {
                Log.d("TrackUtils", "Extractor selected track " + i + " (" + mime + "): " + format);
                selectedTrack = i;
                break;
            }
        }
        extractor.release();
        return selectedTrack;
    }

    /**
     * A non-positive dateTaken is replaced with the current epoch milliseconds.
     */
    private static long getTimeOrNow(long dateTaken) {
        if (dateTaken <= 0) {
            return System.currentTimeMillis();
        }
        return dateTaken;
    }

    /**
     * Integer division truncates, so 5999 ms gives 5.
     */
    public static int getDurationSeconds(String path) {
        return getDuration(path) / 1000;
    }

    /**
     * Passes -1, so the frame returned is whatever the retriever picks as representative, not
     * necessarily the one at time zero.
     */
    public static Bitmap getFirstVideoFrame(String path) {
        return getVideoFrame(path, -1);
    }

    /**
     * Returns -1 when the file has no audio track.
     */
    public static int getAudioTrackIndex(String filePath){
        return selectTrackByMime(filePath, "audio/");
    }

    public static int getVideoTrackIndex(String filePath){
        return selectTrackByMime(filePath, "video/");
    }

}
