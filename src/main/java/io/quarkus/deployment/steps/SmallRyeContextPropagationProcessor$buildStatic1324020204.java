/*
 * Registers context propagation pieces at static init: a list with fresh ArcContextProvider and
 * ResteasyContextProvider instances, and a list with one fresh MutinyContextManagerExtension, both
 * passed to configureStaticInit. Slot 1 holds the providers and slot 2 the extensions, matching
 * the order of the recorder's two parameters. Each list's capacity equals the number of elements
 * added to it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SmallRyeContextPropagationProcessor$buildStatic1324020204 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        Object[] o = new Object[3];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[1] = new ArrayList(2);
        ((Collection) o[1]).add(new ArcContextProvider());
        ((Collection) o[1]).add(new ResteasyContextProvider());
        o[2] = new ArrayList(1);
        ((Collection) o[2]).add(new MutinyContextManagerExtension());
        o[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder) o[0]).configureStaticInit(((List) o[1]), ((List) o[2]));
    }
}
