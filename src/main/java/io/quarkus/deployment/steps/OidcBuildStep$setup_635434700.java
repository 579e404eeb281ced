/*
 * Runs the OIDC setup at startup. It builds an OidcRecorder and calls its setup with the OIDC
 * configuration, the TLS configuration and the Supplier that an earlier task stored under
 * "proxykey55". The result is stored under "proxykey64" for later tasks, so the task that fills
 * "proxykey55" has to run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup_635434700 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.setup");
        // Three slots: the recorder goes in 0, the OIDC config in 1 and the TLS config in 2.
        Object[] o = new Object[3];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[1] = Config.OidcConfig;
        o[2] = Config.TlsConfig;
        o[0] = new OidcRecorder();
        Object proxy64 = ((OidcRecorder) o[0]).setup(((OidcConfig) o[1]), ((Supplier) startupContext.getValue("proxykey55")), ((TlsConfig) o[2]));
        startupContext.putValue("proxykey64", proxy64);
    }
}
