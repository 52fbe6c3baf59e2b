/*
 * Collects a birth date, hour and sex, asks BaZiPaiPan to build a chart, and reveals the detail
 * area when that model fires EVENT_OK. The date and hour come back from dialogs through the onDate
 * and onHour callbacks and are kept as strings, and the tv_pai click passes them to
 * BaZiPaiPan.InitBaZi. The EVENT_OK receiver is registered in onCreate and removed in onDestroy,
 * so it is not left registered after the activity is destroyed.
 */
package com.solverio;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.andorid.base.BaseActivity;
import com.dialog.DateDialog;
import com.dialog.HourDialog;
import com.solverio.fragment.mingli.PaiPanBaseInfo;
import com.solverio.fragment.mingli.PaiPanBazi;
import com.solverio.fragment.mingli.PaiPanPiZhu;
import com.solverio.fragment.mingli.PaiPanShenSha;
import com.solverio.model.BaZiPaiPan;
import com.ralvotix.TouTiaoAd;
import com.ralvotix.TouTiaoPopupHelper;
import com.telmeren.closure.Callback;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

public class BaZiPaiPanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indexed by the 0–23 clock hour, with each two-hour branch covering an odd hour and the even
     * hour after it: 13 and 14 both give 未时, while 23 and 0 both give 子时.
     */
    private static final String[] hours = new String[]{"子时","丑时","丑时","寅时","寅时","卯时","卯时","辰时","辰时",
            "巳时","巳时","午时","午时","未时","未时","申时","申时","酉时","酉时","戌时","戌时","亥时","亥时","子时"};

    private PaiPanBaseInfo baseInfo;
    private PaiPanBazi paiPanBazi;
    private PaiPanPiZhu paiPanPiZhu;
    private PaiPanShenSha paiPanShenSha;

    private TextView tvDate,tvHour,tvSex;
    private View tvPai,detail;


    /**
     * These defaults hold until a dialog returns. They must stay decimal integer text, because
     * onClick passes them through Integer.valueOf to seed the dialogs.
     */
    private String year = "1991";
    private String month = "1";
    private String day = "1";
    private String hour = "1";

    private boolean isman = true;

    TouTiaoPopupHelper popupHelper = new TouTiaoPopupHelper(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.a_bazipaipan, null);
        initView(root);
        initListener();
        BaZiPaiPan.On(BaZiPaiPan.EVENT_OK, onPaiPanFinish);
        setContentView(root);
    }

    private void initView(View root) {
        tvDate = root.findViewById(R.id.tv_date);
        tvHour = root.findViewById(R.id.tv_hour);
        tvSex = root.findViewById(R.id.tv_sex);
        tvPai = root.findViewById(R.id.tv_pai);
        detail = root.findViewById(R.id.detail);

        baseInfo = root.findViewById(R.id.base_info);
        paiPanBazi = root.findViewById(R.id.paipan_bazi);
        paiPanPiZhu = root.findViewById(R.id.paipan_pizhu);
        paiPanShenSha = root.findViewById(R.id.paipan_shensha);
    }

    private void initListener() {
        tvDate.setOnClickListener(this);
        tvHour.setOnClickListener(this);
        tvSex.setOnClickListener(this);
        tvPai.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_date:
                // isDestroyed exists only from API 17, so older devices check isFinishing alone.
                // The guard keeps a dialog fragment from being shown on an activity that is going
                // away.
                if(isFinishing()||(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&isDestroyed())){
                    return;
                }
                DateDialog.Create(Integer.valueOf(year),Integer.valueOf(month),Integer.valueOf(day))
                        .setCallback(onDate).show(getFragmentManager(),"DateDialog");
                break;
            case R.id.tv_hour:
                if(isFinishing()||(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&isDestroyed())){
                    return;
                }
                HourDialog.newInstance(Integer.valueOf(hour)).setCallback(onHour).show(getFragmentManager(),"HourDialog");
                break;
            case R.id.tv_sex:
                isman = !isman;
                tvSex.setText(isman ? "男" : "女");
                break;
            case R.id.tv_pai:
                if(isFinishing()||(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&isDestroyed())){
                    return;
                }
                BaZiPaiPan.InitBaZi(year,month,day,hour,isman);
                // The ad popup loads only when TouTiaoAd.CheckClickSwitch() returns true, while
                // the chart request above is sent either way.
                if(TouTiaoAd.CheckClickSwitch()){
                    popupHelper.loadPopup();
                }
                break;
        }
    }

    private final EventReceiver onPaiPanFinish = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption option) {
            if(isFinishing()){
                return;
            }
            detail.setVisibility(View.VISIBLE);
        }
    };

    private final Callback<Integer> onHour = new Callback<Integer>() {
        @Override
        public void call(Integer hour) {
            if(isFinishing()){
                return;
            }
            BaZiPaiPanActivity.this.hour = String.valueOf(hour);
            // hours[hour] throws if the dialog returns a value outside 0–23. The raw number stored
            // above is what the hour dialog is seeded with next time.
            tvHour.setText(hours[hour]);
        }
    };

    private final Callback<MapOption> onDate = new Callback<MapOption>() {
        @Override
        public void call(MapOption map) {
            if(isFinishing()){
                return;
            }
            year = map.numStr("year");
            month = map.numStr("month");
            day = map.numStr("day");
            tvDate.setText(year+"年"+month+"月"+day+"日");
        }
    };

    @Override
    public void onDestroy() {
        // Removes the same receiver instance that onCreate added; because the field is final, both
        // calls see one object.
        BaZiPaiPan.Off(BaZiPaiPan.EVENT_OK,onPaiPanFinish);
        super.onDestroy();
    }
}
