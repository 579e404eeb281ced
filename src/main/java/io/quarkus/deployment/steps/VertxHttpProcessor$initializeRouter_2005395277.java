/*
 * Builds the two routers and registers their routes at startup. initializeRouter is called twice
 * with the same supplier read from proxykey55. This gives two separate router values, stored under
 * proxykey136 and proxykey137, and the finalizeRouter step later mounts the second onto the first
 * at "/q/". The OpenAPI route and five health routes are added to the proxykey137 router as
 * blocking handlers. A root route and a catch-all route go on the proxykey136 router; both have
 * order 10001 and share one handler from proxykey134.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // 27 slots cover locals[0] through locals[26], the last of which holds the catch-all
        // route.
        deploy_0(context, new Object[27]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxHttpRecorder();
        Object vertx = context.getValue("proxykey55");
        Object recorder = locals[0];
        context.putValue("proxykey136", ((VertxHttpRecorder) recorder).initializeRouter((Supplier) vertx));

        // This is a second, independent router built from the same supplier. It must be stored
        // before the route registrations below read proxykey137 back, since a missing value would
        // be cast and passed on to addRoute.
        context.putValue("proxykey137", ((VertxHttpRecorder) recorder).initializeRouter((Supplier) vertx));

        // Framework routes (OpenAPI and health) go on the framework router
        locals[1] = new BasicRoute();
        Object openApiRoute = locals[1];
        ((BasicRoute) openApiRoute).setPath("/openapi");
        locals[2] = openApiRoute;
        // Paths registered on this router are relative to it. Once the finalizeRouter step mounts
        // it under "/q/", "/openapi" and the health paths sit beneath that prefix.
        Object openApiRouter = context.getValue("proxykey137");
        Object openApiHandler = context.getValue("proxykey28");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) openApiRouter, (Function) locals[2],
                (Handler) openApiHandler, HandlerType.BLOCKING);

        locals[3] = new BasicRoute();
        Object healthRoute = locals[3];
        ((BasicRoute) healthRoute).setPath("/health");
        locals[4] = healthRoute;
        // Each health route gets its own new handler instance, unlike the OpenAPI route, whose
        // handler is read from the context under proxykey28.
        locals[5] = new SmallRyeHealthHandler();
        locals[6] = locals[5];
        Object healthRouter = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) healthRouter, (Function) locals[4],
                (Handler) locals[6], HandlerType.BLOCKING);

        locals[7] = new BasicRoute();
        Object livenessRoute = locals[7];
        ((BasicRoute) livenessRoute).setPath("/health/live");
        locals[8] = livenessRoute;
        locals[9] = new SmallRyeLivenessHandler();
        locals[10] = locals[9];
        Object livenessRouter = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) livenessRouter, (Function) locals[8],
                (Handler) locals[10], HandlerType.BLOCKING);

        locals[11] = new BasicRoute();
        Object readinessRoute = locals[11];
        ((BasicRoute) readinessRoute).setPath("/health/ready");
        locals[12] = readinessRoute;
        locals[13] = new SmallRyeReadinessHandler();
        locals[14] = locals[13];
        Object readinessRouter = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) readinessRouter, (Function) locals[12],
                (Handler) locals[14], HandlerType.BLOCKING);

        locals[15] = new BasicRoute();
        Object groupRoute = locals[15];
        ((BasicRoute) groupRoute).setPath("/health/group");
        locals[16] = groupRoute;
        locals[17] = new SmallRyeHealthGroupHandler();
        locals[18] = locals[17];
        Object groupRouter = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) groupRouter, (Function) locals[16],
                (Handler) locals[18], HandlerType.BLOCKING);

        locals[19] = new BasicRoute();
        Object wellnessRoute = locals[19];
        ((BasicRoute) wellnessRoute).setPath("/health/well");
        locals[20] = wellnessRoute;
        locals[21] = new SmallRyeWellnessHandler();
        locals[22] = locals[21];
        Object wellnessRouter = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) wellnessRouter, (Function) locals[20],
                (Handler) locals[22], HandlerType.BLOCKING);

        // Root and catch-all routes go on the main router
        locals[23] = new BasicRoute();
        // The root route and the catch-all route below both get order 10001 and are registered
        // with HandlerType.NORMAL, not BLOCKING as the framework routes are.
        Object rootRoute = locals[23];
        ((BasicRoute) rootRoute).setPath("/");
        ((BasicRoute) rootRoute).setOrder(10001);
        locals[24] = rootRoute;
        Object rootRouter = context.getValue("proxykey136");
        Object rootHandler = context.getValue("proxykey134");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) rootRouter, (Function) locals[24],
                (Handler) rootHandler, HandlerType.NORMAL);

        locals[25] = new BasicRoute();
        Object wildcardRoute = locals[25];
        ((BasicRoute) wildcardRoute).setPath("/*");
        ((BasicRoute) wildcardRoute).setOrder(10001);
        locals[26] = wildcardRoute;
        // The router and handler are read from the context again instead of reused from the root
        // route. The keys are the same, so both routes land on the main router with the same
        // handler.
        Object wildcardRouter = context.getValue("proxykey136");
        Object wildcardHandler = context.getValue("proxykey134");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) wildcardRouter, (Function) locals[26],
                (Handler) wildcardHandler, HandlerType.NORMAL);
    }
}
