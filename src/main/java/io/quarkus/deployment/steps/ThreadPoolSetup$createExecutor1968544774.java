/*
 * Builds the worker executor at each start from the thread pool config, the NORMAL launch mode,
 * the thread factory under proxykey50 and the context handler under proxykey51, and stores it
 * under proxykey53. VertxCoreProcessor.createVertxThreadFactory writes both input keys and runs
 * just before this task; VertxCoreProcessor.build and ArcProcessor.setupExecutor read proxykey53
 * afterwards. The shutdown context is read with its class name as the key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;
import org.jboss.threads.ContextHandler;

import java.util.concurrent.ThreadFactory;

public class ThreadPoolSetup$createExecutor1968544774 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        Object[] o = new Object[2];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[1] = Config.ThreadPoolConfig;
        o[0] = new ExecutorRecorder();
        Object proxy53 = ((ExecutorRecorder) o[0]).setupRunTime(((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext")), ((ThreadPoolConfig) o[1]),
                LaunchMode.NORMAL, ((ThreadFactory) startupContext.getValue("proxykey50")), ((ContextHandler) startupContext.getValue("proxykey51")));
        startupContext.putValue("proxykey53", proxy53);
    }
}
