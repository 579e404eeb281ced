/*
 * At each start, passes Config.HttpConfiguration to CORSRecorder.corsHandler and stores the result
 * under proxykey32. ApplicationImpl runs it before VertxHttpProcessor.initializeRouter and
 * finalizeRouter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1709510616 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        Object[] o = new Object[2];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[1] = Config.HttpConfiguration;
        o[0] = new CORSRecorder();
        // The handler is null unless quarkus.http.cors is true; finalizeRouter skips a filter without one.
        Object proxy32 = ((CORSRecorder) o[0]).corsHandler(((HttpConfiguration) o[1]));
        startupContext.putValue("proxykey32", proxy32);
    }
}
