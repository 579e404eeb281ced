/*
 * At each start, hands the worker executor that ThreadPoolSetup.createExecutor stored under
 * proxykey53 to ArcRecorder.initExecutor. ApplicationImpl runs this task after createExecutor, so
 * the key is already filled when it is read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class ArcProcessor$setupExecutor_1479317630 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        Object[] o = new Object[1];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new ArcRecorder();
        ((ArcRecorder) o[0]).initExecutor(((ExecutorService) startupContext.getValue("proxykey53")));
    }
}
