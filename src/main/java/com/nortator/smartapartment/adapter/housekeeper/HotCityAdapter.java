/*
 * Shows a grid of LocationCityInfo cities, each cell showing the city's Name in a
 * grid_hot_city_item view. getItem is narrowed to return LocationCityInfo. getCity, getCityCode
 * and getCityName read from the same list by position, so a click handler can turn a position into
 * a city or its code without a cast.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.LocationCityInfo;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {


  List<LocationCityInfo> mListData;

  private LayoutInflater mInflater;

  private Context mContext;


  public HotCityAdapter(Context context, List<LocationCityInfo> mListData) {

    this.mContext = context;

    this.mListData = mListData;

    this.mInflater = LayoutInflater.from(mContext);

  }



  @Override
  public int getCount() {
    return mListData.size();
  }

  @Override
  public LocationCityInfo getItem(int position) {
    return mListData.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public LocationCityInfo getCity(int position) {

    return getItem(position);
  }

  /**
   * Goes through getCity and getItem, so it reads the same entry the grid shows at that position.
   */
  public String getCityCode(int position) {

    return getCity(position).CityCode;
  }

  /**
   * Reads the list directly and gives the same name the cell shows at that position.
   */
  public String getCityName(int position) {

    return mListData.get(position).Name;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder = null;

    if (convertView!=null) {

      holder = (ViewHolder)convertView.getTag();

    } else {

      convertView = mInflater.inflate(R.layout.grid_hot_city_item,parent,false);

      holder = new ViewHolder(convertView);

      convertView.setTag(holder);
    }

    holder.mHot.setText(getCity(position).Name);

    return convertView;
  }

  /**
   * The class is not static, so each holder keeps a reference to its adapter.
   */
  class ViewHolder {


    @Bind(R.id.hot)
    TextView mHot;

    public ViewHolder(View view) {

      ButterKnife.bind(this, view);

    }
  }
}
