package com.nortator.smartapartment.ui.housekeeper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseFragmentActivity;
import com.nortator.smartapartment.ui.me.MeFragment;
import com.nortator.smartapartment.ui.message.MessageFragment;
import com.nortator.smartapartment.ui.rental.RentalFragment;
import com.nortator.smartapartment.ui.rental.shop.ShopFragment;

/**
 * The main screen: the rental, shop, housekeeper, message and "me" tabs under one bottom bar.
 */
public class IndexActivity extends BaseFragmentActivity {

    /** The red dot on the message tab, shown while system notices are unread. */
    public static ImageView img_red_dian;

    /** Lets the housekeeper tab reload when the user comes back to it. */
    public interface ToHousekeep {
        void callback();
    }

    private final Fragment[] tabs = new Fragment[5];
    private Fragment current;
    private ToHousekeep toHousekeep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        img_red_dian = (ImageView) findViewById(R.id.img_red_dian);
        RadioGroup bar = (RadioGroup) findViewById(R.id.rg_index_tab);
        bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_index_rental:
                        showTab(0);
                        break;
                    case R.id.rb_index_shop:
                        showTab(1);
                        break;
                    case R.id.rb_index_housekeeper:
                        showTab(2);
                        break;
                    case R.id.rb_index_message:
                        showTab(3);
                        break;
                    case R.id.rb_index_me:
                        showTab(4);
                        break;
                }
            }
        });
        bar.check(R.id.rb_index_rental);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (tabs[index] == null) {
            switch (index) {
                case 0:
                    tabs[0] = new RentalFragment();
                    break;
                case 1:
                    tabs[1] = new ShopFragment();
                    break;
                case 2:
                    HousekeeperFragment housekeeper = new HousekeeperFragment();
                    toHousekeep = housekeeper.ini();
                    tabs[2] = housekeeper;
                    break;
                case 3:
                    tabs[3] = new MessageFragment();
                    break;
                default:
                    tabs[4] = new MeFragment();
                    break;
            }
            transaction.add(R.id.index_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
            if (index == 2) {
                toHousekeep.callback();
            }
        }
        transaction.commit();
        current = tabs[index];
    }
}
