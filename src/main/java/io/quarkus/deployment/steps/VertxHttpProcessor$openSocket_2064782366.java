/*
 * Starts the HTTP server through VertxHttpRecorder.startServer. It passes the HTTP build-time and
 * runtime configuration, the supplier from proxykey55, the supplier from proxykey49, and the
 * ShutdownContext stored under its class name. The socket flag is true, the virtual and auxiliary
 * flags are false, and the start-handler list is new and empty. Any Throwable from the call is
 * passed through rethrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        try {
            locals[1] = Config.HttpBuildTimeConfig;
            locals[2] = Config.HttpConfiguration;
            locals[3] = new ArrayList<>();
            locals[4] = locals[3];

            locals[0] = new VertxHttpRecorder();
            Object vertx = context.getValue("proxykey55");
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            Object buildTimeConfig = locals[1];
            Object httpConfiguration = locals[2];
            LaunchMode mode = LaunchMode.NORMAL;
            Boolean startVirtual = false;
            Boolean startSocket = true;
            Object ioThreads = context.getValue("proxykey49");
            Object startHandlers = locals[4];
            Boolean auxiliaryApplication = false;

            ((VertxHttpRecorder) locals[0]).startServer((Supplier) vertx, (ShutdownContext) shutdownContext,
                    (HttpBuildTimeConfig) buildTimeConfig, (HttpConfiguration) httpConfiguration, mode,
                    startVirtual, startSocket, (Supplier) ioThreads, (List) startHandlers, auxiliaryApplication);
        } catch (Throwable undeclared) {
            // Writing throw in front of the call lets the compiler treat the catch block as ending
            // here, even though rethrow never returns normally.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // cast is unchecked and erased, so the original Throwable, checked or not, propagates
        // unchanged.
        throw (T) thrown;
    }
}
