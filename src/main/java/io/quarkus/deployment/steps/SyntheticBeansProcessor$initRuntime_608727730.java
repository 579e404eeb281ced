/*
 * At each start, fills a map from synthetic bean names to the values stored under proxykey55,
 * proxykey64 and proxykey60 and passes it to ArcRecorder.initRuntimeSupplierBeans. The names
 * follow BeanGenerator.supplied: the class name with dots turned into underscores, then an
 * underscore and a hash suffix. proxykey55 is written by VertxCoreProcessor.build, which
 * ApplicationImpl runs earlier in the same start.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_608727730 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        Object[] o = new Object[2];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[1] = new HashMap(3);
        ((Map) o[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey55"));
        ((Map) o[1]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
                startupContext.getValue("proxykey64"));
        ((Map) o[1]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                startupContext.getValue("proxykey60"));
        o[0] = new ArcRecorder();
        ((ArcRecorder) o[0]).initRuntimeSupplierBeans(((Map) o[1]));
    }
}
