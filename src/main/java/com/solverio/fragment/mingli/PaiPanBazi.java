/*
 * Displays a computed BaZi chart. After inflation it caches the text views for the four pillars
 * and for eight rows of dayun cells. While attached to a window it listens for BaZiPaiPan's
 * EVENT_OK. When that event fires, the receiver copies every value from BaZiPaiPan's static
 * getters into the cached views. It then runs the stem and branch checks and writes their combined
 * summary into one line. Inflation must finish before the event arrives, because the receiver uses
 * the cached fields directly.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverio.R;
import com.solverio.model.BaZiPaiPan;
import com.util.AppUtil;
import com.util.ChongUtil;
import com.util.HaiUtil;
import com.util.HeJuUtil;
import com.util.HeUtil;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;
import com.telmeren.util.O;

public class PaiPanBazi extends LinearLayout{

	/**
	 * Name prefixes for the eight dayun rows. onFinishInflate appends the row index, so row 3 of
	 * the shishen column is looked up as tv_dayun_shishen_3.
	 */
	private static final String dayun_prefix ="tv_dayun_";
	private static final String dayun_shishen_prefix ="tv_dayun_shishen_";
	private static final String dayun_shengwang_prefix ="tv_dayun_shenwang_";
	private static final String dayun_age_prefix ="tv_dayun_age_";
	private static final String dayun_year_prefix ="tv_dayun_year_";

	TextView NianGanShiShen;
	TextView  YueGanShiShen;
	TextView  ShiGanShiShen;	
	TextView NianGan;
	TextView YueGan;
	TextView RiGan;
	TextView ShiGan;	
	TextView NianZhi;
	TextView YueZhi;
	TextView RiZhi;
	TextView ShiZhi;

	TextView NianCanGan;
	TextView YueCanGan;
	TextView RiCanGan;
	TextView ShiCanGan;

	TextView NianCanGanShiShen;
	TextView YueCanGanShiShen;
	TextView RiCanGanShiShen;
	TextView ShiCanGanShiShen;

	TextView NianDiShi;
	TextView YueDiShi;
	TextView RiDiShi;
	TextView ShiDiShi;

	TextView NianNaYin;
	TextView YueNaYin;
	TextView RiNaYin;
	TextView ShiNaYin;
	
	TextView DaYunAgeTip;
	
	TextView Sex;
	
	TextView He;
	
	/**
	 * Parallel per-row arrays with one slot per dayun period. Index i in every array is the same
	 * row, filled by the same loop index in onFinishInflate and in the receiver, so the length 8
	 * must match both loops.
	 */
	TextView[] dayunShiShen=new TextView[8];
	TextView[] dayun=new TextView[8];
	TextView[] dayunShenWang=new TextView[8];
	TextView[] dayunAge=new TextView[8];
	TextView[] dayunYear=new TextView[8];



	public PaiPanBazi(Context context) {
		super(context);
	}

	public PaiPanBazi(final Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PaiPanBazi(final Context context, AttributeSet attrs,
					  int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Caches child views once inflation has added them; before this point findViewById would
	 * return null for these ids.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Each cast assumes the layout defines this id on a TextView; any other view type throws
		// ClassCastException here.
		NianGanShiShen=(TextView) findViewById(R.id.tv_niangan_shishen);
		YueGanShiShen=(TextView) findViewById(R.id.tv_yuegan_shishen);
		ShiGanShiShen=(TextView) findViewById(R.id.tv_shigan_shishen);
		NianGan=(TextView) findViewById(R.id.tv_niangan);
		YueGan=(TextView) findViewById(R.id.tv_yuegan);
		RiGan=(TextView) findViewById(R.id.tv_rigan);
		ShiGan=(TextView) findViewById(R.id.tv_shigan);
		NianZhi=(TextView) findViewById(R.id.tv_nianzhi);
		YueZhi=(TextView) findViewById(R.id.tv_yuezhi);
		RiZhi=(TextView) findViewById(R.id.tv_rizhi);
		ShiZhi=(TextView) findViewById(R.id.tv_shizhi);
		NianCanGan=(TextView) findViewById(R.id.tv_nian_canggan);
		YueCanGan=(TextView) findViewById(R.id.tv_yue_canggan);
		RiCanGan=(TextView) findViewById(R.id.tv_ri_canggan);
		ShiCanGan=(TextView) findViewById(R.id.tv_shi_canggan);
		NianCanGanShiShen=(TextView) findViewById(R.id.tv_nian_canggan_shishen);
		YueCanGanShiShen=(TextView) findViewById(R.id.tv_yue_canggan_shishen);
		RiCanGanShiShen=(TextView) findViewById(R.id.tv_ri_canggan_shishen);
		ShiCanGanShiShen=(TextView) findViewById(R.id.tv_shi_canggan_shishen);
		NianDiShi=(TextView) findViewById(R.id.tv_nian_dishi);
		YueDiShi=(TextView) findViewById(R.id.tv_yue_dishi);
		RiDiShi=(TextView) findViewById(R.id.tv_ri_dishi);
		ShiDiShi=(TextView) findViewById(R.id.tv_shi_dishi);
		NianNaYin=(TextView) findViewById(R.id.tv_nian_nayin);
		YueNaYin=(TextView) findViewById(R.id.tv_yue_nayin);
		RiNaYin=(TextView) findViewById(R.id.tv_ri_nayin);
		ShiNaYin=(TextView) findViewById(R.id.tv_shi_nayin);
		DaYunAgeTip=(TextView) findViewById(R.id.tv_dayun_age_tip);
		Sex=(TextView) findViewById(R.id.tv_paipan_sex);		
		He=(TextView) findViewById(R.id.tv_he);

		
		// Resolves the eight rows' ids by name, so the layout needs all forty ids, _0 through _7
		// for each of the five prefixes, or the receiver later meets a null entry.
		for(int i=0;i<8;i++){
			dayunShiShen[i]=(TextView) findViewById(AppUtil.getId(dayun_shishen_prefix+i));
			dayun[i]=(TextView) findViewById(AppUtil.getId(dayun_prefix+i));
			dayunShenWang[i]=(TextView) findViewById(AppUtil.getId(dayun_shengwang_prefix+i));
			dayunAge[i]=(TextView) findViewById(AppUtil.getId(dayun_age_prefix+i));
			dayunYear[i]=(TextView) findViewById(AppUtil.getId(dayun_year_prefix+i));
		}
	}


	/**
	 * Label pieces around the dayun start age, producing text such as 起大运周岁：5岁 for a start age of
	 * 5.
	 */
	private static final String DAYUNAGETIP_PREFIX_STRING="起大运周岁：";
	private static final String DAYUNAGETIP_ENDFIX_STRING="岁";
	/**
	 * Reads only BaZiPaiPan's static getters and ignores the options map, so each event rewrites
	 * every view from the model's current chart.
	 */
	private final EventReceiver onPaiPanFinish=new EventReceiver(){

		@Override
		protected void runWithOptions(MapOption options) {

			NianGanShiShen.setText(BaZiPaiPan.GetShishenYear());
			YueGanShiShen.setText(BaZiPaiPan.GetShishenMonth());
			ShiGanShiShen.setText(BaZiPaiPan.GetShishenHour());
			NianGan.setText(BaZiPaiPan.GetNiangan());
			YueGan.setText(BaZiPaiPan.GetYuegan());
			RiGan.setText(BaZiPaiPan.GetRigan());
			ShiGan.setText(BaZiPaiPan.GetShigan());
			NianZhi.setText(BaZiPaiPan.GetNianzhi());
			YueZhi.setText(BaZiPaiPan.GetYuezhi());
			RiZhi.setText(BaZiPaiPan.GetRizhi());
			ShiZhi.setText(BaZiPaiPan.GetShizhi());
			NianCanGan.setText(BaZiPaiPan.GetCangganYear());
			YueCanGan.setText(BaZiPaiPan.GetCangganMonth());
			RiCanGan.setText(BaZiPaiPan.GetCangganDay());
			ShiCanGan.setText(BaZiPaiPan.GetCangganHour());
			NianCanGanShiShen.setText(BaZiPaiPan.GetCYSS());
			YueCanGanShiShen.setText(BaZiPaiPan.GetCMSS());
			RiCanGanShiShen.setText(BaZiPaiPan.GetCDSS());
			ShiCanGanShiShen.setText(BaZiPaiPan.GetCHSS());
			NianDiShi.setText(BaZiPaiPan.GetDishiYear());
			YueDiShi.setText(BaZiPaiPan.GetDishiMonth());
			RiDiShi.setText(BaZiPaiPan.GetDishiDay());
			ShiDiShi.setText(BaZiPaiPan.GetDishiHour());
			NianNaYin.setText(BaZiPaiPan.GetSoundYear());
			YueNaYin.setText(BaZiPaiPan.GetSoundMonth());
			RiNaYin.setText(BaZiPaiPan.GetSoundDay());
			ShiNaYin.setText(BaZiPaiPan.GetSoundHour());
			
			DaYunAgeTip.setText(DAYUNAGETIP_PREFIX_STRING+BaZiPaiPan.GetDayunStartAge()+DAYUNAGETIP_ENDFIX_STRING);
			Sex.setText(BaZiPaiPan.GetPaipanSex());
			for(int i=0;i<8;i++){
				dayunShiShen[i].setText(BaZiPaiPan.GetDaYunShiShenByIndex(i));
				dayun[i].setText(BaZiPaiPan.GetDaYunByIndex(i));
				dayunShenWang[i].setText(BaZiPaiPan.GetDaYunShengWangByIndex(i));
				// String.valueOf makes sure a numeric age or year is shown as text; an int passed
				// straight to setText would be taken as a string resource id.
				dayunAge[i].setText(String.valueOf(BaZiPaiPan.GetDaYunAgeByIndex(i)));
				dayunYear[i].setText(String.valueOf(BaZiPaiPan.GetDaYunYearByIndex(i)));
			}
			
			// Stems are checked as one group of four and branches as another; the three branch
			// checks (combination, clash, harm, per GetText's Javadoc) all take the same four
			// branches in year, month, day, hour order.
			final String Gan=HeUtil.checkHe( BaZiPaiPan.GetNiangan(),  BaZiPaiPan.GetYuegan(),  BaZiPaiPan.GetRigan(),  BaZiPaiPan.GetShigan());
			final String Zhi=HeJuUtil.checkHeJu( BaZiPaiPan.GetNianzhi(),  BaZiPaiPan.GetYuezhi(),  BaZiPaiPan.GetRizhi(),  BaZiPaiPan.GetShizhi());
			final String ChongZhi=ChongUtil.checkChong( BaZiPaiPan.GetNianzhi(),  BaZiPaiPan.GetYuezhi(),  BaZiPaiPan.GetRizhi(),  BaZiPaiPan.GetShizhi());
			final String HaiZhi=HaiUtil.checkHai( BaZiPaiPan.GetNianzhi(),  BaZiPaiPan.GetYuezhi(),  BaZiPaiPan.GetRizhi(),  BaZiPaiPan.GetShizhi());
			
			He.setText(GetText(Gan,Zhi,ChongZhi,HaiZhi));
		}
	};


	/**
	 * 输出合，冲，害
	 */
	private static String GetText( String Gan, String Zhi, String Chong,String Hai){
		// Builds one line: a fixed "× " mark, then the stem sentence, then the branch sentence.
		final StringBuilder sb=new StringBuilder();
		sb.append("× ");
		sb.append(O.sD(Gan, "天干无合。", "天干有", "。"));		
		// The single fallback phrase is written only when the helper's test holds for all three
		// branch results. Otherwise the lead-in is written once and each of the three results
		// follows through the same helper with an empty prefix and a "。" suffix.
		if(O.iE(Zhi)&&O.iE(Chong)&&O.iE(Hai)){
			sb.append("地支无合。");
		}else{
			sb.append("地支有");
			sb.append(O.s(Zhi, "", "。"));
			sb.append(O.s(Chong, "", "。"));
			sb.append(O.s(Hai, "", "。"));
		}	
		return sb.toString();
	}

	/**
	 * Subscribes only while attached. On and Off must receive the same receiver instance, which is
	 * why it is held in a final field.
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
