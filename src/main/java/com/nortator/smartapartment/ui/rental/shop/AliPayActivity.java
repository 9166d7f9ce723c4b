package com.nortator.smartapartment.ui.rental.shop;

import com.nortator.smartapartment.base.BaseFragmentActivity;

/**
 * 支付宝支付
 *
 */

public class AliPayActivity extends BaseFragmentActivity {

}
