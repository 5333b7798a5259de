/*
 * Inflates the shared buy-chip layout and looks up its view pager, but attaches no adapter, sends
 * no request and sets no listeners. onResume and onStop only call through to the base class.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;

public class CashOutTopAcitivity extends BaseActivityOutGame {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.base_buychip2);

        viewPager = ((ViewPager) findViewById(R.id.buychip_viewpager));
    }

    @Override
    public final void onJsonArray(JSONArray jsonArray) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final void autoLogin() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
