package com.android.bjcr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** PropertyPaymentActivity_ViewBinding and PropertyPaymentPayActivity look these views up by number. */
    @Test
    public void idsTheCodeUsesAsNumbersKeepTheirValues() {
        assertEquals(2131297357, R.id.rv_list);
        assertEquals(2131296917, R.id.ll_bottom);
        assertEquals(R.id.rv_list, com.pingplusplus.android.R.id.rv_list);
    }

    /** WristbandHelper.getWeatherId maps the index of the server's weather text in this array to the band's id. */
    @Test
    public void weatherArrayKeepsTheIndicesTheBandMappingReadsFrom() {
        String[] weathers = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.weathers);
        assertEquals(33, weathers.length);
        assertEquals("雾", weathers[18]);
        assertEquals("霾", weathers[32]);
    }
}
