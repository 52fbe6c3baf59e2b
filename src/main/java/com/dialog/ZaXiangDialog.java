/*
 * Explains the day's indicators from three inputs: the pillar yuezhu, the pillar rizhu and a
 * day-of-week number. init splits rizhu into gan and zhi, then fills four label and tip pairs:
 * element kinds and nayin from GanZhi, a xingxiu from XingXiu based on the weekday and zhi, and a
 * jianchu from HuangHeiDao based on both pillars' second characters. Arguments go from newInstance
 * through the Bundle to onCreate before onCreateView calls init.
 */
package com.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.enums.GanZhi;
import com.enums.HuangHeiDao;
import com.enums.XingXiu;
import com.solverio.R;
import com.util.DisplayUtil;

public class ZaXiangDialog extends DialogFragment implements View.OnClickListener {

    private String yuezhu;
    private String rizhu;
    private int dayOfWeek;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            yuezhu = args.getString("yuezhu");
            rizhu = args.getString("rizhu");
            // getInt returns 0 when the key is absent, so init would then pass -1 to XingXiu.
            dayOfWeek = args.getInt("dayOfWeek");
        }
    }

    public static ZaXiangDialog newInstance(String yuezhu ,String rizhu,int dayOfWeek){
        ZaXiangDialog fragment = new ZaXiangDialog();
        Bundle args = new Bundle();
        args.putString("yuezhu",yuezhu);
        args.putString("rizhu",rizhu);
        args.putInt("dayOfWeek",dayOfWeek);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ViewGroup containerview = (ViewGroup) window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_zaxiang,containerview, false);

        window.setLayout(DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50),
                DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dp2px(200));
        view.findViewById(R.id.close).setOnClickListener(this);
        init(view);
        return view;
    }

    private void init(View view){
        TextView tv_ganzhi = (TextView) view.findViewById(R.id.ganzhi);
        TextView ganzhi_tip = (TextView) view.findViewById(R.id.ganzhi_tip);

        TextView tv_nayin = (TextView) view.findViewById(R.id.nayin);
        TextView nayin_tip = (TextView) view.findViewById(R.id.nayin_tip);

        TextView tv_xingxiu = (TextView) view.findViewById(R.id.xingxiu);
        TextView xingxiu_tip = (TextView) view.findViewById(R.id.xingxiu_tip);

        TextView tv_jianchu = (TextView) view.findViewById(R.id.jianchu);
        TextView jianchu_tip = (TextView) view.findViewById(R.id.jianchu_tip);

        // rizhu needs at least two characters, with character 0 as gan and character 1 as zhi; a
        // null or shorter rizhu throws here.
        String gan = rizhu.substring(0,1);
        String zhi = rizhu.substring(1,2);

        tv_ganzhi.setText("天干" + gan + "属" + GanZhi.getGanKind(gan) + "，地支" + zhi + "属" + GanZhi.getZhiKind(zhi));
        ganzhi_tip.setText("今日用天干地支记法是" +"\""+ rizhu + "\"日，其中\""+gan+"\"五行属\"" + GanZhi.getGanKind(gan) + "\"," +"\""+ zhi + "\"五行属\"" + GanZhi.getZhiKind(zhi)+"\"。");

        String nay = GanZhi.getNaYin(rizhu);
        tv_nayin.setText("纳音五行：" +nay);
        nayin_tip.setText(nay + "。纳音五行是以形象的方法描述今日五行力量大小。");

        // The weekday is shifted down by one before the lookup; for example, a dayOfWeek of 1 is
        // passed as 0.
        String xingxiu = XingXiu.getXingXiu(dayOfWeek-1,zhi);
        tv_xingxiu.setText("二十八宿：" + xingxiu);
        // The same xingxiu string serves as the label text and as the key for its detail text.
        xingxiu_tip.setText(XingXiu.getDetail(xingxiu));

        // Only the second character of each pillar is used here, and rizhu.substring(1,2) is the
        // same value as zhi above.
        String jianchu = HuangHeiDao.getJianChu(yuezhu.substring(1,2),rizhu.substring(1,2));
        tv_jianchu.setText("建除十二神：" +jianchu);
        jianchu_tip.setText(HuangHeiDao.getDetail(jianchu));
    }

    @Override
    public void onClick(View view) {
        dismissAllowingStateLoss();
    }
}
