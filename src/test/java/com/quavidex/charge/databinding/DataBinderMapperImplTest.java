/*
 * Checks the data-binding mapper in both directions for one layout. The root tag
 * "layout/layout_charging_0" must give that layout's id. Binding an inflated root must give the
 * generated implementation, whose fields are the very views found by id in that root. An unknown
 * tag maps to 0, and layout id 0 maps to no binding.
 */
package com.quavidex.charge.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;


import com.quavidex.charge.DataBinderMapperImpl;
import com.quavidex.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void mapsARootTagToItsBindingAndAnUnknownTagToNone() {
        assertEquals(R.layout.layout_charging, mapper.getLayoutId("layout/layout_charging_0"));
        // Inflated without a parent, so the returned view is the root that the binding must wrap.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_charging, null);
        LayoutChargingBinding binding = (LayoutChargingBinding) mapper.getDataBinder(null, root, R.layout.layout_charging);
        assertTrue(binding instanceof LayoutChargingBindingImpl);
        assertSame(root, binding.getRoot());
        // assertSame rather than equality, so the binding must hold the inflated views themselves
        // and not copies.
        assertSame(root.findViewById(R.id.iv_battery), binding.ivBattery);
        assertSame(root.findViewById(R.id.lay_charging_up), binding.layChargingUp);

        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
        assertNull(mapper.getDataBinder(null, root, 0));
    }
}
