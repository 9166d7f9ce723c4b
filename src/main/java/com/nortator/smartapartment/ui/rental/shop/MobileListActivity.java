/*
 * Contact picker that lists the phone's contacts sorted by letter, with a side letter index and a
 * text filter. Tapping a contact returns its Name and Phone under result code CHOOSE_MOBILE_PHONE.
 * onCreate requests READ_CONTACTS when it is missing, then initControl starts an asynchronous
 * query of phone number rows. ContactQueryHandler keeps one row per contact and passes the result
 * through setAdapter to initMobileView, which sorts it and wires up the list, sidebar and filter.
 * If the permission is granted later, onRequestPermissionsResult runs the query again and the list
 * is rebuilt from the new result.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.Manifest;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.MobileAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.CleanEditText;
import com.nortator.smartapartment.custom.moblielist.CharacterParser;
import com.nortator.smartapartment.custom.moblielist.PinyinComparator;
import com.nortator.smartapartment.custom.SideBar;
import com.nortator.smartapartment.entity.user.ContactBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：获取通信录
 */

public class MobileListActivity extends BaseActivity implements Const {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.dialog)
    TextView mDialog;
    @Bind(R.id.mobile_list)
    ListView MobileList;
    @Bind(R.id.sidebar)
    SideBar mSidebar;
    @Bind(R.id.filter_edit)
    CleanEditText mCleanEditText;
    MobileAdapter mMobileAdapter;

    /**
     * Keyed by contact_id so that a contact with several phone rows is added once. Each completed
     * query builds a new map.
     */
    private Map<Integer, ContactBean> contactIdMap = null;
    private List<ContactBean> list;
    Map<String, Object> map;
    private AsyncQueryHandler asyncQuery;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Full sorted set shown in the list. filterData always filters from this set, never from the
     * currently shown subset.
     */
    private List<ContactBean> SourceDateList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_list);
        // requestPermissions returns at once, and the answer arrives in onRequestPermissionsResult
        // with request code 1. onCreate goes on to initControl, which queries immediately either
        // way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since exactly one permission was requested under code
        // 1.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            asyncQueryContact();
        }
    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Runs once for each completed query that returned rows. Each run creates a new adapter,
     * replaces SourceDateList, and attaches a new sidebar listener and a new text watcher.
     */
    private void initMobileView(final List<ContactBean> mobilelist) {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
        // While a letter is touched, the sidebar shows it in mDialog.
        mSidebar.setTextView(mDialog);
        // 设置右侧触摸监听
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mMobileAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no entry has that letter. For example,
                // touching B with no B contacts leaves the list where it is.
                if (position != -1) {
                    MobileList.setSelection(position);
                }
            }
        });
        // filledData uses characterParser, which must be assigned above before this call.
        SourceDateList = filledData(mobilelist);
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        mMobileAdapter = new MobileAdapter(this, SourceDateList);
        MobileList.setAdapter(mMobileAdapter);
        MobileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                Bundle mBundle = new Bundle();
                Intent mIntent = new Intent();
                String Name = mMobileAdapter.getName(position);
                // Spaces are stripped from the number, so "123 456 7890" is returned as
                // "1234567890".
                String Phone = mMobileAdapter.getPhone(position).replaceAll(" ", "").trim();
                mBundle.putString("Name", Name);
                mBundle.putString("Phone", Phone);
                mIntent.putExtras(mBundle);
                // CHOOSE_MOBILE_PHONE comes from Const, and the caller reads the Name and Phone
                // keys in onActivityResult.
                setResult(CHOOSE_MOBILE_PHONE, mIntent);
                finish();
            }
        });
        // The watcher is attached only after the adapter and SourceDateList exist, so filterData
        // never runs before the first query result.
        mCleanEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<ContactBean> filledData(List<ContactBean> date) {
        // Builds fresh beans carrying only displayName, phoneNum and SortLetters. Sort key,
        // contact id, photo id and lookup key are not copied.
        List<ContactBean> mSortList = new ArrayList<ContactBean>();
        for (int i = 0; i < date.size(); i++) {
            ContactBean model = new ContactBean();
            model.displayName = date.get(i).getDisplayName().toString();
            String pinyin = date.get(i).getDisplayName().toString().trim();
            // After trim the string is never null. An empty name gets fallback text so that
            // substring(0, 1) below has a first character, but displayName keeps the original
            // empty value.
            if (pinyin == null || pinyin.equals("")) {
                pinyin = "该用户还没设置名字";
            }
            // 汉字转换成拼音
            String sortString = characterParser.convert(pinyin).substring(0, 1).toUpperCase();
            model.phoneNum = date.get(i).getPhoneNum().toString();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                model.SortLetters = sortString.toUpperCase();
            } else {
                model.SortLetters = "#";
            }
            mSortList.add(model);
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr 输入框中的值
     */
    private void filterData(String filterStr) {
        // Empty input puts the whole SourceDateList back, the same list object, sorted again.
        // Otherwise a contact matches if its name contains the typed text or its converted name
        // starts with it, and both checks are case-sensitive.
        List<ContactBean> filterDateList = new ArrayList<ContactBean>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (ContactBean sortModel : SourceDateList) {
                String name = sortModel.getDisplayName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.convert(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter shows the new list, so list positions after this refer to the filtered
        // entries.
        mMobileAdapter.updateListView(filterDateList);
    }

    /**
     * The sidebar stays hidden until setAdapter receives at least one contact. An empty or failed
     * query leaves it hidden and the list blank.
     */
    public void initControl() {
        Title.setText(R.string.add_contact_person);
        imgMessage.setVisibility(View.GONE);
        mSidebar.setVisibility(View.GONE);
        asyncQuery = new ContactQueryHandler(getContentResolver());
        asyncQueryContact();
    }

    private void setAdapter(List<ContactBean> mlist) {
        mSidebar.setVisibility(View.VISIBLE);
        initMobileView(mlist);
    }

    private void asyncQueryContact() {
        // The phone data URI yields one row per phone number, so a contact with two numbers
        // appears twice. The projection order fixes the column indices read in onQueryComplete: 1
        // name, 2 number, 3 sort key, 4 contact id, 5 photo id, 6 lookup key.
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {"_id", "display_name", "data1", "sort_key", "contact_id",
                "photo_id", "lookup"};
        // Rows come back in localized sort_key order. The number kept for a contact is whichever
        // of its rows appears first in that order.
        String sortOrder = "sort_key COLLATE LOCALIZED asc";
        // Token 0 and a null cookie are not read back. With no selection, every phone row is
        // returned.
        asyncQuery.startQuery(0, null, uri, projection, null, null, sortOrder);
    }

    /**
     * AsyncQueryHandler runs the query off the main thread and calls onQueryComplete on the thread
     * that created the handler, here the main thread in initControl, so it may update views
     * directly.
     */
    private class ContactQueryHandler extends AsyncQueryHandler {

        public ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie,
                                       Cursor cursor) {
            // A null or empty cursor builds nothing and leaves any earlier list in place.
            if (cursor != null && cursor.getCount() > 0) {
                contactIdMap = new HashMap<Integer, ContactBean>();
                list = new ArrayList<ContactBean>();
                cursor.moveToFirst();

                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);
                    String sortKey = cursor.getString(3);
                    int contactId = cursor.getInt(4);
                    Long photoId = cursor.getLong(5);
                    String lookUpKey = cursor.getString(6);
                    // 同一联系人只保留第一条号码
                    if (!contactIdMap.containsKey(contactId)) {
                        ContactBean contact = new ContactBean();
                        contact.setDisplayName(name);
                        contact.setPhoneNum(number);
                        contact.setSortKey(sortKey);
                        contact.setContactId(contactId);
                        contact.setPhotoId(photoId);
                        contact.setLookUpKey(lookUpKey);
                        list.add(contact);
                        contactIdMap.put(contactId, contact);
                    }
                }
                if (list.size() > 0) {
                    setAdapter(list);
                }
            }
            // The cursor is closed in every case, including when it had no rows.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
