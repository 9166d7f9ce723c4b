/*
 * Backs a photo-picking grid in which each tap on a cell toggles that image's selection, up to a
 * cap. getView reuses cells through ViewHolder and loads thumbnails through BitmapCache; the
 * callback draws a bitmap only if the ImageView's tag still holds that image's path. A tap picks a
 * limit from mAddPic and mtype and passes it to getData. getData adds selectTotal to the size of
 * one PhotoHolder list and checks the result against that limit. It then updates item.isSelected,
 * the cell's icon, selectTotal and map, and notifies the TextCallback; at the cap, a tap on an
 * unselected item sends message 0 to mHandler.
 */
package com.nortator.smartapartment.custom.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.BitmapCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGrid_repairAdapter extends BaseAdapter {

    /**
     * Items are changed in place: getData flips their isSelected flag, and getView reads it back
     * to redraw recycled cells.
     */
    List<ImageItem> dataList;
    BitmapCache cache;

    final String TAG = getClass().getSimpleName();

    Activity act;

    public ImageGrid_repairAdapter(Activity act, List<ImageItem> list, Handler mHandler) {
        dataList = list;
        cache = new BitmapCache();
        this.act = act;
        this.mHandler = mHandler;


    }

    /**
     * Receives a message with what 0 whenever a tap on an unselected item is refused because the
     * limit is reached.
     */
    private Handler mHandler;


    private TextCallback textcallback = null;
    /**
     * Counts the items selected through this adapter; getData adds it to a PhotoHolder list size
     * before comparing with the limit.
     */
    private int selectTotal = 0;
    /**
     * Together with mAddPic, picks the limit in the click handler and the PhotoHolder list that
     * getData counts.
     */
    private String mtype;
    private String mAddPic;

    public ImageGrid_repairAdapter(Activity act, List<ImageItem> list, Handler mHandler, String mAddPic, String mtype) {
        dataList = list;
        cache = new BitmapCache();
        this.act = act;
        this.mHandler = mHandler;
        this.mAddPic = mAddPic;
        this.mtype = mtype;


    }

    /**
     * The listener gets the new selectTotal after each toggle made below the limit.
     */
    public void setTextCallback(TextCallback listener) {

        textcallback = listener;

    }

    public interface TextCallback {

        public void onListen(int count);
    }


    /**
     * Holds the selected paths as both key and value, so selecting the same path twice keeps one
     * entry; getData adds paths on select and removes them on unselect.
     */
    public Map<String, String> map = new HashMap<String, String>();

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers must read items from dataList by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Children are looked up once per inflated cell; recycled cells reuse the holder stored as
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(act, R.layout.item_image_grid, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.isselected);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageItem item = dataList.get(position);
        // The tag must be set before displayBmp so the callback can compare it: if this view was
        // recycled while an earlier load for another path was pending, that load fails the check.
        holder.imageView.setTag(item.imagePath);
        cache.displayBmp(holder.imageView, item.thumbnailPath, item.imagePath, callback);
        // Selection visuals are reset from the item's own flag because a recycled cell may still
        // show the previous item's state.
        if (item.isSelected) {
            holder.selectIcon.setImageResource(R.mipmap.icon_data_select);
            holder.titleText.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selectIcon.setImageResource(-1);
            holder.titleText.setBackgroundColor(0);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = dataList.get(position).imagePath;
                // Limits by mode, for example mAddPic "addDriving" with mtype "ysz" gives 2,
                // "addtype" 16, "Driving" 6, and any other mtype 10; mAddPic "head" gives 1, and
                // unlisted mAddPic values give 2.
                if (mAddPic.equals("addDriving")) {
                    if (mtype.equals("ysz")) {
                        getData(2, item, holder, path);
                    } else if (mtype.equals("addtype")) {
                        getData(16, item, holder, path);
                    } else if (mtype.equals("Driving")) {
                        getData(6, item, holder, path);
                    } else {
                        getData(10, item, holder, path);
                    }
                } else if (mAddPic.equals("carImg")) {
                    if (mtype.equals("cartype")) {
                        getData(16, item, holder, path);
                    } else if (mtype.equals("hetong")) {
                        getData(2, item,
                                holder, path);
                    } else {
                        getData(6, item, holder, path);
                    }

                } else if (mAddPic.equals("return_repair")) {
                    getData(3, item,
                            holder, path
                    );
                } else if (mAddPic.equals("addLisenceImg")) {
                    getData(6, item, holder, path);
                } else if (mAddPic.equals("head")) {
                    getData(1, item, holder, path);
                } else {
                    getData(2, item, holder, path);
                }

            }
        });
        return convertView;


    }

    /**
     * Trace for limit 6 with PhotoHolder.photos holding 4 and selectTotal 1: 5 < 6, so a tap on an
     * unselected item selects it and selectTotal becomes 2. The next tap on an unselected item
     * sees 4 + 2 = 6 >= 6 and only sends message 0, while a tap on a selected item unselects it
     * and selectTotal drops back to 1.
     */
    public void getData(int limit, ImageItem item, ViewHolder holders, String path) {
        // Which list is counted: "addLisenceImg" uses licenseImages, "carImg" or "addDriving" with
        // mtype "hetong" use contractImages, and every other combination uses photos.
        if (mAddPic.equals("addLisenceImg")) {
            // Below the limit the flag is flipped first, and the branch taken after that decides
            // whether this was a select or an unselect.
            if (PhotoHolder.licenseImages.size() + selectTotal < limit) {
                item.isSelected = !item.isSelected;
                if (item.isSelected) {
                    holders.selectIcon.setImageResource(R.mipmap.icon_data_select);
                    holders.titleText.setBackgroundResource(R.drawable.bgd_relatly_line);
                    selectTotal++;
                    if (textcallback != null)
                        textcallback.onListen(selectTotal);
                    map.put(path, path);
                } else if (!item.isSelected) {
                    holders.selectIcon.setImageResource(-1);
                    holders.titleText.setBackgroundColor(0);
                    selectTotal--;
                    if (textcallback != null)
                        textcallback.onListen(selectTotal);
                    map.remove(path);
                }
            } else if (PhotoHolder.licenseImages.size() + selectTotal >= limit) {
                if (item.isSelected) {
                    item.isSelected = !item.isSelected;
                    holders.selectIcon.setImageResource(-1);
                    selectTotal--;
                    map.remove(path);
                } else {
                    // A refused tap changes no state; whatever owns mHandler decides how to
                    // respond to message 0.
                    Message.obtain(mHandler, 0).sendToTarget();
                }
            }
        } else if (mAddPic.equals("carImg")) {
            // A "carImg" limit of 2 ("hetong") is checked against contractImages; the limits of 16
            // and 6 are checked against photos.
            if (mtype.equals("hetong")) {
                if (PhotoHolder.contractImages.size() + selectTotal < limit) {
                    item.isSelected = !item.isSelected;
                    if (item.isSelected) {
                        holders.selectIcon.setImageResource(R.mipmap.icon_data_select);
                        holders.titleText.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectTotal++;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        map.put(path, path);
                    } else if (!item.isSelected) {
                        holders.selectIcon.setImageResource(-1);
                        holders.titleText.setBackgroundColor(0);
                        selectTotal--;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        map.remove(path);
                    }
                } else if (PhotoHolder.contractImages.size() + selectTotal >= limit) {
                    if (item.isSelected) {
                        item.isSelected = !item.isSelected;
                        holders.selectIcon.setImageResource(-1);
                        selectTotal--;
                        map.remove(path);
                    } else {
                        Message.obtain(mHandler, 0).sendToTarget();
                    }
                }
            } else {
                if (PhotoHolder.photos.size() + selectTotal < limit) {
                    item.isSelected = !item.isSelected;
                    if (item.isSelected) {
                        holders.selectIcon.setImageResource(R.mipmap.icon_data_select);
                        holders.titleText.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectTotal++;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        map.put(path, path);
                    } else if (!item.isSelected) {
                        holders.selectIcon.setImageResource(-1);
                        holders.titleText.setBackgroundColor(0);
                        selectTotal--;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        map.remove(path);
                    }
                } else if (PhotoHolder.photos.size() + selectTotal >= limit) {
                    if (item.isSelected) {
                        item.isSelected = !item.isSelected;
                        holders.selectIcon.setImageResource(-1);
                        selectTotal--;
                        map.remove(path);
                    } else {
                        Message.obtain(mHandler, 0).sendToTarget();
                    }
                }
            }
        } else if (mAddPic.equals("addDriving")) {
            // In the click handler, "addDriving" with "hetong" takes the fallback limit of 10, and
            // here that limit is checked against contractImages.
            if (mtype.equals("hetong")) {
                if (PhotoHolder.contractImages.size() + selectTotal < limit) {
                    item.isSelected = !item.isSelected;
                    if (item.isSelected) {
                        holders.selectIcon.setImageResource(R.mipmap.icon_data_select);
                        holders.titleText.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectTotal++;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        map.put(path, path);
                    } else if (!item.isSelected) {
                        holders.selectIcon.setImageResource(-1);
                        holders.titleText.setBackgroundColor(0);
                        selectTotal--;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        map.remove(path);
                    }
                } else if (PhotoHolder.contractImages.size() + selectTotal >= limit) {
                    if (item.isSelected) {
                        item.isSelected = !item.isSelected;
                        holders.selectIcon.setImageResource(-1);
                        selectTotal--;
                        map.remove(path);
                    } else {
                        Message.obtain(mHandler, 0).sendToTarget();
                    }
                }
            } else {
                if (PhotoHolder.photos.size() + selectTotal < limit) {
                    item.isSelected = !item.isSelected;
                    if (item.isSelected) {
                        holders.selectIcon.setImageResource(R.mipmap.icon_data_select);
                        holders.titleText.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectTotal++;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        map.put(path, path);
                    } else if (!item.isSelected) {
                        holders.selectIcon.setImageResource(-1);
                        holders.titleText.setBackgroundColor(0);
                        selectTotal--;
                        if (textcallback != null)
                            textcallback.onListen(selectTotal);
                        map.remove(path);
                    }
                } else if (PhotoHolder.photos.size() + selectTotal >= limit) {
                    if (item.isSelected) {
                        item.isSelected = !item.isSelected;
                        holders.selectIcon.setImageResource(-1);
                        selectTotal--;
                        map.remove(path);
                    } else {
                        Message.obtain(mHandler, 0).sendToTarget();
                    }
                }
            }
        } else {
            if (PhotoHolder.photos.size() + selectTotal < limit) {
                item.isSelected = !item.isSelected;
                if (item.isSelected) {
                    holders.selectIcon.setImageResource(R.mipmap.icon_data_select);
                    holders.titleText.setBackgroundResource(R.drawable.bgd_relatly_line);
                    selectTotal++;
                    if (textcallback != null)
                        textcallback.onListen(selectTotal);
                    map.put(path, path);
                } else if (!item.isSelected) {
                    holders.selectIcon.setImageResource(-1);
                    holders.titleText.setBackgroundColor(0);
                    selectTotal--;
                    if (textcallback != null)
                        textcallback.onListen(selectTotal);
                    map.remove(path);
                }
            } else if (PhotoHolder.photos.size() + selectTotal >= limit) {
                if (item.isSelected) {
                    item.isSelected = !item.isSelected;
                    holders.selectIcon.setImageResource(-1);
                    selectTotal--;
                    map.remove(path);
                } else {
                    Message.obtain(mHandler, 0).sendToTarget();
                }
            }
        }
    }

    class ViewHolder {
        private ImageView imageView;
        private ImageView selectIcon;
        private TextView titleText;
    }

    /**
     * Null view or bitmap is logged and dropped; otherwise params[0] is taken as the image path
     * and must equal the view's current tag before the bitmap is shown.
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap,
                              Object... params) {
            if (imageView == null || bitmap == null) {
                Log.e(TAG, "callback, bmp null");
                return;
            }
            String path = (String) params[0];
            if (path != null && path.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);

            } else {
                Log.e(TAG, "callback, bmp not match");
            }

        }
    };

}
