/*
 * Coordinate helpers that convert a longitude/latitude pair through an iterative correction,
 * measure great-circle distance, pick the most accurate last-known device location,
 * reverse-geocode a point and look up a city by name in a bundled JSON list. The methods are
 * independent static calls that share only the constants and the private rounding and offset
 * helpers used by baidu2AMap.
 */
package com.android.bjcr.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.android.bjcr.model.LatLngModel;
import com.android.bjcr.model.LocationCityModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class MapUtil {

    // 地球半径(米)
    private static final double EARTH_RADIUS = 6.371E06;
    /**
     * Used only by sinOffset and cosOffset for their degree-to-radian step; rad uses Math.PI
     * instead.
     */
    private static double PI = 3.14159265358979324;

    /**
     * Scales k by 3000, treats the product as degrees and returns a sine term of amplitude 0.00002
     * that perturbs the radius in baidu2AMap. cosOffset does the same with a cosine of amplitude
     * 0.000003 that perturbs the angle.
     */
    private static double sinOffset(double k)
    {
        return 0.00002 * Math.sin(k * 3000.0 * (PI /180));
    }

    private static double cosOffset(double k)
    {
        return 0.000003 * Math.cos(k * 3000.0 * (PI /180));
    }

    /**
     * new BigDecimal(double) takes the exact binary value, which is then rounded half-up to 8
     * decimals, e.g. 116.404123456789 becomes 116.40412346.
     */
    private static double roundCoordinate(double val) {
        BigDecimal b = new BigDecimal(val);
        return b.setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 百度 转 高德
     *
     * @param lon 经度
     * @param lat 纬度
     * @return double[]{经度, 纬度}
     */
    public static double[] baidu2AMap(double lon, double lat) {
        // A zero longitude or latitude skips the conversion and returns the input pair unchanged,
        // as does any Throwable raised inside the loop.
        if (lon != 0 && lat != 0) {
            double latOffset = 0.006401062;
            double lonOffset = 0.0060424805;
            double[] coords = null;
            try {
                // Fixed-point iteration over two passes. Each pass maps the current guess (input
                // minus offset) forward through the polar formula below, then moves the guess by
                // the gap between the input and that forward result. The results are rounded to 8
                // decimals at each step.
                for (int i = 0; i < 2; i++) {
                    double offsetLat = lat - latOffset;
                    double offsetLon = lon - lonOffset;
                    coords = new double[2];
                    coords[1] = 0.0065
                                + Math.cos(Math.atan2(offsetLon, offsetLat) + cosOffset(offsetLat))
                                  * (sinOffset(offsetLon) + Math.sqrt(offsetLat * offsetLat + offsetLon * offsetLon));
                    coords[0] = 0.006
                                + Math.sin(Math.atan2(offsetLon, offsetLat) + cosOffset(offsetLat))
                                  * (sinOffset(offsetLon) + Math.sqrt(offsetLat * offsetLat + offsetLon * offsetLon));
                    coords[1] = roundCoordinate(coords[1]);
                    coords[0] = roundCoordinate(coords[0]);
                    coords[1] = roundCoordinate(lat + offsetLat - coords[1]);
                    coords[0] = roundCoordinate(lon + offsetLon - coords[0]);
                    latOffset = lat - coords[1];
                    lonOffset = lon - coords[0];
                }
                return coords;
            } catch (Throwable e) {
            }
        }

        return new double[] { lon, lat };
    }

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     *
     * @param latLng1
     * @param latLng2
     * @return 距离：单位为米
     */
    public static double getDistance(LatLngModel latLng1, LatLngModel latLng2) {
        double radLat1 = rad(latLng1.getLatitude());
        double radLat2 = rad(latLng2.getLatitude());
        double a = radLat1 - radLat2;
        double b = rad(latLng1.getLongitude()) - rad(latLng2.getLongitude());
        // Haversine formula on a sphere of EARTH_RADIUS metres; the result is rounded to 4
        // decimals, e.g. 1234.567891 m becomes 1234.5679.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return Math.round(s * 10000) / 10000.0;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 获取上次获取的GPS定位信息
     *
     * @return
     */
    public static Location getLastKnownLocation(Context context) {
        // Returns null unless fine or coarse location permission is granted; either one is enough.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are checked. The fix with the smallest getAccuracy value wins, a
        // tie keeps the earlier provider's fix, and the result is null if no provider has one.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    //根据经纬度获取地理编码
    public static Address getAddressInfo(double lat, double lon, Context context) {
        Geocoder geocoder =new Geocoder(context);
        try {
            // Asks for at most one result and returns it; an IOException from the geocoder is
            // printed and yields null.
            List<Address> list = geocoder.getFromLocation(lat, lon, 1);
            if (list.size() >0) {
                return list.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 找城市
     */
    public static LocationCityModel getLocationCity(Context context, String name) {
        // The asset JSON is parsed as a list of LocationCityModel, and the first entry whose name
        // equals name exactly is returned. No match, a null list or malformed JSON all yield null.
        String json = FileUtil.getAssetsJson("city.json", context);
        LocationCityModel model = null;
        Type type = new TypeToken<List<LocationCityModel>>() {}.getType();
        try {
            List<LocationCityModel> list = new Gson().fromJson(json, type);
            if (list != null) {
                for (LocationCityModel obj : list) {
                    if (Objects.equals(obj.getName(), name)) {
                        model = obj;
                        break;
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            model = null;
        }
        return model;
    }
}
