package com.android.bjcr.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.WeatherActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.frag.FragCommunity;
import com.android.bjcr.model.user.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeatherTest extends CommunityTestBase {

    /** Logs in to a bound community with a cloud forecast and the given station, and opens the weather detail from the tab. */
    private WeatherActivity openWeather(String mobile, int cityId, int communityId, String station) {
        UserInfoModel user = login(mobile);
        seedCommunity(cityId, "绍兴", communityId, "兰亭苑");
        seedBinding(user, communityId, "兰亭苑", true);
        BackendServer.seed("communityWeather", "{communityId:" + communityId + ",communityName:'兰亭苑',province:'浙江',city:'绍兴',description:'多云',"
                + "temperature:'18',highestTemperature:'22',lowestTemperature:'12',indexList:[{indexName:'紫外线',indexData:'弱'}]}");
        BackendServer.seed("weatherDevices", "{communityId:" + communityId + ",deviceName:'楼顶气象站'" + station + "}");
        FragCommunity tab = CommunityTabTest.openTab();
        View v = tab.getView();
        waitFor(() -> "多云".equals(text(v, R.id.tv_weather)));
        tap(v.findViewById(R.id.rl_weather));
        Intent open = next(tab.getActivity());
        assertEquals(WeatherActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(WeatherActivity.class, open).setup().get();
    }

    /** The tab's weather opens the detail; the source row switches between the cloud forecast and the community's station. */
    @Test
    public void switchesBetweenCloudAndStation() {
        WeatherActivity weather = openWeather("13800900601", 906, 9601, ",indexList:[{indexName:'PM2.5',indexData:'12'},{indexName:'湿度',indexData:'60%'}]");
        assertEquals("18℃", text(weather, R.id.tv_temp));
        assertEquals("浙江  绍兴", text(weather, R.id.tv_provinces_city));
        RecyclerView index = weather.findViewById(R.id.rv_weathers);
        waitFor(() -> "楼顶气象站".equals(text(weather, R.id.tv_weather_source)));
        assertEquals(2, index.getAdapter().getItemCount());
        tap(weather.findViewById(R.id.ll_source));
        assertEquals("阿里云", text(weather, R.id.tv_weather_source));
        assertEquals("紫外线", text(row(index, 0), R.id.tv_name));
    }

    /** A community station that reports no readings yet: the detail opens on it with an empty list and still switches back. */
    @Test
    public void opensOnAStationWithoutReadings() {
        WeatherActivity weather = openWeather("13800900602", 907, 9701, "");
        RecyclerView index = weather.findViewById(R.id.rv_weathers);
        waitFor(() -> "楼顶气象站".equals(text(weather, R.id.tv_weather_source)));
        assertEquals(0, index.getAdapter().getItemCount());
        tap(weather.findViewById(R.id.ll_source));
        assertEquals("紫外线", text(row(index, 0), R.id.tv_name));
    }
}
