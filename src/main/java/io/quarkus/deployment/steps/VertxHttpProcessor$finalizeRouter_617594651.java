/*
 * Completes HTTP routing at startup. It creates a graceful shutdown handler and stores it under
 * proxykey139, then mounts the router stored under proxykey137 onto the one under proxykey136. It
 * wraps three handlers from the context into prioritized filters and passes everything to
 * VertxHttpRecorder.finalizeRouter. Both routers must already be in the StartupContext, so the
 * initializeRouter step, which stores them under those keys, has to run first. Values move between
 * steps through the shared StartupContext by string key, and within this step through the locals
 * array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // The array length must cover the highest slot deploy_0 writes, locals[12]; a shorter
        // array would throw ArrayIndexOutOfBoundsException partway through the step.
        deploy_0(context, new Object[13]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxHttpRecorder();
        Object recorder = locals[0];

        // This value must be stored before it is read back from proxykey139 below and passed to
        // finalizeRouter as the graceful shutdown filter.
        context.putValue("proxykey139", ((VertxHttpRecorder) recorder).createGracefulShutdownHandler());

        Object mainRouter = context.getValue("proxykey136");
        Object frameworkRouter = context.getValue("proxykey137");

        // The framework router is mounted under the "/q/" prefix of the main router
        ((VertxHttpRecorder) recorder).mountFrameworkRouter((RuntimeValue) mainRouter, (RuntimeValue) frameworkRouter, "/q/");

        // Capacity 3 matches exactly the three filters added below, so the list never has to grow.
        locals[7] = new ArrayList<>(3);

        locals[1] = new Filters.SimpleFilter();
        Object authenticationFilter = locals[1];
        // The handler comes out of the context as an untyped Object and is cast to Handler on the
        // next line, so a value of any other type under proxykey30 fails there with
        // ClassCastException; the same holds for proxykey37 and proxykey32 below.
        Object authenticationHandler = context.getValue("proxykey30");
        ((Filters.SimpleFilter) authenticationFilter).setHandler((Handler) authenticationHandler);
        ((Filters.SimpleFilter) authenticationFilter).setPriority(200);
        locals[2] = authenticationFilter;

        locals[3] = new Filters.SimpleFilter();
        Object permissionCheckFilter = locals[3];
        Object permissionCheckHandler = context.getValue("proxykey37");
        ((Filters.SimpleFilter) permissionCheckFilter).setHandler((Handler) permissionCheckHandler);
        ((Filters.SimpleFilter) permissionCheckFilter).setPriority(100);
        locals[4] = permissionCheckFilter;

        locals[5] = new Filters.SimpleFilter();
        Object corsFilter = locals[5];
        Object corsHandler = context.getValue("proxykey32");
        ((Filters.SimpleFilter) corsFilter).setHandler((Handler) corsHandler);
        ((Filters.SimpleFilter) corsFilter).setPriority(300);
        locals[6] = corsFilter;

        // The list keeps insertion order: authentication (priority 200), then permission check
        // (100), then CORS (300). Each filter's priority is set independently of its position in
        // the list.
        Object filters = locals[7];
        ((List) filters).add(locals[2]);
        ((List) filters).add(locals[4]);
        ((List) filters).add(locals[6]);
        locals[8] = filters;

        locals[9] = Config.LiveReloadConfig;
        locals[10] = Optional.empty();
        locals[11] = Config.HttpConfiguration;
        locals[12] = Config.ShutdownConfig;

        Object beanContainer = context.getValue("proxykey125");
        Object routerCustomizer = context.getValue("proxykey129");
        Object filterList = locals[8];
        Object vertx = context.getValue("proxykey55");
        Object liveReloadConfig = locals[9];
        Object executorService = locals[10];
        // This is the same key as mainRouter above, so the router finalized here is the main
        // router that the framework router was just mounted onto.
        Object router = context.getValue("proxykey136");
        // Launch mode and the body-handler flag are fixed constants here and are not read from
        // configuration. The base path passed below is "/", and the argument after
        // requireBodyHandler is null.
        LaunchMode mode = LaunchMode.NORMAL;
        Boolean requireBodyHandler = false;
        Object httpConfiguration = locals[11];
        Object gracefulShutdownFilter = context.getValue("proxykey139");
        Object shutdownConfig = locals[12];
        Object executor = context.getValue("proxykey53");

        ((VertxHttpRecorder) recorder).finalizeRouter((BeanContainer) beanContainer, (Consumer) routerCustomizer,
                (List) filterList, (Supplier) vertx, (LiveReloadConfig) liveReloadConfig, (Optional) executorService,
                (RuntimeValue) router, "/", mode, requireBodyHandler, null, (HttpConfiguration) httpConfiguration,
                (GracefulShutdownFilter) gracefulShutdownFilter, (ShutdownConfig) shutdownConfig, (Executor) executor);
    }
}
