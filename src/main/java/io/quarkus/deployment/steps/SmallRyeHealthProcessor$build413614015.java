/*
 * Registers ResponseProvider as the health check response provider at static init. The class
 * itself is passed as a Class object rather than an instance, and this task stores nothing in the
 * StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthRecorder;
import io.smallrye.health.ResponseProvider;

public class SmallRyeHealthProcessor$build413614015 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeHealthProcessor.build");
        Object[] o = new Object[1];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new SmallRyeHealthRecorder();
        ((SmallRyeHealthRecorder) o[0]).registerHealthCheckResponseProvider(ResponseProvider.class);
    }
}
