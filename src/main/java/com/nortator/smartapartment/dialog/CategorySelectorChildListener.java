/*
 * Reacts to a tap on a property value. It marks the value checked in the adapter and stores it at
 * its group's index in selectedProperties. It then rebuilds propertyNames and propertyValues from
 * every group in order and reloads stock for the new combination.
 */
package com.nortator.smartapartment.dialog;

import android.view.View;
import android.widget.ExpandableListView;

import com.nortator.smartapartment.entity.housekeeper.shop.CategoryList;

import java.util.List;

import org.xutils.common.util.LogUtil;

class CategorySelectorChildListener implements ExpandableListView.OnChildClickListener {
    final CategorySelectorCallback callback;

    CategorySelectorChildListener(CategorySelectorCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int
            childPosition, long id) {
        callback.selector.categoryAdapter.setChildCheckNotify(groupPosition, childPosition);
        String childName = callback.selector.categoryAdapter.getChildName(groupPosition, childPosition);
        List<CategoryList> group = callback.selector.categoryAdapter.getGroupList();
        // Indexing by group position works because the callback built selectedProperties with one
        // entry per group, in group order.
        callback.selector.selectedProperties.set(groupPosition, childName);
        // Both buffers are cleared and rebuilt whole, so their order always follows the group
        // order.
        callback.selector.propertyNames.setLength(0);
        callback.selector.propertyValues.setLength(0);
        for (int i = 0; i < group.size(); i++) {
            // Example: groups 颜色 and 容量, with 黑色 tapped and 1.7L kept, give "颜色,黑色|容量,1.7L|".
            callback.selector.propertyNames.append(group.get(i).PropertyName + "," + callback.selector.selectedProperties.get(i));
            callback.selector.propertyNames.append("|");
            callback.selector.propertyValues.append(callback.selector.selectedProperties.get(i));
            callback.selector.propertyValues.append("|");
        }
        LogUtil.i("Property:" + callback.selector.propertyValues.substring(0, callback.selector.propertyValues.length() - 1));
        LogUtil.i("Property:" + callback.selector.propertyNames.substring(0, callback.selector.propertyNames.length() - 1));
        callback.selector.loadStock(callback.selector.propertyValues.substring(0, callback.selector.propertyValues.length() - 1));
        callback.selector.categoryAdapter.notifyDataSetChanged();
        // Returning true marks the child click as handled.
        return true;
    }
}
