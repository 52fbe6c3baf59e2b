/*
 * Throws one of 64 results at random on each button press. It draws an index, shows six coin
 * images that match the characters of that result's ID from JinQianKe.getID, reveals the coin row
 * and hands the index to cellResult.render.
 */
package com.solverio;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andorid.base.BaseActivity;
import com.enums.JinQianKe;
import com.solverio.fragment.mingli.CellJinqiankeResult;

import java.util.Random;

public class JinQianKeActivity extends BaseActivity implements View.OnClickListener {

    private TextView btn;
    private LinearLayout ll;
    private ImageView c0,c1,c2,c3,c4,c5;

    private CellJinqiankeResult cellResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_jinqianke);
        initView();
        initListener();
    }

    private void initListener() {
        btn.setOnClickListener(this);
    }

    private void initView() {
        btn = findViewById(R.id.btn);
        ll = findViewById(R.id.ll);
        c0 = findViewById(R.id.coin0);
        c1 = findViewById(R.id.coin1);
        c2 = findViewById(R.id.coin2);
        c3 = findViewById(R.id.coin3);
        c4 = findViewById(R.id.coin4);
        c5 = findViewById(R.id.coin5);
        cellResult = findViewById(R.id.cell_result);
        cellResult.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if(v==btn){
            Random random = new Random();
            // nextInt(64) gives 0–63, the range of indices passed to both getID and render.
            int i = random.nextInt(64);
            String id = JinQianKe.getID(i);
            // Coin k reads character k of the ID: "0" picks kaiyuan0 and any other character picks
            // kaiyuan1, so an ID starting "01" shows kaiyuan0 and then kaiyuan1. The ID needs at
            // least six characters or substring throws.
            c0.setImageResource(id.substring(0,1).equals("0")?R.drawable.kaiyuan0:R.drawable.kaiyuan1);
            c1.setImageResource(id.substring(1,2).equals("0")?R.drawable.kaiyuan0:R.drawable.kaiyuan1);
            c2.setImageResource(id.substring(2,3).equals("0")?R.drawable.kaiyuan0:R.drawable.kaiyuan1);
            c3.setImageResource(id.substring(3,4).equals("0")?R.drawable.kaiyuan0:R.drawable.kaiyuan1);
            c4.setImageResource(id.substring(4,5).equals("0")?R.drawable.kaiyuan0:R.drawable.kaiyuan1);
            c5.setImageResource(id.substring(5,6).equals("0")?R.drawable.kaiyuan0:R.drawable.kaiyuan1);
            ll.setVisibility(View.VISIBLE);
            cellResult.render(i);
        }
    }
}
