/*
 * Tests BasicApi's login against a local PlatformServer, with answers caught by one callback that
 * records either a credential or a failure code. setUp starts the server, initialises BasicApi and
 * gives it a configuration whose platform and long-connection addresses point at that server, then
 * registers the callback. Each test starts a login or a refresh and waits until one of the two
 * references is set. tearDown removes the callback, clears the stored credential and shuts the
 * server down, since BasicApi.INSTANCE outlives each test.
 */
package com.sc.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import org.robolectric.RuntimeEnvironment;

import com.misavo.stub.AppHost;
import com.misavo.stub.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BasicApiLoginTest {
    private PlatformServer platform;
    /**
     * Written from BasicApi's callback and read by the test while polling, hence the atomic
     * references.
     */
    private final AtomicReference<TokenCredential> success = new AtomicReference<>();
    private final AtomicReference<Integer> failure = new AtomicReference<>();
    private final BasicApi.TokenCredentialCallback callback = new BasicApi.TokenCredentialCallback() {
        @Override
        public void onSuccess(TokenCredential credential) {
            success.set(credential);
        }

        @Override
        public void onFailure(int resultCode) {
            failure.set(resultCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        platform = new PlatformServer().start();
        // BasicApi must be initialised before a configuration provider is set and before any call
        // on INSTANCE.
        BasicApi.init(RuntimeEnvironment.getApplication(), true);
        BasicConfigureProvider provider = new BasicConfigureProvider();
        // The platform and long-connection addresses come from the started server, so the server
        // must be running first.
        provider.setPlatformEndPoint(platform.httpUrl());
        provider.setLongConnectionEndPoint(platform.wsUrl());
        provider.setDeviceEndPoint("127.0.0.1:6008");
        provider.setUserType(1001);
        BasicApi.setConfigureProvider(provider);
        // The callback is registered once per test and removed in tearDown; otherwise answers from
        // one test would reach a later one.
        BasicApi.INSTANCE.addTokenCredentialCallback(callback);
    }

    @After
    public void tearDown() throws Exception {
        BasicApi.INSTANCE.removeTokenCredentialCallback(callback);
        // Clearing the credential keeps a login from one test from being seen by the next.
        BasicApi.INSTANCE.clearTokenCredential();
        platform.shutdown();
    }

    private void waitForAnswer() {
        // The wait's result is ignored; if time runs out, both references stay null and the test's
        // own assertions fail.
        AppHost.waitFor(() -> success.get() != null || failure.get() != null, 10);
    }

    @Test
    public void loginWithPasswordGivesTheStandInsToken() throws Exception {
        BasicApi.INSTANCE.getTokenCredentialByPsw("demo@misavo.test", "demo1234");
        waitForAnswer();

        TokenCredential credential = success.get();
        // The message shows the failure code when the login did not succeed.
        assertNotNull("no onSuccess, onFailure " + failure.get(), credential);
        assertEquals("demo@misavo.test", credential.userName);
        assertEquals(credential.accessToken, BasicApi.INSTANCE.getTokenCredential().accessToken);
        // The server issues tokens with an effective time of 3600.
        assertEquals(3600, credential.effectiveTime);
        assertNotNull(credential.refreshToken);
        AppHost.waitFor(() -> platform.connectedSockets() > 0, 20);
        // A successful login must also open exactly one long connection to the server.
        assertEquals("the long connection opens after login", 1, platform.connectedSockets());
    }

    @Test
    public void wrongPasswordFailsWithThePlatformsCode() throws Exception {
        BasicApi.INSTANCE.getTokenCredentialByPsw("demo@misavo.test", "wrong");
        waitForAnswer();

        assertNull(success.get());
        // A wrong password reaches onFailure with the server's ERR_WRONG_PASSWORD code and never
        // calls onSuccess.
        assertEquals(Integer.valueOf(PlatformServer.ERR_WRONG_PASSWORD), failure.get());
    }

    @Test
    public void refreshTokenGivesANewAccessToken() throws Exception {
        BasicApi.INSTANCE.getTokenCredentialByPsw("demo@misavo.test", "demo1234");
        waitForAnswer();
        // getAndSet(null) clears the first answer so the next wait blocks until the refresh
        // answers, instead of returning on the login result.
        TokenCredential first = success.getAndSet(null);

        BasicApi.INSTANCE.getTokenCredentialByRefreshToken(first.userName, first.refreshToken);
        waitForAnswer();

        assertNotNull("no onSuccess, onFailure " + failure.get(), success.get());
        assertEquals(first.userName, success.get().userName);
        // The refresh must keep the user name but issue an access token different from the first.
        org.junit.Assert.assertNotEquals(first.accessToken, success.get().accessToken);
    }
}
