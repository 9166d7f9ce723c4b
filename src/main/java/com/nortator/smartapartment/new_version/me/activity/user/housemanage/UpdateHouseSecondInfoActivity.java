/*
 * Loads one house's stored details from newapartment/two/get/{id}, with the id taken from the
 * intent, and fills the form with them. It lets the user change the photos, cover, facilities and
 * charge items, then submitClick checks the required fields and posts everything to
 * newapartment/two/add/{id}. onCreate registers the radio-group listeners in initData before
 * getData, because initNetData restores the loaded choices by checking radio buttons, and those
 * listeners copy them into firtCheckId, secondCheckId, renttype and riyuezu. The photo grid works
 * on two parallel lists, originImages and dragImages, each ending with a plus-icon entry. Image
 * tasks update these lists off the UI thread and then send what = 1 to ActivityHandler, which
 * refreshes the grid and starts base64Str; its result, houseStr, is sent with coverStr, peitaoList
 * and supportingtypeList.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.PostArticleImgAdapter;
import com.nortator.smartapartment.adapter.housekeeper.ContractPicAdapter;
import com.nortator.smartapartment.adapter.rental.RentalFacilitiesAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.RuZhuShouCeActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.TuiDinShouCeActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.TuiFanShouCeActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.MyCallBack;
import com.nortator.smartapartment.utils.OnRecyclerItemClickListener;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ThreadPoolUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.hys.utils.AppInfoUtils;
import com.hys.utils.BitmapUtils;
import com.hys.utils.DensityUtils;
import com.hys.utils.FileUtils;
import com.hys.utils.StorageUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Extends BaseActivity, which supplies initTitle, setTitle and getContext used throughout and
 * declares the back-button and right-button hooks overridden near the end.
 */
public class UpdateHouseSecondInfoActivity extends BaseActivity {


    /**
     * Holds one checkbox per entry of chargeList. Which boxes are ticked is driven by peitaoList,
     * which stores 1-based positions in that list.
     */
    @Bind(R.id.charger_flowlayout)
    TagFlowLayout charge_flowLayout;


    @Bind(R.id.facilities_grid)
    NoScrollGridView gridFacilitiesGrid;

    @Bind(R.id.house_name)
    TextView house_name;


    @Bind(R.id.camera)
    ImageView camera;
    @Bind(R.id.image_house)
    ImageView image_house;
    @Bind(R.id.rg_first)
    RadioGroup rg_first;
    @Bind(R.id.rg_second)
    RadioGroup rg_second;
    @Bind(R.id.cb_car)
    CheckBox cb_car;
    @Bind(R.id.cb_cook)
    CheckBox cb_cook;
    @Bind(R.id.cb_yantai)
    CheckBox cb_yantai;
    @Bind(R.id.ed_mianji)
    TextView ed_mianji;
    @Bind(R.id.ed_jishi)
    TextView ed_jishi;
    @Bind(R.id.ed_jiting)
    TextView ed_jiting;
    @Bind(R.id.ed_jiwei)
    TextView ed_jiwei;
    @Bind(R.id.ed_jichuang)
    TextView ed_jichuang;
    @Bind(R.id.ed_chuang_mi)
    TextView ed_chuang_mi;
    @Bind(R.id.ed_zhu_jiren)
    TextView ed_zhu_jiren;
    @Bind(R.id.ed_shou_jiren)
    TextView ed_shou_jiren;

    @Bind(R.id.rg_leixing)
    RadioGroup rg_leixing;
    @Bind(R.id.rg_riyue_zu)
    RadioGroup rg_riyue_zu;
    @Bind(R.id.txt_zujiin)
    TextView txt_zujiin;
    @Bind(R.id.ed_yajin)
    EditText ed_yajin;
    @Bind(R.id.ed_zujin)
    EditText ed_zujin;
    @Bind(R.id.describe)
    EditText describe;
    @Bind(R.id.txt_yajin)
    TextView txt_yajin;
    @Bind(R.id.rb_left)
    RadioButton rb_left;
    @Bind(R.id.rb_right)
    RadioButton rb_right;
    @Bind(R.id.rb_second_left)
    RadioButton rb_second_left;
    @Bind(R.id.rb_second_right)
    RadioButton rb_second_right;
    @Bind(R.id.rb_all_rental)
    RadioButton rb_all_rental;


    @Bind(R.id.rb_singe_room)
    RadioButton rb_singe_room;
    @Bind(R.id.rb_day)
    RadioButton rb_day;
    @Bind(R.id.rb_month)
    RadioButton rb_month;
    //需要给服务器的数据
    private int renttype;
    /**
     * Base64 of the cover image, filled either from defaultpicurl after loading or from a pick in
     * setCoverImage. While it is still empty, submitClick stops with the cover-image toast.
     */
    private String coverStr = "";//封面图
    private String dayServiceMoney = "";
    private String monthServiceMoney = "";
    /**
     * Rent period sent as renttimetype: 0 for daily, 1 for monthly. It is set only by
     * checkedChangeListener4, and it also decides whether the deposit is sent as deposit or as
     * depositmos.
     */
    private int riyuezu;
    /**
     * Facility strings ticked in the grid. initNetData replaces this list with the loaded
     * supportingtype list, and it is then shared with the adapter built in inittag, whose callback
     * adds and removes entries by value.
     */
    private List<String> supportingtypeList = new ArrayList<>();
    /**
     * Selected charge items, stored as 1-based positions in chargeList; submitClick joins them
     * into a comma-separated list.
     */
    private List<Integer> peitaoList = new ArrayList<>();
    private String houseStr = "";//房屋图片
    private int base64Runs;//base64Str runs started; only the latest one hands over houseStr

    //编辑模式返回的   将房屋信息放入
    private JSONObject object = new JSONObject();

    /**
     * housetype to send: 0 when rb_left is checked, otherwise 1. secondCheckId below does the same
     * for rb_second_left and hometype. Both fields are written only by the radio-group listeners.
     */
    private int firtCheckId;
    private int secondCheckId;


    private Context mContext;
    private ItemTouchHelper itemTouchHelper;
    private ArrayList<String> originImages; //图片路径集合
    /**
     * Display list for the grid adapter. It is kept in the same order and length as originImages,
     * so an adapter position indexes both lists. Its entries may be thumbnail paths where
     * originImages holds the picked file, and the last entry in both lists is the plus icon.
     */
    private ArrayList<String> dragImages;
    private static final int REQUEST_IMAGE = 1002; //打开相册


    private PostArticleImgAdapter postArticleImgAdapter;
    public static final int IMAGE_SIZE = 9; //图片显示的数量
    /**
     * Directory name under the storage root, with FILE_IMG_NAME below it, where ImageSaveTask
     * writes its thumbnails. initDatas creates both directories before any task runs.
     */
    public static final String FILE_DIR_NAME = "com.kuyue.wechatpublishimagesdrag";
    public static final String FILE_IMG_NAME = "images";

    @Bind(R.id.rcv_img)
    RecyclerView rcvImg;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.ll)
    LinearLayout ll;


    @Bind(R.id.cb_real)
    CheckBox cb_real;
    @Bind(R.id.cb_guanjia)
    CheckBox cb_guanjia;
    @Bind(R.id.cb_clean)
    CheckBox cb_clean;

    @Bind(R.id.txt_rent_text)
    TextView txt_rent_text;
    @Bind(R.id.textView5)
    TextView textView5;

    @Bind(R.id.txt_service_money)
    TextView txt_service_money;
    @Bind(R.id.ed_guanjia_name)
    EditText ed_guanjia_name;

    @Bind(R.id.ed_guanjia_phone)
    EditText ed_guanjia_phone;

    @Bind(R.id.ed_clean_name)
    EditText ed_clean_name;

    @Bind(R.id.ed_clean_phone)
    EditText ed_clean_phone;

    @Bind(R.id.ly_shouquan)
    LinearLayout ly_shouquan;

    @Bind(R.id.txt_shouquan_mes)
    TextView txt_shouquan_mes;


    @Bind(R.id.select)
    TextView select;


    MesDialog dialog;

    LoadingDialog loadingDialog;

    ContractPicAdapter mContractPicAdapter;

    private ChoosePicDialog choosePicDialog;
    /**
     * Facility label resources in grid order. inittag turns them into strings for the adapter, so
     * changing this order changes which label appears at which grid position.
     */
    private Integer[] mContents = new Integer[]{
            R.string.sofa,
            R.string.tining_table,
            R.string.room,
            R.string.gas_cooker,
            R.string.tv,
            R.string.washing,
            R.string.refrigerator,
            R.string.air_conditioner,
            R.string.bathtub,
            R.string.bach,
            R.string.wifi,
            R.string.stall,
    };
    List<String> mHouseEquipmentInfo = new ArrayList<>();
    private RentalFacilitiesAdapter mFacilitiesAdapter;
    /**
     * Created with the activity and cleared in onDestroy. Image tasks post to it so that their
     * list changes and the what = 1 refresh run on the UI thread.
     */
    private ActivityHandler myHandler = new ActivityHandler(this);

    /**
     * Charge item names. Each item's code is its index plus 1, so the second entry is code 2;
     * reordering or inserting entries changes what the stored payitems codes mean.
     */
    List<String> chargeList;
    /**
     * Houses picked through SelectHouseActivity, read back from SpUtils. While this array is
     * empty, submitClick sends only this activity's id.
     */
    JSONArray array = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suprement_house_detal);
        ButterKnife.bind(this);

        // Opens the house picker with type 1. Its result returns under request code 1005 and is
        // handled in onActivityResult.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), SelectHouseActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1005);
            }
        });

        initTitle();
        setTitle("补充房屋详情");

        // The authorisation row is shown only when the intent's smartlockstatus is 7. submitClick
        // uses the same test to decide whether the authorised-person count is required.
        if (getIntent().getIntExtra("smartlockstatus", 0) != 7) {
            ly_shouquan.setVisibility(View.GONE);
            txt_shouquan_mes.setVisibility(View.GONE);
        } else {
            ly_shouquan.setVisibility(View.VISIBLE);
            txt_shouquan_mes.setVisibility(View.VISIBLE);
        }
        // initData must come before getData: it registers the radio listeners that copy the loaded
        // choices into the fields that get sent, and it builds chargeList, which initNetData needs
        // for the charge adapter. inittag here shows the facility grid with an empty selection
        // until the loaded list arrives.
        initData();
        inittag();

        getData();

    }

    /**
     * Builds both photo lists from the loaded picurl array, so it must run after getData has set
     * object. For example, two URLs give originImages [u1, u2, plus] and a copy in dragImages. The
     * task then runs with dragImages as both its source and its display list; URL entries pass
     * through it unchanged.
     */
    private void initDatas() {
        //原有的图片数据

        originImages = new ArrayList<>();

        for (int a = 0; a < object.getJSONArray("picurl").size(); a++) {
            originImages.add(object.getJSONArray("picurl").getString(a));
        }


        // Application context used by the adapter, the image preview and the package-name lookup.
        // It stays null until this line runs, so initRcv must come after initDatas.
        this.mContext = getApplicationContext();
        FileUtils.createDirs(FILE_DIR_NAME, FILE_IMG_NAME);

        //添加 设置图片的图标
        String plusIconPath =
                getString(R.string.glide_plus_icon_string) + AppInfoUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.drawable.add_photo_plus;

        dragImages = new ArrayList<>();
        // The plus entry is built from the glide_plus_icon_string prefix. Every later loop uses
        // contains() on that prefix to tell it apart from photos.
        originImages.add(plusIconPath);
        dragImages.addAll(originImages);

        // 进行图片缓存
        ImageSaveTask loadImgTask =
                new ImageSaveTask(dragImages, originImages, dragImages, myHandler, false);
        // With isAppend false, the task replaces entries in place and then sends what = 1, so the
        // grid is refreshed and houseStr is built for the loaded photos.
        new Thread(loadImgTask).start();
    }

    /**
     * Wires the grid to dragImages in three columns and lets MyCallBack reorder or delete items
     * through both lists. It must run after initDatas, which creates the lists and mContext.
     */
    private void initRcv() {

        postArticleImgAdapter = new PostArticleImgAdapter(mContext, dragImages);
        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);

        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImg);
        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // A tap on the plus entry opens the multi-picker; any other tap opens the preview.
                // The position is used to index originImages, which works because both lists keep
                // the same order.
                if (originImages.get(viewHolder.getAdapterPosition()).contains(getString(R.string.glide_plus_icon_string))) {
                    // originImages includes the plus entry, so the room left is IMAGE_SIZE minus
                    // the number of photos. With 4 photos the list has 5 entries, and 9 - 5 + 1 =
                    // 5 more may be picked.
                    me.nereo.multi_image_selector.MultiImageSelector.create()
                            .showCamera(true)
                            .count(IMAGE_SIZE - originImages.size() + 1)
                            .multi()
                            .start(UpdateHouseSecondInfoActivity.this, REQUEST_IMAGE);
                } else {
                    // The preview receives the photos without the plus entry. Because the plus
                    // entry is last, the tapped position still points at the same photo.
                    ArrayList<String> pics = new ArrayList<>();
                    for (int i = 0; i < originImages.size(); i++) {
                        if (!originImages.get(i).contains(SmartApplication.getContext().getString(R.string.glide_plus_icon_string))) {
                            pics.add(originImages.get(i));
                        }
                    }
                    ImagePagerActivity.imageSize = new ImageSize(100, 100);
                    ImagePagerActivity.startImagePagerActivity(mContext, pics, viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last position holds the plus entry, which cannot be dragged.
                if (vh.getLayoutPosition() != dragImages.size() - 1)
                    itemTouchHelper.startDrag(vh);
            }
        });

        myCallBack.setDragListener(new MyCallBack.DragListener() {
            // Updates the delete bar during a drag. The text switches between the two post_delete
            // strings, while the background is the same red in both states.
            @Override
            public void deleteState(boolean delete) {
                if (delete) {
                    tv.setBackgroundResource(R.color.holo_red_light);
                    tv.setText(getResources().getString(R.string.post_delete_tv_s));
                } else {
                    tv.setText(getResources().getString(R.string.post_delete_tv_d));
                    tv.setBackgroundResource(R.color.holo_red_light);
                }
            }

            // The delete bar is visible only while a drag is in progress.
            @Override
            public void dragState(boolean start) {
                if (start) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }

            // After a drag ends, the list size may have changed, so the grid margin is recomputed
            // and houseStr is rebuilt from the new order.
            @Override
            public void clearView() {
                refreshLayout();
                base64Str();
            }
        });
    }

    //将房屋图片转为base64
    private synchronized void base64Str() {
        // Empty until the latest run hands over its whole list; an older run that ends later is
        // dropped.
        houseStr = "";
        final int run = ++base64Runs;
        // The run reads a copy of originImages, which only the UI thread changes.
        final ArrayList<String> images = new ArrayList<String>(originImages);
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Builds a list with a comma after every item, so two photos give "A,B," where A
                // and B are their Base64 strings; the plus entry adds nothing.
                String str = "";
                for (int i = 0; i < images.size(); i++) {
                    if (!images.get(i).contains(SmartApplication.getContext().getString(R.string.glide_plus_icon_string))) {

                        // Remote entries go through fetchAsBase64, and local files are decoded
                        // and encoded as Base64.
                        if (images.get(i).substring(0, 4).equals("http")) {
                            str = str + ImageUtils.fetchAsBase64(images.get(i)) + ",";

                        } else {

                            str = str + ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(images.get(i), 1000, 1000)) + ",";
                        }
                    }
                }
                // This block and base64Str both lock the activity, so reading base64Runs and
                // writing houseStr cannot interleave with a newer run starting.
                synchronized (UpdateHouseSecondInfoActivity.this) {
                    if (run == base64Runs) houseStr = str;
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any messages and posted list inserts that are still queued on myHandler at this
        // point.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pushes ll below the photo grid by setting its top margin to the grid's height. Rows are the
     * item count divided by 3, rounded up and capped at 3. For example, 7 items give 7 / 3 = 2
     * plus 1 for the remainder, so 3 rows; 10 items (9 photos plus the plus entry) give 4, shown
     * as 3.
     */
    private void refreshLayout() {
        int size = postArticleImgAdapter.getItemCount();
        int line = size / 3;
        if (postArticleImgAdapter.getItemCount() % 3 != 0) {
            line++;
        }
        if (4 == line) {
            line = 3;
        }
        // Each row counts as one item size plus its top margin, in pixels. With 3 rows, the margin
        // is 3 times that sum plus 10.
        int lineHeight = (getResources().getDimensionPixelSize(R.dimen.article_img_margin_top) + getResources().getDimensionPixelSize(R.dimen.article_img_dimens)) * line + 10;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        params.setMargins(0, lineHeight, 0, 0);
        ll.setLayoutParams(params);
    }


    /**
     * Runs once the GET has returned and fills every part of the form from object. The order
     * matters, because initDatas and initRcv create the lists and adapter that later steps and the
     * handler use.
     */
    private void initNetData() {

        initDatas();

        initRcv();

        // payitems is read as integers, the same 1-based codes that the charge adapter compares
        // against position + 1.
        peitaoList = JSONObject.parseArray(object.getJSONArray("payitems").toJSONString(), Integer.class);

        charge_flowLayout.setAdapter(new TagAdapter<String>(chargeList) {


            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.flow_layout, charge_flowLayout, false);
                CheckBox cb_check = (CheckBox) view.findViewById(R.id.cb_check);
                cb_check.setText(s);
                // Comparing an Integer with an int unboxes it, so the test is numeric. For
                // example, payitems [2, 3] ticks the boxes at positions 1 and 2.
                for (int i = 0; i < peitaoList.size(); i++) {
                    if (peitaoList.get(i) == (position + 1)) {
                        cb_check.setChecked(true);
                    }
                }
                return view;
            }

            @Override
            public void onSelected(final int position, View view) {
                super.onSelected(position, view);
                // A saved item is shown ticked but starts unselected in the layout, so its first
                // tap selects it; its code is already in the list and is not added twice.
                if (!peitaoList.contains(position + 1)) {
                    peitaoList.add((position + 1));
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // remove the 1-based item value, not the element at that index
                peitaoList.remove(Integer.valueOf(position + 1));
            }
        });


        // The cover is shown from its URL at once, while its Base64 is fetched on a pool thread.
        // Until that fetch or a new pick sets coverStr, submitClick refuses to send.
        ImageLoader.loadImage(getContext(), object.getString("defaultpicurl"), image_house);
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                coverStr = ImageUtils.fetchAsBase64(object.getString("defaultpicurl"));

            }
        });


        // camera is hidden because a cover already exists; setCoverImage hides it too after a
        // pick.
        camera.setVisibility(View.GONE);

        // Each stored 0/1 flag selects the matching radio button or checkbox. When a radio
        // button's state changes, its group's listener copies the choice into the field that
        // submitClick sends.
        if (object.getIntValue("housetype") == 0) {
            rb_left.setChecked(true);
        } else rb_right.setChecked(true);


        if (object.getIntValue("hometype") == 0) {
            rb_second_left.setChecked(true);
        } else rb_second_right.setChecked(true);


        if (object.getIntValue("carport") == 0) {

            cb_car.setChecked(false);
        } else cb_car.setChecked(true);


        if (object.getIntValue("kitchen") == 0) {

            cb_cook.setChecked(false);
        } else cb_cook.setChecked(true);


        if (object.getIntValue("balcony") == 0) {

            cb_yantai.setChecked(false);
        } else cb_yantai.setChecked(true);


        house_name.setText(object.getString("title"));


        // proportion is shown through a double, so 80 appears as "80.0", and submitClick later
        // sends that text back.
        ed_mianji.setText(object.getDoubleValue("proportion") + "");


        // fastjson's getIntValue reads a missing key as 0, so these fields then show "0" rather
        // than staying empty.
        ed_jishi.setText(object.getIntValue("roomnum") + "");
        ed_jiting.setText(object.getIntValue("hallnum") + "");
        ed_jiwei.setText(object.getIntValue("toiletnum") + "");
        ed_jichuang.setText(object.getIntValue("bednum") + "");

        ed_chuang_mi.setText(object.getString("beddescription"));

        if (object.getIntValue("renttype") == 0) {
            rb_all_rental.setChecked(true);
        } else {
            rb_singe_room.setChecked(true);
        }


        if (object.getIntValue("renttimetype") == 0) {
            rb_day.setChecked(true);
        } else {
            rb_month.setChecked(true);
        }


        ed_zhu_jiren.setText(object.getIntValue("maxrentnum") + "");


        ed_shou_jiren.setText(object.getIntValue("impower") + "");

        // Daily rent shows deposit as an amount of money, and monthly rent shows depositmos, the
        // deposit in months. This matches the unit label that checkedChangeListener4 sets.
        if (object.getIntValue("renttimetype") == 0) {
            //按天租
            ed_zujin.setText(object.getBigDecimal("price") + "");
            ed_yajin.setText(object.getBigDecimal("deposit") + "");
        } else {
            ed_zujin.setText(object.getBigDecimal("price") + "");
            ed_yajin.setText(object.getIntValue("depositmos") + "");
        }


        JSONArray.parseArray(JSONArray.toJSONString(object.getJSONArray("picurl")), String.class);

        describe.setText(object.getString("description"));

        // The list object is replaced here, so inittag must run again to give the adapter and its
        // callback this new list.
        supportingtypeList = JSONArray.parseArray(JSONArray.toJSONString(object.getJSONArray("supportingtype")), String.class);

        inittag();

        initIsCheck();

    }

    /**
     * A steward or cleaner checkbox starts ticked when the stored name is non-empty. That in turn
     * makes submitClick require that person's name and phone.
     */
    private void initIsCheck() {

        cb_real.setChecked(object.getIntValue("authentication") == 1);
        cb_guanjia.setChecked(!TextUtils.isEmpty(object.getString("steward")));
        cb_clean.setChecked(!TextUtils.isEmpty(object.getString("cleaner")));

        ed_guanjia_name.setText(object.getString("steward"));
        ed_guanjia_phone.setText(object.getString("stewardphone"));
        ed_clean_name.setText(object.getString("cleaner"));
        ed_clean_phone.setText(object.getString("cleanerphone"));
    }


    private void getData() {

        // Requires a string extra named id, which becomes the last path segment: id 42 gives
        // newapartment/two/get/42. submitClick later posts to the matching add path.
        String url = "newapartment/two/get/{id}".replace("{id}", getIntent().getStringExtra("id"));

        Log.e("abc", getIntent().getStringExtra("id"));

        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // object is replaced by the response before initNetData reads from it, so the form
                // shows the server's values.
                object = response;

                Log.e("abc", response.toJSONString());
                initNetData();
            }

            @Override
            public void onError(Call call, String e) {
                // On failure, the form keeps only its defaults, and coverStr and houseStr stay
                // empty, so submitClick refuses to send.
                ToastUtils.showToast(getContext(), e);
            }
        });
    }


    /**
     * Maps the first radio group: rb_left gives housetype 0 and any other button gives 1, the same
     * mapping initNetData uses when loading.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.rb_left) {
                firtCheckId = 0;
            } else {
                firtCheckId = 1;
            }
        }
    };

    /**
     * Same mapping for hometype: rb_second_left gives 0, otherwise 1.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener2 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.rb_second_left) {
                secondCheckId = 0;
            } else {
                secondCheckId = 1;
            }
        }
    };
    /**
     * rb_all_rental gives renttype 0, otherwise 1, matching how initNetData loads renttype.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener3 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.rb_all_rental) {
                renttype = 0;
            } else {
                renttype = 1;
            }
        }
    };

    /**
     * Besides setting riyuezu, switches the unit labels and notes between daily and monthly
     * wording, including the deposit unit. As a result, the same ed_yajin field means an amount
     * for daily rent and a number of months for monthly rent.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener4 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.rb_day) {
                riyuezu = 0;
                txt_zujiin.setText("元/日");
                txt_rent_text.setText("房费");

                textView5.setText("提示：\n" +
                        "1.房费请报含税价。（税额通常在6%左右，详情请咨询当地税务机关）。\n" +
                        "2.如房客需要开具税务发票，房屋方有责任和义务为房客开具住宿服务费发票。如房屋方要求平台而平台又有条件，平台可以为房客开具发票");

                txt_service_money.setText(
                        "房屋方实收款等于扣除平台服务费10%、提现银行手续费之结余款。");

                txt_yajin.setText("元");
            } else {
                riyuezu = 1;
                txt_zujiin.setText("元/月");

                txt_service_money.setText(
                        "房屋方实收款等于扣除平台服务费3%、提现银行手续费之结余款。");

                txt_rent_text.setText("租金");

                textView5.setText("提示：\n" +
                        "1.租金请报含税价。（个人不动产税率5%-6%，企业不动产税率9%-10%，详情请咨询当地税务机关）。\n" +
                        "2.如租客需要开具税务发票，房屋方有责任和义务为房客开具房屋租金发票。");
                txt_yajin.setText("个月");
            }
        }
    };

    /**
     * Registers the four radio listeners and builds chargeList. Both must exist before initNetData
     * checks the loaded buttons and builds the charge adapter.
     */
    private void initData() {

        rg_first.setOnCheckedChangeListener(checkedChangeListener);
        rg_second.setOnCheckedChangeListener(checkedChangeListener2);
        rg_leixing.setOnCheckedChangeListener(checkedChangeListener3);
        rg_riyue_zu.setOnCheckedChangeListener(checkedChangeListener4);

        chargeList = new ArrayList<String>();
        chargeList.add("物业费");
        chargeList.add("水费");
        chargeList.add("电费");
        chargeList.add("燃气费");
        chargeList.add("取暖费");
        chargeList.add("热水费");
        chargeList.add("Wi-Fi");
        chargeList.add("电视费");
        chargeList.add("私人车位费");
    }


    /**
     * Takes the clicked View, as a layout click handler does. The checks run in form order, and
     * the first failing one shows a toast and returns, so nothing is sent until all of them pass.
     */
    public void submitClick(View view) {

        if (TextUtils.isEmpty(house_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入房屋标题");
            return;
        }

        // coverStr can still be empty here if the background fetch of the loaded cover has not
        // finished.
        if (TextUtils.isEmpty(coverStr)) {
            ToastUtils.showToast(getContext(), "请选择房屋封面图片");
            return;
        }

        if (TextUtils.isEmpty(ed_mianji.getText())) {
            ToastUtils.showToast(getContext(), "请输入房屋面积");
            return;
        }

        if (TextUtils.isEmpty(ed_jishi.getText())) {
            ToastUtils.showToast(getContext(), "请输入几室，没有请输入0");
            return;
        }

        if (TextUtils.isEmpty(ed_jiting.getText())) {
            ToastUtils.showToast(getContext(), "请输入几厅，没有请输入0");
            return;
        }

        if (TextUtils.isEmpty(ed_jiwei.getText())) {
            ToastUtils.showToast(getContext(), "请输入几个卫生间，没有请输入0");
            return;
        }

        if (TextUtils.isEmpty(ed_jichuang.getText())) {
            ToastUtils.showToast(getContext(), "请输入几张床，没有请输入0");
            return;
        }

        if (TextUtils.isEmpty(ed_chuang_mi.getText())) {
            ToastUtils.showToast(getContext(), "请输入床的长度");
            return;
        }
        if (TextUtils.isEmpty(ed_zhu_jiren.getText())) {
            ToastUtils.showToast(getContext(), "请输入适合人住几人");
            return;
        }

        // The authorised-person count is required only when smartlockstatus is 7, the case in
        // which onCreate shows that row.
        if (TextUtils.isEmpty(ed_shou_jiren.getText())
                && getIntent().getIntExtra("smartlockstatus", 0) == 7) {
            ToastUtils.showToast(getContext(), "请输入授权的人数");
            return;
        }
        if (TextUtils.isEmpty(ed_yajin.getText())) {
            ToastUtils.showToast(getContext(), "请输入押金，没有输入0");
            return;
        }
        if (TextUtils.isEmpty(ed_zujin.getText())) {
            ToastUtils.showToast(getContext(), "请输入租金");
            return;
        }
        // Empty until the latest base64Str run has finished after the photos load.
        if (TextUtils.isEmpty(houseStr)) {
            ToastUtils.showToast(getContext(), "请选择房屋图片");
            return;
        }
        if (TextUtils.isEmpty(describe.getText())) {
            ToastUtils.showToast(getContext(), "请描述一下您的房子");
            return;
        }

        // Steward and cleaner details are checked only when their boxes are ticked, and each phone
        // must also pass PhoneUtils.isMobileNumber.
        if (cb_guanjia.isChecked()) {
            if (TextUtils.isEmpty(ed_guanjia_name.getText())) {
                ToastUtils.showToast(getContext(), "请输入管家的姓名");
                return;
            }

            if (TextUtils.isEmpty(ed_guanjia_phone.getText())) {
                ToastUtils.showToast(getContext(), "请输入管家的手机号");
                return;
            }

            if (!PhoneUtils.isMobileNumber(ed_guanjia_phone.getText().toString())) {
                ToastUtils.showToast(getContext(), "请输入正确的管家手机号");
                return;
            }
        }

        if (cb_clean.isChecked()) {
            if (TextUtils.isEmpty(ed_clean_name.getText())) {
                ToastUtils.showToast(getContext(), "请输入保洁员的姓名");
                return;
            }

            if (TextUtils.isEmpty(ed_clean_phone.getText())) {
                ToastUtils.showToast(getContext(), "的请输入保洁员的手机");
                return;
            }

            if (!PhoneUtils.isMobileNumber(ed_clean_phone.getText().toString())) {
                ToastUtils.showToast(getContext(), "请输入正确的保洁员手机号");
                return;
            }
        }


        // Checkboxes are sent as 1 or 0, radio choices as the ints set by the listeners, and text
        // fields as their raw strings.
        JSONObject object1 = new JSONObject();

        //房型
        object1.put("housetype", firtCheckId);
        object1.put("hometype", secondCheckId);

        if (cb_car.isChecked()) {
            object1.put("carport", 1);
        } else {
            object1.put("carport", 0);
        }

        if (cb_cook.isChecked()) {

            object1.put("kitchen", 1);
        } else {
            object1.put("kitchen", 0);
        }

        if (cb_yantai.isChecked()) {
            object1.put("balcony", 1);
        } else {
            object1.put("balcony", 0);
        }

        //面积
        object1.put("proportion", ed_mianji.getText().toString());
        //室
        object1.put("roomnum", ed_jishi.getText().toString());
        object1.put("hallnum", ed_jiting.getText().toString());
        //卫生间
        object1.put("toiletnum", ed_jiwei.getText().toString());
        //床
        object1.put("bednum", ed_jichuang.getText().toString());
        object1.put("beddescription", ed_chuang_mi.getText().toString());
        //出租类型
        object1.put("renttype", renttype);
        object1.put("renttimetype", riyuezu);
        //最大出租
        object1.put("maxrentnum", ed_zhu_jiren.getText().toString());

        //授权
        object1.put("impower", ed_shou_jiren.getText().toString());

        object1.put("price", ed_zujin.getText().toString());
        // When riyuezu is 0, ed_yajin is sent as deposit; otherwise it is sent as depositmos. Only
        // one of the two keys is present.
        if (riyuezu == 0) {
            //日租   房屋押金
            object1.put("deposit", ed_yajin.getText().toString());
        } else {

            object1.put("depositmos", ed_yajin.getText().toString());
        }


        // Joins peitaoList with commas and no trailing comma: [2, 3] gives "2,3", and an empty
        // list gives "".
        String peitaoStr = "";
        for (int a = 0; a < peitaoList.size(); a++) {
            if ((peitaoList.size() - 1) == a) {
                peitaoStr = peitaoStr + String.valueOf(peitaoList.get(a));
            } else {
                peitaoStr = peitaoStr + String.valueOf(peitaoList.get(a)) + ",";
            }
        }
        object1.put("payitems", peitaoStr);
        object1.put("description", describe.getText().toString());

        // supportingtypeList is joined the same way, into a comma-separated list of facility
        // strings.
        String stuType = "";
        for (int a = 0; a < supportingtypeList.size(); a++) {
            if ((supportingtypeList.size() - 1) == a) {
                stuType = stuType + supportingtypeList.get(a);
            } else {
                stuType = stuType + supportingtypeList.get(a) + ",";
            }
        }


        if (cb_guanjia.isChecked()) {
            object1.put("steward", ed_guanjia_name.getText().toString());

            object1.put("stewardphone", ed_guanjia_phone.getText().toString());

        } else {
            object1.put("steward", "");
            object1.put("stewardphone", "");

        }


        if (cb_clean.isChecked()) {
            object1.put("cleaner", ed_clean_name.getText().toString());

            object1.put("cleanerphone", ed_clean_phone.getText().toString());

        } else {
            object1.put("cleaner", "");
            object1.put("cleanerphone", "");
        }

        object1.put("authentication", cb_real.isChecked() ? 1 : 0);

        // Logged before defaultpicurl, supportingtype and picurl are added, so the log leaves out
        // the Base64 data.
        Log.e("abc", object1.toJSONString());


        object1.put("defaultpicurl", coverStr);

        object1.put("supportingtype", stuType);

        object1.put("picurl", houseStr);

        String ids;

        // ids starts with this activity's id and appends any picked houses. With intent id 42 and
        // picked ids 7 and 9, the result is "42,7,9".
        if (array.size() == 0) {
            ids = getIntent().getStringExtra("id");
        } else {
            ids = getIntent().getStringExtra("id") + ",";

            for (int a = 0; a < array.size(); a++) {
                if (a < array.size() - 1) {
                    ids = ids + array.getJSONObject(a).getString("id") + ",";
                } else {
                    ids = ids + array.getJSONObject(a).getString("id");
                }

            }
        }


        object1.put("id", ids);

        loadingDialog = LoadingDialog.createDialog(getContext());
        loadingDialog.showLoading(getContext());

        // Posts to the add path for this house's id; the loading dialog is dismissed on both
        // success and failure.
        HttpClient.post2("newapartment/two/add/" + getIntent().getStringExtra("id"), object1.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {

                loadingDialog.dismissLoading();
                // RESULT_OK is set only from the dialog's confirm event, just before finish.
                dialog = new MesDialog(getContext(), "房屋发布成功") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dialog.dismiss();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                };
                dialog.show();


            }

            @Override
            public void onError(Call call, String e) {
                // On failure, the form and all its fields are left as they were, so the user can
                // submit again.
                loadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), "房屋发布失败");
            }
        });
    }


    /**
     * Rebuilds the facility grid. Labels come from mContents, and the current supportingtypeList
     * is passed as the selection, which is why this is called again after loading to show the
     * stored choices.
     */
    private void inittag() {
        List<String> mDatas = new ArrayList<String>();
        for (int i = 0; i < mContents.length; i++) {
            mDatas.add(getResources().getString(mContents[i]));
        }
        mFacilitiesAdapter = new RentalFacilitiesAdapter(getContext(), mDatas, supportingtypeList);
        gridFacilitiesGrid.setAdapter(mFacilitiesAdapter);

        // A tick adds the type string to supportingtypeList, and an untick removes its first equal
        // entry.
        mFacilitiesAdapter.setChooseType(new RentalFacilitiesAdapter.ChooseType() {
            @Override
            public void chooseType(boolean isSelect, String type) {
                if (isSelect) {
                    supportingtypeList.add(type);
                } else {
                    supportingtypeList.remove(type);
                }
            }
        });

    }


    /**
     * Back finishes without setting a result, so the caller sees the default RESULT_CANCELED.
     */
    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }


    /**
     * Handles three cases: REQUEST_IMAGE with RESULT_OK, the house picker's 1005, and everything
     * else. The last case includes a cancelled REQUEST_IMAGE and goes to the cover dialog if one
     * was opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {

            ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");

            // The picked paths are handed, together with both photo lists and myHandler, to
            // SuprementHouseDetailActivity.ImageSaveTask, which runs on a new thread in append
            // mode.
            SuprementHouseDetailActivity.ImageSaveTask loadImgTask = new SuprementHouseDetailActivity.ImageSaveTask(
                    mSelectPath, originImages, dragImages, myHandler, true);
            new Thread(loadImgTask).start();
        } else if (requestCode == 1005) {

            // The picked houses are read from SpUtils under selecthouse, not from data; data only
            // has to be non-null.
            if (data != null) {
                array = JSONArray.parseArray(SpUtils.getString(getContext(), "selecthouse"));

                String name = "";
                // Titles are joined with commas for the label, so two houses titled A and B show
                // "A,B".
                for (int a = 0; a < array.size(); a++) {
                    if (a < array.size() - 1) {
                        name = name + array.getJSONObject(a).getString("title") + ",";
                    } else {
                        name = name + array.getJSONObject(a).getString("title");
                    }
                }

                select.setText(name);

            }


        } else {
            if (choosePicDialog != null) {
                choosePicDialog.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Runs off the UI thread over sourcePaths. The plus entry is skipped, http entries keep their
     * URL, and local files are scaled and saved as JPEG thumbnails. In append mode, each result is
     * posted to the UI thread for insertion before the plus entry; otherwise, the entry in
     * sourcePaths is replaced in place. Each run ends with a what = 1 message.
     */
    static class ImageSaveTask implements Runnable {

        ArrayList<String> sourcePaths;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean isAppend;

        public ImageSaveTask(ArrayList<String> sp, ArrayList<String> oi, ArrayList<String> di, Handler handler, boolean isAppend) {
            sourcePaths = sp;
            originImages = oi;
            dragImages = di;
            this.handler = handler;
            this.isAppend = isAppend;
        }

        @Override
        public void run() {

            StorageUtils storageUtils = new StorageUtils();
            for (int i = 0; i < sourcePaths.size(); i++) {
                if (!sourcePaths.get(i).contains(SmartApplication.getContext().getString(R.string.glide_plus_icon_string))) {
                    String destPath;

                    if (sourcePaths.get(i).substring(0, 4).equals("http")) {
                        destPath = sourcePaths.get(i);
                    } else {
                        // The file is decoded within a 100dp bound on each side and saved under
                        // the storage root in FILE_DIR_NAME/FILE_IMG_NAME as img_ followed by the
                        // current milliseconds and .jpg.
                        Bitmap bm = BitmapUtils.decodeSampledBitmap(sourcePaths.get(i), DensityUtils.dp2px(SmartApplication.getContext(), 100), DensityUtils.dp2px(SmartApplication.getContext(), 100));
                        destPath = storageUtils.getRootPath() +
                                FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" +
                                String.format("img_%d.jpg", System.currentTimeMillis());
                        BitmapUtils.saveBitmap(bm, destPath, Bitmap.CompressFormat.JPEG, true);

                    }

                    if (isAppend) {
                        // Inserts land before the plus icon: [a, b, plus] with two picks becomes
                        // [a, b, x, y, plus]. The grid reads both lists on the UI thread, so the
                        // inserts are posted there, ahead of the what = 1 below.
                        final String picked = sourcePaths.get(i);
                        final String shown = destPath;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dragImages.add(dragImages.size() - 1, shown);
                                originImages.add(originImages.size() - 1, picked);
                            }
                        });
                    } else {
                        // In-place mode: when sourcePaths is the display list, as it is in
                        // initDatas, this switches that entry to the thumbnail path.
                        sourcePaths.set(i, destPath);
                    }
                }
            }
            // Sent after the loop on the same handler as the posted inserts, so it is handled
            // after them.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);

        }
    }


    /**
     * This handler and changePhotoClick both open the same cover picker.
     */
    public void getcoverphotoclick(View view) {
        setCoverImage();
    }

    /**
     * The dialog returns one path or several joined by #, and only the first is used as the cover.
     * Its onActivityResult is fed from this activity's onActivityResult, so choosePicDialog must
     * stay set while the dialog is open.
     */
    private void setCoverImage() {
        choosePicDialog = new ChoosePicDialog(getContext(), false, 0, 0) {
            @Override
            public void onCallBack(String result) {
                List<String> mSelectPath = new ArrayList<>();
                if (result.indexOf("#") != -1) {
                    String[] cgCuts = result.split("#");
                    for (int i = 0; i < cgCuts.length; i++) {
                        mSelectPath.add(cgCuts[i]);
                    }
                } else {
                    mSelectPath.add(result);
                }

                camera.setVisibility(View.GONE);

                ImageLoader.loadImage(getContext(), mSelectPath.get(0), image_house);

                // Encoded on the main thread, scaled down to about 1000px a side.
                coverStr = ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(mSelectPath.get(0), 1000, 1000));
            }
        };
        choosePicDialog.show();
    }


    public void changePhotoClick(View view) {
        setCoverImage();
    }

    public void test(View view) {
    }

    /**
     * These four handlers only open the matching text screens and pass no data.
     */
    public void ruzhushouceClick(View view) {
        startActivity(new Intent(getContext(), RuZhuShouCeActivity.class));
    }

    public void tuidingshouzeClick(View view) {
        startActivity(new Intent(getContext(), TuiDinShouCeActivity.class));
    }

    public void tuifanshouzeClick(View view) {
        startActivity(new Intent(getContext(), TuiFanShouCeActivity.class));
    }

    public void zufanshoufeiClick(View view) {
        startActivity(new Intent(getContext(), ShowTextActivity.class));
    }


    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity alive. A message whose activity is gone is ignored.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateHouseSecondInfoActivity activity = (UpdateHouseSecondInfoActivity) activityRef.get();

            if (activity != null) {
                switch (msg.what) {
                    // what = 1 comes from the image tasks. It refreshes the grid, then rebuilds
                    // houseStr from originImages, then resizes the grid area.
                    case 1:
                        activity.postArticleImgAdapter.notifyDataSetChanged();
                        activity.base64Str();
                        activity.refreshLayout();
                        break;
                    default:
                }
            }
        }
    }

}
