/*
 * Passes an empty set to StaticResourcesRecorder.staticInit at static init and stores nothing in
 * the context. It is the last static init task ApplicationImpl runs, always ahead of
 * StaticResourcesProcessor.runtimeInit, which runs at start.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.Set;

public class StaticResourcesProcessor$staticInit_365561519 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        Object[] o = new Object[2];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        // No file is served from META-INF/resources.
        o[1] = new HashSet(0);
        o[0] = new StaticResourcesRecorder();
        ((StaticResourcesRecorder) o[0]).staticInit(((Set) o[1]));
    }
}
