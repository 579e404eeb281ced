/*
 * Static init counterpart of SyntheticBeansProcessor.initRuntime: a one-entry map ties the
 * JacksonConfigSupport bean name to the value that JacksonProcessor.jacksonSupport stored under
 * proxykey2. ApplicationImpl runs jacksonSupport just before this task, and the map goes to
 * ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic700418616 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        Object[] o = new Object[2];
        deploy_0(startupContext, o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        // Keys are the names the generated synthetic beans look their suppliers up by.
        o[1] = new HashMap(1);
        ((Map) o[1]).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                startupContext.getValue("proxykey2"));
        o[0] = new ArcRecorder();
        ((ArcRecorder) o[0]).initStaticSupplierBeans(((Map) o[1]));
    }
}
