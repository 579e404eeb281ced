/*
 * Boots standalone RESTEasy request handling on Vert.x. deploy_0 builds a ResteasyVertxConfig by
 * hand and passes it to vertxRequestHandler, together with the HTTP configuration and the values
 * earlier tasks stored under "proxykey55", "proxykey125" and "proxykey53". It stores the handler
 * as "proxykey134" and then calls start with the shared ShutdownContext. All three input keys must
 * already be in the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1173861480 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        Object[] o = new Object[4];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[1] = Config.HttpConfiguration;
        // The buffer size is set directly on this new object rather than read from Config; o[3] is
        // only a second reference to the same instance.
        o[2] = new ResteasyVertxConfig();
        ((ResteasyVertxConfig) o[2]).responseBufferSize = 8191;
        o[3] = o[2];
        o[0] = new ResteasyStandaloneRecorder();
        // Each getValue result is cast to its parameter type, so a value of another type under one
        // of these keys throws ClassCastException here.
        Object proxy134 = ((ResteasyStandaloneRecorder) o[0]).vertxRequestHandler(((Supplier) startupContext.getValue("proxykey55")), ((BeanContainer) startupContext.getValue("proxykey125")), ((Executor) startupContext.getValue("proxykey53")), ((HttpConfiguration) o[1]), ((ResteasyVertxConfig) o[3]));
        startupContext.putValue("proxykey134", proxy134);
        ((ResteasyStandaloneRecorder) o[0]).start(((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext")), false);
    }
}
