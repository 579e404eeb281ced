/*
 * Builds the permission setup at static init from the HTTP build-time config and a map of named
 * policies, each policy wrapped in a SupplierImpl, and stores the recorder's result under
 * proxykey3. ArcProcessor.initializeContainer later reads proxykey3 as the one entry of its
 * listener list, so this task must run before it, as ApplicationImpl orders them. Slot 2 holds the
 * policy map, slot 1 the config and slot 0 the recorder; the map's capacity of 3 fits its three
 * entries.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.Map;

public class HttpSecurityProcessor$initPermissions769457360 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.initPermissions");
        Object[] o = new Object[3];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        // The three built-in policies that quarkus.http.auth.permission.*.policy can name.
        o[2] = new HashMap(3);
        ((Map) o[2]).put("deny", new SupplierImpl(new DenySecurityPolicy()));
        ((Map) o[2]).put("permit", new SupplierImpl(new PermitSecurityPolicy()));
        ((Map) o[2]).put("authenticated", new SupplierImpl(new AuthenticatedHttpSecurityPolicy()));
        o[1] = Config.HttpBuildTimeConfig;
        o[0] = new HttpSecurityRecorder();
        Object proxy3 = ((HttpSecurityRecorder) o[0]).initPermissions(((HttpBuildTimeConfig) o[1]), ((Map) o[2]));
        startupContext.putValue("proxykey3", proxy3);
    }
}
