/*
 * Builds an OkHttp request body, declared as UTF-8 JSON, that writes up to three pieces in order.
 * First comes the raw body string if set, then the params as a query string, then fileKey=
 * followed by each file's Base64 text, URL-encoded and joined by commas. Callers set the pieces
 * through the setters before OkHttp calls writeTo.
 */
package com.nortator.smartapartment.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class FormRequestBody extends RequestBody {

    private static final MediaType mediaType = MediaType.parse(
            "application/json;charset=utf-8");

    private Map<String, String> params;
    private Map<String, File> files;
    private String body;
    private String fileKey;

    private FileStreamHolder encoder = new FileStreamHolder();

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setFiles(Map<String, File> files) {
        this.files = files;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setBody(String body){
        this.body=body;
    }

    @Override
    public MediaType contentType() {

        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        StringBuilder postData = new StringBuilder();

        // body, params and files can be set together; whatever is set is written back to back with
        // no separator.
        if (!TextUtils.isEmpty(body)){
            sink.writeUtf8(body);
        }

        if (params != null && params.size()>0){
            sink.writeUtf8(QueryStringBuilder.build(params));
        }
        if (files != null && files.size() > 0) {
            // The key and each Base64 chunk pass through UrlEncoder.canonicalize with the same
            // character set.
            String textEnc=UrlEncoder.canonicalize(fileKey, " \"':;<=>@[]^`{}|/\\?#&!$(),~",false,false);
            sink.writeUtf8(textEnc);
            sink.writeByte('=');
            postData.append(textEnc);
            postData.append('=');
            int filesCount = 0;
            for (String key : files.keySet()) {
                filesCount++;
                encoder.setInputStream(files.get(key));
                byte[] bytes= Base64.encode(readFileBytes(files.get(key)), Base64.NO_WRAP);

                    sink.writeUtf8(UrlEncoder.canonicalize(new String(bytes), " \"':;<=>@[]^`{}|/\\?#&!$(),~",false,false));
                    postData.append(UrlEncoder.canonicalize(new String(bytes), " \"':;<=>@[]^`{}|/\\?#&!$(),~",false,false));

                // Commas go only between files, in the map's key order: two files give key=A,B
                // with no trailing comma.
                if (filesCount < files.size()) {// 文件之间用逗号分割
                    sink.writeByte((byte) ',');
                    sink.flush();
                    postData.append(",");
                }
            }
        }
        sink.close();
    }

    public static byte[] readFileBytes(String filename) throws IOException {
        return readFileBytes(new File(filename));
    }

    public static byte[] readFileBytes(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] r;
        try {
            long len = f.length();
            // The cast detects files of 2 GB or more, whose length cannot be an array size, and
            // rejects them before allocating; the file is closed in finally either way.
            int lenInt = (int) len;
            if (lenInt != len){
                throw new IOException("File size >= 2 GB");
            }
            r = new byte[lenInt];
            f.readFully(r);
        } finally {
            f.close();
        }
        return r;
    }

}
