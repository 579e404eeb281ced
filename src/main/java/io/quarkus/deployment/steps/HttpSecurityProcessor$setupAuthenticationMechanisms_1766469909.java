/*
 * Creates two HTTP handlers at static init with one HttpSecurityRecorder and stores them in the
 * context: the authentication handler under proxykey30 and the permission check handler under
 * proxykey37.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$setupAuthenticationMechanisms_1766469909 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        Object[] o = new Object[1];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new HttpSecurityRecorder();
        // Authentication is proactive: every request is authenticated before the permission check.
        Object proxy30 = ((HttpSecurityRecorder) o[0]).authenticationMechanismHandler(true);
        startupContext.putValue("proxykey30", proxy30);
        // Neither call takes the other's result, so their order only decides which key is written
        // first.
        Object proxy37 = ((HttpSecurityRecorder) o[0]).permissionCheckHandler();
        startupContext.putValue("proxykey37", proxy37);
    }
}
