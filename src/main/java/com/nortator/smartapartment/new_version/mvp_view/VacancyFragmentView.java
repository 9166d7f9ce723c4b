/*
 * Callbacks that deliver a loaded JSONArray or an error string, and flag an empty list.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface VacancyFragmentView extends MvpView {
    void gethouseSuccess(JSONArray arrayList);
    void gethouseError(String result);
    void setListNoData();
}
