/*
 * Drives a firmware upgrade of a device attached over USB. getFileUrl fetches the update metadata,
 * downloadTxt reads the image into in_b on an OkHttp thread while stepping pb_up through tenths,
 * and findDevive prepares a UsbDriver with a permission PendingIntent. upclick scans for and opens
 * the device, and firstAnswer then runs the exchange on the calling thread: a request, an
 * encrypted answer to the device's random bytes, a file-info frame, and a loop of data chunks
 * whose offset and size the device chooses. firstAnswer needs in_b, hwversion and swversion filled
 * and the device opened before it runs.
 */
package com.nortator.smartapartment.new_version.lock_up;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CustomView;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyLockUpActivity extends BaseActivity {

    // permission string.
    private static final String ACTION_USB_PERMISSION =
            "com.viewtool.ginkgotest.USB_PERMISSION";
    /**
     * Broadcast intent for ACTION_USB_PERMISSION, created in findDevive with request code 0 and no
     * flags and then handed to UsbDriver.
     */
    PendingIntent pendingIntent;

    UsbManager mUsbManager;
    UsbDevice mUsbDevice;
    /**
     * Assigned only in findDevive, which onCreate calls, so upclick and firstAnswer depend on
     * onCreate having run first.
     */
    UsbDriver mUsbDriver;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;

    private TextView txt_no_connect;

    private String topStr = "Y";
    private String topStr2 = "Z";
    private String topStr3 = "J";
    /**
     * hwversion and swversion come from the firmwareupdate response; firstAnswer writes their
     * getBytes() form in the platform default charset, so their lengths set the size of the
     * file-info frame.
     */
    private String hwversion = "";
    private String swversion = "";
    /**
     * Starts empty, so the download branch in onCreate is skipped and the URL normally arrives
     * through getFileUrl.
     */
    private String strUrl = "";
    /**
     * Number of tenths of the download passed so far; the OkHttp thread raises it and main-thread
     * posts read it, and nothing resets it between downloads.
     */
    private int progressIndex = 0;

    @Bind(R.id.pb_up)
    CustomView pb_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lock_up);
        // Has to follow setContentView so that the pb_up view already exists to be bound.
        ButterKnife.bind(this);
        initTitle();
        setTitle("锁升级");
        initView();
        if (!strUrl.isEmpty()) {
            downloadTxt(this, strUrl);
        }
        // Only builds the driver; no device is scanned or opened until upclick.
        findDevive();
    }

    //头布局左键
    @Override
    public void onPressBackButton() {
        finish();
    }

    //头布局右键
    @Override
    public void onPressRightButton() {
    }

    private void initView() {

    }

    /**
     * Asks the server for firmware metadata; on success it stores url, hwversion and swversion and
     * starts downloadTxt with that url, and on error it only shows the message as a toast.
     */
    private void getFileUrl() {
        HttpClient.get("firmwareupdate", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Shows the current progressIndex, which is 0 only before the first download has
                // advanced it.
                pb_up.setProgress(progressIndex);

                strUrl = data.getString("url");
                hwversion = data.getString("hwversion");
                swversion = data.getString("swversion");
                downloadTxt(getContext(),strUrl);
            }

            @Override
            public void onError(Call call,String message) {
                ToastUtils.showToast(getContext(),message);
            }
        });


    }

    /**
     * Starts the fetch-then-download chain; it touches no USB state.
     */
    public void upClick(View view) {
        getFileUrl();
    }

    /**
     * Downloaded firmware image; null until a download completes, and firstAnswer reads both its
     * length and its bytes.
     */
    byte[] in_b;

    /**
     * Fetches url asynchronously with a new OkHttpClient; the callbacks run off the main thread,
     * so every toast and progress update is posted to a main-looper Handler.
     */
    public void downloadTxt(Context context, String url) {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("abc", "netstatus==" + e.toString());
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getContext(), "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {// 连接成功
                    InputStream is = null;
                    ByteArrayOutputStream baos = null;
                    try {
                        is = response.body().byteStream();
                        // contentLength is -1 when no length is sent; then downloadSum / 10 is 0,
                        // the threshold is 0 and progressIndex rises on every read.
                        int downloadSum = (int) response.body().contentLength();
                        Log.e("abc", "issize==" + downloadSum);
                        baos = new ByteArrayOutputStream();
                        // Reads in 100-byte pieces; the loop stops at the first non-positive
                        // return, which includes -1 at end of stream.
                        byte[] tmp_b = new byte[100];
                        int n = 0;
                        while ((n = is.read(tmp_b, 0, tmp_b.length)) > 0) {
                            baos.write(tmp_b, 0, n);
                            // Example: with 1000 bytes the step is 100, so progressIndex becomes 1
                            // once more than 100 bytes are buffered, 2 past 200, and so on up to
                            // 10.
                            if (baos.size() > (downloadSum / 10) * (progressIndex + 1)) {
                                progressIndex++;

                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads the field when the post runs, so it can show a
                                        // value later than the one that triggered it.
                                        pb_up.setProgress(progressIndex);
                                    }
                                });

                            }
                        }
                        Log.e("abc", "buffsize==" + baos.size());
                        // in_b is replaced only after the whole body is read; an exception earlier
                        // leaves the previous in_b untouched.
                        in_b = baos.toByteArray();
                        Log.e("abc", "downloadLen===" + in_b.length);

                    } catch (Exception e) {
                        // Failures here are only logged; the user sees no toast and the progress
                        // bar keeps its last value.
                        Log.e("abc", "download erorr");
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                    }
                } else {//失败
                    // For a non-success status the body is closed before the error toast is
                    // posted.
                    response.body().close();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getContext(), "网络错误");
                        }
                    });
                }
            }
        });
    }

    /**
     * Gets the system UsbManager and builds the permission PendingIntent, then hands both to a new
     * UsbDriver.
     */
    private void findDevive() {
        mUsbManager = (UsbManager) this.getSystemService(Context.USB_SERVICE);
        pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        mUsbDriver = new UsbDriver(mUsbManager, pendingIntent);

    }


    /**
     * Scans and opens the device; an open failure posts upError(9) and logs the status, while a
     * missing device is only logged, and the handshake is not started here.
     */
    public void upclick() {
        mUsbDevice = mUsbDriver.scanDevice();
        if (mUsbDevice != null) {
            int ret = mUsbDriver.openUsbDevice(this);
            if (ret != UsbStatusCodes.STATUS_SUCCESS) {
                upError(9);
                Log.e("abc", "Open device error." + ret);
            } else {
                Log.e("abc", "Open device sucessful");
            }
        } else {
            // device not found
            Log.e("abc", "mUsbDriver==null");
        }
    }


    /**
     * Three-byte header that starts every frame sent and that the device's first reply must echo
     * in bytes 0 to 2.
     */
    byte[] topByte = {89, 90, 74};
    /**
     * Receives reply bytes 5 to 12, eight in all; its other eight bytes stay zero, and all 16 go
     * to encryption.
     */
    byte[] mathByte = new byte[16];
    byte[] readData3 = new byte[62];
    byte[] readData2 = new byte[62];
    boolean isWrite = false;
    /**
     * The 62-byte read buffers are fields reused across calls and are not cleared, so bytes a
     * short read does not overwrite remain from before.
     */
    byte[] ReadData = new byte[62];
    int sum, sum2, fileDataSum;

    /**
     * Each step writes with 1 and reads with 129, timeout 500, and moves on only when the write
     * count equals the frame length and the reply bytes match; any mismatch ends the method after
     * a log or toast.
     */
    public void firstAnswer() {
        sum = 0;
        sum2 = 0;
        fileDataSum = 0;
        // Fixed first request; unlike the later frames it is a literal and carries no computed
        // two-byte check.
        byte[] bytSend = {topByte[0], topByte[1], topByte[2], (byte) 0x07, (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x08};

        Log.e("abc", ByteUtils.toHexString(bytSend));
        // A short or failed first write skips everything and posts upError(1).
        int i_USBWriteData = mUsbDriver.writeData(1, bytSend, bytSend.length, 500);
        if (i_USBWriteData == bytSend.length) {
            Log.e("abc", "writ success");

            int i_USBReadData = mUsbDriver.readData(129, ReadData, ReadData.length, 500);
            // Only -1 counts as a failed read; any other count, including 0, goes on to the header
            // check.
            if (i_USBReadData == -1) {
                Log.e("abc", "USBReadData error");
            } else {
                Log.e("abc", "USBReadData sucessful");
                Log.e("abc", "readData==" + ByteUtils.toHexString(ReadData));

                //判断返回头校验
                if (ReadData[0] == topByte[0] && ReadData[1] == topByte[1] && ReadData[2] == topByte[2]) {

                    //第五位到第12为随机数据
                    int j = 0;
                    // Copies indexes 5 through 12, so j runs 0 to 7.
                    for (int i = 0; i < ReadData.length; i++) {
                        if (i > 4 && i <= 12) {
                            mathByte[j] = ReadData[i];
                            j++;
                        }
                    }
                    Log.e("abc", "math[]==" + ByteUtils.toHexString(mathByte));

                    // The length byte counts every byte after itself: type 1 + cipher 16 + zeros 4
                    // + check 2 = 23.
                    byte mByte1 = 23;
                    byte[] byteL = new byte[]{mByte1};
                    byte[] byteType = new byte[]{0x02};
                    //合并长度和类型
                    byte[] twoBytes = ByteUtils.concat(byteL, byteType);

                    //对随机数加密
                    byte[] encryptMathB = AesUtil.encryptWithDefaultKey(mathByte);

                    //取前16位加密值
                    byte[] math16 = new byte[16];
                    // Keeps only the first 16 bytes of the encryption output, whatever its length.
                    for (int i = 0; i < encryptMathB.length; i++) {
                        if (i < 16) {
                            math16[i] = encryptMathB[i];
                        }
                    }

                    byte[] mFourBytes = new byte[]{0x00, 0x00, 0x00, 0x00};

                    byte[] midByte = ByteUtils.concat(twoBytes, math16);
                    byte[] answerTwo = ByteUtils.concat(midByte, mFourBytes);

                    //加密后的字节数组
                    Log.e("abc", "jiami hou==" + ByteUtils.toHexString(answerTwo));


                    //计算校验位

                    for (int i = 0; i < answerTwo.length; i++) {
                        Log.e("abc", "answerTwo[" + i + "]==" + ByteUtils.toUnsigned(answerTwo[i]));
                        // The check is an unsigned byte sum over everything after the header; the
                        // first two bytes alone add 23 + 2 = 25.
                        sum = sum + ByteUtils.toUnsigned(answerTwo[i]);
                    }
                    Log.e("abc", "sum=" + sum);

                    byte[] byteCj = ByteUtils.intToBytes(sum);

                    // Only bytes 2 and 3 of intToBytes(sum) go into the frame.
                    byte[] byteCheck = new byte[]{byteCj[2], byteCj[3]};

                    byte[] twoResult = ByteUtils.concat(answerTwo, byteCheck);

                    // The header is prepended after the check is computed, so it is never counted;
                    // the result is 3 + 2 + 16 + 4 + 2 = 27 bytes.
                    byte[] result = ByteUtils.concat(topByte, twoResult);

                    Log.e("abc", "result==" + ByteUtils.toHexString(result));
                    int i_write2 = mUsbDriver.writeData(1, result, result.length, 500);

                    if (i_write2 == result.length) {
                        Log.e("abc", "writ2 success");

                        // The returned count is ignored and readData2 is examined directly.
                        mUsbDriver.readData(129, readData2, readData2.length, 500);
                        Log.e("abc", "read2data==" + ByteUtils.toHexString(readData2));

                        //判断读返回数据，接着发返回数据
                        if (ByteUtils.toUnsigned(readData2[4]) == 0x82) {

                            // Success needs byte 4 equal to 0x82, 0x80 above the type 0x02 just
                            // sent, and byte 5 equal to 0x00.
                            if (ByteUtils.toUnsigned(readData2[5]) == 0x00) {
                                Log.e("abc", "real result success");

                                byte[] headByte = new byte[]{0x2f};
                                byte[] fileCmd = new byte[]{0x03};
                                // in_b must already hold the download here, since its length and
                                // bytes are framed next.
                                byte[] byteFileLength = ByteUtils.intToBytes(in_b.length);

                                // 0x2f is fixed, while the bytes after it are 15 plus the lengths
                                // of hwversion and swversion.
                                byte[] fileInfo = ByteUtils.concat(ByteUtils.concat(ByteUtils.concat(headByte, fileCmd), hwversion.getBytes()), swversion.getBytes());
                                byte[] fileInfoTwo = ByteUtils.concat(fileInfo, byteFileLength);

                                // Sums every image byte as unsigned; a 1000-byte image of 0xFF
                                // bytes gives 255000.
                                for (int i = 0; i < in_b.length; i++) {
                                    fileDataSum = fileDataSum + ByteUtils.toUnsigned(in_b[i]);
                                }
                                Log.e("abc", "fileDataSum==" + fileDataSum);
                                // All four bytes of fileDataSum are sent, unlike the frame checks,
                                // which keep two.
                                byte[] fileDataSumByte = ByteUtils.intToBytes(fileDataSum);
                                byte[] fourBytes = new byte[]{0x00, 0x00, 0x00, 0x00};

                                fileInfoTwo = ByteUtils.concat(fileInfoTwo, fileDataSumByte);
                                fileInfoTwo = ByteUtils.concat(fileInfoTwo, fourBytes);

                                Log.e("abc", "hwversion==" + ByteUtils.toHexString(hwversion.getBytes()));
                                Log.e("abc", "hwversion==" + ByteUtils.toHexString(swversion.getBytes()));

                                for (int i = 0; i < fileInfoTwo.length; i++) {

                                    // sum2 covers the whole frame body after the header, including
                                    // the image sum and trailing zeros.
                                    sum2 = sum2 + ByteUtils.toUnsigned(fileInfoTwo[i]);
                                }


                                byte[] byteCheckTwo = new byte[]{ByteUtils.intToBytes(sum2)[2], ByteUtils.intToBytes(sum2)[3]};
                                fileInfoTwo = ByteUtils.concat(fileInfoTwo, byteCheckTwo);
                                byte[] fileDataResult = ByteUtils.concat(topByte, fileInfoTwo);
                                Log.e("abc", "fileDataResult==" + ByteUtils.toHexString(fileDataResult));

                                int fileDataLength = fileDataResult.length;
                                Log.e("abc", "fileDataLength==" + fileDataLength);

                                // The file-info frame is sent only after the answer was accepted
                                // with 0x82 and 0x00.
                                int i_write3 = mUsbDriver.writeData(1, fileDataResult, fileDataLength, 500);

                                if (i_write3 == fileDataResult.length) {

                                    mUsbDriver.readData(129, readData3, readData3.length, 500);
                                    Log.e("abc", "read2data==" + ByteUtils.toHexString(readData3));

                                    byte[] dataHead = new byte[]{0x04};
                                    // The first chunk is 32 bytes at offset 0; after that the
                                    // device's replies choose both offset and size.
                                    int byteDataLenth = 32;
                                    // Byte 4 must be 0x83 and byte 5 0x00 before any data is sent.
                                    if (ByteUtils.toUnsigned(readData3[4]) == 0x83) {
                                        if (ByteUtils.toUnsigned(readData3[5]) == 0x00) {
                                            //长度、类型、数据、校验和


                                            int index = 0;
                                            // Nothing here sets isWrite, so the loop ends only
                                            // through one of the breaks below.
                                            while (!isWrite) {
                                                // A fresh zeroed buffer each pass lets the poll
                                                // below treat a zero first byte as nothing received
                                                // yet.
                                                byte[] readByte = new byte[62];

                                                // Length is chunk size + 8 (type, 4-byte index, size
                                                // byte, data, 2-byte check), e.g. 40 for 32;
                                                // toSignedByte keeps values above 127 as one byte.
                                                byte[] byteL3 = new byte[]{ByteUtils.toSignedByte(byteDataLenth + 8)};
                                                byte[] byteLengthTwo = ByteUtils.concat(ByteUtils.concat(ByteUtils.concat(byteL3, dataHead), ByteUtils.intToBytes(index)), new byte[]{ByteUtils.toSignedByte(byteDataLenth)});
                                                Log.e("abc", "Arrays.copyOfRange(in_b, index, index + byteDataLenth)==" + ByteUtils.toHexString(Arrays.copyOfRange(in_b, index, index + byteDataLenth)));
                                                // Past the end of in_b, Arrays.copyOfRange pads with
                                                // zeros: with 100 bytes, index 96 and size 32 the
                                                // chunk is 4 image bytes and 28 zeros.
                                                byte[] fileData = ByteUtils.concat(byteLengthTwo, Arrays.copyOfRange(in_b, index, index + byteDataLenth));

                                                //求数组和校验
                                                int sum3 = 0;
                                                for (int i = 0; i < fileData.length; i++) {
                                                    //通过转换为Unsigned格式为整数
                                                    sum3 = sum3 + ByteUtils.toUnsigned(fileData[i]);
                                                }

                                                byte[] byteCj2 = ByteUtils.intToBytes(sum3);

                                                byte[] byteCheck2 = new byte[]{byteCj2[2], byteCj2[3]};

                                                byte[] fileDataFour = ByteUtils.concat(fileData, byteCheck2);

                                                // The finished frame is chunk size + 12 bytes, e.g.
                                                // 44 for a 32-byte chunk.
                                                byte[] writeDataIndex = ByteUtils.concat(topByte, fileDataFour);

                                                Log.e("abc", "writeDataIndex" + index + "======" + ByteUtils.toHexString(writeDataIndex));
                                                int i_USBWriteData_ep4 = mUsbDriver.writeData(1, writeDataIndex, writeDataIndex.length, 500);
                                                Log.e("abc", "i_USBWriteData_ep4==" + i_USBWriteData_ep4);
                                                Log.e("abc", "bLength==" + writeDataIndex.length);

                                                if (i_USBWriteData_ep4 == writeDataIndex.length) {
                                                    // Polls while the first byte is zero and reads
                                                    // return 0; any non-zero count, -1 included, stops
                                                    // polling, and there is no overall limit.
                                                    while (ByteUtils.toUnsigned(readByte[0]) == 0) {
                                                        int i_readByte = mUsbDriver.readData(129, readByte, readByte.length, 500);
                                                        Log.e("abc", "readByte==" + ByteUtils.toHexString(readByte));
                                                        if (i_readByte != 0) {
                                                            break;
                                                        }
                                                    }
                                                    // A 0x84 reply with status 0x00 asks for the next
                                                    // chunk; statuses 0x01 to 0x03 end the loop with a
                                                    // toast, and any other ends it silently.
                                                    if (ByteUtils.toUnsigned(readByte[4]) == 0x84) {

                                                        if (ByteUtils.toUnsigned(readByte[5]) == 0x00) {
                                                            Log.e("abc", "Arrays.copyOfRange(readByte, 6, 9)==" + ByteUtils.toHexString(Arrays.copyOfRange(readByte, 6, 10)));
                                                            // Bytes 6 to 9 give the next offset and byte 10 the
                                                            // next chunk size.
                                                            index = ByteUtils.bytesToInt(Arrays.copyOfRange(readByte, 6, 10));
                                                            byteDataLenth = ByteUtils.toUnsigned(readByte[10]);
                                                        } else if (ByteUtils.toUnsigned(readByte[5]) == 0x01) {
                                                            Toast.makeText(this, "传输完成", Toast.LENGTH_SHORT).show();
                                                            break;
                                                        } else if (ByteUtils.toUnsigned(readByte[5]) == 0x02) {
                                                            Toast.makeText(this, "下载完成 校验失败", Toast.LENGTH_SHORT).show();
                                                            break;
                                                        } else if (ByteUtils.toUnsigned(readByte[5]) == 0x03) {
                                                            Toast.makeText(this, "长度超范围", Toast.LENGTH_SHORT).show();
                                                            break;
                                                        } else {
                                                            break;
                                                        }

                                                    } else {
                                                        // A reply type other than 0x84 ends the transfer.
                                                        Toast.makeText(this, "传输错误", Toast.LENGTH_SHORT).show();
                                                        break;
                                                    }
                                                } else {
                                                    // A short chunk write ends the transfer with no
                                                    // retry.
                                                    Toast.makeText(this, "up write error", Toast.LENGTH_SHORT).show();
                                                    Log.e("abc", "up write error");
                                                    break;
                                                }


                                            }


                                        } else {
                                            Log.e("abc", "read3 result code error");
                                        }

                                    } else {
                                        Log.e("abc", "read3 result error");
                                    }
                                }


                            } else {
                                Log.e("abc", "read result code error");

                            }
                        } else {
                            Log.e("abc", "read result error");
                        }

                    }

                }


            }
        } else {
            upError(1);
        }
    }


    /**
     * Shows a retry toast with the code appended: 1 for a failed first write, 9 for a failed open;
     * new Handler() binds to the calling thread's Looper.
     */
    private void upError(int index) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(getContext(), "升级失败，请重新升级" + index);
            }
        });

    }

}
