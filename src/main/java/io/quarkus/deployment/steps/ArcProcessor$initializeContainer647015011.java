/*
 * Creates the CDI container at static init and registers one listener with it, storing both
 * results in the shared StartupContext under proxykey124 and proxykey125. deploy names the build
 * step and hands a two-slot scratch array to deploy_0, which keeps the recorder in slot 0 and the
 * listener list in slot 1. It must run after HttpSecurityProcessor.initPermissions, the task that
 * stores proxykey3.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArcProcessor$initializeContainer647015011 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        Object[] o = new Object[2];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        try {
            o[0] = new ArcRecorder();
            Object proxy124 = ((ArcRecorder) o[0]).getContainer(((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext")));
            startupContext.putValue("proxykey124", proxy124);
            // The listener from "proxykey3" hands the path permissions to their policy bean.
            o[1] = new ArrayList(1);
            ((Collection) o[1]).add(startupContext.getValue("proxykey3"));
            Object proxy125 = ((ArcRecorder) o[0]).initBeanContainer(((ArcContainer) startupContext.getValue("proxykey124")), ((List) o[1]));
            startupContext.putValue("proxykey125", proxy125);
        } catch (Exception e) {
            // Any exception, checked or not, leaves as an unchecked RuntimeException, and
            // ApplicationImpl.run catches nothing, so the remaining static init tasks never run.
            throw new RuntimeException(e);
        }
    }
}
