/*
 * Drives an expandable list of product property groups. Each group has exactly one child row: a
 * FluidLayout with one tappable TextView for each option in CategoryList.Items. Selections live in
 * mChildArray, and setChildCheck leaves one option checked per group, which getChildView reads to
 * style each option. Taps go through mItemClickListener, which reads positions from view tags and
 * forwards them to the listener given to setOnChildClickListener. repleaceAll swaps the data and
 * forgets all selections.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.FluidLayout;
import com.nortator.smartapartment.entity.housekeeper.shop.CategoryChlidList;
import com.nortator.smartapartment.entity.housekeeper.shop.CategoryList;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	ImageUtils2 mImageUtils;
	private List<CategoryList> mCategoryLists;
	/**
	 * The outer key is the group position and the inner key is the child position. A group missing
	 * here means nothing has been chosen in it.
	 */
	private SparseArray<SparseBooleanArray> mChildArray;
	private OnChildClickListener mOnChildClickListener;
	private MarginLayoutParams marginLayoutParams;

	public CategoryAdapter(Context context, List<CategoryList> mGroupList) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mImageUtils = ImageUtils2.getInstance(mContext);
		if (mGroupList == null || mGroupList.isEmpty()) {
			// 防止出现空指针异常
			mCategoryLists = new ArrayList<CategoryList>();
		} else {
			// The caller's list is copied, so later changes to it are not seen unless they are
			// passed through repleaceAll.
			mCategoryLists = new ArrayList<CategoryList>(mGroupList);
		}

		this.marginLayoutParams = new MarginLayoutParams(
				MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
		this.mChildArray = new SparseArray<SparseBooleanArray>();
	}

	/**
	 * 替换全部数据
	 */
	public void repleaceAll(List<CategoryList> list) {
		if (list == null) {
			return;
		}
		mCategoryLists.clear();
		mCategoryLists.addAll(list);
		// Selections are keyed by position, so they are dropped along with the old data. This
		// method does not notify the view.
		mChildArray.clear();
	}

	public CategoryList getCategory(int groupPosition)
	{
		 return mCategoryLists.get(groupPosition);
	}
	
	/*
	 * 获取组别总数
	 */
	@Override
	public int getGroupCount() {
		return mCategoryLists.size();
	}

	/*
	 * 获取每个分组对应的子选项的总数
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group shows a single child row that holds all its options in a flowing layout, so
		// the count is 1 whatever Items holds.
		return 1;
	}

	/*
	 * 获取每个分组的子选项的总数
	 */
	public int getChildrenItemCount(int groupPosition) {
		List<CategoryChlidList> mCategoryChlidLists = getCategory(groupPosition).Items;
		return mCategoryChlidLists.isEmpty() ? 0 : mCategoryChlidLists.size();
	}

	/*
	 * 获取每个分组的标题
	 */
	@Override
	public String getGroup(int groupPosition) {
		return getCategory(groupPosition).PropertyName;
	}

	/**
	 * 获取子Item的数据
	 * 
	 * @param groupPosition
	 * @return
	 */
	public List<CategoryChlidList> getChildDatas(int groupPosition) {
		return getCategory(groupPosition).Items;
	}


	public CategoryChlidList getChildItem(int groupPosition,
			int chlidrenPosition) {
		List<CategoryChlidList> mCategoryChlidLists = getChildDatas(groupPosition);
		return mCategoryChlidLists.get(chlidrenPosition);
	}

	@Override
	public Object getChild(int groupPosition, int chlidrenPosition) {
		return null;
	}

	/*
	 * 为每个分组的标题设置View
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
	   ParentViewHolder holder;
		if (convertView == null) {
			// 加载item布局
			convertView = mInflater.inflate(R.layout.category_parent_text_item, parent, false);
			holder = new ParentViewHolder(convertView);
			// 通过tag保存ViewHolder对象
			convertView.setTag(holder);
		} else {
			// convertView 不为null 直接 使用
			holder = (ParentViewHolder) convertView.getTag();
		}
	    holder.tvParams.setText(getGroup(groupPosition));
		return convertView;
	}

	/*
	 * 为每个分组的子选项设置View
	 */
	@Override
	public View getChildView(int groupPosition, int childrenPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.category_child_text_item, parent, false);
		    holder=new ChildViewHolder(convertView);
		    convertView.setTag(holder);
		}
		else{//convertView 不为null 直接使用
			holder=(ChildViewHolder) convertView.getTag();
		}
		
		//移除多余的TextView，其余的重新设置后添加
		TextView textView;
		// Extra TextViews are trimmed from a recycled layout first. Example: a layout holding 5
		// options, reused for a group of 3, has the views at indices 3 and 4 removed.
		int countChild = getChildrenItemCount(groupPosition);
		if(holder.mFlowLayout.getChildCount()>0 && countChild<holder.mFlowLayout.getChildCount()){
			holder.mFlowLayout.removeViews(countChild, holder.mFlowLayout.getChildCount()-countChild);
		}
		for(int i = 0 ; i < countChild ; i++){
			if(i<countChild){
				// In a reused row, getChildAt(i) returns the existing TextView. Past the layout's
				// current child count it returns null, so a new TextView is created.
				textView=(TextView) holder.mFlowLayout.getChildAt(i);
			}else{
				textView=null;
			}
			// addView throws for a view that already has a parent, so an existing view is detached
			// first and then re-added at index i below.
			if(textView!=null){
				//在布局中移除该控件，重新添加
				holder.mFlowLayout.removeView(textView);
			}else{//如果没有，则重新创建一个TextView
				textView=initTextView();
			}
			textView.setText(getChildName(groupPosition, i));
			//判断该条目是否被选中，已选中的内容和未选中的内容设置不同的样式
			boolean isChecked = isChildChecked(groupPosition, i);
			textView.setTextColor(mContext.getResources().getColor(isChecked ?  R.color.shop_list_goods_detail_hover : R.color.shop_list_goods_detail_normal));
			textView.setBackgroundResource(isChecked ? R.drawable.edittext_search_bg_hover : R.drawable.edittext_search_bg);
			textView.setPadding(20, 8, 20, 8);
			// Tags and the click handler are set only while a listener is registered. A listener
			// set later takes effect only when getView binds the row again.
			if(null!=mOnChildClickListener){
				textView.setTag(R.id.id_group, groupPosition);
				textView.setTag(R.id.id_child, i);
				//使用getChildId获得itemid
				textView.setTag(R.id.id_childId,getChildId(groupPosition, i));
				textView.setOnClickListener(mItemClickListener);
			}
			//设置每个条目的边距
			marginLayoutParams.setMargins(0, 0, 20, 15);
			holder.mFlowLayout.addView(textView, i, marginLayoutParams);
		}
		return convertView;
	}

	/**
	 * Creates an unselected option with centred 12 sp text. getChildView then overrides its colour
	 * and background according to the checked state.
	 */
	public TextView initTextView() {
		TextView mTextView = new TextView(mContext);
		mTextView.setTextColor(mContext.getResources().getColor(R.color.shop_list_selector));
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setTextSize(12);
		mTextView.setBackgroundResource(R.drawable.edittext_search_bg);
		return mTextView;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child id is 0, so the id tag set in getChildView, and the childId reported on
		// click, is always 0.
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int chlidPosition) {
		return true;
	}

	/**
	 * ExpandableListView 条目点击事件监听
	 * 
	 * @param listener
	 */
	public void setOnChildClickListener(OnChildClickListener listener) {
		mOnChildClickListener = listener;
	}

	/*
	 * 子Item点击监听事件
	 */
	private OnClickListener mItemClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 获取控件 tag 中的 分组、子项位置和子项id
			int groupPosition = (Integer) v.getTag(R.id.id_group);
			int childPosition = (Integer) v.getTag(R.id.id_child);
			Object childId = v.getTag(R.id.id_childId);
			// The id tag holds a boxed Long, which is turned back into a long through its string
			// form. A missing tag gives 0.
			long childId_L = (null == childId ? 0L : Long.parseLong(childId.toString()));
			// The ExpandableListView argument is null because the tap comes from an option view,
			// not from the list itself. Listeners must not rely on it.
			mOnChildClickListener.onChildClick(null, v, groupPosition, childPosition, childId_L);
		}
	};

	static class ParentViewHolder {
		// 一级条目子标题
		@Bind (R.id.tvparams)
		TextView tvParams;
		// 构造函数，初始化控件
		public ParentViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}

	static class ChildViewHolder {
		@Bind (R.id.flow_layout)
		FluidLayout mFlowLayout;
		// 构造函数，初始化控件
		public ChildViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	public List<CategoryList> getGroupList(){
		return mCategoryLists;
	}
	
	/**
	 * 获取子Item的名称
	 * @param groupPosition
	 * @param chlidrenPosition
	 * @return
	 */
	public String getChildName(int groupPosition,int chlidrenPosition){
		return getChildItem(groupPosition, chlidrenPosition).ItemName;
	}
	/**
	 * 子Item是否选中
	 * @param groupPosition
	 * @param chlidrenPosition
	 */
	public boolean isChildChecked(int groupPosition,int chlidrenPosition){
		// A group with no stored map, and an index that was never stored, both read as unchecked,
		// because SparseBooleanArray.get defaults to false.
		SparseBooleanArray childArray = mChildArray.get(groupPosition);
		if(null == childArray){
			return false;
		}else{
			return childArray.get(chlidrenPosition);
		}
	}
	/**
	 * 子Item被点击后操作，更新界面
	 * @param groupPosition
	 * @param chlidrenPosition
	 */
	public void setChildCheckNotify(int groupPosition,int chlidrenPosition){
		//如果没有选中，才进行设置选中和刷新
			if(!isChildChecked(groupPosition, chlidrenPosition)){
				// Tapping an option that is already checked does nothing, so repeated taps cause
				// no refresh.
				setChildCheck(groupPosition, chlidrenPosition);
				notifyDataSetChanged();
			}
	}
	/**
	 * 子Item设置为选中状态
	 * @param groupPosition
	 * @param chlidrenPosition
	 */
	public void setChildCheck(int groupPosition,int chlidrenPosition){
		SparseBooleanArray childArray = mChildArray.get(groupPosition);
		if(null == childArray){
			childArray = new SparseBooleanArray();
			this.mChildArray.put(groupPosition, childArray);
		}
		// Put comes first so the loop also visits the new key. It stays true while every other
		// stored key is set to false.
		childArray.put(chlidrenPosition, true);
		// Example: with stored keys {0:true, 2:false}, selecting 2 leaves {0:false, 2:true}.
		// Writing to an existing key keeps the size and key order, so keyAt stays valid during the
		// loop.
		int size = childArray.size();
		for(int i = 0 ; i < size ; i++){
			childArray.put(childArray.keyAt(i), childArray.keyAt(i) == chlidrenPosition);
		}
		notifyDataSetChanged();
	}
	
}
