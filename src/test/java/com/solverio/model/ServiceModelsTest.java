/*
 * Starts a ServiceStub on a free port once for the class, points the "service.host" system
 * property at it, and stops it after every test has run. Each test calls a model's Load method for
 * one index, polls with await until a getter shows the reply has arrived, then checks the shape of
 * each parsed field. Posts to the Robolectric main looper only run when that looper is idled, so
 * await drains it between sleeps.
 */
package com.solverio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solverio.stub.ServiceStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

/**
 * Each reply shape of the service stand-in, as the models parse it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceModelsTest {
    private static ServiceStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new ServiceStub();
        // Port 0 lets the stub pick a free port, and the one it returns goes into the host.
        // Setting it in @BeforeClass puts it in place before any Load call in this class.
        System.setProperty("service.host", "http://127.0.0.1:" + stub.start(0));
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    /**
     * Polls at most 250 times with 20 ms sleeps, about 5 seconds, and checks the condition once
     * more afterwards so a timeout fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void horoscopeDay() throws Exception {
        XingZuoYunShi.LoadToday(0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Waiting until the reply's date equals today's local date in yyyy-MM-dd form means the
        // fields checked next come from today's reply.
        await(() -> XingZuoYunShi.GetTodayTime(0).equals(today));
        assertTrue(XingZuoYunShi.GetTodayLoveNumber(0).matches("\\d\\d%"));
        assertTrue(XingZuoYunShi.GetTodayAllNumber(0).matches("\\d\\d%"));
        assertTrue(XingZuoYunShi.GetTodayLuckyNumber(0).matches("[1-9]"));
        assertTrue("红色,橙色,金色".contains(XingZuoYunShi.GetTodayColor(0)));
        // Index 0 gets a description that opens with three tabs and then 白羊座.
        assertTrue(XingZuoYunShi.GetTodayDesc(0).startsWith("\t\t\t白羊座今天"));
    }

    @Test
    public void horoscopeWeek() throws Exception {
        XingZuoYunShi.LoadWeek(1);
        await(() -> XingZuoYunShi.GetWeekWorkDesc(1).startsWith("工作：指数"));
        assertTrue(XingZuoYunShi.GetWeekLoveDesc(1).startsWith("爱情："));
        assertTrue(XingZuoYunShi.GetWeekMoneyDesc(1).startsWith("财运："));
        assertTrue(XingZuoYunShi.GetWeekStudyDesc(1).startsWith("学业："));
    }

    @Test
    public void horoscopeMonth() throws Exception {
        XingZuoYunShi.LoadMonth(2);
        // The overall text is the first field awaited, and the loop below checks that the other
        // four texts arrived with it.
        await(() -> XingZuoYunShi.GetMonthAllDesc(2).contains("（指数"));
        for (String desc : new String[]{XingZuoYunShi.GetMonthWorkDesc(2), XingZuoYunShi.GetMonthLoveDesc(2),
                XingZuoYunShi.GetMonthMoneyDesc(2), XingZuoYunShi.GetMonthHealthDesc(2)}) {
            // Each text must be three tabs, a title with no full-width colon, then （指数N）。 with a
            // number N.
            assertTrue(desc, desc.matches("\t\t\t[^：]+（指数\\d+）。"));
        }
    }

    @Test
    public void historyOfTheDay() throws Exception {
        // Month comes first and day second, as in TheHistoryDayTest, where (2, 31) asks for
        // month=2&day=31.
        TheHistoryDay.LoadTheDayHistory(7, 1);
        await(() -> TheHistoryDay.GetTheDayHistory(7, 1) != null);
        // without the heading and the births
        assertEquals("1867年 加拿大自治领成立\n1997年 中国恢复对香港行使主权", TheHistoryDay.GetTheDayHistory(7, 1));
    }
}
