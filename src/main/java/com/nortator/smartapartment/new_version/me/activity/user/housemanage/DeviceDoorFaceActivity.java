/*
 * Manages the face images registered for one entrance user, whose id comes in the "id" extra.
 * getdata fetches the faces from the server into array and copies their image URLs into mlist. It
 * then appends a placeholder drawable name, so after each load the tag layout ends with an add
 * tile. Tapping that tile opens a picture dialog, and the chosen image is uploaded as base64.
 * Tapping a delete icon asks for confirmation and then posts a delete for the matching face. After
 * each successful add or delete, getdata reloads the list, keeping mlist and array aligned by
 * index.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ImageLoadHelper;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.ToastUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DeviceDoorFaceActivity extends BaseActivity {
    @Bind(R.id.tag_fase)
    TagFlowLayout tagFlowLayout;
    /**
     * Holds image URLs in server order, followed by the placeholder name. Index i below size-1
     * matches array index i.
     */
    private List<String> mlist = new ArrayList<>();
    TagAdapter<String> tagAdapter;
    private ImageUtils2 mImageUtils;
    /**
     * Raw "list" from the last successful load. Delete uses it to look up a face's server id by
     * tile position.
     */
    private JSONArray array;
    private ChoosePicDialog choosePicDialog;
    /**
     * Drawable resource name of the add tile. It is set in onCreate and resolved by getDrawableId.
     */
    String plusPath = "";
    private String coverStr;
    CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_door_face);
        ButterKnife.bind(this);
        mImageUtils = ImageUtils2.getInstance(getContext());
        initTitle();
        setTitle("人脸设置");
        plusPath = "icon_tianjiarenlian";
        // init runs first so tagAdapter is already built when getdata's callback attaches it.
        init();
        getdata();
    }

    /**
     * Resolves a drawable by name through Resources.getIdentifier, which returns 0 when no such
     * drawable exists. Any exception also yields 0.
     */
    public static int getDrawableId(Context mcontext, String res) {
        try {
            return mcontext.getResources().getIdentifier(res, "drawable", mcontext.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    private void getdata() {
        Log.e("abc", "entrance/entrancefaces/getlist/" + getIntent().getStringExtra("id"));
        HttpClient.get("entrance/entrancefaces/getlist/" + getIntent().getStringExtra("id"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Clearing first keeps a reload from appending duplicates of faces already shown.
                mlist.clear();
                array = response.getJSONArray("list");
                Log.e("abc", array.toJSONString());
                // With an empty list, mlist ends up holding only the placeholder, so only the add
                // tile shows.
                if (array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        mlist.add(array.getJSONObject(i).getString("faceimage"));
                    }
                }
                mlist.add(plusPath);
                // Attaching the adapter again makes the layout rebuild its tiles from the updated
                // mlist.
                tagFlowLayout.setAdapter(tagAdapter);
            }

            @Override
            public void onError(Call call, String errorMessage) {
                ToastUtils.showToast(getContext(), errorMessage);
            }
        });
    }

    private void init() {
        tagAdapter = new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.tag_add_face, tagFlowLayout, false);
                CircleTextImageView imag_login = (CircleTextImageView) view.findViewById(R.id.img_login);
                ImageView imag_del = (ImageView) view.findViewById(R.id.img_del);
                // The tile position is stored on the delete icon so the confirm handler can read
                // it back from the clicked view.
                imag_del.setTag(position);
                imag_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        customDialog = new CustomDialog(getContext(), "确定删除么？") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                mLoadingDialog.showDialog(getContext());
                                Log.e("abc", "entrance/entrancefaces/delete/" + array.getJSONObject((Integer) v.getTag()).getString("id"));
                                // The position indexes array directly. This works because the
                                // placeholder is last and the faces keep server order. For
                                // example, tapping the icon on tile 1 deletes the face whose id is
                                // in array[1].
                                HttpClient.post2("entrance/entrancefaces/delete/" + array.getJSONObject((Integer) v.getTag()).getString("id"), "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject response) {
                                        mLoadingDialog.dismissDialog();
                                        ToastUtils.showToast(getContext(), "删除成功");
                                        // Reloads so that mlist, array and the tiles reflect the
                                        // deletion.
                                        getdata();
                                    }

                                    @Override
                                    public void onError(Call call, String errorMessage) {
                                        mLoadingDialog.dismissDialog();
                                        ToastUtils.showToast(getContext(), errorMessage);
                                    }
                                });
                            }
                        };
                        customDialog.show();

                    }
                });
                // the last item is the "add face" placeholder
                if (position == mlist.size() - 1) {
                    // The placeholder is a drawable name, not a URL, so it is loaded as a resource
                    // id. It is shown with no delete icon and no border.
                    ImageLoadHelper.loadResource(getContext(), getDrawableId(getContext(), mlist.get(position)), imag_login);
                    imag_del.setVisibility(View.GONE);
                    imag_login.setBorderColor(Color.parseColor("#ffffff"));
                    imag_login.setBorderWidth(0);

                } else {
                    // Face tiles load their URL, show the delete icon and get a colored border of
                    // width 6.
                    ImageLoadHelper.loadUrl(getContext(), mlist.get(position), imag_login);
                    imag_del.setVisibility(View.VISIBLE);
                    imag_login.setBorderColor(Color.parseColor("#FE991B"));
                    imag_login.setBorderWidth(6);
                }

                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                // Only taps on the last tile, the add tile, do anything. Selecting a face tile
                // does nothing here.
                if (position == mlist.size() - 1) {
                    // Size 4 means three faces plus the placeholder, so a fourth upload is refused
                    // with a toast. With two faces (size 3), the picker opens instead.
                    if (mlist.size() == 4) {
                        ToastUtils.showToast(getContext(), "最多添加三张人脸图片");
                    } else {
                        setCoverImage();
                    }

                }
            }
        };

    }

    private void setCoverImage() {
        choosePicDialog = new ChoosePicDialog(getContext(), false, 0, 0) {
            @Override
            public void onCallBack(String imagePath) {
                // The dialog may return several paths joined by "#". They are split, but only the
                // first is uploaded.
                List<String> arrayList = new ArrayList<>();
                if (imagePath.indexOf("#") != -1) {
                    String[] paths = imagePath.split("#");
                    for (int i = 0; i < paths.length; i++) {
                        arrayList.add(paths[i]);
                    }
                } else {
                    arrayList.add(imagePath);
                }
                // The decoded bitmap, scaled down to about 1000px a side, is sent base64-encoded
                // in "faceimage".
                coverStr = ImageUtils.bitmapToBase64(ImageUtils
                        .decodeSampledBitmap(arrayList.get(0), 1000, 1000));
                mLoadingDialog.showDialog(getContext());
                JSONObject json = new JSONObject();
                json.put("faceimage", coverStr);
                // Posts {"faceimage": base64} to the add endpoint for the entrance-user id, then
                // reloads on success.
                HttpClient.post2("entrance/entrancefaces/add/" + getIntent().getStringExtra("id"), json.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismissDialog();
                        ToastUtils.showToast(getContext(), "添加成功");
                        getdata();
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        mLoadingDialog.dismissDialog();
                        ToastUtils.showToast(getContext(), errorMessage);
                    }
                });
            }
        };
        choosePicDialog.show();
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the picture dialog if one exists. Before the first tap on
        // the add tile, choosePicDialog is null and results are not forwarded.
        if (choosePicDialog != null) {
            choosePicDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

}
