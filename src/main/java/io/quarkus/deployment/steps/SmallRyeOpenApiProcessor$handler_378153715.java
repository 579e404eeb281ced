/*
 * Creates the OpenAPI handler at startup by passing the OpenApiRuntimeConfig from Config to
 * OpenApiRecorder.handler and storing the result under "proxykey28" for later tasks to fetch.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;

public class SmallRyeOpenApiProcessor$handler_378153715 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        // Slot 0 holds the recorder and slot 1 the runtime config; the array lives only for this
        // deploy call.
        Object[] o = new Object[2];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[1] = Config.OpenApiRuntimeConfig;
        o[0] = new OpenApiRecorder();
        Object proxy28 = ((OpenApiRecorder) o[0]).handler(((OpenApiRuntimeConfig) o[1]));
        startupContext.putValue("proxykey28", proxy28);
    }
}
