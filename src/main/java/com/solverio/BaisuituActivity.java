/*
 * Lists BaisuituAdapter rows in a ListView. The adapter is seeded with the current year, read once
 * from the device calendar in onCreate, so the list does not change if the year rolls over while
 * the screen is open.
 */
package com.solverio;

import android.os.Bundle;
import android.widget.ListView;

import com.andorid.base.BaseActivity;
import com.solverio.adapter.BaisuituAdapter;

import java.util.Calendar;

public class BaisuituActivity extends BaseActivity {
    private ListView lv;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_baisuitu);
        lv = findViewById(R.id.lv);
        lv.setAdapter(new BaisuituAdapter(this, Calendar.getInstance().get(Calendar.YEAR)));
    }
}
