/*
 * Initializes logging at each start from Config's runtime and build-time log configs. Slot 3 holds
 * one empty list that is passed as three separate arguments, and the last argument wraps an empty
 * Optional in a RuntimeValue. ApplicationImpl runs this first among the runtime tasks, so every
 * later runtime task starts with logging already initialized.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1554649405 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        Object[] o = new Object[4];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[1] = Config.LogConfig;
        o[2] = Config.LogBuildTimeConfig;
        // No extra handlers, named handlers, formatters or banner.
        o[3] = new ArrayList(0);
        o[0] = new LoggingSetupRecorder();
        ((LoggingSetupRecorder) o[0]).initializeLogging(((LogConfig) o[1]), ((LogBuildTimeConfig) o[2]), ((List) o[3]), ((List) o[3]),
                ((List) o[3]), new RuntimeValue(Optional.empty()));
    }
}
