/*
 * Robolectric test of the weather tab, run against a ServiceStub whose address is published as the
 * "service.host" property. It waits for the default city and the day cells to fill, then switches
 * the city through the province and area wheels. It compares a cell's temperatures with the reply
 * the stub gives for the new city code, then stores an unknown code and expects the failure toast.
 * Replies arrive on other threads, so await polls while idling the main looper.
 */
package com.solverio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.enums.CityInfo;
import com.google.gson.Gson;
import com.solverio.MainActivity;
import com.solverio.R;
import com.solverio.stub.ServiceStub;
import com.util.SpHelper;

import kankan.wheel.widget.WheelView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
    private static ServiceStub stub;
    /**
     * Kept so the test can fetch the same reply from the stub directly and compare it with the
     * screen.
     */
    private static String host;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new ServiceStub();
        host = "http://127.0.0.1:" + stub.start(0);
        System.setProperty("service.host", host);
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    /**
     * Polls at most 250 times with 20 ms sleeps, about five seconds, idling the main looper each
     * time; the final assert fails if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // child -1 is the view itself; CellDayWeather's children are icon, weather, date
    private static String text(Activity a, int id, int child) {
        return ((TextView) (child < 0 ? a.findViewById(id) : ((ViewGroup) a.findViewById(id)).getChildAt(child))).getText().toString();
    }

    @Test
    public void tabShowsHereThenChosenCityAndUnknownCityFails() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.rl_qixiangsi).performClick();
        await(() -> text(a, R.id.tv_city_choice, -1).equals("北京-北京 [切换]"));
        // day6's date must be six days after today, so the list starts at today.
        await(() -> text(a, R.id.day6, 2).startsWith(LocalDate.now().plusDays(6).toString()));
        assertTrue(text(a, R.id.tv_wendu, -1).startsWith(LocalDate.now().toString()));

        ((TextView) ((ViewGroup) a.findViewById(R.id.day1)).getChildAt(1)).setText("");
        // day1's weather text was blanked just before, so the later check on it can only pass once
        // the new city's reply rewrites it.
        a.findViewById(R.id.tv_city_choice).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The province index comes from CityInfo's own array, and the area is looked up in
        // getAreas(province, 0).
        int province = Arrays.asList(CityInfo.getProvinces()).indexOf("上海");
        ((WheelView) d.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) d.findViewById(R.id.id_area)).setCurrentItem(Arrays.asList(CityInfo.getAreas(province, 0)).indexOf("浦东"));
        d.findViewById(R.id.btn_confirm).performClick();
        // Confirming stores the chosen city's code under weather_info/weather_code; 上海-浦东 must
        // give 101020600.
        assertEquals("101020600", SpHelper.getSp("weather_info", "weather_code", ""));
        assertEquals("上海-浦东 [切换]", text(a, R.id.tv_city_choice, -1));
        // cell day1 ends with "low℃~high℃" of the city's first future day
        Map reply = new Gson().fromJson(new InputStreamReader(new URL(host + "/weather?cityid=101020600").openStream()), Map.class);
        Map day = (Map) ((List) ((Map) reply.get("result")).get("futureDay")).get(0);
        // wtTemp2 comes first in the text and wtTemp1 second; only the ending is checked, so the
        // weather words before it may vary.
        await(() -> text(a, R.id.day1, 1).endsWith(day.get("wtTemp2") + "℃~" + day.get("wtTemp1") + "℃"));

        // The refresh must end with the 天气定位失败 toast for this code.
        SpHelper.setSp("weather_info", "weather_code", "100000000");
        a.findViewById(R.id.refresh).performClick();
        await(() -> "天气定位失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
