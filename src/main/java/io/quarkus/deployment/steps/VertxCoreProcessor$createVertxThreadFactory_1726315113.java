/*
 * At each start, stores the recorder's thread factory under proxykey50 and its execution context
 * handler under proxykey51. ThreadPoolSetup.createExecutor reads both to build the worker
 * executor, so ApplicationImpl runs this task right before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory_1726315113 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        Object[] o = new Object[1];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        // The worker pool's threads must be Vert.x threads, carrying the Vert.x context of the task.
        o[0] = new VertxCoreRecorder();
        Object proxy50 = ((VertxCoreRecorder) o[0]).createThreadFactory();
        startupContext.putValue("proxykey50", proxy50);
        // Both values come from one recorder instance, and neither call uses the other's result.
        Object proxy51 = ((VertxCoreRecorder) o[0]).executionContextHandler();
        startupContext.putValue("proxykey51", proxy51);
    }
}
