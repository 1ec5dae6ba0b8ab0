/*
 * Wraps one AMap location client in a lazily created singleton and turns each usable location fix
 * into a PositionModel. A fix counts as usable only when it is non-null and its error code is 0.
 * Each usable fix is saved through LocalStorageUtil.putLocalPosition and then posted as a
 * LocationEvent on the default EventBus. The listener does this for live fixes, and
 * getLastKnownLocation does it for the client's cached fix. getInstance must run before any
 * instance method, because the static client those methods use is created only there.
 */
package com.android.bjcr.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.android.bjcr.BjcrApplication;
import com.android.bjcr.event.LocationEvent;
import com.android.bjcr.model.PositionModel;
import com.android.bjcr.util.LocalStorageUtil;

import org.greenrobot.eventbus.EventBus;

public class AMapLocationHelper {

    /**
     * The single helper instance; it stays null until the first getInstance call builds it.
     */
    private static AMapLocationHelper helper;

    /**
     * Static client shared by every instance method; it is created inside getInstance together
     * with its listener, and the instance methods dereference it without a null check.
     */
    private static AMapLocationClient mLocationClient;

    /**
     * The null check runs once outside the lock and again inside it, so a caller that loses the
     * race to the lock finds the instance already built and does not create a second client.
     */
    public static AMapLocationHelper getInstance() {
        if (helper == null) {
            synchronized (AMapLocationHelper.class) {
                if (helper == null) {
                    // The client is created from the application-wide context held by
                    // BjcrApplication rather than from any caller's context.
                    mLocationClient = new AMapLocationClient(BjcrApplication.context());
                    mLocationClient.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            // Null fixes and fixes with a non-zero error code are dropped without
                            // any storage write or event, so subscribers only ever receive
                            // successful positions.
                            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                                PositionModel positionModel = new PositionModel();
                                positionModel.setAddress(aMapLocation.getAddress());
                                positionModel.setAdCode(aMapLocation.getAdCode());
                                positionModel.setAoiName(aMapLocation.getAoiName());
                                positionModel.setBuildingId(aMapLocation.getBuildingId());
                                positionModel.setCountry(aMapLocation.getCountry());
                                positionModel.setCityCode(aMapLocation.getCityCode());
                                positionModel.setCity(aMapLocation.getCity());
                                positionModel.setFloor(aMapLocation.getFloor());
                                positionModel.setFixLastLocation(aMapLocation.isFixLastLocation());
                                positionModel.setLatitude(aMapLocation.getLatitude());
                                positionModel.setLongitude(aMapLocation.getLongitude());
                                positionModel.setOffset(aMapLocation.isOffset());
                                positionModel.setPoiName(aMapLocation.getPoiName());
                                positionModel.setProvince(aMapLocation.getProvince());
                                positionModel.setStreet(aMapLocation.getStreet());
                                positionModel.setSatellites(aMapLocation.getSatellites());
                                positionModel.setStreetNum(aMapLocation.getStreetNum());
                                // The stored position is replaced on every accepted fix; storage
                                // is written before the event is posted.
                                LocalStorageUtil.putLocalPosition(positionModel);
                                EventBus.getDefault().post(new LocationEvent(positionModel));
                            }
                        }
                    });

                    // The instance is assigned only after the client exists and its listener is
                    // attached.
                    helper = new AMapLocationHelper();
                }
            }
        }
        return helper;
    }

    public boolean isStarted() {
        return mLocationClient.isStarted();
    }

    /**
     * Starting returns nothing; results arrive asynchronously through the listener set up in
     * getInstance.
     */
    public void startLocation() {
        mLocationClient.startLocation();
    }

    /**
     * The isStarted check makes a stop call on a client that is not running do nothing.
     */
    public void stopLocation() {
        if (mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Returns null when the client has no cached fix or that fix has a non-zero error code.
     * Otherwise it copies the same fields as the listener, stores the result and posts a
     * LocationEvent, so calling it notifies subscribers just as a live fix would.
     */
    public PositionModel getLastKnownLocation() {
        PositionModel positionModel = null;
        AMapLocation aMapLocation = mLocationClient.getLastKnownLocation();
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            positionModel = new PositionModel();
            positionModel.setAddress(aMapLocation.getAddress());
            positionModel.setAdCode(aMapLocation.getAdCode());
            positionModel.setAoiName(aMapLocation.getAoiName());
            positionModel.setBuildingId(aMapLocation.getBuildingId());
            positionModel.setCountry(aMapLocation.getCountry());
            positionModel.setCityCode(aMapLocation.getCityCode());
            positionModel.setCity(aMapLocation.getCity());
            positionModel.setFloor(aMapLocation.getFloor());
            positionModel.setFixLastLocation(aMapLocation.isFixLastLocation());
            positionModel.setLatitude(aMapLocation.getLatitude());
            positionModel.setLongitude(aMapLocation.getLongitude());
            positionModel.setOffset(aMapLocation.isOffset());
            positionModel.setPoiName(aMapLocation.getPoiName());
            positionModel.setProvince(aMapLocation.getProvince());
            positionModel.setStreet(aMapLocation.getStreet());
            positionModel.setSatellites(aMapLocation.getSatellites());
            positionModel.setStreetNum(aMapLocation.getStreetNum());
            LocalStorageUtil.putLocalPosition(positionModel);
            EventBus.getDefault().post(new LocationEvent(positionModel));
        }
        return positionModel;
    }
}
