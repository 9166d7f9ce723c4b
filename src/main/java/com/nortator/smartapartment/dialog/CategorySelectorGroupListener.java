/*
 * Consumes every group header tap by returning true, so ExpandableListView never collapses the
 * groups that CategorySelectorCallback expanded.
 */
package com.nortator.smartapartment.dialog;

import android.view.View;
import android.widget.ExpandableListView;

class CategorySelectorGroupListener implements ExpandableListView.OnGroupClickListener {
    final CategoryDialog.CategorySelector selector;

    CategorySelectorGroupListener(CategoryDialog.CategorySelector selector) {
        this.selector = selector;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
