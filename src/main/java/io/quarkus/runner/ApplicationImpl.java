/*
 * Class loading reads the config, creates the shared context and runs the static init tasks.
 * doStart stores the command line arguments, runs the runtime tasks and prints the startup time,
 * and doStop closes the context. A task may only read a context key that an earlier task, in this
 * run or in the static one, has already written.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Runs the startup tasks in order: the static init ones once, when the class is loaded, and the runtime ones at each
 * start. They hand their values on through the one StartupContext.
 */
public class ApplicationImpl extends Application {
    /**
     * Every task of both phases reads and writes this one instance, created in the static block.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted(false);
        // readConfig runs before any task, and the tasks read static fields of Config.
        Config.readConfig();
        STARTUP_CONTEXT = new StartupContext();
        // Order carries the key dependencies: ioThreadDetector writes proxykey1 before blockingOP
        // reads it, jacksonSupport writes proxykey2 before initStatic, and initPermissions writes
        // proxykey3 before initializeContainer.
        run(new VertxCoreProcessor$ioThreadDetector_229728584(), new BlockingOperationControlBuildStep$blockingOP_583264779(),
                new SmallRyeContextPropagationProcessor$buildStatic1324020204(), new SmallRyeHealthProcessor$build413614015(),
                new JacksonProcessor$jacksonSupport_1545147349(), new SyntheticBeansProcessor$initStatic700418616(),
                new HttpSecurityProcessor$initPermissions769457360(), new ArcProcessor$initializeContainer647015011(),
                new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                new ResteasyStandaloneBuildStep$staticInit_1522205651(), new SecurityProcessor$gatherSecurityChecks_364299317(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms_1766469909(),
                new StaticResourcesProcessor$staticInit_365561519());
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // createVertxThreadFactory fills proxykey50 and proxykey51 for createExecutor, whose
        // proxykey53 feeds VertxCoreProcessor.build and ArcProcessor.setupExecutor; build's
        // proxykey55 then feeds SyntheticBeansProcessor.initRuntime.
        run(new LoggingResourceProcessor$setupLoggingRuntimeInit1554649405(),
                new VertxCoreProcessor$createVertxThreadFactory_1726315113(), new ThreadPoolSetup$createExecutor1968544774(),
                new VertxCoreProcessor$build686543788(), new VertxProcessor$build609260703(),
                new ArcProcessor$setupExecutor_1479317630(), new SmallRyeContextPropagationProcessor$build882962790(),
                new OidcBuildStep$setup_635434700(), new SyntheticBeansProcessor$initRuntime_608727730(),
                new SmallRyeOpenApiProcessor$handler_378153715(), new VertxHttpProcessor$cors1709510616(),
                new StaticResourcesProcessor$runtimeInit1441913525(), new ResteasyStandaloneBuildStep$boot1173861480(),
                new VertxHttpProcessor$initializeRouter_2005395277(), new VertxHttpProcessor$finalizeRouter_617594651(),
                new ShutdownListenerBuildStep$setupShutdown24485890(), new VertxHttpProcessor$openSocket_2064782366());
        Timing.printStartupTime(getName(), "1.0", "2.0.2.Final", "cdi, oidc, resteasy, security, smallrye-context-propagation, "
                + "smallrye-health, smallrye-openapi, vertx", "prod", false, false);
    }

    /**
     * Runs the tasks in array order and catches nothing, so an exception from one task skips all
     * later ones.
     */
    private static void run(StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "service";
    }
}
