/*
 * Lists every sensor that SensorManager reports, as label/value rows in a ListView through
 * CustomAdapter. onCreateView calls getSensorInfo, which queries Sensor.TYPE_ALL and emits four
 * rows per sensor. The SensorEventListener callbacks are empty, so only static sensor properties
 * are shown, never live readings.
 */
package com.system.info.cpuz;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SensorsFragment extends Fragment implements SensorEventListener {


    private SensorManager mSensorManager;
    /**
     * Maps sensor type constants to their constant names; filled in the constructor, so every
     * instance holds the same eleven entries.
     */
    private HashMap<Integer, String> sensorTypes = new HashMap<Integer, String>();



    public SensorsFragment() {
        sensorTypes.put(Sensor.TYPE_ACCELEROMETER, "TYPE_ACCELEROMETER");
        sensorTypes.put(Sensor.TYPE_GYROSCOPE, "TYPE_GYROSCOPE");
        sensorTypes.put(Sensor.TYPE_LIGHT, "TYPE_LIGHT");
        sensorTypes.put(Sensor.TYPE_MAGNETIC_FIELD, "TYPE_MAGNETIC_FIELD");
        sensorTypes.put(Sensor.TYPE_ORIENTATION, "TYPE_ORIENTATION");
        sensorTypes.put(Sensor.TYPE_PRESSURE, "TYPE_PRESSURE");
        sensorTypes.put(Sensor.TYPE_PROXIMITY, "TYPE_PROXIMITY");
        sensorTypes.put(Sensor.TYPE_TEMPERATURE, "TYPE_TEMPERATURE");
        sensorTypes.put(Sensor.TYPE_GRAVITY, "TYPE_GRAVITY");
        sensorTypes.put(Sensor.TYPE_LINEAR_ACCELERATION, "TYPE_LINEAR_ACCELERATION");
        sensorTypes.put(Sensor.TYPE_ROTATION_VECTOR, "TYPE_ROTATION_VECTOR");

    }




    /**
     * Both parameters are ignored.
     */
    public static SensorsFragment newInstance(String param1, String param2) {
        SensorsFragment fragment = new SensorsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_sensors, container, false);
        ListView lv = rootView.findViewById(R.id.textSensors);
        CustomAdapter adapter = new CustomAdapter(getContext(), getSensorInfo());
        lv.setAdapter(adapter);


        return rootView;
    }

    private ArrayList<Content> getSensorInfo() {
        // Needs the fragment attached to an activity, which supplies the sensor service.
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);
        // Builds a multi-line text summary per sensor with power labelled in mA; the returned rows
        // are built separately from the same sensor list.
        StringBuilder message = new StringBuilder(2048);
        for (Sensor sensor : sensors) {
            message.append(sensor.getName() + "(" + sensor.getVendor() + ")\n");
            message.append("  Resolution: " + sensor.getResolution() + "\n");
            message.append("  Max Range: " + sensor.getMaximumRange() + "\n");

            message.append("  Power: " + sensor.getPower() + " mA\n");

        }

        ArrayList<Content> itemList = new ArrayList<Content>();
        // Adds four rows per sensor in list order: the name with the vendor in parentheses, then
        // resolution, maximum range and power as raw float text. Ten sensors yield 40 rows.
        for (Sensor sensor : sensors) {
            Content info = new Content(sensor.getName(), "(" + sensor.getVendor() + ")");
            itemList.add(info);
            Content info1 = new Content("Resolution :", sensor.getResolution() + "");
            itemList.add(info1);
            Content info2 = new Content("Max Range", sensor.getMaximumRange() + "");
            itemList.add(info2);
            Content info3 = new Content("Power", sensor.getPower() + "");
            itemList.add(info3);

        }
        return itemList;
    }


    public String toString() {
        return "Sensors";
    }

    /**
     * Both callbacks are empty, so any event delivered here is discarded.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
