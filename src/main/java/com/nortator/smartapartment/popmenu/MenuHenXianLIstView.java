/*
 * Shows a focusable popup with a title, a horizontal list of single-choice checkbox items and a
 * finish button, and points a triangle indicator at an anchor view. The constructor builds the
 * layout and the window. setItems inflates the content once and binds the adapter, so it must run
 * before show for the list to appear. show dims the activity, chooses above or below by the room
 * under the anchor, opens the window, then posts updateViewPosition to set the triangle and panel
 * margins after layout. Checking an item clears the others and stores selectedIndex, which the
 * finish button passes to the listener; dismissal restores full window alpha.
 */
package com.nortator.smartapartment.popmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.HorizontalListView;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class MenuHenXianLIstView {

    /**
     * Panel inside popLayout that receives the inflated list content; updateViewPosition sets its
     * width and left margin.
     */
    private LinearLayout containerLayout;
    private Context context;
    private int screenWidth;
    private int screenHeight;
    private int triangleGap;
    private TriangleIndicatorView triangleUpIndicator;
    private TriangleIndicatorView triangleDownIndicator;
    private int edgeGap;
    private DropPopLayout popLayout;
    private PopupWindow popupWindow;
    private int listHeight;
    /**
     * This list is kept and reused across setItems calls because the adapter reads this field
     * directly, so the same instance must stay in place.
     */
    private List<PopMenuItem> items;
    private int popupWidth;
    private int itemHorizontalMargin = 10;
    private int iconTextMargin = 10;
    private int iconWidth = 25;
    private boolean flipped = false;
    private int itemHeight;
    private int textSize;
    private DropPopMenuAdapter adapter;
    /**
     * True when the popup opens above the anchor. It is recomputed on each show and passed to
     * popLayout along with the triangle layout.
     */
    private boolean showAbove = false;
    private PopupWindow.OnDismissListener dismissListener;
    private int textColor = 0;
    private OnItemClickListener itemClickListener;
    private   String title="";
    private View anchorView;
    /**
     * Anchor coordinates in window space, captured by show. A zero value makes updateViewPosition
     * fall back to the visible rectangle.
     */
    private int anchorY;
    private int anchorX;
    /**
     * Index of the single checked item, or -1 when none is checked. The finish button refuses to
     * close while it is -1.
     */
    private int selectedIndex = -1;
    HorizontalListView listView;

    public MenuHenXianLIstView(Context context,String title) {
        // The context is stored first because initDimensions reads resources and display metrics
        // from it.
        this.context = context;
        initDimensions();
        this.title=title;
        popLayout = new DropPopLayout(context);
        triangleUpIndicator = popLayout.getTriangleUpIndicatorView();
        triangleDownIndicator = popLayout.getTriangleDownIndicatorView();
        containerLayout = popLayout.getContainerLayout();
        screenWidth = getScreenWidth(this.context);
        initPopupWindow();
    }

    private void initDimensions() {
        triangleGap = dpToPx(context, 5);
        edgeGap = dpToPx(context, 5);
        iconTextMargin = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_icon_text_margin);
        itemHorizontalMargin = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_item_horizontal_margin);
        iconWidth = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_icon_width);
        itemHeight = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_item_height);
        textSize = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_text_size);
        screenHeight = getScreenHeight(context);
    }

    private void initPopupWindow() {
        // The window is full width and wraps its content height. Horizontal placement is done by
        // margins inside popLayout, not by the window.
        popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopOnDismissListener());
        // Touches that reach popLayout itself, and are not consumed by the list or the button,
        // close the popup.
        popLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                popupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * Inflates the title, list and finish button into containerLayout. setItems calls it only
     * while listView is null, so the content is added once.
     */
    private void  addListContent(){
        View view = LayoutInflater.from(this.context).inflate(R.layout.pop_list_view, null);
        listView = (HorizontalListView) view.findViewById(R.id.lv_list);
        ((TextView)view.findViewById(R.id.txt_top)).setText(title);
        ((Button)view.findViewById(R.id.bt_finish)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked it shows a toast prompt and keeps the popup open.
                if(selectedIndex == -1){
                    ToastUtils.showToast(context, "请选择要入住的月数");
                }else{

                    // Closes the window, then reports the stored index to the listener.
                    popupWindow.dismiss();
                    itemClickListener.onfinishCLick(selectedIndex);
                }

            }
        });;


        containerLayout.addView(view);
    }
    /**
     * If the popup was already shown, the margins are recomputed right away with the new width.
     * Otherwise the width takes effect on the next show.
     */
    public void setPopupWidth(int revisedWidth) {
        this.popupWidth = revisedWidth;
        if (anchorView != null) {
            updateViewPosition(anchorView);
        }
    }

    /**
     * Replacing the contents in place keeps the adapter bound to the same list, so later calls
     * only need notifyDataSetChanged.
     */
    public void setItems(List<PopMenuItem> itemList) {
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
        items.addAll(itemList);
        updateListHeight();
        if (listView == null) {
            addListContent();
        }
        if (adapter == null) {
            adapter = new DropPopMenuAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setPanelBackground(int resId) {
        popLayout.setBackgroundResource(resId);
    }


    public void setTriangleColor(int color) {
        popLayout.setTriangleIndicatorViewColor(color);
    }

    public void setItemTextColor(int color) {
        this.textColor = color;
    }

    /**
     * show uses this height to decide between above and below. It is fixed at 400 px rather than
     * derived from the item count.
     */
    private void updateListHeight() {
        int count = getItemCount(items);
        this.listHeight = 400;
    }

    public void show(View relatedView) {
        this.anchorView = relatedView;
        setWindowAlpha(0.5f);
        popLayout.requestFocus();
        showAbove = false;
        int anchorHeight = relatedView.getHeight();
        int[] location = new int[2];
        // getLocationInWindow makes anchorX and anchorY relative to the activity window.
        relatedView.getLocationInWindow(location);
        anchorY = location[1];
        anchorX = location[0];
        // Example: with screenHeight 1920, an anchor at y 1500 with height 100 leaves 320 px below
        // it. Since 320 is less than 400 plus the triangle height, the popup goes above.
        int totalPopHeight = listHeight+triangleUpIndicator.getRealHeight();
      int viewDistFromBottom = screenHeight-anchorY-anchorHeight;
        if(viewDistFromBottom < totalPopHeight){
            showAbove = true;
        }
        if(showAbove == true){
            // With Gravity.BOTTOM the y offset is measured up from the bottom edge. So
            // screenHeight - anchorY (420 in the example) puts the popup's bottom at the anchor's
            // top.
            popupWindow.showAtLocation(relatedView,Gravity.BOTTOM,0,screenHeight-anchorY);
        }else{
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
        // Margins are set after showing because they need the anchor's measured width and final
        // layout.
        schedulePositionUpdate();
    }

    private void schedulePositionUpdate() {
        // Posting to the view queue runs the update after the current layout pass; the TimerTask
        // serves only as a Runnable here.
        popLayout.post(new TimerTask() {
            @Override
            public void run() {

                updateViewPosition(anchorView);
            }
        });
    }

    /**
     * Sets the triangle and panel left margins so the triangle points at the anchor's centre and
     * the panel stays on screen. It compares the space to the left and right of the anchor to
     * decide how to place the panel.
     */
    private void updateViewPosition(View anchorView) {
        int anchorV_Width = anchorView.getMeasuredWidth();
        int[] anchorInWindos = new int[2];
        anchorView.getLocationInWindow(anchorInWindos);
        // 位置未知时使用可见区域的坐标
        if(anchorX == 0 || anchorY == 0){
            Rect frame = new Rect();
            anchorView.getGlobalVisibleRect(frame);
            anchorX = frame.left;
            anchorY = frame.top;
        }
        // Example: anchorX 100 and width 200 give a centre of 200 and, on a 1080 px screen, 780 px
        // of room on the right.
        int anchorCenterX=anchorX+anchorV_Width/2;
        int anchorV_startPosX = anchorX;
        int anchorV_stopPosX = screenWidth-anchorV_startPosX-anchorV_Width;//多余出来的距离



        int half_popWidth = popupWidth/2;
        int triangleRealWidth = triangleUpIndicator.getRealWidth();
        int halfOfTriangleWidth = triangleRealWidth / 2;
        // The triangle starts centred on the anchor in every branch; only the panel margin varies
        // before the final clamp.
        int triangleLeftMarginInit = anchorCenterX - halfOfTriangleWidth;
        LinearLayout.LayoutParams triangleLayoutParams = (LinearLayout.LayoutParams) triangleUpIndicator.getLayoutParams();
        LinearLayout.LayoutParams panelLayoutParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
        panelLayoutParams.width = popupWidth;

        // With more room on the right, the panel is centred if half its width fits on the left,
        // else pinned edgeGap from the left. In the example with popupWidth 600, half is 300,
        // which exceeds 100, so the panel leftMargin becomes edgeGap.
        if (anchorV_startPosX < anchorV_stopPosX) {//在左边显示
            int farestLeftRoom = anchorV_startPosX;
            if (half_popWidth <= farestLeftRoom) {
                //pop居中
                triangleLayoutParams.leftMargin = triangleLeftMarginInit;
                panelLayoutParams.leftMargin = anchorCenterX - half_popWidth;
            } else {
                // 三角跟随锚点移动
                triangleLayoutParams.leftMargin = triangleLeftMarginInit;
                //panelLayout居左
                panelLayoutParams.leftMargin = edgeGap;
                if (triangleLayoutParams.rightMargin > panelLayoutParams.rightMargin - triangleGap) {
                    if (popupWidth <= screenWidth / 2) {
                        int triangleDistMargin = triangleLayoutParams.leftMargin - triangleGap;
                        if (triangleDistMargin >= edgeGap) {
                            panelLayoutParams.leftMargin = triangleDistMargin;
                        }
                    }
                }

            }
        } else { //在右边显示
            // Equal room on both sides falls through to the centred case below.
            if (anchorV_stopPosX < anchorV_startPosX) {
                int farestRightRoom = anchorV_stopPosX;
                if (farestRightRoom >= half_popWidth) {
                    triangleLayoutParams.leftMargin = triangleLeftMarginInit;
                    panelLayoutParams.leftMargin = anchorCenterX - half_popWidth;
                } else {
                    //triangle follows anchor
                    triangleLayoutParams.leftMargin = triangleLeftMarginInit;
                    //panel margin join right
                    panelLayoutParams.leftMargin = screenWidth - half_popWidth*2-edgeGap;
                    // If the triangle would sit within triangleGap of the panel's left edge, the
                    // panel shifts left so the triangle stays over it.
                    if (triangleLayoutParams.leftMargin < panelLayoutParams.leftMargin+triangleGap) {
                        panelLayoutParams.leftMargin = triangleLayoutParams.leftMargin - triangleGap;
                    }
                }
            } else {
                //左右一样，显示在中间
                triangleLayoutParams.leftMargin =  triangleLeftMarginInit;
                panelLayoutParams.leftMargin = anchorCenterX - half_popWidth;
            }
        }
        // The final clamp keeps the triangle fully on screen, inset by edgeGap plus triangleGap,
        // whichever branch ran above.
        if(triangleLayoutParams.leftMargin <=0 ){
            triangleLayoutParams.leftMargin = edgeGap+triangleGap;
        }else if(triangleLayoutParams.leftMargin +halfOfTriangleWidth * 2 >= screenWidth){
            triangleLayoutParams.leftMargin = screenWidth-halfOfTriangleWidth * 2-edgeGap-triangleGap;
        }

        // Both triangle views receive the same params, so whichever one popLayout shows lines up
        // with the anchor.
        popLayout.setOrientation(showAbove);
        triangleUpIndicator.setLayoutParams(triangleLayoutParams);
        triangleDownIndicator.setLayoutParams(triangleLayoutParams);
        containerLayout.setLayoutParams(panelLayoutParams);
    }


    /**
     * Callbacks for the popup. onfinishCLick receives the chosen index when the finish button is
     * pressed with an item checked.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, PopMenuItem item);
        void onfinishCLick(int position);
    }




    /**
     * Dims or restores the whole activity window. The context must be an Activity, or the cast
     * throws ClassCastException.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) (context)).getWindow().getAttributes();
        params.alpha = alpha; // 0.0-1.0
        ((Activity) (context)).getWindow().setAttributes(params);
    }

    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, truncated to
     * 14.
     */
    private int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }



    private int getItemCount(List<PopMenuItem> items) {
        return null == items ? 0 : items.size();
    }


    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Restores the full window alpha lowered by show, then forwards to dismissListener if one is
     * set.
     */
    private class PopOnDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }

        }
    }





    /**
     * Binds items to checkbox rows and enforces single selection by editing the checked flags in
     * items.
     */
    private class DropPopMenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public PopMenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view without a ViewHolder tag is inflated fresh instead of reused.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.checkBox.setText(getItem(position).text);

            // Zero means no color was set, so the checkbox keeps its layout default.
            if (textColor != 0) {
                holder.checkBox.setTextColor(textColor);
            }

            // The checked state is set from the model on every bind, so a recycled row does not
            // keep an old state.
            if (items.get(position).checked) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            /*勾选框的选择*/
            holder.checkBox.setTag(position);
            // The position is read from the view tag at click time, matching the row's most recent
            // bind.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CheckBox cbtn = (CheckBox) v;
                    if (cbtn.isChecked()) {
                        // Clearing every flag before setting the clicked one keeps at most one
                        // item checked.
                        for (int i = 0 ; i < items.size() ; i++){
                            items.get(i).checked = false;
                        }

                        items.get((Integer) v.getTag()).checked = true;
                        notifyDataSetChanged();
                        selectedIndex = (Integer) v.getTag();
                    } else {
                        // Unchecking the current item leaves none selected, so the finish button
                        // will show the prompt again.
                        items.get((Integer) v.getTag()).checked = false;
                        notifyDataSetChanged();
                        selectedIndex = -1;
                    }
                }
            });

            return convertView;
        }

        private class ViewHolder {
            CheckBox checkBox;

            public ViewHolder(View view) {
                checkBox = (CheckBox) view.findViewById(R.id.tv_text);
            }
        }
    }
}
