/*
 * Stores the recorder's I/O thread detector under proxykey1 at static init. It is the first task
 * ApplicationImpl runs and must stay ahead of BlockingOperationControlBuildStep.blockingOP, which
 * runs next and reads proxykey1.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector_229728584 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        Object[] o = new Object[1];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new VertxCoreRecorder();
        Object proxy1 = ((VertxCoreRecorder) o[0]).detector();
        startupContext.putValue("proxykey1", proxy1);
    }
}
