/*
 * Turns the Jackson build-time config into the object stored under proxykey2 at static init.
 * SyntheticBeansProcessor.initStatic reads that key into its map entry named after
 * JacksonConfigSupport, so ApplicationImpl runs this task just before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class JacksonProcessor$jacksonSupport_1545147349 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        Object[] o = new Object[2];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[1] = Config.JacksonBuildTimeConfig;
        o[0] = new JacksonRecorder();
        Object proxy2 = ((JacksonRecorder) o[0]).jacksonConfigSupport(((JacksonBuildTimeConfig) o[1]));
        startupContext.putValue("proxykey2", proxy2);
    }
}
