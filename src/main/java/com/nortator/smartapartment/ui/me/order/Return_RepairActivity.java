/*
 * Shows an after-sales request form for one order item. The launching Intent supplies the item's
 * name, image, price, quantity and ids, a server call fills the contact fields, and a radio group
 * picks the service type sent on submit. Photos flow through the shared static PhotoHolder lists:
 * camera and picker results append paths in onActivityResult, loading() decodes them on a
 * background thread, and a static handler refreshes the static grid adapter. Submitting validates
 * the form, caches each held path to a file, and uploads the fields together with the files.
 * onDestroy empties PhotoHolder so the next opening starts without photos.
 */
package com.nortator.smartapartment.ui.me.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.GridReturnAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.custom.photo.PhotoHolder;
import com.nortator.smartapartment.custom.photo.PhotoImageSaver;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.UserMessage;
import com.nortator.smartapartment.entity.me.UserMessageBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.popupwindow.PhotoWindow;
import com.nortator.smartapartment.ui.me.PhotoActivity;
import com.nortator.smartapartment.ui.me.TestPic_repairActivity;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ImageFileCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on helpers inherited from BaseActivity: typeUtils, mImageUtils, mOtherUtils, httpUtil,
 * mLoadingDialog and dataManager.
 */
public class Return_RepairActivity extends BaseActivity {

    /**
     * The grid shows photo thumbnails through the GridReturnAdapter attached in InitCamera.
     */
    @Bind(R.id.com_pic)
    NoScrollGridView com_pic;

    /**
     * Displays the quantity held in count, rewritten by the plus and minus clicks.
     */
    @Bind(R.id.goods_count)
    EditText goods_count;
    @Bind(R.id.address)
    TextView address;

    @Bind(R.id.subtraction)
    ImageView subtraction;

    @Bind(R.id.addition)
    ImageView addition;

    @Bind(R.id.shop_counts)
    TextView shop_counts;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.tvcontent)
    TextView tvcontent;

    @Bind(R.id.edit_contacts)
    EditText edit_contacts;

    @Bind(R.id.contact_phone)
    EditText contact_phone;

    @Bind(R.id.sure_msg)
    EditText sure_msg;

    @Bind(R.id.describe)
    EditText describes;
    @Bind(R.id.goodspic)
    ImageView goodspic;
    @Bind(R.id.commit_counts)
    TextView commit_counts;
    @Bind(R.id.title)
    TextView Title1;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;

    /**
     * Contacts, Phone, Message and SureAddress are filled by getControlValue just before the
     * upload map is built.
     */
    String Contacts;
    String Phone;
    String Message;
    String SureAddress;
    /**
     * Sent as ServerType; the default 2 is the same value the exchange radio button sets.
     */
    int ReturnType = 2;

    /**
     * Chosen quantity, starting at 1 and kept within 1 to the parsed Amount by LayoutClick.
     */
    int count = 1;
    /**
     * Quantity string from the Intent, parsed with Integer.parseInt on every plus or minus click,
     * so a missing or non-numeric value makes those clicks throw.
     */
    String Amount;
    /**
     * Static, so the last submitted description stays visible to other classes after this screen
     * closes.
     */
    public static String Describe;
    String price;
   int ProductId;
    int OrderId;
    int ItemId;
    public static String OrderNum;
    @Bind(R.id.returntype)
    RadioGroup ReturnGroupType;
    private static final int CHOICE_PICTURE = 0x100;
    private static final int TAKE_PICTURE = 0;
    public static List<Bitmap> drr = new ArrayList<Bitmap>();
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    /**
     * File path chosen by photo() for the camera output, appended to PhotoHolder.paths when an
     * activity result arrives.
     */
    private String path;
    private List<String> list;
    /**
     * Rebuilt on each submit from PhotoHolder.paths and passed to the upload.
     */
    List<File> mFileList = new ArrayList<File>();

    public PhotoWindow mPhotoWindow;

    /**
     * Static so the static handler can refresh it; it refers to the adapter of the most recently
     * created screen.
     */
    static GridReturnAdapter adapter;
    SingleDialog singleDialog;

    /**
     * bind must precede initControl, which uses the bound views, and initControl must precede
     * userMessage, which sends the OrderId read from the Intent.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_return_repair);
        ButterKnife.bind(this);
        initControl();
        InitCamera();
        userMessage();

    }

    public void initControl() {
        Title1.setText("申请售后服务");
        imgMessage.setVisibility(View.INVISIBLE);
        Intent intent = this.getIntent();
        String goods_name = intent.getStringExtra("goods_name");
        String image_url = intent.getStringExtra("image_url");
        // Integer extras that are absent default to 0, which then gets sent as an id.
        OrderNum = intent.getStringExtra("OrderNum");
        ProductId = intent.getIntExtra("ProductId",0);
        OrderId = intent.getIntExtra("OrderId",0);
        Amount = intent.getStringExtra("Amount");
        price = intent.getStringExtra("price");
        ItemId = intent.getIntExtra("ItemId",0);
        // The price string is parsed to a double, rounded to two decimals, and formatted as money
        // before being displayed.
        money.setText(typeUtils.formatMoney(typeUtils.roundTo2Digits(typeUtils.parseDouble(price).doubleValue()).doubleValue()));
        shop_counts.setText(Amount);
        commit_counts.setText(Amount);
        tvcontent.setText(goods_name);
        mImageUtils.loadImage(image_url,goodspic);
        // The three radio ids map to service types 2, 1 and 3; any other checked id leaves
        // ReturnType unchanged.
        ReturnGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.btn_exchange:
                        ReturnType = 2;
                        break;
                    case R.id.btn_exitgoods:
                        ReturnType =1;
                        break;
                    case R.id.btn_repair:
                        ReturnType = 3;
                        break;
                }
            }
        });
    }

    /**
     * Single click dispatcher wired by the generated binder; it switches on the clicked view's id.
     */
    @OnClick({ R.id.subtraction, R.id.addition, R.id.btn_submit,
            R.id.imgback,R.id.btn_upload,R.id.line,R.id.goods_count})
    void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            // This case lowers count by one. A value from 1 to Amount is shown; otherwise count
            // resets to 1 and the text stays as it was. For example, count 1 becomes 0, falls out
            // of range, and returns to 1.
            case R.id.addition:
                count -= 1;
                if (0 < count && count <= Integer.parseInt(Amount)) {
                    subtraction.setVisibility(View.VISIBLE);
                    goods_count.setText(Integer.toString(count));
                } else {
                    subtraction.setVisibility(View.VISIBLE);
                    count = 1;
                }
                break;
            // This case raises count by one. With Amount "3", count 3 becomes 4, falls out of
            // range, and is set back to 3; the subtraction view is hidden and the addition view is
            // shown.
            case R.id.subtraction:
                count += 1;
                if (0 < count && count <= Integer.parseInt(Amount)) {
                    addition.setVisibility(View.VISIBLE);
                    goods_count.setText(Integer.toString(count));
                } else {
                    subtraction.setVisibility(View.GONE);
                    count = Integer.parseInt(Amount);
                    addition.setVisibility(View.VISIBLE);
                }
                break;
            // Checks run in order: empty description, empty phone, then phone format. Only the
            // first failure shows a toast, and SubmitData runs only when all three pass.
            case R.id.btn_submit:
                Describe = describes.getText().toString().trim();
                Phone = contact_phone.getText().toString().trim();
                if (Describe.equals("")){
                    mOtherUtils.showToast("问题描述不能为空");
                }else if(Phone.equals("")){
                    mOtherUtils.showToast("联系电话不能为空");
                }else if(!PhoneUtils.isValidPhone(Phone)){
                    mOtherUtils.showToast("请输入正确的手机号码");
                }
                else{
                    SubmitData();
                }
                break;
            case R.id.btn_upload:
                takephoto();
                break;
            case R.id.line:
                Bundle bundle = new Bundle();
                bundle.putInt("GeneralId", ProductId);
                break;
        }
    }

    /**
     * Message and SureAddress are both read from sure_msg, which userMessage pre-fills with the
     * account address.
     */
    private void getControlValue() {
        Contacts = edit_contacts.getText().toString().trim();
        Phone = contact_phone.getText().toString().trim();
        Message = sure_msg.getText().toString().trim();
        Describe = describes.getText().toString().trim();
        SureAddress = sure_msg.getText().toString().trim();
    }

    /**
     * Posts a getorderinfo request for OrderId and, on success, copies the phone, contact name and
     * address into the form.
     */
    public void userMessage() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", "getorderinfo");
        map.put("id", Integer.toString(OrderId));
        httpUtil.postForm(map, new LoggingCallback<UserMessageBean>(){
            @Override
            public void onSuccess(UserMessageBean result) {
                // The login and token check runs before ret is read, and a failed check ends the
                // callback without touching the form.
                if (!LoginHelper.checkLoginAndToken(Return_RepairActivity.this,result.AuthTicket))
                    return;
                if (result.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(Return_RepairActivity.this, result.AuthTicket))
                        return;
                    UserMessage userInfo = result.obj;
                    contact_phone.setText(userInfo.Phone);
                    edit_contacts.setText(userInfo.ContacterName);
                    address.setText(userInfo.Address);
                    sure_msg.setText(userInfo.Address);

                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * The loading dialog opened here is dismissed in both upload callbacks, so each path through
     * the request closes it.
     */
    private void SubmitData() {
        mLoadingDialog.show(this);
        mLoadingDialog.show(this);
        // Clearing first stops a repeated submit from sending the same files twice.
        mFileList.clear();
       // Each held path goes through ImageFileCache.cacheRemotePicture, and the returned path is
       // wrapped in a File for the multipart upload.
       for(int i=0;i<PhotoHolder.paths.size();i++){
            String path = ImageFileCache.cacheRemotePicture(PhotoHolder.paths.get(i));
           mFileList.add(new File(path));
       }
        getControlValue();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", "addcustomerservice");
        map.put("OrderId", OrderId);
        map.put("ProductId", ProductId);
        map.put("ServerType", ReturnType);
        // VoucherType, TestReport, ReturnModel, ProductNum and RefundType are constants that do
        // not depend on the form.
        map.put("VoucherType", 0);
        map.put("TestReport", 1);
        map.put("Describe", Describe);
        map.put("ReturnModel", 0);
        map.put("ContactsMan", Contacts);
        map.put("ContactsMobile", Phone);
        map.put("AcceptAdd", SureAddress);
        map.put("ProductNum", 1);
        map.put("RefundType", 0);
        map.put("ItemId", ItemId);
        httpUtil.uploadImages(map,mFileList ,new LoggingCallback<CommonResponse>(){
            @Override
            public void onSuccess(CommonResponse result) {
                if (!LoginHelper.checkLoginAndToken(Return_RepairActivity.this,result.AuthTicket))
                    return;
                if (result.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(Return_RepairActivity.this, result.AuthTicket))
                        return;
                    // Confirming the dialog stores isSubmit=true in dataManager and then closes
                    // the screen.
                    singleDialog = new SingleDialog(Return_RepairActivity.this, "提交成功！") {
                        @Override
                        public void EnsureEvent() {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("isSubmit", "true");
                            dataManager.putAll(map);
                            finish();
                        }
                    };
                    singleDialog.show();
                } else {
                    Toast.makeText(Return_RepairActivity.this, result.msg, Toast.LENGTH_SHORT).show();

                }
                // Runs after both a success and a non-zero ret, after a toast or dialog is already
                // showing.
                mLoadingDialog.dismiss();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * A tap whose position equals the number of loaded bitmaps opens a PhotoWindow; a lower
     * position opens PhotoActivity with that index as the ID extra.
     */
    public void InitCamera() {
        adapter = new GridReturnAdapter(this);
        adapter.update();
        com_pic.setAdapter(adapter);
        com_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                if (postion == PhotoHolder.bitmaps.size()) {
                    new PhotoWindow(Return_RepairActivity.this,com_pic);
                } else {
                    Intent intent = new Intent(Return_RepairActivity.this,PhotoActivity.class);
                    intent.putExtra("ID",postion);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * bt1 starts the camera capture, bt2 opens the picture picker with request code
     * CHOICE_PICTURE, and bt3 only closes the window; each choice dismisses it.
     */
    public void takephoto() {
         mPhotoWindow = new PhotoWindow(this,com_pic);
        mPhotoWindow.bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photo();
                mPhotoWindow.dismiss();

            }
        });
        mPhotoWindow.bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(Return_RepairActivity.this,TestPic_repairActivity.class);
                i.putExtra("addPic","return_repair");
                startActivityForResult(i,CHOICE_PICTURE);
                mPhotoWindow.dismiss();
            }
        });

        mPhotoWindow.bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhotoWindow.dismiss();
            }
        });
    }


    /**
     * Built with no Looper argument, so it uses the Looper of the thread that initializes the
     * class. A message with what equal to 1 refreshes the grid.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int pathNum = PhotoHolder.paths.size();
                int bmpNum = PhotoHolder.bitmaps.size();
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    // Decodes the pending picture paths into bitmaps in the background
    public static void loading() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Repeats until loadedCount catches up with the number of paths. The counter also
                // advances on IOException, so one unreadable file does not stop the loop.
                while (PhotoHolder.loadedCount != PhotoHolder.paths.size()) {
                    try {
                        String path = PhotoHolder.paths.get(PhotoHolder.loadedCount);
                        System.out.println(path);
                        Bitmap bmp = PhotoHolder.loadBitmap(path);
                        PhotoHolder.bitmaps.add(bmp);
                        //文件缓存
                        PhotoImageSaver.saveBitmap(bmp, "" + path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
                        PhotoHolder.loadedCount++;
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        PhotoHolder.loadedCount++;
                    }
                }

                // The closing message refreshes the grid even when there was nothing to decode.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }
    public String getString(String path) {
        if(path == null)
            return "";
        for(int i = path.length() - 1; i > 0; i--) {
            char c = path.charAt(i);
        }

        return null;
    }

    /**
     * Refreshes the grid when the screen returns from another activity, such as the picker or the
     * photo viewer.
     */
    @Override
    public void onRestart(){
        adapter.update();
        super.onRestart();
    }

    /**
     * Resets the shared photo state before update, so the adapter rebuilds from empty lists.
     */
    @Override
    protected void onDestroy() {
        PhotoHolder.paths.clear();
        PhotoHolder.bitmaps.clear();
        PhotoHolder.loadedCount = 0;
        adapter.update();
        super.onDestroy();
    }

    /**
     * Creates a MyPicture folder on external storage when it is mounted, and under the system root
     * otherwise. The capture file is named from a UUID derived from the current time, and its path
     * is stored for onActivityResult.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent
                .setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        StringBuffer sb = new StringBuffer();
        if (hasSDcard()) {
            sb.append(Environment.getExternalStorageDirectory() + "/MyPicture/");
        } else {
            sb.append(Environment.getRootDirectory().getPath() + "/MyPicture/");
        }

        File file = new File(sb.toString());
        if (!file.exists())
            file.mkdirs();
        file = new File(file, mOtherUtils.generateUuid(String.valueOf(System.currentTimeMillis())) + ".jpg");
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);

    }
    public static boolean hasSDcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Picker results are added while fewer than 4 paths are held. Camera results are added while
     * paths plus bitmaps total under 5; for example, 2 paths and 2 bitmaps make 4, so one more is
     * accepted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOICE_PICTURE:
                if(PhotoHolder.paths.size() < 4 && resultCode == RESULT_OK) {
                    PhotoHolder.paths.add(path);
                }
                break;
            case TAKE_PICTURE:
                if(PhotoHolder.paths.size() + PhotoHolder.bitmaps.size() < 5 && resultCode == RESULT_OK) {
                    PhotoHolder.paths.add(path);

                }
                break;
        }
    }
}
