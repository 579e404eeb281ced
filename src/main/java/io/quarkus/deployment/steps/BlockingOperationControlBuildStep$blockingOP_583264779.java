/*
 * Hands BlockingOperationRecorder.control a one-element list holding the value stored under
 * proxykey1, during static init. ApplicationImpl runs VertxCoreProcessor.ioThreadDetector just
 * before this task because that task is the one that stores proxykey1. Moving this task earlier
 * would read the key before it is set.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP_583264779 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        Object[] o = new Object[2];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        // The I/O thread detector from "proxykey1" tells RESTEasy and the blocking routes where they run.
        o[1] = new ArrayList(1);
        ((Collection) o[1]).add(startupContext.getValue("proxykey1"));
        o[0] = new BlockingOperationRecorder();
        ((BlockingOperationRecorder) o[0]).control(((List) o[1]));
    }
}
