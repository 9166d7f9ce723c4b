/*
 * Lets a user add details to a house: the title from the intent, room counts, prices, deposit,
 * charge items, facilities, steward and cleaner contacts and linked houses, all posted as one JSON
 * body to newapartment/two/add/ plus the intent's id. Picked photos go to ImageSaveTask on a
 * worker thread, which compresses local files, posts inserts into originImages and dragImages on
 * the UI thread, then sends message 1. MessageHandler then refreshes and resizes the grid and
 * calls base64Str to rebuild houseStr. The cover image goes separately through ChoosePicDialog
 * into coverStr.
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
import com.nortator.smartapartment.utils.LogUtils;
import com.hys.utils.AppInfoUtils;
import com.hys.utils.DensityUtils;
import com.hys.utils.BitmapUtils;
import com.hys.utils.FileUtils;
import com.hys.utils.StorageUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import okhttp3.Call;

/**
 * View fields are filled by ButterKnife.bind in onCreate. The selection fields firtCheckId,
 * secondCheckId, renttype, riyuezu, peitaoList and supportingtypeList are written by listeners and
 * read only when submitClick builds the request.
 */
public class SuprementHouseDetailActivity extends BaseActivity {

    @Bind(R.id.charger_flowlayout)
    TagFlowLayout charge_flowLayout;
    /**
     * Labels for the charge tags. A tag's position plus one is the number sent in payitems, so
     * reordering this list changes what the server receives.
     */
    List<String> chargeList;
    @Bind(R.id.facilities_grid)
    NoScrollGridView gridFacilitiesGrid;
    private RentalFacilitiesAdapter mFacilitiesAdapter;
    private Context mContext;
    private ChoosePicDialog choosePicDialog;
    @Bind(R.id.house_name)
    TextView house_name;
    @Bind(R.id.camera)
    ImageView camera;
    @Bind(R.id.image_house)
    ImageView image_house;
    /**
     * Set to 0 when rb_left is checked in rg_first and to 1 for any other checked id, and stays 0
     * before any change; sent as housetype.
     */
    private int firtCheckId;
    /**
     * Set to 0 for rb_second_left in rg_second and to 1 otherwise; sent as hometype.
     */
    private int secondCheckId;
    private PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Directory name under StorageUtils' root path that holds compressed photos, with
     * FILE_IMG_NAME as its subfolder. initDatas creates both before any ImageSaveTask writes
     * there.
     */
    public static final String FILE_DIR_NAME = "com.kuyue.wechatpublishimagesdrag";
    public static final String FILE_IMG_NAME = "images";
    /**
     * Bound used for the selector count: with n photos plus the placeholder, 9 - (n + 1) + 1 = 9 -
     * n more may be picked.
     */
    public static final int IMAGE_SIZE = 9;
    /**
     * Request code for the multi-image selector, checked first in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1002;
    /**
     * dragImages holds the paths the grid shows, either compressed files or http links.
     * originImages holds the paths as picked. The two lists match index for index and each ends
     * with the placeholder node, and MyCallBack is handed both.
     */
    private ArrayList<String> dragImages;
    private ArrayList<String> originImages;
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
    @Bind(R.id.rcv_img)
    RecyclerView rcvImg;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.ll)
    LinearLayout ll;
    private ItemTouchHelper itemTouchHelper;
    @Bind(R.id.txt_service_money)
    TextView txt_service_money;
    @Bind(R.id.txt_rent_text)
    TextView txt_rent_text;
    @Bind(R.id.textView5)
    TextView textView5;
    /**
     * Facility names ticked in the grid, joined with commas into supportingtype. Unticking removes
     * the first equal string.
     */
    private List<String> supportingtypeList = new ArrayList<>();
    /**
     * Charge numbers (tag position plus one) selected in charge_flowLayout, kept in selection
     * order and joined into payitems.
     */
    private List<Integer> peitaoList = new ArrayList<>();
    @Bind(R.id.cb_real)
    CheckBox cb_real;
    /**
     * Base64 of the cover image, set in the ChoosePicDialog callback; submitClick refuses to send
     * while it is empty.
     */
    private String coverStr = "";
    private String houseStr = "";
    private int base64Runs;//base64Str runs started; only the latest one hands over houseStr
    @Bind(R.id.cb_guanjia)
    CheckBox cb_guanjia;
    @Bind(R.id.cb_clean)
    CheckBox cb_clean;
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
    LoadingDialog loadingDialog;
    ContractPicAdapter mContractPicAdapter;

    /**
     * Set to 0 for rb_day and 1 for the other choice in rg_riyue_zu. It is sent as renttimetype
     * and decides whether the deposit goes under deposit or depositmos.
     */
    private int riyuezu = 0;
    /**
     * String resource ids for the facilities grid labels, in display order; inittag resolves them
     * to text.
     */
    private Integer[] mContents = {R.string.sofa, R.string.tining_table, R.string.room, R.string.gas_cooker,
            R.string.tv, R.string.washing, R.string.refrigerator, R.string.air_conditioner, R.string.bathtub,
            R.string.bach, R.string.wifi,R.string.stall};
    List<String> mHouseEquipmentInfo = new ArrayList<>();
    private String dayServiceMoney = "";
    private String monthServiceMoney = "";
    @Bind(R.id.select)
    TextView select;
    /**
     * Houses picked in SelectHouseActivity, read back from SpUtils under "selecthouse". Their id
     * values are appended after the intent id in the request. The array starts empty, so by
     * default only the intent id is sent.
     */
    JSONArray array = new JSONArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suprement_house_detal);
        ButterKnife.bind(this);
        // Opens SelectHouseActivity with type 0. onActivityResult matches this request code to
        // reload array and show the picked titles.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), SelectHouseActivity.class);
                i.putExtra("type", 0);
                startActivityForResult(i, 0x03ed);
            }
        });
        // Order matters here. initData sets the listeners and charge tags, and inittag fills the
        // facilities grid. initDatas must run before initRcv, because it creates dragImages,
        // originImages and mContext, which the adapter and MyCallBack receive.
        getData();
        initTitle();
        setTitle("补充房屋详情");
        initData();
        inittag();
        initDatas();
        initRcv();
    }

    /**
     * Seeds both photo lists with a single placeholder node and starts ImageSaveTask with isAppend
     * false on a new thread. The task skips placeholder entries but still sends message 1, so the
     * first grid refresh and base64Str run come from here.
     */
    private void initDatas() {
        originImages = new ArrayList<>();
        mContext = this.getApplicationContext();
        //创建图片目录
        FileUtils.createDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // This node marks the add-photo cell. Every placeholder check tests whether a path
        // contains glide_plus_icon_string.
        String node = getString(R.string.glide_plus_icon_string) + AppInfoUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.drawable.add_photo_plus;
        dragImages = new ArrayList<>();
        originImages.add(node);
        dragImages.addAll(originImages);

        //存储采集到的图片
        Runnable runnable = new ImageSaveTask(dragImages, originImages, dragImages, myHandler, false);
        // dragImages is passed as both sourceImages and dragImages, so with isAppend false any
        // rewritten path lands directly in the shown list.
        new Thread(runnable).start();

    }
    /**
     * Builds the photo grid: three columns, the adapter over dragImages, ItemTouchHelper with
     * MyCallBack for drag sorting, and a touch listener for clicks and long presses.
     */
    private void initRcv() {
        //构造适配器
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, dragImages);
        //构造StaggeredGridLayoutManager
        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        //设置适配器
        rcvImg.setAdapter(postArticleImgAdapter);

        //设置拖拽排序功能
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImg);
        //设置点击事件监听
        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position also indexes originImages, which works because the two
                // lists keep the same length and order.
                String node = originImages.get(vh.getAdapterPosition());
                if (node.contains(getString(R.string.glide_plus_icon_string))) {
                    // With 3 photos plus the placeholder, originImages has 4 entries, so the
                    // selector allows 9 - 4 + 1 = 6 more; the results come back under
                    // REQUEST_IMAGE.
                    MultiImageSelector.create()
                            .showCamera(true)
                            .count(IMAGE_SIZE - originImages.size() + 1)
                            .multi()
                            .start(SuprementHouseDetailActivity.this, REQUEST_IMAGE);
                } else {
                    // The pager gets only real photos. Since the placeholder is last, the clicked
                    // adapter position still points at the same photo in this filtered list.
                    ArrayList<String> image = new ArrayList<>();
                    for (int i = 0; i < originImages.size(); i++) {
                        if (!originImages.get(i).contains(SmartApplication.getContext().getString(R.string.glide_plus_icon_string))) {
                            image.add(originImages.get(i));
                        }
                    }
                    ImagePagerActivity.imageSize = new ImageSize(100, 100);
                    ImagePagerActivity.startImagePagerActivity(mContext, image, vh.getAdapterPosition());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last cell is the placeholder, so a long press there starts no drag.
                if (vh.getLayoutPosition() != dragImages.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        // tv is shown while a drag runs and hidden when it ends. deleteState switches its text
        // between post_delete_tv_s and post_delete_tv_d, with the same red background in both
        // states.
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                if (isDelete) {
                    tv.setBackgroundResource(R.color.holo_red_light);
                    tv.setText(getResources().getString(R.string.post_delete_tv_s));
                } else {
                    tv.setText(getResources().getString(R.string.post_delete_tv_d));
                    tv.setBackgroundResource(R.color.holo_red_light);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                if (isStart) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void clearView() {
                // After a drag ends, the order or count of photos may have changed, so both the
                // grid height and houseStr are recomputed.
                refreshLayout();
                base64Str();
            }
        });
    }

    /**
     * Rebuilds houseStr on a pool thread as a comma-separated list with a trailing comma. http
     * entries go through ImageUtils.fetchAsBase64, and local files are decoded and
     * base64-encoded. houseStr is cleared first and the task builds its list in a local, handing
     * it over only if no later run has started, so submitClick rejects the form until the latest
     * task has ended with at least one image.
     */
    private synchronized void base64Str() {
        houseStr = "";
        // Example: a drag ends while run 1 is still fetching, so run 2 starts and base64Runs
        // becomes 2. When run 1 finishes, 1 != 2 and its string is dropped.
        final int run = ++base64Runs;
        // The run reads a copy of originImages, which only the UI thread changes.
        final ArrayList<String> images = new ArrayList<>(originImages);
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String str = "";
                for (int i = 0; i < images.size(); i++) {
                    if (!images.get(i).contains(SmartApplication.getContext().getString(R.string.glide_plus_icon_string))) {
                        if (images.get(i).substring(0, 4).equals("http")) {
                            str += ImageUtils.fetchAsBase64(images.get(i)) + ",";
                        } else {
                            str += ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(images.get(i), 1000, 1000)) + ",";
                        }
                    }
                }
                // Locks the activity, the same monitor base64Str holds, so the run check and the
                // houseStr write cannot interleave with a new run starting.
                synchronized (SuprementHouseDetailActivity.this) {
                    if (run == base64Runs) houseStr = str;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages and posted inserts, so nothing queued by an ImageSaveTask runs
        // against this activity after destroy.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 重新计算Rcv的高度
     */
    private void refreshLayout() {
        // Rows are the item count divided by 3 and rounded up, capped at 3. Example: 5 items give
        // 1 + 1 = 2 rows, and 10 items give 4, capped to 3.
        int row = postArticleImgAdapter.getItemCount() / 3;
        if (postArticleImgAdapter.getItemCount() % 3 != 0) {
            row++;
        }
        if (4 == row) {
            row = 3;
        }
        // Each row is one image plus its top margin. The total plus 10 pixels becomes ll's top
        // margin, pushing it below the grid. The cast requires ll to sit inside a RelativeLayout.
        int juli = getResources().getDimensionPixelSize(R.dimen.article_img_margin_top) + getResources
                ().getDimensionPixelSize(R.dimen.article_img_dimens);
        int imgHeignt = juli * row + 10;
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        layout.setMargins(0, imgHeignt, 0, 0);
        ll.setLayoutParams(layout);
    }

    //图片处理完成后刷新列表的handler
    private MessageHandler myHandler = new MessageHandler(this);

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_left) {
                firtCheckId = 0;
            } else {
                firtCheckId = 1;
            }
        }
    };
    private RadioGroup.OnCheckedChangeListener checkedChangeListener2 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_second_left) {
                secondCheckId = 0;
            } else {
                secondCheckId = 1;
            }
        }
    };

    private void initData() {
        // smartlockstatus 7 shows the authorization row and message and makes ed_shou_jiren
        // required in submitClick. Any other value, or a missing extra (default 0), hides them.
        if (getIntent().getIntExtra("smartlockstatus", 0) != 7) {
            ly_shouquan.setVisibility(View.GONE);
            txt_shouquan_mes.setVisibility(View.GONE);

        } else {
            ly_shouquan.setVisibility(View.VISIBLE);
            txt_shouquan_mes.setVisibility(View.VISIBLE);
        }
        house_name.setText(getIntent().getStringExtra("title"));

        rg_first.setOnCheckedChangeListener(checkedChangeListener);
        rg_second.setOnCheckedChangeListener(checkedChangeListener2);
        rg_leixing.setOnCheckedChangeListener(checkedChangeListener3);
        rg_riyue_zu.setOnCheckedChangeListener(checkedChangeListener4);

        chargeList = new ArrayList<>();
        chargeList.add("物业费");
        chargeList.add("水费");
        chargeList.add("电费");
        chargeList.add("燃气费");
        chargeList.add("取暖费");
        chargeList.add("热水费");
        chargeList.add("Wi-Fi");
        chargeList.add("电视费");
        chargeList.add("私人车位费");
        // Each tag inflates flow_layout with a CheckBox carrying the label. onSelected and
        // unSelected keep peitaoList in step with the tags.
        charge_flowLayout.setAdapter(new TagAdapter<String>(chargeList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.flow_layout, charge_flowLayout, false);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_check);
                checkBox.setText(s);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                peitaoList.add(position + 1);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // The cast to Integer makes this remove the value position + 1 rather than the
                // element at that index; an int argument would remove by index instead.
                peitaoList.remove((Integer) (position + 1));
            }
        });
    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener3 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_all_rental) {
                renttype = 0;
            } else {
                renttype = 1;
            }
        }
    };
    /**
     * Stays 0 until rg_leixing reports a change: 0 for rb_all_rental and 1 otherwise, sent as
     * renttype.
     */
    private int renttype;
    private RadioGroup.OnCheckedChangeListener checkedChangeListener4 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The per-day choice sets riyuezu 0 with day labels and hints, and anything else sets
            // 1 with monthly ones. txt_yajin switches the deposit unit to match how submitClick
            // picks the deposit key.
            if (checkedId == R.id.rb_day) {
                riyuezu = 0;
                txt_zujiin.setText("元/日");
                txt_rent_text.setText("房费");
                textView5.setText("提示：\n" +
                        "1.房费请报含税价。（税额通常在6%左右，详情请咨询当地税务机关）。\n" +
                        "2.如房客需要开具税务发票，房屋方有责任和义务为房客开具住宿服务费发票。如房屋方要求平台而平台又有条件，平台可以为房客开具发票");
                txt_service_money.setText("房屋方实收款等于扣除平台服务费10%、提现银行手续费之结余款。");
                txt_yajin.setText("元");
            } else {
                riyuezu = 1;
                txt_zujiin.setText("元/月");
                txt_service_money.setText("房屋方实收款等于扣除平台服务费3%、提现银行手续费之结余款。");
                txt_rent_text.setText("租金");
                textView5.setText("提示：\n" +
                        "1.租金请报含税价。（个人不动产税率5%-6%，企业不动产税率9%-10%，详情请咨询当地税务机关）。\n" +
                        "2.如租客需要开具税务发票，房屋方有责任和义务为房客开具房屋租金发票。");
                txt_yajin.setText("个月");
            }
        }
    };

    /**
     * Checks fields top to bottom and returns after the first toast, so each tap reports only one
     * problem. houseStr is checked here, so a tap while base64Str is still running is rejected.
     */
    public void submitClick(View view) {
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
        // The authorization count is required only when smartlockstatus is 7, the same case in
        // which initData shows its row.
        if (TextUtils.isEmpty(ed_shou_jiren.getText()) && getIntent().getIntExtra("smartlockstatus", 0) == 7) {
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
        if (TextUtils.isEmpty(houseStr)) {
            ToastUtils.showToast(getContext(), "请选择房屋图片");
            return;
        }
        if (TextUtils.isEmpty(describe.getText())) {
            ToastUtils.showToast(getContext(), "请描述一下您的房子");
            return;
        }
        if (TextUtils.isEmpty(describe.getText())) {
            ToastUtils.showToast(getContext(), "请描述一下您的房子");
            return;
        }
        // Steward and cleaner contacts are checked only when their boxes are ticked, including a
        // phone format check through PhoneUtils.isMobileNumber.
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
        JSONObject object = new JSONObject();
        object.put("defaultpicurl", coverStr);
        object.put("housetype", firtCheckId);
        object.put("hometype", secondCheckId);
        // Checkboxes go out as 1 or 0, while the numeric fields below are sent as the raw text
        // typed, without parsing.
        if (cb_car.isChecked()) {
            object.put("carport", 1);
        } else {
            object.put("carport", 0);
        }
        if (cb_cook.isChecked()) {
            object.put("kitchen", 1);
        } else {
            object.put("kitchen", 0);
        }
        if (cb_yantai.isChecked()) {
            object.put("balcony", 1);
        } else {
            object.put("balcony", 0);
        }
        object.put("proportion", ed_mianji.getText().toString());
        object.put("roomnum", ed_jishi.getText().toString());
        object.put("hallnum", ed_jiting.getText().toString());
        object.put("toiletnum", ed_jiwei.getText().toString());
        object.put("bednum", ed_jichuang.getText().toString());
        object.put("beddescription", ed_chuang_mi.getText().toString());
        object.put("renttype", renttype);
        object.put("renttimetype", riyuezu);
        object.put("maxrentnum", ed_zhu_jiren.getText().toString());
        object.put("impower", ed_shou_jiren.getText().toString());
        object.put("price", ed_zujin.getText().toString());
        // The same input goes under a different key: per-day rent (riyuezu 0) sends deposit, and
        // otherwise depositmos.
        if (riyuezu == 0) {
            object.put("deposit", ed_yajin.getText().toString());
        } else {
            object.put("depositmos", ed_yajin.getText().toString());
        }
        // Joins without a trailing comma: peitaoList [2, 5] gives "2,5", and an empty list gives
        // "".
        String peitaoStr = "";
        for (int i = 0; i < peitaoList.size(); i++) {
            if (peitaoList.size() - 1 == i) {
                peitaoStr += String.valueOf(peitaoList.get(i));
            } else {
                peitaoStr += String.valueOf(peitaoList.get(i)) + ",";
            }
        }
        object.put("payitems", peitaoStr);
        object.put("description", describe.getText().toString());
        String supportingStr = "";
        for (int i = 0; i < supportingtypeList.size(); i++) {
            if (supportingtypeList.size() - 1 == i) {
                supportingStr += supportingtypeList.get(i);
            } else {
                supportingStr += supportingtypeList.get(i) + ",";
            }
        }
        object.put("supportingtype", supportingStr);
        object.put("picurl", houseStr);
        if (cb_guanjia.isChecked()) {
            object.put("steward", ed_guanjia_name.getText().toString());
            object.put("stewardphone", ed_guanjia_phone.getText().toString());
        } else {
            object.put("steward", "");
            object.put("stewardphone", "");
        }
        if (cb_clean.isChecked()){
            object.put("cleaner", ed_clean_name.getText().toString());
            object.put("cleanerphone", ed_clean_phone.getText().toString());
        }else {
            object.put("cleaner", "");
            object.put("cleanerphone", "");
        }
        // Example: intent id "7" and two picked houses with ids "3" and "4" give "7,3,4". With no
        // picked houses, ids is just the intent id.
        String ids = "";
        if (array.size() == 0) {
            ids = getIntent().getStringExtra("id");
        }else{
            ids = getIntent().getStringExtra("id") + ",";
            for (int i = 0; i < array.size(); i++) {
                if (i < array.size() - 1) {
                    ids += array.getJSONObject(i).getString("id") + ",";
                } else {
                    ids += array.getJSONObject(i).getString("id");
                }
            }
        }


        object.put("id",ids);
        object.put("authentication", cb_real.isChecked() ? 1 : 0);
        loadingDialog = LoadingDialog.create(getContext());
        loadingDialog.showLoading(getContext());

        Log.e("abc", "newapartment/two/add/"+ids+object.toJSONString());
        // The URL carries only the intent id, while the body carries the joined ids under "id".
        HttpClient.post2("newapartment/two/add/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                loadingDialog.hideLoading();
                // On success a message dialog appears, and confirming it returns RESULT_OK to the
                // caller and finishes.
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
            public void onError(Call call, String msg) {
                // On failure the loading dialog is hidden and the server message is toasted. The
                // form stays as filled, so the user can submit again.
                loadingDialog.hideLoading();
                ToastUtils.showToast(getContext(), msg);

            }
        });
    }

    MesDialog dialog;

    @Override
    public void onPressRightButton() {

    }

    /**
     * Resolves mContents to text for the facilities grid. The adapter also receives
     * mHouseEquipmentInfo, and its chooseType callback keeps supportingtypeList in step with
     * ticks.
     */
    private void inittag() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < mContents.length; i++) {
            strings.add(getResources().getString(mContents[i]));
        }
        mFacilitiesAdapter = new RentalFacilitiesAdapter(getContext(), strings, mHouseEquipmentInfo);
        gridFacilitiesGrid.setAdapter(mFacilitiesAdapter);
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
     * Finishes without setResult, so the caller sees RESULT_CANCELED.
     */
    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Selected paths arrive under "select_result". They are compressed on a background
            // thread and inserted before the placeholder on the UI thread.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            //存储采集到的图片
            Runnable runnable = new ImageSaveTask(images, originImages, dragImages, myHandler, true);
            new Thread(runnable).start();
        }else if(requestCode == 0x03ed){
            // Replaces any earlier pick with the list stored in SpUtils and shows the titles
            // joined with commas, for example "A,B". This runs only when data is non-null.
            if (data != null) {
                array = com.alibaba.fastjson.JSONArray.parseArray(SpUtils.getString(getContext(), "selecthouse"));
                String name="";
                for (int i = 0; i < array.size(); i++) {
                    if (i < array.size() - 1) {
                        name += array.getJSONObject(i).getString("title") + ",";
                    } else {
                        name += array.getJSONObject(i).getString("title");
                    }
                }
                select.setText(name);
            }
        } else {
            // Any other request code belongs to the cover dialog's own capture or gallery flow, so
            // it is forwarded whenever choosePicDialog exists.
            if (choosePicDialog != null) {
                choosePicDialog.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void setCoverImage() {
        choosePicDialog = new ChoosePicDialog(getContext(), false, 0, 0) {
            @Override
            public void onCallBack(String imagePath) {

                List<String> list = new ArrayList<>();
                // The callback path may hold several paths separated by '#'. Only the first is
                // shown and encoded into coverStr, and the camera hint is hidden.
                if (imagePath.indexOf("#") != -1) {
                    String[] split = imagePath.split("#");
                    for (int i = 0; i < split.length; i++) {
                        list.add(split[i]);
                    }
                } else {
                    list.add(imagePath);
                }
                camera.setVisibility(View.GONE);
                ImageLoader.displayImage(getContext(),list.get(0),image_house);
                coverStr = ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(list.get(0), 1000, 1000));
                LogUtils.debug("converstr==" + coverStr);
            }
        };
        choosePicDialog.show();
    }

    /**
     * Both tap handlers open the same cover dialog, so a first pick and a later change follow one
     * path.
     */
    public void getcoverphotoclick(View view) {

        setCoverImage();
    }

    public void changePhotoClick(View view) {
        setCoverImage();
    }

    /**
     * This handler and the three after it each open a page activity with no extras and expect no
     * result.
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

    private void getData() {
    }


    /**
     * Holds the activity weakly, so a queued message does not keep it alive. For message 1 it
     * refreshes the grid, rebuilds houseStr and recomputes the grid height; other codes are
     * ignored.
     */
    private class MessageHandler extends Handler {

        private WeakReference<Activity> activityRef;

        public MessageHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SuprementHouseDetailActivity activity = (SuprementHouseDetailActivity) activityRef.get();
            if (activity != null) {
                if (msg.what == 1) {
                    activity.postArticleImgAdapter.notifyDataSetChanged();
                    base64Str();
                    activity.refreshLayout();
                }
            }
        }
    }

    /**
     * 存储采集的图片
     */
    static class ImageSaveTask implements Runnable {
        /**
         * For each non-placeholder entry in sourceImages, run keeps http links as they are. Local
         * files are decoded within 100 dp and saved as a JPEG named img_ plus the current
         * milliseconds, under FILE_DIR_NAME/FILE_IMG_NAME. With isAppend false the new path
         * replaces the entry in sourceImages itself; with true it is posted into both lists.
         */
        ArrayList<String> sourceImages;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean isAppend;

        public ImageSaveTask(ArrayList<String> sourceImages, ArrayList<String> originImages,
                             ArrayList<String> dragImages, Handler handler, boolean isAppend) {
            this.sourceImages = sourceImages;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.isAppend = isAppend;
        }

        @Override
        public void run() {
            StorageUtils utils = new StorageUtils();

            String path;
            Bitmap bitmap;

            for (int i = 0; i < sourceImages.size(); i++) {
                if (!sourceImages.get(i).contains(SmartApplication.getContext().getString(R.string.glide_plus_icon_string))) {
                    if (sourceImages.get(i).substring(0, 4).equals("http")) {
                        LogUtils.debug("http==" + sourceImages.get(i).substring(0, 4).equals("http"));
                        path = sourceImages.get(i);
                    } else {

                        // The decode bound is a 100 dp square converted to pixels, so the saved
                        // file is a small preview-sized copy of the original.
                        bitmap = BitmapUtils.decodeSampledBitmap(sourceImages.get(i),
                                DensityUtils.dp2px(SmartApplication.getContext(), 100.0F),
                                DensityUtils.dp2px(SmartApplication.getContext(), 100.0F));

                        //设置压缩后的图片名字
                        long time = System.currentTimeMillis();
                        String filename = String.format("img_%d.jpg", time);
                        //压缩后的图片存储路径
                        path = utils.getRootPath() + FILE_DIR_NAME + File.separator + FILE_IMG_NAME + File.separator + filename;
                        BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, true);
                    }
                    if (!isAppend) {
                        //直接采集图片
                        sourceImages.set(i, path);
                    } else {
                        //附加图片
                        // originImages gets the source path and dragImages the compressed one, at
                        // the same index, just before the placeholder, so it stays last. The grid
                        // and its touch handlers read both lists on the UI thread, so the inserts
                        // are posted there, ahead of the what 1 below.
                        final String picked = sourceImages.get(i);
                        final String shown = path;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dragImages.add(dragImages.size() - 1, shown);
                                originImages.add(originImages.size() - 1, picked);
                            }
                        });
                    }

                }
            }

            // Sent after the loop even when no entry was processed, so every task ends in a grid
            // refresh and a base64Str run.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    public void test(View v) {

    }
}
