/*
 * Reads and writes small text files in a cachedata folder under the app cache directory, each on
 * its own new background thread. loadAsync stores the callback and starts a read of the file named
 * in the constructor; the text goes to ReadCallback.onRead, or an empty string if the file is
 * missing or the read fails. writeFile writes to whatever name it is given. Both threads lock on
 * the FileCache instance, so a read and a write on the same instance never overlap.
 */
package com.brarazo.android.investment.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileCache {

    private String fileName = "";
    /**
     * Shared with the read thread; a second loadAsync call before a read finishes replaces the
     * callback that read will use.
     */
    private ReadCallback listener = null;

    public FileCache(final String fileName) {
        //创建对象的时候传入名字
        this.fileName = fileName;
    }

    /**
     * 在子线程中读取缓存文件，读完后回调 listener
     */
    private void readFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locks on the owning FileCache so this read cannot interleave with a write thread
                // started from the same instance.
                synchronized (FileCache.this) {
                    //读出来的字符串 默认字符串
                    String s = "";
                    try {
                        File cacheDir = new File(AppUtils.getAppContext().getCacheDir(), "\\cachedata");
                        cacheDir.mkdir();
                        File f = new File(cacheDir, fileName);
                        f.setReadable(true);
                        if (f.exists()) {
                            FileInputStream input = new FileInputStream(f);
                            byte[] temp = new byte[input.available()];
                            input.read(temp);
                            s = new String(temp, "UTF-8");
                            input.close();
                        }
                    } catch (Exception e) {
                        LogUtils.d("dbg", "CacheUtil读:" + e);
                    }
                    if (listener != null) {
                        // Runs on the background read thread, not the UI thread, so a listener
                        // that touches views must switch threads itself.
                        listener.onRead(s);
                    }
                }
            }
        }).start();
    }

    /**
     * 读取缓存文件，读完后回调 listener
     *
     * @param listener
     */
    public void loadAsync(ReadCallback listener) {
        this.listener = listener;//监听，须在读线程启动前设好
        readFile();
    }

    /**
     * 语法： writeFile(String content, String name)
     * 功能：将指定的String写入到缓存文件中
     * 参数：content：要写的String； name：指定的名字
     * 写文件
     */
    public void writeFile(final String content, final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (FileCache.this) {
                    try {
                        File cacheDir = new File(AppUtils.getAppContext().getCacheDir(), "\\cachedata");
                        if (!cacheDir.exists()){
                            cacheDir.mkdir();
                        }
                        // Uses the name argument, not the fileName given to the constructor, so a
                        // write and a later read only meet when the two names match.
                        File f = new File(cacheDir, name);
                        f.setWritable(true);
                        if (!f.exists()) {
                            f.createNewFile();
                        }
                        // Opening a FileOutputStream without append truncates the file, so each
                        // write replaces the whole previous content.
                        FileOutputStream output = new FileOutputStream(f);
                        byte[] bytes = content.getBytes();
                        output.write(bytes);
                        output.close();
                    } catch (Exception e) {
                        LogUtils.d("dbg", "CacheUtil写：" + e);
                    }
                }
            }
        }).start();
    }

    public interface ReadCallback {
        /**
         * os:字符串
         */
        void onRead(String os);
    }
}
