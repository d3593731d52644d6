/*
 * Robolectric tests for four sensor and location screens. Each test registers fake sensors or
 * grants location permission, then starts the activity. It then feeds the screen a sensor event, a
 * location fix or a GNSS status through the shadow services and checks the text the screen shows.
 * Sensors go through the application's SensorManager before the activity that needs them starts.
 * Every label read first drains the main looper, so updates posted by listeners are visible.
 */
package com.valrenex.tnf;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.mubite.wxditu.R;
import com.valrenex.tnf.ui.activity.CompassActivity;
import com.valrenex.tnf.ui.activity.GPSRadarActivity;
import com.valrenex.tnf.ui.activity.GradienterActivity;
import com.valrenex.tnf.ui.activity.MagneticActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest {
    /**
     * Application-level sensor manager whose shadow both registers the fake sensors and delivers
     * events to the listeners the activities attach.
     */
    private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

    @Test
    public void magneticFieldShowsTheFieldStrength() {
        Sensor magnetometer = add(Sensor.TYPE_MAGNETIC_FIELD);
        Activity a = start(MagneticActivity.class);
        // The field vector (30, -40, 0) has length sqrt(900 + 1600) = 50, which is the strength
        // the label must show.
        send(magnetometer, 30, -40, 0);
        assertEquals("磁场强度：50.0 μT", text(a, R.id.tvMagnetic));
    }

    @Test
    public void compassFollowsTheRotationVectorOrElseGravityAndField() {
        Sensor gravity = add(Sensor.TYPE_ACCELEROMETER);
        Sensor field = add(Sensor.TYPE_MAGNETIC_FIELD);
        Activity a = start(CompassActivity.class);
        String before = text(a, R.id.tvDegree);
        // A gravity reading alone must leave the heading label unchanged; a heading is expected
        // only once a field reading has also arrived.
        send(gravity, 0, 0, 9.8f);
        assertEquals(before, text(a, R.id.tvDegree));
        send(field, 0, -30, -40);
        assertEquals("南 180°", text(a, R.id.tvDegree));
        // Reversing the sign of the field's y component turns the expected heading from 180° to
        // 0°.
        send(field, 0.2f, 30, -40);
        assertEquals("北 0°", text(a, R.id.tvDegree));

        // The rotation-vector sensor is registered only now, and a new activity is started so that
        // it can find this sensor at start. The first activity ran with gravity and field sensors
        // only.
        Sensor vector = add(Sensor.TYPE_ROTATION_VECTOR);
        a = start(CompassActivity.class);
        // Quaternion components x, y, z, w describing a quarter turn about the z axis, expected as
        // an east heading of 90° with the dial image turned the opposite way, to -90°.
        send(vector, 0, 0, -0.70710678f, 0.70710678f);
        assertEquals("东 90°", text(a, R.id.tvDegree));
        assertEquals(-90f, a.findViewById(R.id.ivCompass).getRotation(), 0.01f);
    }

    @Test
    public void gpsRadarShowsPositionSpeedAndSatellites() {
        // Permission is granted before start, so the activity can receive fixes at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        Activity a = start(GPSRadarActivity.class);
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        // A speed of 10 m/s is expected as 36.0 km/h, that is, multiplied by 3.6; coordinates are
        // shown with six decimals.
        shadowOf(lm).simulateLocation(location(39.90981, 116.40406, 10));
        assertEquals("纬度：39.909810\n经度：116.404060", text(a, R.id.tvLocation));
        assertEquals("36.0 km/h", text(a, R.id.tvSpeed));
        GnssStatus.Builder status = new GnssStatus.Builder();
        for (int i = 1; i <= 3; i++) {
            // The eighth argument is usedInFix and is false only for satellite 2, so two of the
            // three satellites count as used.
            status.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 30, 45, 90, true, true, i != 2, false, 0, false, 0);
        }
        shadowOf(lm).simulateGnssStatus(status.build());
        assertEquals("卫星：2/3", text(a, R.id.tvSatellites));
    }

    @Test
    public void gpsRadarAsksForPermissionAndStartsWithTheLastFixOnceGranted() {
        // No permission is granted yet, so the screen shows the permission prompt instead of a
        // position.
        GPSRadarActivity a = (GPSRadarActivity) start(GPSRadarActivity.class);
        assertEquals("需要定位权限", text(a, R.id.tvLocation));
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        // The last known fix must exist before the permission callback, which is expected to show
        // it at once; 2.5 m/s becomes 9.0 km/h.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(31.24511, 121.49663, 2.5f));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        // A grant result of 0 equals PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(1, new String[]{ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals("纬度：31.245110\n经度：121.496630", text(a, R.id.tvLocation));
        assertEquals("9.0 km/h", text(a, R.id.tvSpeed));
    }

    @Test
    public void spiritLevelShowsTheTiltOfBothAxes() {
        Sensor accelerometer = add(Sensor.TYPE_ACCELEROMETER);
        Activity a = start(GradienterActivity.class);
        // The vector is about 9.81 long. 4.9 over that length has an arcsine of about 30.0°, and
        // -0.5 over it about -2.9°, matching the expected label.
        send(accelerometer, 4.9f, -0.5f, 8.487049f);
        assertEquals("X轴倾角：30.0°\nY轴倾角：-2.9°", text(a, R.id.tvAngle));
    }

    private static Activity start(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private Sensor add(int type) {
        // Must run before the activity starts, so the sensor exists when the activity looks for
        // it.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
    }

    private static Location location(double lat, double lng, float speed) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setSpeed(speed);
        return l;
    }

    private static String text(Activity a, int id) {
        // Runs the tasks posted to the main looper first, so text set by posted updates is in
        // place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
