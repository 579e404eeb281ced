/*
 * Configures and then starts the Vert.x instance supplied under proxykey55. configureVertx
 * receives two new empty maps, NORMAL launch mode and the ShutdownContext; forceStart is then
 * called with the same key's supplier, and its result is stored under proxykey108.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        // These are two distinct HashMap instances, so the first and last map arguments of
        // configureVertx never share one object.
        locals[1] = new HashMap<>();
        locals[2] = locals[1];
        locals[3] = new HashMap<>();
        locals[4] = locals[3];

        locals[0] = new VertxRecorder();
        Object vertx = context.getValue("proxykey55");
        Object firstMap = locals[2];
        LaunchMode mode = LaunchMode.NORMAL;
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object secondMap = locals[4];
        Object recorder = locals[0];

        ((VertxRecorder) recorder).configureVertx((Supplier) vertx, (Map) firstMap, mode,
                (ShutdownContext) shutdownContext, (Map) secondMap);

        // forceStart runs only after configureVertx has returned. The supplier is read again under
        // the same key, so both calls receive the same stored object.
        Object startVertx = context.getValue("proxykey55");
        context.putValue("proxykey108", ((VertxRecorder) recorder).forceStart((Supplier) startVertx));
    }
}
