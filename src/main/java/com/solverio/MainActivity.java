/*
 * Hosts the main screen: a ViewPager of fragments with a row of tab views that switch its pages.
 * The static block builds two parallel lists, fragment classes and tab view ids, in the same
 * order, so a tab's position in tabIds is also its page index; Application.needHideZhanBu decides
 * which of two optional tabs joins. Tab taps go through onClick to selected, which moves the pager
 * and the highlighted tab together. The activity also turns two quick back presses into an exit,
 * applies custom transition animations, and listens for an ad SDK readiness event only between
 * onStart and onStop.
 */
package com.solverio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dialog.UserNoteDialog;
import com.solverio.adapter.MainAdapter;
import com.solverio.fragment.AboutFragment;
import com.solverio.fragment.BaiShiTongFragment;
import com.solverio.fragment.LiuZhuZhongFragment;
import com.solverio.fragment.TestLaoHuangLiFragment;
import com.solverio.fragment.WeatherFragment;
import com.solverio.fragment.ZhanBuFragment;
import com.ralvotix.TouTiaoAd;
import com.ralvotix.TouTiaoPopupHelper;
import com.util.DisplayUtil;
import com.util.SpHelper;
import com.util.Toast;
import com.telmeren.ViewOperator;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private static final long TIME = 1000;
    /**
     * Parallel to tabIds: entries are always added in pairs, so clz.get(i) is the page for the tab
     * whose id is tabIds.get(i), and both lists have the same size.
     */
    private static final List<Class<? extends Fragment>> clz = new ArrayList<>();
    private static final List<Integer> tabIds = new ArrayList<>();
    /**
     * Position 1 holds LiuZhuZhongFragment only when needHideZhanBu added it; otherwise position 1
     * holds WeatherFragment.
     */
    private static final int INDEX_OF_LIUZHUZHONG = 1;

    static {
        clz.add(TestLaoHuangLiFragment.class);
        tabIds.add(R.id.rl_wannianli);
        if (Application.needHideZhanBu) {
            clz.add(LiuZhuZhongFragment.class);
            tabIds.add(R.id.rl_liuzhuzhong);
        }
        clz.add(WeatherFragment.class);
        tabIds.add(R.id.rl_qixiangsi);
        if (!Application.needHideZhanBu) {
            clz.add(ZhanBuFragment.class);
            tabIds.add(R.id.rl_mingliyuan);
        }
        clz.add(BaiShiTongFragment.class);
        tabIds.add(R.id.rl_guangxingtai);
        clz.add(AboutFragment.class);
        tabIds.add(R.id.rl_about);
    }

    private ViewPager viewPager;
    /**
     * Sized from tabIds, which the static block has already filled before any instance is created.
     */
    private View[] tabs = new View[tabIds.size()];
    /**
     * Stays -1 until initView sets it to 0; it must be set before any call to selected, which
     * deselects tabs[preIndex].
     */
    private int preIndex = -1;
    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    private long time;
    TouTiaoPopupHelper popupHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.isOpen = true;
        DisplayUtil.setTransparentStatusBar(this);
        DisplayUtil.setNavigationBar(this);
        setContentView(R.layout.a_main);

        ViewOperator.Create(findViewById(R.id.rl_about)).setText(R.id.text, "关于");
        if (Application.needHideZhanBu) {
            ViewOperator.Create(findViewById(R.id.rl_liuzhuzhong)).setVisible(false);
            ViewOperator.Create(findViewById(R.id.rl_mingliyuan)).setVisible(true);
        }

        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.vp);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = findViewById(tabIds.get(i));
            tabs[i].setOnClickListener(this);
        }

        this.preIndex = 0;
        tabs[preIndex].setSelected(true);
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), this, clz));
        // The notice dialog opens only when the app flag asks for it and the "UserNote"/"Agree"
        // preference is still false, which is also its default.
        if (Application.showUserInstructions && !SpHelper.getSp("UserNote", "Agree", false)) {
            UserNoteDialog.Create().show(this.getFragmentManager(), "UserNoteDialog");
        }
    }

    /**
     * A repeat of the current index returns before the range check; any other index outside
     * 0..tabs.length-1, such as -1 from onClick, throws.
     */
    private void selected(int index) {
        if (index == preIndex) {
            return;
        }
        if (index >= 0 && index < tabs.length) {
            if (index < clz.size()) {
                viewPager.setCurrentItem(index, true);
            }
            tabs[index].setSelected(true);
            tabs[preIndex].setSelected(false);
            preIndex = index;
        } else {
            throw new IllegalStateException("invalid index! index=" + index);
        }
    }

    public void selectedLiuZhuZhong() {
        selected(INDEX_OF_LIUZHUZHONG);
    }

    @Override
    public void onClick(View v) {
        // indexOf returns -1 for an id that is not in tabIds, which selected rejects with an
        // exception.
        selected(tabIds.indexOf(v.getId()));
    }

    @Override
    public void onBackPressed() {
        long newTime = System.currentTimeMillis();
        // Example: presses at 5000 ms and 5600 ms differ by 600 < 1000, so the second exits;
        // presses at 5000 ms and 6200 ms differ by 1200, so the second only resets time and shows
        // the toast again.
        if (newTime - time < TIME) {
            super.onBackPressed();
            this.finish();
            System.exit(0);
        } else {
            this.time = newTime;
            Toast.show("再按一次返回键退出");
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after super so the animation applies to the transition just started; finish
        // does the same with the back animations.
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TouTiaoAd.PrepareForOpen();
        if (TouTiaoAd.CheckAutoSwitch()) {
            TouTiaoAd.Init(this.getApplication());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with Off in onStop, so whenSdkReady only receives events while the activity is
        // started.
        TouTiaoAd.On(TouTiaoAd.EVENT_TTAdSdk_IsSdkReady, whenSdkReady);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TouTiaoAd.Off(TouTiaoAd.EVENT_TTAdSdk_IsSdkReady, whenSdkReady);
    }

    EventReceiver whenSdkReady = new EventReceiver() {
        @Override
        protected void runWithOptions(MapOption options) {
            // Each readiness event builds a new helper and replaces the one held in popupHelper.
            popupHelper = new TouTiaoPopupHelper(MainActivity.this);
            popupHelper.loadPopup();
        }
    };
}
