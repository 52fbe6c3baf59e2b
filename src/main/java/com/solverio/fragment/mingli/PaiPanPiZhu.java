/*
 * Fills the commentary panel of a chart. After inflation it caches thirteen text views, and while
 * attached it listens for BaZiPaiPan's EVENT_OK. On that event it fetches text from several lookup
 * enums, keyed by the day pillar, day stem, month branch and hour pillar read from BaZiPaiPan. It
 * also builds a multi-line dayun verse block from the eight dayun pillars and their years.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enums.BaZiTiYao;
import com.enums.JinBuHuan;
import com.enums.JinXiang;
import com.enums.QiongTong;
import com.enums.RiZhuLunMing;
import com.enums.SanMingTongHui;
import com.enums.TianGanDaYun;
import com.solverio.R;
import com.solverio.model.BaZiPaiPan;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

public class PaiPanPiZhu extends LinearLayout {
	
	TextView rizhu0;
	TextView rizhu1;
	TextView rizhu2;
	TextView rizhu3;
	TextView rizhu4;
	TextView sanmingTip;
	TextView sanmingDetail;
	TextView jinbuhuan;
	TextView jinxiangmishu;
	TextView bazitiyao;
	TextView qiongtong;
	TextView qiongtongxiyong;
	TextView dayunkoujue;

	public PaiPanPiZhu(Context context) {
		super(context);
	}

	public PaiPanPiZhu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PaiPanPiZhu(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		rizhu0=(TextView) findViewById(R.id.tv_rizhu_0);
		rizhu1=(TextView) findViewById(R.id.tv_rizhu_1);
		rizhu2=(TextView) findViewById(R.id.tv_rizhu_2);
		rizhu3=(TextView) findViewById(R.id.tv_rizhu_3);
		rizhu4=(TextView) findViewById(R.id.tv_rizhu_4);
		sanmingTip=(TextView) findViewById(R.id.tv_sanming_tip);
		sanmingDetail=(TextView) findViewById(R.id.tv_sanming_detail);
		jinbuhuan=(TextView) findViewById(R.id.tv_jinbuhuan);
		jinxiangmishu=(TextView) findViewById(R.id.tv_jinxiangmishu);
		bazitiyao=(TextView) findViewById(R.id.tv_bazitiyao);
		qiongtong=(TextView) findViewById(R.id.tv_qiongtong);
		qiongtongxiyong=(TextView) findViewById(R.id.tv_qiongtong_xiyong);
		dayunkoujue=(TextView) findViewById(R.id.tv_dayunkoujue);
		
	}
	
	private final EventReceiver onPaiPanFinish=new EventReceiver(){

		@Override
		protected void runWithOptions(MapOption options) {
			// The same day pillar is looked up five times with sections 0 through 4, one section
			// for each rizhu view.
			rizhu0.setText(RiZhuLunMing.getRiZhuData(BaZiPaiPan.GetSizhuDay(),0));
			rizhu1.setText(RiZhuLunMing.getRiZhuData(BaZiPaiPan.GetSizhuDay(),1));
			rizhu2.setText(RiZhuLunMing.getRiZhuData(BaZiPaiPan.GetSizhuDay(),2));
			rizhu3.setText(RiZhuLunMing.getRiZhuData(BaZiPaiPan.GetSizhuDay(),3));
			rizhu4.setText(RiZhuLunMing.getRiZhuData(BaZiPaiPan.GetSizhuDay(),4));
			sanmingTip.setText(SanMingTongHui.getTipByRiHour(BaZiPaiPan.GetRigan(), BaZiPaiPan.GetSizhuHour()));
			sanmingDetail.setText(SanMingTongHui.getDetailByRiZhuHour(BaZiPaiPan.GetSizhuDay(),  BaZiPaiPan.GetSizhuHour()));
			jinbuhuan.setText(JinBuHuan.getDataByRiYue(BaZiPaiPan.GetRigan(),  BaZiPaiPan.GetYuezhi()));
			jinxiangmishu.setText(JinXiang.getDataByRiZhuAndYue(BaZiPaiPan.GetSizhuDay(), BaZiPaiPan.GetYuezhi()));		
			bazitiyao.setText(BaZiTiYao.getDataByYueRiShi(BaZiPaiPan.GetYuezhi(),BaZiPaiPan.GetRigan(), BaZiPaiPan.GetSizhuHour()));	
			qiongtong.setText(QiongTong.getDataByRiYue(BaZiPaiPan.GetRigan(), BaZiPaiPan.GetYuezhi()));	
			qiongtongxiyong.setText(QiongTong.getXYByRiYue(BaZiPaiPan.GetRigan(), BaZiPaiPan.GetYuezhi()));
			
			// Adds three lines per dayun period. For a pillar "AB" with year Y it appends
			// "\t[AB运(Y)]", then "\t\tA运：" and "\t\tB运：", each followed by TianGanDaYun's
			// description for that character against the day stem.
			final StringBuilder dayunkoujueBuilder=new StringBuilder();
			final String rigan=BaZiPaiPan.GetRigan();
			for(int i=0;i<8;i++){
				final String thisdaYun=BaZiPaiPan.GetDaYunByIndex(i);
				// Splits the pillar into its first and second characters, so every dayun string
				// needs at least two characters or substring throws.
				final String thisdaYunOne=thisdaYun.substring(0,1);
				String thisdaYunTwo=thisdaYun.substring(1,2);
				
				dayunkoujueBuilder.append("\t[").append(thisdaYun).append("运(")
				.append(BaZiPaiPan.GetDaYunYearByIndex(i)).append(")]")
				.append("\n");
				dayunkoujueBuilder.append("\t\t").append(thisdaYunOne).append("运：")
				.append(TianGanDaYun.GetDesc(rigan, thisdaYunOne)).append("\n");
				dayunkoujueBuilder.append("\t\t").append(thisdaYunTwo).append("运：")
				.append(TianGanDaYun.GetDesc(rigan, thisdaYunTwo)).append("\n");
			}
			
			// Drops the newline after the last line. The loop always appends, so the builder is
			// never empty here.
			dayunkoujue.setText(dayunkoujueBuilder.substring(0,dayunkoujueBuilder.length()-1));			
		}
	};


	/**
	 * The same final receiver is passed to On here and to Off on detach, so the subscription
	 * removed is the one added.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		BaZiPaiPan.On(BaZiPaiPan.EVENT_OK,onPaiPanFinish);
	}

	@Override
	protected void onDetachedFromWindow() {
		BaZiPaiPan.Off(BaZiPaiPan.EVENT_OK,onPaiPanFinish);
		super.onDetachedFromWindow();
	}
}
