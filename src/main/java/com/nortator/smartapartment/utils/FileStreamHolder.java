/*
 * Holds one File reference, replaced by each setInputStream call.
 */
package com.nortator.smartapartment.utils;

import java.io.File;

/**
 * 上传时保存当前发送的文件
 */
public class FileStreamHolder {
    private File file;

    public void setInputStream(File file) {
        this.file = file;
    }
}
