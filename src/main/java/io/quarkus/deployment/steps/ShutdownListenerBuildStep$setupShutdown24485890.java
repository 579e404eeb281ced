/*
 * Registers shutdown listeners at startup. deploy_0 builds a two-element list holding a new
 * ShutdownReadinessListener followed by the value an earlier task stored under "proxykey139". It
 * hands that list and the ShutdownConfig to ShutdownRecorder.setListeners, and nothing is put back
 * into the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown24485890 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        Object[] o = new Object[6];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        // Capacity 2 matches the two listeners added below, and the readiness listener is added
        // first.
        o[3] = new ArrayList(2);
        o[1] = new ShutdownReadinessListener();
        // o[2] here, and o[4] below, are only extra references to existing objects, not copies.
        o[2] = o[1];
        ((Collection) o[3]).add(o[2]);
        ((Collection) o[3]).add(startupContext.getValue("proxykey139"));
        o[4] = o[3];
        o[5] = Config.ShutdownConfig;
        o[0] = new ShutdownRecorder();
        ((ShutdownRecorder) o[0]).setListeners(((List) o[4]), ((ShutdownConfig) o[5]));
    }
}
