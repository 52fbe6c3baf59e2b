/*
 * Shows a grid of utility shortcuts that each open a web page inside WebActivity. onCreateView
 * inflates f_baishitong, stores 33 shortcut views in fields and hides several rows and single
 * shortcuts. initListener then makes the fragment the click listener of every stored view. onClick
 * finds the clicked view by identity against those fields, fills a Bundle with a "url" and
 * sometimes a "js" script, and hands that Bundle to WebActivity through JumpUtil.
 */
package com.solverio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solverio.R;
import com.solverio.WebActivity;
import com.util.JumpUtil;

public class BaiShiTongFragment extends Fragment implements View.OnClickListener {

    /**
     * These views are held only so initListener can register them and onClick can compare the
     * clicked view against them by reference; they are reassigned on each onCreateView.
     */
    View changyongdianhua,shoujiguishu,youbianchaxun,shoufang,yifuchima,kuaidichaxun;
    View huochechaxun,changtuqiche,gongjiaoditie,hangbanchaxun,weizhangchaxun;
    View jinriyoujia,huilvchaxun,jisuanqi,fangshuijisuan,fangdaijisuan,chedaijisuan,geshuijisuan;
    View xiehouyu,raokouling,kaixinxiaohua,miyudaquan;
    View ershisiqijie,chengyudaquan,yuyangushi,duiliandaquan;
    View zhongyaodaquan,pianfangdaquan;
    View shiwuxiangke,shiwureliang,changqiyuce,ceanquanqi,biaozhuntizhong;
    /**
     * The framework calls a public no-argument constructor when it recreates the fragment, so this
     * one must stay.
     */
    public BaiShiTongFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's top-level layout_ attributes have no
        // parent to resolve against; the fragment manager attaches the returned view itself.
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.f_baishitong, null);
        changyongdianhua = parentView.findViewById(R.id.changyongdianhua);
        shoujiguishu = parentView.findViewById(R.id.shoujiguishu);
        youbianchaxun = parentView.findViewById(R.id.youbianchaxun);
        // Several field names differ from their ids (shoufang uses sofun, yifuchima uses
        // yifuchichun, huilvchaxun uses huiluchaxun, and more below), and onClick relies on this
        // pairing, so renaming either side means updating the lookup.
        shoufang = parentView.findViewById(R.id.sofun);
        yifuchima = parentView.findViewById(R.id.yifuchichun);
        kuaidichaxun = parentView.findViewById(R.id.kuaidichaxun);
        huochechaxun = parentView.findViewById(R.id.huochechaxun);
        changtuqiche = parentView.findViewById(R.id.changtuqiche);
        gongjiaoditie = parentView.findViewById(R.id.gongjiaoditie);
        hangbanchaxun = parentView.findViewById(R.id.hangbanchaxun);
        weizhangchaxun = parentView.findViewById(R.id.weizhangchaxun);
        jinriyoujia = parentView.findViewById(R.id.jinriyoujia);
        huilvchaxun = parentView.findViewById(R.id.huiluchaxun);
        jisuanqi = parentView.findViewById(R.id.jisuanqi);
        geshuijisuan = parentView.findViewById(R.id.gesuijisuan);
        fangshuijisuan = parentView.findViewById(R.id.fangsuijisuan);
        fangdaijisuan = parentView.findViewById(R.id.fangdaijisuan);
        chedaijisuan = parentView.findViewById(R.id.chedaijisuan);
        xiehouyu = parentView.findViewById(R.id.xiehouyu);
        raokouling = parentView.findViewById(R.id.raokouling);
        kaixinxiaohua = parentView.findViewById(R.id.kaixinxiaohua);
        miyudaquan = parentView.findViewById(R.id.miyudaquan);
        // ershisiqijie is read from ershisijieqi and chengyudaquan from chnegyudaquan; each id
        // must exist in f_baishitong, or the later setOnClickListener call fails on null.
        ershisiqijie = parentView.findViewById(R.id.ershisijieqi);
        chengyudaquan = parentView.findViewById(R.id.chnegyudaquan);
        yuyangushi = parentView.findViewById(R.id.yuyangushi);
        duiliandaquan = parentView.findViewById(R.id.duiliandaquan);
        zhongyaodaquan = parentView.findViewById(R.id.zhongyaodaquan);
        pianfangdaquan = parentView.findViewById(R.id.pianfangdaquan);
        shiwuxiangke = parentView.findViewById(R.id.shiwuxiangke);
        shiwureliang = parentView.findViewById(R.id.shiwuriliang);
        changqiyuce = parentView.findViewById(R.id.changqiyuce);
        ceanquanqi = parentView.findViewById(R.id.ceanquanqi);
        biaozhuntizhong = parentView.findViewById(R.id.biaozhuntizhong);
        // GONE removes these rows and their space from the layout; the lookups assume the ids
        // exist, otherwise setVisibility is called on null.
        parentView.findViewById(R.id.ll_yiliao).setVisibility(View.GONE);
        parentView.findViewById(R.id.ll_yiliao_0).setVisibility(View.GONE);
        parentView.findViewById(R.id.ll_yiliao_1).setVisibility(View.GONE);
        parentView.findViewById(R.id.ll_yule).setVisibility(View.GONE);
        parentView.findViewById(R.id.ll_yule_0).setVisibility(View.GONE);
        parentView.findViewById(R.id.ll_yule_1).setVisibility(View.GONE);

        // INVISIBLE keeps each shortcut's slot so the grid keeps its spacing; sofun and
        // chedaijisuan are looked up again by id here and reach the same views as the shoufang and
        // chedaijisuan fields. Invisible views still get a listener in initListener, but touch
        // dispatch skips them, so their onClick branches run only if they are made visible again.
        parentView.findViewById(R.id.sofun).setVisibility(View.INVISIBLE);
        parentView.findViewById(R.id.chedaijisuan).setVisibility(View.INVISIBLE);
        changtuqiche.setVisibility(View.INVISIBLE);
        gongjiaoditie.setVisibility(View.INVISIBLE);
        hangbanchaxun.setVisibility(View.INVISIBLE);
        fangshuijisuan.setVisibility(View.INVISIBLE);
        fangdaijisuan.setVisibility(View.INVISIBLE);
        // GONE here removes whole blocks and a section title, unlike the INVISIBLE single
        // shortcuts above, which keep their space.
        parentView.findViewById(R.id.shenghuozhushou_content_2).setVisibility(View.GONE);
        parentView.findViewById(R.id.jiaotongchuxing_title).setVisibility(View.GONE);
        parentView.findViewById(R.id.jiaotongchuxing_conotent).setVisibility(View.GONE);
        parentView.findViewById(R.id.jiaotongchuxing_conotent_2).setVisibility(View.GONE);
        // initListener dereferences every field, so it must come after all the lookups above.
        initListener();
        return parentView;
    }

    /**
     * One listener, this fragment, serves all 33 views so onClick can dispatch on identity; a new
     * shortcut needs a field, a lookup, a line here and a branch in onClick.
     */
    private void initListener() {

        changyongdianhua.setOnClickListener(this);
        shoujiguishu.setOnClickListener(this);
        youbianchaxun.setOnClickListener(this);
        shoufang.setOnClickListener(this);
        yifuchima.setOnClickListener(this);
        kuaidichaxun.setOnClickListener(this);
        huochechaxun.setOnClickListener(this);
        changtuqiche.setOnClickListener(this);
        gongjiaoditie.setOnClickListener(this);
        hangbanchaxun.setOnClickListener(this);
        weizhangchaxun.setOnClickListener(this);
        jinriyoujia.setOnClickListener(this);
        huilvchaxun.setOnClickListener(this);
        jisuanqi.setOnClickListener(this);
        fangshuijisuan.setOnClickListener(this);
        fangdaijisuan.setOnClickListener(this);
        chedaijisuan.setOnClickListener(this);
        geshuijisuan.setOnClickListener(this);
        xiehouyu.setOnClickListener(this);
        raokouling.setOnClickListener(this);
        kaixinxiaohua.setOnClickListener(this);
        miyudaquan.setOnClickListener(this);
        ershisiqijie.setOnClickListener(this);
        chengyudaquan.setOnClickListener(this);
        yuyangushi.setOnClickListener(this);
        duiliandaquan.setOnClickListener(this);
        zhongyaodaquan.setOnClickListener(this);
        pianfangdaquan.setOnClickListener(this);
        shiwuxiangke.setOnClickListener(this);
        shiwureliang.setOnClickListener(this);
        changqiyuce.setOnClickListener(this);
        ceanquanqi.setOnClickListener(this);
        biaozhuntizhong.setOnClickListener(this);

    }

    /**
     * The if/else chain compares by reference, so the first matching field wins; every view
     * registered in initListener has a branch, and each click starts from a new empty Bundle.
     */
    @Override
    public void onClick(View v) {
        // "url" is the page to open, "js" an optional script run on it to hide clutter
        Bundle arg = new Bundle();
        if(v == changyongdianhua){
            arg.putString("url", "http://www.che0663.com/telphone/");
        }else if(v == shoujiguishu){
            arg.putString("url","http://m.ip138.com/mobile.html");
            // The script assumes the page has at least one element with class footer; index 0
            // picks the first such element.
            arg.putString("js","document.getElementsByClassName(\"footer\")[0].hidden = true");
        }else if(v == youbianchaxun){
            arg.putString("url", "http://m.ip138.com/youbian/");
            arg.putString("js","document.getElementsByClassName(\"footer\")[0].hidden = true");
        }else if(v == yifuchima){
            arg.putString("url", "http://www.che0663.com/chima/");
        }else if(v == kuaidichaxun){
            arg.putString("url", "https://m.aikuaidi.cn/");
            // Scripts written with $(...) only take effect on pages that define $, while plain DOM
            // scripts like the footer one above do not need it.
            arg.putString("js","$('.footer-f').hide()");
        }else if(v == shoufang){
            arg.putString("url", "http://m.fang.com/esf/hz/");
            arg.putString("js","$('.app-down-list ').remove()");
        }else if(v == huochechaxun){
            arg.putString("url", "https://qq.ip138.com/train/");
        }else if(v == changtuqiche){
            arg.putString("url", "https://m.keyunzhan.com/");
            // The two statements run in order in one script, hiding two separate page sections.
            arg.putString("js","$(\"div.index-news-list\").hide();$(\"div.index-fenlei-list\").hide();");
        }else if(v == gongjiaoditie){
            arg.putString("url", "http://m.gongjiao.com");
            arg.putString("js","$('div.g-ft').hide()");
        }else if(v == hangbanchaxun){
            arg.putString("url", "http://jipiao.cncn.com/mobile");
        }else if(v == weizhangchaxun){
            arg.putString("url", "http://m.weizhang8.cn");
            arg.putString("js","$('div.bottomline').hide()");
        }else if(v == jinriyoujia){
            arg.putString("url", "https://oil.usd-cny.com/?ivk_sa=1024320u");
        }else if(v == huilvchaxun){
            arg.putString("url", "http://m.ip138.com/huilv");
            arg.putString("js","document.getElementsByClassName(\"footer\")[0].hidden = true");
        }else if(v == jisuanqi){
            arg.putString("url", "http://www.che0663.com/jisuanqi/");
        }else if(v == fangshuijisuan){
            arg.putString("url", "http://m.fang.com/tools/taxs.html");
            arg.putString("js","$('.floatApp2').hide();$('footer').hide();");
        }else if(v == fangdaijisuan){
            arg.putString("url", "http://m.fang.com/tools/daikuan.html");
            arg.putString("js","$('.floatApp2').hide();$('footer').hide();" +"ss");
        }else if(v == chedaijisuan){
            arg.putString("url", "https://m.pcauto.com.cn/auto/daikuanbuycar-search.html");
            arg.putString("js","$('.top-app-download').hide();$('.header-bg').hide();$('.m-tuiguang').hide()");
        }else if(v == geshuijisuan){
            arg.putString("url", "http://www.che0663.com/geshui/");
        }else if(v == xiehouyu){
            arg.putString("url", "http://m.diyifanwen.com/tool/xiehouyu/");
        }else if(v == raokouling){
            arg.putString("url", "http://m.diyifanwen.com/tool/raokouling/");
        }else if(v == kaixinxiaohua){
            arg.putString("url", "http://m.kaixinhui.com/");
        }else if(v == miyudaquan){
            arg.putString("url", "http://m.diyifanwen.com/tool/miyu/");
        }else if(v == ershisiqijie){
            arg.putString("url", "https://jieqi.51240.com");
        }else if(v == chengyudaquan){
            arg.putString("url", "http://m.diyifanwen.com/chengyu/");
        }else if(v == yuyangushi){
            arg.putString("url", "http://m.diyifanwen.com/tool/yuyan");
        }else if(v == duiliandaquan){
            arg.putString("url", "http://m.diyifanwen.com/tool/duilian");
        }else if(v == zhongyaodaquan){
            arg.putString("url", "https://m.daquan.com/chaxun/");
        }else if(v == pianfangdaquan){
            arg.putString("url", "http://m.39pfdq.com/pianfang/");
        }else if(v == shiwuxiangke){
            arg.putString("url", "http://m.cndzys.com/foodPrase");
        }else if(v == shiwureliang){
            arg.putString("url", "https://kaluli.51240.com");
        }else if(v == changqiyuce){
            arg.putString("url", "http://www.che0663.com/yuchanqi/");
        }else if(v == ceanquanqi){
            arg.putString("url", "https://anquanqi.911cha.com");
        }else if(v == biaozhuntizhong){
            arg.putString("url", "http://www.che0663.com/tizhong/");
        }

        // This call runs after the chain for every click, so a view that matched no branch would
        // still open WebActivity with an empty Bundle.
        JumpUtil.toActivity(getActivity(), WebActivity.class, arg);
    }
}
