/*
 * At each start, calls StaticResourcesRecorder.start and stores its result under proxykey129.
 * ApplicationImpl runs StaticResourcesProcessor.staticInit when the class is loaded, so that task
 * has always run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

public class StaticResourcesProcessor$runtimeInit1441913525 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        Object[] o = new Object[1];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new StaticResourcesRecorder();
        Object proxy129 = ((StaticResourcesRecorder) o[0]).start();
        startupContext.putValue("proxykey129", proxy129);
    }
}
