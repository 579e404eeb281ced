/*
 * Sets up context propagation with the ExecutorService stored under "proxykey53". configureRuntime
 * receives the executor first, then initializeManagedExecutor is called with the same executor,
 * and its result is stored under "proxykey60". Both calls go to one recorder instance.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build882962790 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        Object[] o = new Object[1];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder) o[0]).configureRuntime(((ExecutorService) startupContext.getValue("proxykey53")));
        // This cast requires the value under "proxykey53" to be an ExecutorService, while
        // ResteasyStandaloneBuildStep reads the same key only as an Executor.
        Object proxy60 = ((SmallRyeContextPropagationRecorder) o[0]).initializeManagedExecutor(((ExecutorService) startupContext.getValue("proxykey53")));
        startupContext.putValue("proxykey60", proxy60);
    }
}
