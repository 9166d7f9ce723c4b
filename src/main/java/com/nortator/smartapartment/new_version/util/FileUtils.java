/*
 * Local file helpers for deleting a file or a whole directory tree, copying a single file or a
 * directory tree, moving by copy-then-delete, and saving a Bitmap as a JPEG that the media gallery
 * can list. The same boolean flag picks the copy path and the delete path, so moveFile pairs the
 * recursive copy with the recursive delete and the single-file copy with the plain delete. All
 * methods are static and keep no state between calls.
 */
package com.nortator.smartapartment.new_version.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * 删除文件
     *
     * @param filePath 完整路径，包括名称和格式
     * @return 是否删除成功
     */
    public static boolean deleteFile(String filePath) {
        // File.delete returns false, rather than throwing, when the path is missing or is a
        // directory that still holds entries.
        return new File(filePath).delete();
    }

    /**
     * 删除文件夹/文件夹内的文件（需指定是否递归删除）
     *
     * @param url  所删除文件（夹）的路径
     * @param flag 是否递归删除标志
     * @return boolean 如果删除成功，则返回true，否则返回false；当url路径无效, 返回false；当flag为false时直接删除，非空文件夹删除失败返回false
     */
    public static boolean deleteRecursive(String url, boolean flag) {
        // The result comes only from deleting url itself, and the outcomes for the entries inside
        // are not checked. A path that is neither a file nor a directory, such as one that does
        // not exist, leaves this false.
        boolean isSuccess = false;
        if (flag) {        //递归删除
            File file = new File(url);
            if (file.isFile()) {    //普通文件，直接删除
                isSuccess = file.delete();
            } else if (file.isDirectory()) {    //若file为文件夹时
                if (file.listFiles().length == 0) {    //若文件夹内无文件
                    isSuccess = file.delete();
                } else {
                    int fileNum = file.listFiles().length;    //文件（夹）数量
                    File[] filesAndDirectories = file.listFiles();    //文件（夹）实例数组
                    int i = 0;
                    //递归删除
                    while (i < fileNum) {
                        // A subdirectory is emptied first by the recursive call, because
                        // File.delete cannot remove a directory that still has entries. For a tree
                        // a/b/c.txt, deleting a recurses into b, removes c.txt, then b, then a.
                        if (filesAndDirectories[i].isDirectory()) {    //文件夹
                            //递归
                            deleteRecursive(filesAndDirectories[i].getAbsolutePath(), true);
                        }
                        //文件直接删除，文件夹此时已被清空，可直接删除
                        filesAndDirectories[i].delete();    //删除当前文件（夹）
                        i++;                                //下一个文件（夹）
                    }
                    // Every child has been handled by now, so this delete of the emptied directory
                    // decides the returned value.
                    isSuccess = file.delete();    //删除文件夹
                }
            }
            return isSuccess;
        } else {    //非递归删除：直接删除，文件夹内若有文件则删除失败，返回false
            return new File(url).delete();
        }
    }


    /**
     * 复制文件/文件夹
     *
     * @param srcPath
     * @param newPath
     * @param flag    是否递归复制文件（srcPath为文件夹时）
     * @throws Exception
     */
    public static void copyFile(String srcPath, String newPath, boolean flag) throws Exception {
        if (flag) {    //若要递归复制文件夹、文件
            (new File(newPath)).mkdirs();    //若newPath的文件夹不存在，则创建
            String[] file = (new File(srcPath)).list();    //当前文件夹下的文件（夹）
            File temp = null;            //临时文件（夹）
            for (int i = 0; i < file.length; i++) {
                // A child is joined with a separator only when srcPath does not already end with
                // one, so "src" and "src/" give the same child path.
                temp = srcPath.endsWith(File.separator) ? new File(srcPath + file[i]) : new File(srcPath + File.separator + file[i]);    //一个个文件複製
                if (temp.isFile()) {
                    // Each plain file is streamed in 1 KB chunks into a file of the same name
                    // under newPath. FileOutputStream truncates an existing target, so files
                    // already there are overwritten.
                    try (FileInputStream inputStream = new FileInputStream(temp);
                         FileOutputStream outputStream = new FileOutputStream(newPath + "/" + (temp.getName()).toString())) {
                        byte[] buffer = new byte[1024];
                        int byteRead;
                        while ((byteRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, byteRead);
                        }
                        outputStream.flush();
                    }
                }
                if (temp.isDirectory()) {    //若file[i]为文件夹，递归
                    // Subdirectories recurse with matching child paths, and the mkdirs at the top
                    // of that call creates each target directory before its files are written.
                    copyFile(srcPath + "/" + file[i], newPath + "/" + file[i], true);
                }
            }
        } else {    //不需递归複製
            File file = new File(srcPath);
            // A missing source makes this branch return without copying or throwing.
            if (file.exists()) {
                try (InputStream inputStream = new FileInputStream(srcPath)) {
                    File targetFile = new File(newPath);
                    // Parent directories are created before the target is opened, since
                    // FileOutputStream fails when the folder is absent.
                    targetFile.getParentFile().mkdirs();    //确保targetFile所在路径存在
                    targetFile.createNewFile();            //目标文件不存在会自动创建
                    //若目标文件存在，则覆盖
                    try (FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                        byte[] buffer = new byte[1024];    //分配1024byte
                        int byteread;
                        while ((byteread = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, byteread);
                        }
                    }
                }
            }
        }
    }

    /**
     * 移动文件/文件夹
     *
     * @param oldPath
     * @param newPath
     * @param flag
     * @throws Exception
     */
    public static boolean moveFile(String oldPath, String newPath, boolean flag) throws Exception {
        // The delete runs only after copyFile returns, so if the copy throws, the source is left
        // in place.
        copyFile(oldPath, newPath, flag);
        if (flag) {
            return deleteRecursive(oldPath, true);
        } else {
            return deleteFile(oldPath);
        }
    }

    /**
     * 保存图片到相册
     *
     * @param context
     * @param bitmap
     * @return
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "yzj");
        // mkdir creates only this last level, under the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds plus ".jpg", so later saves get larger
        // names.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean isSuccess = true;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 range that compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isSuccess = false;
        } catch (IOException e) {
            e.printStackTrace();
            isSuccess = false;
        }

        try {
            //插入图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isSuccess = false;
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

        // The result is false when writing the file or inserting it into the gallery threw, and
        // true otherwise.
        return isSuccess;
    }
}
