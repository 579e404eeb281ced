/*
 * Sets up Vert.x at each start in two steps on one recorder. calculateEventLoopThreads stores its
 * result under proxykey49. configureVertx then builds from the same VertxConfiguration, the NORMAL
 * launch mode, the shutdown context, an empty list and the executor under proxykey53, and stores
 * its result under proxykey55. SyntheticBeansProcessor.initRuntime later maps proxykey55 to the
 * Vertx synthetic bean name.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build686543788 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        Object[] o = new Object[3];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[1] = Config.VertxConfiguration;
        o[0] = new VertxCoreRecorder();
        Object proxy49 = ((VertxCoreRecorder) o[0]).calculateEventLoopThreads(((VertxConfiguration) o[1]));
        startupContext.putValue("proxykey49", proxy49);
        // No options customizer; Vert.x runs its blocking code on the worker pool from "proxykey53".
        o[2] = new ArrayList(0);
        Object proxy55 = ((VertxCoreRecorder) o[0]).configureVertx(((VertxConfiguration) o[1]), LaunchMode.NORMAL,
                ((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext")), ((List) o[2]), ((ExecutorService) startupContext.getValue("proxykey53")));
        startupContext.putValue("proxykey55", proxy55);
    }
}
