/*
 * Displays an image loaded from a URL in an ImageView and keeps a disk copy under the app's cache
 * directory. setImageUrl cancels any earlier task and starts a DownloadTask. In the background,
 * the task names the cache file by the URL's MD5 and returns the cached bitmap if that file
 * decodes fully. Otherwise it deletes the file, downloads the image in up to three attempts and
 * saves it as PNG. onPostExecute runs on the main thread and sets the bitmap only while the view
 * is still reachable.
 */
package com.prilelor.gameapi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dcproxy.framework.util.DcLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 显示网络图片，只支持 http 或 https 的 url
 * 加载完成后会将图片缓存在本地
 */
public class NetImageView extends ImageView {

    /**
     * Most recent task started by setImageUrl; each call replaces it, so only the latest URL's
     * result should reach the view.
     */
    private DownloadTask downloadTask;

    public NetImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setImageUrl(String url) {
        if(downloadTask!=null && !downloadTask.isCancelled()) {
            // Passing false lets a running download finish, but AsyncTask calls onCancelled
            // instead of onPostExecute for a cancelled task, so a stale image is never set.
            downloadTask.cancel(false);
        }

        File folder = new File(getContext().getCacheDir(), "imageCache");
        downloadTask = new DownloadTask(folder.getAbsolutePath(), this);
        downloadTask.execute(url);
    }


    /**
     * Static and holding only a weak reference, so a pending download does not keep the view or
     * its Context alive.
     */
    private static final class DownloadTask extends AsyncTask<String, Void, Bitmap> {
        private String folder;
        private WeakReference<ImageView> weakReference;

        DownloadTask(String folder, ImageView imageView) {
            this.folder = folder;
            this.weakReference = new WeakReference<>(imageView);
        }

        //判断已下载的文件是否是完整的图片
        private Bitmap isImage(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the bounds first; outWidth and outHeight stay -1 when the file is
            // missing or unreadable, which avoids allocating pixels for a bad file.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
                bitmap = null;
            } else {
                //尺寸有效时再完整解码
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(path, options);
            }

            return bitmap;
        }

        //下载图片
        @Override
        protected Bitmap doInBackground(String... strings) {
            String path = strings[0];

            //缓存图片的文件夹
            File folderFile = new File(folder);
            if (!folderFile.exists()) {
                if (!folderFile.mkdirs()) {
                    DcLogUtil.e("文件夹创建失败：" + folder);
                }
            }

            // The same URL always maps to the same 32-hex-char file name, which makes the cache
            // lookup possible.
            File file = new File(folderFile, md5(path));
            Bitmap bitmap = isImage(file.getAbsolutePath());

            //已存在文件
            if (bitmap != null) {
                DcLogUtil.d("图片已存在：" + file.getAbsolutePath());
                return bitmap;
            }

            //文件不是完整图片，删除
            if (file.exists()) {
                // A partial or corrupt file is removed so the new download starts from an empty
                // file.
                if (!file.delete()) {
                    DcLogUtil.e("文件删除失败：" + file.getAbsolutePath());
                }
            }

            //创建文件
            try {
                if (!file.createNewFile()) {
                    DcLogUtil.e("文件创建失败：" + file.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
                DcLogUtil.e("文件创建失败：" + file.getAbsolutePath());
            }

            //下载文件
            int count = 3;
            // An IOException uses up one attempt and waits one second. A non-200 response also
            // uses up an attempt, but with no pause.
            while (count > 0) {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(path);
                    connection = (HttpURLConnection) url.openConnection();
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // If the body cannot be decoded, null is returned at once without further
                        // retries.
                        bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                        //返回的内容无法解码为图片
                        if (bitmap == null) {
                            return null;
                        }
                        OutputStream outputStream = new FileOutputStream(file);
                        // The image is re-encoded rather than copied byte for byte; PNG is
                        // lossless, so the quality value of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        return bitmap;
                    }
                    //响应码不是200也计入重试次数
                    count--;

                } catch (IOException e) {
                    e.printStackTrace();
                    count--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    if (count == 0) {
                        DcLogUtil.e("图片下载失败：" + path);
                    }
                } finally {
                    // Closes the connection and its stream on every attempt, whatever its end.
                    if (connection != null) connection.disconnect();
                }
            }

            return null;
        }

        public String md5(String string) {
            String hash;
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte bytes[] = messageDigest.digest(string.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    // The mask turns the signed byte into 0..255, e.g. -1 becomes "ff" and 10
                    // becomes "a", which the next branch pads to "0a" to keep two chars per byte.
                    String temp = Integer.toHexString(b & 0xFF);
                    if (temp.length() == 1) {
                        sb.append("0").append(temp);
                    } else {
                        sb.append(temp);
                    }
                }
                hash = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                hash = "";
            }

            return hash;
        }

        //下载完成设置图片到视图上
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The view may have been collected while the task ran; in that case the bitmap is
            // simply dropped.
            if (bitmap != null && weakReference.get() != null) {
                weakReference.get().setImageBitmap(bitmap);
            }
        }
    }
}
