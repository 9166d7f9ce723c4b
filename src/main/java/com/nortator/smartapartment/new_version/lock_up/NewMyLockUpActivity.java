/*
 * Drives a lock firmware upgrade over USB from an Android screen. On creation it builds a
 * horizontal progress dialog and opens the USB device through UsbDriver. A tap on upClick fetches
 * url, hwversion and swversion from the firmwareupdate endpoint, downloads the whole file into
 * in_b, shows the dialog and starts a worker thread running sendAnswer. sendAnswer runs a fixed
 * sequence of framed exchanges: a handshake, an encrypted challenge reply, a version and file
 * summary, then a chunk transfer driven by the lock. Most outcomes of that sequence are reported
 * through toastShow, which dismisses the dialog, interrupts the worker and finishes the activity.
 */
package com.nortator.smartapartment.new_version.lock_up;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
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

public class NewMyLockUpActivity extends BaseActivity {

    UsbDevice mUsbDevice;
    UsbDriver mUsbDriver;
    /**
     * Holds the whole downloaded firmware file; it is written on the OkHttp callback thread and
     * read by sendAnswer on the worker thread for its length, its byte sum and its chunks.
     */
    byte[] in_b;
    /**
     * Action string of the broadcast PendingIntent that findDevive hands to UsbDriver for the USB
     * permission request.
     */
    private static final String ACTION_USB_PERMISSION = "com.viewtool.ginkgotest.USB_PERMISSION";
    private String hwversion = "";   // 硬件版本
    private String swversion = "";   //软件版本
    private String strUrl = "";
    private int progressIndex = 0;

    ProgressDialog progressDialog;

    /**
     * Replaced by the worker that runs sendAnswer; toastShow and the download error path interrupt
     * whatever thread this field holds at that moment.
     */
    Thread thread = new Thread();

    /**
     * Only messages whose what is 0x123 are handled, and they copy progressIndex into the dialog;
     * sendAnswer sets the dialog's progress directly instead.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x123) {
                Log.e("abc", "设置了" + progressIndex);
                progressDialog.setProgress(progressIndex);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_new_my_lock_up);
        ButterKnife.bind(this);
        initTitle();
        setTitle("锁升级");
        initView();
        findDevive();

    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(
                ProgressDialog.STYLE_HORIZONTAL);// 设置样式水平进度条
        progressDialog.setTitle("升级提示");
        progressDialog.setMessage("当前升级进度:");
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * First step of an upgrade: the JSON reply supplies url, hwversion and swversion, and the
     * download starts only on success, so both version fields are filled before sendAnswer reads
     * them.
     */
    private void getFileUrl() {
        HttpClient.get("firmwareupdate", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                strUrl = jsonObject.getString("url");
                hwversion = jsonObject.getString("hwversion");
                Log.e("abc", "hwversion==" + hwversion);
                swversion = jsonObject.getString("swversion");
                Log.e("abc", "swversion==" + swversion);
                downloadTxt(getContext(), strUrl);

            }

            @Override
            public void onError(Call call, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);

            }
        });
    }

    /**
     * Fetches the firmware asynchronously; OkHttp callbacks run off the main thread, so every
     * toast and every dialog change is posted to a main-looper Handler.
     */
    public void downloadTxt(Context context, String strUrl) {
        Request request = new Request.Builder()
                .url(strUrl)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("abc", "netstatus==" + e.toString());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getContext(), "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 proceeds; any other code closes the response and shows a network
                // error without starting the upgrade.
                if (response.code() == 200) {
                    InputStream in = null;
                    try {
                        in = response.body().byteStream();
                        Log.e("abc", "issize==" + in.available());
                        ByteArrayOutputStream buff = new ByteArrayOutputStream();
                        byte[] buffer = new byte[100];
                        int l;
                        // Copies the stream in 100-byte reads until read stops returning data, so
                        // in_b holds the entire body before the transfer begins.
                        while ((l = in.read(buffer, 0, buffer.length)) > 0) {
                            buff.write(buffer, 0, l);
                        }
                        Log.e("abc", "buffsize==" + buff.size());
                        in_b = buff.toByteArray();
                        Log.e("abc", "downloadLen===" + in_b.length);
                        // The dialog maximum is the file length in bytes, which matches the offset
                        // plus count values that sendAnswer passes to setProgress.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("abc", "progress==" + in_b.length);
                                progressDialog.setMax(in_b.length);
                                progressDialog.show();
                            }
                        });
                        // USB writes and reads block, so sendAnswer runs on a separate thread
                        // started from this callback.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                sendAnswer();
                            }
                        });
                        thread.start();

                    } catch (Exception e) {
                        // A failure while reading the body interrupts the current thread field and
                        // only logs; the worker is created only after in_b is filled.
                        thread.interrupt();
                        Log.e("abc", "download erorr" + e.getMessage());
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }


                } else {
                    Log.e("abc", "下载文件code" + response.code());
                    response.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getContext(), "网络错误");
                        }
                    });
                }
            }
        });
    }

    private UsbManager mUsbManager;
    private PendingIntent pendingIntent;

    /**
     * Gets the USB service and a permission broadcast PendingIntent, gives both to UsbDriver, then
     * tries once to open the device; when no device is found the activity only logs.
     */
    private void findDevive() {
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(
                ACTION_USB_PERMISSION), 0);
        /* 取得权限 */
        mUsbDriver = new UsbDriver(mUsbManager, pendingIntent);
        openDevice();
    }

    /**
     * The result of openUsbDevice is compared with UsbStatusCodes.STATUS_SUCCESS; any other value
     * is only logged.
     */
    public void openDevice() {
        mUsbDevice = mUsbDriver.scanDevice();
        if (mUsbDevice != null) {
            int ret = mUsbDriver.openUsbDevice(getContext());
            if (ret != UsbStatusCodes.STATUS_SUCCESS) {
                Log.e("abc", "Open device error." + ret);
            } else {
                Log.e("abc", "Open device sucessful");
            }
        } else {
            Log.e("abc", "mUsbDriver==null");
        }
    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * Button handler that starts the chain getFileUrl, then downloadTxt, then sendAnswer.
     */
    public void upClick(View view) {
        Log.e("abc", "click");
        getFileUrl();
    }

    /**
     * Header of every frame that is sent and expected back; it is followed by a length byte that
     * counts all bytes after itself, a command byte, the payload, and a two-byte checksum covering
     * the length byte through the payload.
     */
    byte[] topByte = {(byte) 0x59, 0x5A, 0x4A};
    int sum = 0;
    int sum2 = 0;
    boolean isWrite = false;
    int fileDataSum;
    /**
     * Sixteen-byte block whose first eight bytes receive the lock's challenge; the other eight
     * keep their initial zeros.
     */
    byte[] mathByte = new byte[16];
    byte[] readData3 = new byte[62];
    byte[] readData2 = new byte[62];
    byte[] ReadData = new byte[62];
    /**
     * thread
     */
    private void sendAnswer() {
        // Runs on the worker thread; the three totals are fields summed with +=, so they are
        // zeroed first, or a repeated upgrade would add onto the previous run's checksums.
        sum = 0;
        sum2 = 0;
        fileDataSum = 0;
        // Handshake frame for command 1: the length byte 7, command 1, four zero bytes, and
        // checksum 0x00 0x08, which is 7 + 1.
        byte[] answer = {(byte) 0x59, (byte) 0x5A, (byte) 0x4A, 7, 1, 0, 0, 0, 0, 0, 8};
        Log.e("abc", ByteUtils.toHexString(answer));
        // Frames are written with endpoint argument 1 and replies are read with 129 (0x81); a
        // write counts as sent only when the returned length equals the whole frame.
        int writeLength = mUsbDriver.writeData(1, answer, answer.length, 500);
        if (writeLength == answer.length) {
            Log.e("abc", "writ success");
            //发送成功
            int readLength = mUsbDriver.readData(129, ReadData, ReadData.length, 500);
            // Only -1 counts as a read failure here; this path calls ToastUtils directly instead
            // of toastShow, so it neither dismisses the dialog nor finishes the activity.
            if (readLength == -1) {
                Log.e("abc", "USBReadData error");
                ToastUtils.showToast(getContext(), "升级失败 code: read 1");
            } else {
                Log.e("abc", "USBReadData sucessful");
                Log.e("abc", "readData==" + ByteUtils.toHexString(ReadData));
                // The reply must start with the same three bytes as topByte (89, 90 and 74 are
                // 0x59, 0x5A and 0x4A) and carry 0x81, which is command 1 plus 0x80, at index 4;
                // later replies are checked for 0x82, 0x83 and 0x84 in the same way.
                if (ReadData[0] == (byte) 89 && ReadData[1] == (byte) 90
                        && ReadData[2] == (byte) 74 && ByteUtils.toUnsigned(ReadData[4]) == 0x81) {
                    // Copies reply bytes 5 through 12, which are eight bytes, into mathByte[0..7].
                    int k = 0;
                    for (int i = 0; i < ReadData.length; i++) {
                        if (i > 4 && i <= 12) {
                            mathByte[k] = ReadData[i];
                            k++;
                        }
                    }
                    Log.e("abc", "math[]==" + ByteUtils.toHexString(mathByte));
                    byte[] bytes2 = {23};
                    byte[] bytes1 = {2};
                    // Challenge answer for command 2: the length byte 23 counts the command byte,
                    // 16 cipher bytes, four zero bytes and the two checksum bytes.
                    byte[] head = ByteUtils.concat(bytes2, bytes1);
                    //进行aes的加密
                    byte[] bytes3 = AesUtil.encryptWithDefaultKey(mathByte);
                    // AES/ECB/PKCS5Padding on a 16-byte block yields 32 bytes, the second block
                    // being padding, so only the first 16 are kept.
                    byte[] bytes4 = new byte[16];
                    int m = 0;
                    for (int i = 0; i < bytes3.length; i++) {
                        if (i < 16) {
                            bytes4[m] = bytes3[i];
                            m++;
                        }
                    }

                    // middle holds the 22 bytes from the length byte up to the checksum, and its
                    // byte sum becomes the checksum.
                    byte[] middle = ByteUtils.concat(ByteUtils.concat(head, bytes4), new byte[]{0, 0, 0, 0});
                    Log.e("abc", "jiami hou==" + ByteUtils.toHexString(middle));
                    for (int i = 0; i < middle.length; i++) {
                        Log.e("abc", "answerTwo[" + i + "]==" + ByteUtils.toUnsigned(middle[i]));
                        sum += ByteUtils.toUnsigned(middle[i]);
                    }
                    Log.e("abc", "sum=" + sum);
                    // The checksum is the low 16 bits of the byte sum, high byte first; a sum of
                    // 300 (0x012C) gives 0x01, 0x2C.
                    byte[] last = {ByteUtils.intToBytes(sum)[2], ByteUtils.intToBytes(sum)[3]};
                    byte[] result = ByteUtils.concat(middle, last);
                    //进行第二次key的发送
                    byte[] result2 = ByteUtils.concat(topByte, result);
                    Log.e("abc", "result==" + ByteUtils.toHexString(result2));
                    //发送key的第二次
                    int writLength2 = mUsbDriver.writeData(1, result2, result2.length, 500);
                    // Success requires readData2[4] == 0x82 and readData2[5] == 0; both failure
                    // branches show the same code, read2 8f.
                    if (writLength2 == result2.length) {
                        Log.e("abc", "writ2 success");
                        mUsbDriver.readData(129, readData2, readData2.length, 500);
                        Log.e("abc", "read2data==" + ByteUtils.toHexString(readData2));
                        if (ByteUtils.toUnsigned(readData2[4]) == 130) {
                            //等于130鉴权标示存在
                            if (ByteUtils.toUnsigned(readData2[5]) == 0) {
                                Log.e("abc", "real result success");
                                //升级密钥发送成功了 开始发送升级的软硬件版本等信息
                                byte[] bytes2s = {47};
                                byte[] bytes3s = {3};
                                // Summary frame for command 3: 47, then 3, the hwversion and
                                // swversion bytes in the platform default charset, the file length
                                // and the file byte sum as four big-endian bytes each, four zeros
                                // and the checksum; 47 equals the count of bytes after it only
                                // when the two version strings together encode to 32 bytes.
                                byte[] result7a = ByteUtils.concat(bytes2s, bytes3s);
                                byte[] result7 = ByteUtils.concat(result7a, hwversion.getBytes());
                                byte[] result7s = ByteUtils.concat(result7, swversion.getBytes());
                                byte[] result7ss = ByteUtils.concat(result7s, ByteUtils.intToBytes(in_b.length));

                                // fileDataSum adds every file byte as a value from 0 to 255, so a
                                // file of bytes 0x01 and 0xFF is sent as 00 00 01 00.
                                for (int i1 = 0; i1 < in_b.length; i1++) {
                                    fileDataSum += ByteUtils.toUnsigned(in_b[i1]);
                                }
                                Log.e("abc", "fileDataSum==" + fileDataSum);
                                byte[] fileDatas4 = ByteUtils.concat(result7ss, ByteUtils.intToBytes(fileDataSum));
                                byte[] fileDatas5 = ByteUtils.concat(fileDatas4, new byte[]{0, 0, 0, 0});
                                Log.e("abc", "hwversion==" + ByteUtils.toHexString(hwversion.getBytes()));
                                Log.e("abc", "hwversion==" + ByteUtils.toHexString(swversion.getBytes()));

                                // sum2 covers everything from 47 through the four zero bytes and
                                // is appended as two bytes in the same way as sum.
                                for (int i1 = 0; i1 < fileDatas5.length; i1++) {
                                    sum2 += ByteUtils.toUnsigned(fileDatas5[i1]);
                                }
                                byte[] end = {ByteUtils.intToBytes(sum2)[2], ByteUtils.intToBytes(sum2)[3]};
                                fileDatas5 = ByteUtils.concat(fileDatas5, end);
                                byte[] fileDataResult = ByteUtils.concat(topByte, fileDatas5);
                                //升级头 +版本等，
                                Log.e("abc", "fileDataResult==" + ByteUtils.toHexString(fileDataResult));
                                //发送
                                Log.e("abc", "fileDataLength==" + fileDataResult.length);
                                Log.e("abc", ByteUtils.toHexString(fileDataResult));
                                int fileDataLength = mUsbDriver.writeData(1, fileDataResult, fileDataResult.length, 500);

                                // After the summary is written, readData3[4] must be 0x83; status
                                // 0 starts the chunk transfer, and statuses 1 and 2 both report
                                // that the lock already has the newest version.
                                if (fileDataLength == fileDataResult.length) {
                                    // 发送成功
                                    mUsbDriver.readData(0x81, readData3, readData3.length, 500);
                                    //需要判断一堆内容
                                    int k2 = 32;
                                    // Chunk frames for command 4 begin at offset 0 with 32 bytes;
                                    // after that, each reply from the lock chooses the next offset
                                    // and count.
                                    byte[] bytes1s = {4};
                                    if (ByteUtils.toUnsigned(readData3[4]) == 0x83) {
                                        if (ByteUtils.toUnsigned(readData3[5]) == 0) {
                                            //ok 准备发送
                                            int i2 = 0;
                                            // Each pass sends one chunk and waits for a command-4
                                            // reply; the loop is left only through one of its
                                            // returns.
                                            while (!isWrite) {
                                                byte[] readData4s = new byte[62];

                                                // The length byte is count + 8, covering the
                                                // command, the four offset bytes, the count byte,
                                                // the data and the checksum; for 32 bytes it is 40,
                                                // and toSignedByte keeps only the low 8 bits, so 260
                                                // would become 4.
                                                byte length = ByteUtils.toSignedByte(k2 + 8);
                                                byte[] head2a = new byte[]{length};
                                                byte[] head2b = ByteUtils.concat(head2a, bytes1s);
                                                byte[] head2c = ByteUtils.concat(head2b, ByteUtils.intToBytes(i2));
                                                byte[] head2d = new byte[]{ByteUtils.toSignedByte(k2)};
                                                byte[] head2s = ByteUtils.concat(head2c, head2d);
                                                // Arrays.copyOfRange pads with zeros past the end of
                                                // in_b, so a final chunk shorter than k2 is sent
                                                // padded to k2 bytes.
                                                byte[] fileByte = Arrays.copyOfRange(in_b, i2, i2 + k2);
                                                byte[] sum3ss = ByteUtils.concat(head2s, fileByte);
                                                int sum3s = 0;
                                                // The checksum sums every byte from the length byte
                                                // through the data, as in the earlier frames.
                                                for (int j = 0; j < sum3ss.length; j++) {
                                                    sum3s += ByteUtils.toUnsigned(sum3ss[j]);
                                                }
                                                byte[] sum3s4 = new byte[]{ByteUtils.intToBytes(sum3s)[2], ByteUtils.intToBytes(sum3s)[3]};
                                                byte[] sum3ss1 = ByteUtils.concat(sum3ss, sum3s4);
                                                byte[] sum3ss2 = ByteUtils.concat(topByte, sum3ss1);
                                                int writeLength3 = mUsbDriver.writeData(1, sum3ss2, sum3ss2.length, 500);
                                                // Progress is set to the end of the chunk just
                                                // written, which is offset plus count, against the
                                                // file-length maximum.
                                                if (writeLength3 == sum3ss2.length) {
                                                    //发送成功
                                                    progressDialog.setProgress(i2 + k2);
                                                    // readData4s is a new, zeroed array on each pass, so
                                                    // this keeps reading until a reply with a non-zero
                                                    // first byte arrives; only a negative read result
                                                    // aborts.
                                                    while (ByteUtils.toUnsigned(readData4s[0]) == 0) {
                                                        if (mUsbDriver.readData(0x81, readData4s, readData4s.length, 500) < 0) {
                                                            toastShow("传输错误");
                                                            return;
                                                        }
                                                    }

                                                    // Status 0 carries the next request as a big-endian
                                                    // offset in bytes 6 to 9 and a count in byte 10; for
                                                    // example, 00 00 00 20 followed by 20 asks for 32
                                                    // bytes from offset 32. Status 1 means finished, 2
                                                    // means checksum failure, 3 means length out of
                                                    // range, and any other status returns without a
                                                    // toast.
                                                    if (ByteUtils.toUnsigned(readData4s[4]) == 132) {
                                                        if (ByteUtils.toUnsigned(readData4s[5]) == 0) {
                                                            //返回时
                                                            i2 = ByteUtils.bytesToInt(Arrays.copyOfRange(readData4s, 6, 10));
                                                            k2 = ByteUtils.toUnsigned(readData4s[10]);
                                                        } else if (ByteUtils.toUnsigned(readData4s[5]) == 1) {
                                                            toastShow("升级完成", Toast.LENGTH_LONG);
                                                            return;
                                                            //下载成功

                                                        } else if (ByteUtils.toUnsigned(readData4s[5]) == 2) {
                                                            toastShow("升级失败 校验失败");
                                                            return;
                                                            //校验失败
                                                        } else if (ByteUtils.toUnsigned(readData4s[5]) == 3) {
                                                            //长度超范围
                                                            toastShow("升级失败，长度超范围");
                                                            return;
                                                        } else {
                                                            return;
                                                        }

                                                    } else {
                                                        toastShow("传输错误");
                                                        return;
                                                    }

                                                } else {
                                                    toastShow("升级失败 code write " + i2);
                                                    return;
                                                }
                                            }
                                        } else if (ByteUtils.toUnsigned(readData3[5]) == 1) {
                                            toastShow("锁已经是最新版本，无须升级");
                                        } else if (ByteUtils.toUnsigned(readData3[5]) == 2) {
                                            toastShow("锁已经是最新版本，无须升级");
                                        }
                                    } else {
                                        //接收错误
                                        toastShow("升级失败 code：read3");
                                    }

                                } else {
                                    toastShow("升级失败 code：write 3");
                                }
                            } else {
                                toastShow("升级失败 code: read2 8f");
                            }
                        } else {
                            toastShow("升级失败 code: read2 8f");
                        }
                    } else {
                        toastShow("升级失败 code: write 2");
                    }
                } else {
                    //单片机回应
                    toastShow("升级失败 code: read1 8f");
                }
            }
        } else {
            Log.e("abc", "writ error");
            toastShow("升级失败 code: write 1");
        }
    }

    /**
     * Runs on the main looper: it dismisses the dialog, interrupts the worker, shows msg for the
     * given duration and closes the activity.
     */
    private void toastShow(final String msg, final int time) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                thread.interrupt();
                ToastUtils.showToast(getContext(), msg, time);
                finish();
            }
        });
    }

    /**
     * Same as the two-argument form, but always passes 1 as the toast duration.
     */
    private void toastShow(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                thread.interrupt();
                ToastUtils.showToast(getContext(), msg, 1);
                finish();
            }
        });
    }
}
