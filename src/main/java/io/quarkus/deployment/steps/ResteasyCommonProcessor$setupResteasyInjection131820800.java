/*
 * Creates a ResteasyInjectorFactoryRecorder at startup and stores whatever its setup call returns
 * under "proxykey131" in the shared StartupContext, where later tasks fetch it by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        // One slot is enough because the recorder is the only object held.
        Object[] o = new Object[1];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new ResteasyInjectorFactoryRecorder();
        Object proxy131 = ((ResteasyInjectorFactoryRecorder) o[0]).setup();
        startupContext.putValue("proxykey131", proxy131);
    }
}
