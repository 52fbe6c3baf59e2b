/*
 * Draws a compass whose labels come from four intent extras and whose rotation follows the phone's
 * heading. onCreate turns the extras into a label map. onResume puts a fresh CompassView on screen
 * with that map and registers accelerometer and magnetic-field listeners, which onPause and
 * onDestroy unregister. Each sensor event recomputes the azimuth from the latest pair of readings
 * and passes it to the view.
 */
package com.solverio;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.andorid.base.BaseActivity;
import com.valbevan.CompassView;

import java.util.HashMap;

public class CaiXiLuoPanActivity extends BaseActivity {

    private HashMap<String,String> map;

    private SensorManager sensorManager;
    private ViewGroup vg;
    private SensorEventListener listener;

    public CaiXiLuoPanActivity(){
        map = new HashMap<>();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_caixiluopan);
        String cai = getIntent().getStringExtra("cai");
        // Keys are the extra values, and labels are joined with "、" when extras share a value:
        // cai="k", xi="k", fu="m" gives {"k":"财、喜", "m":"福"}. The cai label is put first, so it
        // always leads its entry.
        map.put(cai,"财");
        String xi = getIntent().getStringExtra("xi");
        map.put(xi,map.get(xi)==null?"喜" : map.get(xi)+"、喜");
        String fu = getIntent().getStringExtra("fu");
        map.put(fu,map.get(fu)==null?"福" : map.get(fu)+"、福");
        String gui = getIntent().getStringExtra("gui");
        map.put(gui,map.get(gui)==null?"贵" : map.get(gui)+"、贵");
        sensorManager  = (SensorManager) getSystemService(SENSOR_SERVICE);
        vg = findViewById(R.id.rl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the previous compass so that each resume leaves exactly one CompassView, the one
        // the new listener drives.
        vg.removeAllViews();
        final CompassView compassView = new CompassView(this);
        compassView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        vg.addView(compassView);
        compassView.setMap(map);
        buildListener(compassView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume registers the sensors again through buildListener.
        if(sensorManager!=null) {
            sensorManager.unregisterListener(listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(sensorManager!=null) {
            sensorManager.unregisterListener(listener);
        }
    }

    private void buildListener(final CompassView compassView){

        // Drops the old listener first, since it still points at the compass view that was just
        // removed.
        if(listener!=null&&sensorManager!=null){
            sensorManager.unregisterListener(listener);
        }

        listener = new SensorEventListener() {
            // Both arrays start as zeros and hold the newest copy of each sensor's reading.
            // event.values is copied because it belongs to the event object.
            float[] accelerometerValues = new float[3];
            float[] magneticValues = new float[3];
            @Override
            public void onSensorChanged(SensorEvent event) {

                // Unreliable readings are ignored, so the view keeps its last angle until a usable
                // reading arrives.
                if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
                    return;
                }
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    accelerometerValues = event.values.clone();//实时更新accelerometerValues值，用这个向量来表示加速度传感器的值
                } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    magneticValues = event.values.clone();//magneticValues用来表示地磁场的值
                }
                float[] R = new float[9];
                float[] values = new float[3];
                /*由加速度和地磁场两个向量求出旋转矩阵R[]*/
                SensorManager.getRotationMatrix(R, null,
                        accelerometerValues, magneticValues);
                /*由旋转矩阵求出方向角*/
                SensorManager.getOrientation(R, values);
                    /*弧度转换为角度*/
                float degree = -(float) Math.toDegrees(values[0]);
                // values[0] is the azimuth in radians and is negated after conversion, so a
                // heading of 90 degrees reaches the view as -90.
                compassView.setDegree(degree);

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);//地磁场传感器
        Sensor accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//加速度传感器

        sensorManager.registerListener(listener, magneticSensor, SensorManager.SENSOR_DELAY_GAME);//这里SENSOR_DELAY_GAME只是更新的速率
        sensorManager.registerListener(listener, accelSensor, SensorManager.SENSOR_DELAY_GAME);

    }
}
