/*
 * Base for tests that run the app against a TLS server on a free loopback port. Before each test
 * it points the app's server setting at that server, resets static state that would otherwise
 * carry over between tests, lets the VPN be prepared without asking, and builds a VpnHost. After
 * each test it stops any connect task and undoes each step.
 */
package com.teldelia.android;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import app.crypto.AdFactory;
import app.crypto.StandInVpnServer;
import app.crypto.TunnelServer;

/** The app in its host, with the stand-in VPN server on this machine and the VPN allowed. */
@Config(shadows = ShadowVpnServiceBuilder.class)
public abstract class HostedAppTest {
    protected StandInVpnServer server;
    protected VpnHost host;

    @Before
    public void startHost() throws Exception {
        server = new StandInVpnServer(0);
        System.setProperty(TunnelServer.SERVER_SETTING, server.address());
        TunnelServer.ˏ.hostName = "";
        TunnelServer.ˏ.serverAddress = "";
        AppVpnService.remainingMillis = 0;
        // With a null prepare result, VpnService.prepare reports the VPN as already allowed.
        ShadowVpnService.setPrepareResult(null);
        host = new VpnHost();
    }

    @After
    public void stopHost() throws Exception {
        AdFactory.setFillForTests(false);
        if (AppVpnService.getConnectTask(host.service.get()) != null) {
            AppVpnService.getConnectTask(host.service.get()).shutdown();
        }
        server.close();
        ShadowVpnServiceBuilder.reset();
        System.clearProperty(TunnelServer.SERVER_SETTING);
    }
}
