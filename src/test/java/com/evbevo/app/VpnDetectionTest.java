/*
 * Checks that five screens close themselves when a network interface looks like a VPN tunnel. With
 * the device's real interfaces each screen built through setup() stays open. With NetworkInterface
 * mocked to list a single interface named tun0 that is up, each screen is finishing and the VPN
 * toast has been shown.
 */
package com.evbevo.app;

import android.app.Activity;

import com.evbevo.app.activities.HomeActivity;
import com.evbevo.app.activities.MainActivity;
import com.evbevo.app.activities.RedeemActivity;
import com.evbevo.app.activities.VideosActivity;
import com.evbevo.app.activities.WheelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

@RunWith(RobolectricTestRunner.class)
public class VpnDetectionTest {

    /**
     * Each screen is built fresh through setup(), so the check must run somewhere in create, start
     * or resume.
     */
    private final List<Class<? extends Activity>> screens = Arrays.asList(HomeActivity.class, MainActivity.class,
            VideosActivity.class, WheelActivity.class, RedeemActivity.class);

    @Before
    public void setUp() {
        TestSupport.pointAtStandIns();
    }

    @Test
    public void screensStayOpenWithoutVpn() {
        for (Class<? extends Activity> screen : screens) {
            assertFalse(screen.getSimpleName(), Robolectric.buildActivity(screen).setup().get().isFinishing());
        }
    }

    @Test
    public void aTunnelUpClosesEveryScreenWithTheToast() throws Exception {
        NetworkInterface tunnel = mock(NetworkInterface.class);
        when(tunnel.isUp()).thenReturn(true);
        when(tunnel.getName()).thenReturn("tun0");
        // The static mock lasts only inside the try. Each call gets a new enumeration, since one
        // can be walked only once and every screen reads the list.
        try (MockedStatic<NetworkInterface> interfaces = mockStatic(NetworkInterface.class)) {
            interfaces.when(NetworkInterface::getNetworkInterfaces).then(i -> Collections.enumeration(Collections.singletonList(tunnel)));
            for (Class<? extends Activity> screen : screens) {
                assertTrue(screen.getSimpleName(), Robolectric.buildActivity(screen).setup().get().isFinishing());
                // Compared with the string resource, so changing the wording of msg_vpn_detected
                // needs no edit here.
                assertTrue(ShadowToast.showedToast(TestSupport.text(R.string.msg_vpn_detected)));
            }
        }
    }
}
